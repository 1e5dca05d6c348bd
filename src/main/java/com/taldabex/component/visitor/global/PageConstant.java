/*
 * Shared key strings for values that pages hand to each other through a Bundle.
 */
package com.taldabex.component.visitor.global;

/**
 * 页面传递的key
 */
public class PageConstant {
    /**
     * 传递访客记录ID
     */
    public static final String VISITOR_ID = "id";

    public static final String CHECKED_ROOM = "room";
}
