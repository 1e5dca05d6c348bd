/*
 * Holds one pass record as public snake_case fields with no behavior; result code and pass id are
 * numbers, the rest text.
 */
package com.welvetec.qdaccess;

/**
 * 一条通行记录：门禁设备上传的或开门后本地生成的
 */
public class QDPassRecordEntity {
    public String record_index;
    public String app_user_id;
    public String server_id;
    public String room_id;
    public String mac_addr;
    public String create_time;
    public String passby_method;
    public int pass_result_code;
    public int pass_id;
    public String pass_mode;
    public String auto_switch;
}
