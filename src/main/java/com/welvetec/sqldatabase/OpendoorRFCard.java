/*
 * Plain holder for one RF card bound to an app user: card number, state and state timestamp. It
 * mirrors a row of the OpendoorRFCard table, where the state is stored as its enum ordinal.
 */
package com.welvetec.sqldatabase;

/**
 * RF卡实体
 * 关联RF卡信息和APP用户
 */
public class OpendoorRFCard {

    /**
     * 卡状态
     */
    public static enum CardState {
        DEFAULT,//0=可用 1=已取消
        CANCELED,
        ACTIVIATED;

        /**
         * Reverses the ordinal stored in card_state: 0, 1 and 2 give DEFAULT, CANCELED and
         * ACTIVIATED, and any other number gives null. Rows keep ordinals, so reordering these
         * constants changes the meaning of stored data.
         */
        public static CardState fromOrdinal(int ordinal) {
            CardState[] cardStates = values();
            for (CardState cardState : cardStates) {
                if (cardState.ordinal() == ordinal) {
                    return cardState;
                }
            }
            return null;
        }
    }

    /**
     * app用户id
     */
    public String appUserId;

    /**
     * 卡号
     */
    public Long cardNo;

    /**
     * 卡状态
     */
    public CardState cardState;

    /**
     * 卡状态时间戳
     */
    public Long cardTimestamp;//long

    public OpendoorRFCard() {

    }

    public OpendoorRFCard(String appUserId, Long cardNo, CardState cardState, Long cardTimestamp) {
        this.appUserId = appUserId;
        this.cardNo = cardNo;
        this.cardState = cardState;
        this.cardTimestamp = cardTimestamp;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public Long getCardNo() {
        return cardNo;
    }

    public CardState getCardState() {
        return cardState;
    }

    public Long getCardTimestamp() {
        return cardTimestamp;
    }
}
