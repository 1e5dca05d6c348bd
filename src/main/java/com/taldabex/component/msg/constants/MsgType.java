/*
 * Read-state codes that match the values of MsgInfo.readStatus.
 */
package com.taldabex.component.msg.constants;

public class MsgType {

    public static final int ALREADY_READ = 1;//已读
    public static final int NO_READ = 0;//未读
}
