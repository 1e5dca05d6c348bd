/*
 * Keys for the extras bundles passed between pages, plus the values stored under TYPE, such as
 * HOME, which startMainActivity sends.
 */
package com.taldabex.component.main.global.page;

public class PageParam {
    //默认参数的key
    public static final String TYPE = "type";
    public static final String FROM = "from";
    public static final String DATA = "data";
    public static final String DOOR = "door";
    public static final String BEAN = "bean";
    public static final String KEY = "key";


    //首页类型
    public static final String HOME = "home";
    public static final String MINE = "mine";
    public static final String SHOP = "shop";
}
