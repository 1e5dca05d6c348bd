/*
 * Plain holder filled once by the constructor: card number and timestamp as long, the operation as
 * a single byte.
 */
package com.welvetec.qdaccess;

/**
 * 门禁设备已处理的一张RF卡：卡号、卡状态的时间戳和操作（卡状态序号）
 */
public class QDRFCardItem {
    public long card_no;
    public long timestamp;
    public byte operate_type;

    public QDRFCardItem(long card_no, long timestamp, byte operate_type) {
        this.card_no = card_no;
        this.timestamp = timestamp;
        this.operate_type = operate_type;
    }
}
