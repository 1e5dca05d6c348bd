/*
 * Keeps the RF cards bound to each app user in the OpendoorRFCard table and finds which of them a
 * given door has not yet logged. replaceCards can first clear a user's cards through
 * deleteByAppUserId, then inserts the new list; getUnhandledCards compares the card table with
 * OpendoorRFCardLog. Methods are synchronized on the single instance, and the call from
 * replaceCards into deleteByAppUserId re-enters the same monitor.
 */
package com.welvetec.sqldatabase;

import android.content.ContentValues;
import android.database.Cursor;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.qdaccess.QDRFCardItem;

import java.util.ArrayList;
import java.util.List;

/**
 * RF卡管理
 *
 */
public class OpendoorRFCardManager {
    public Object lock = new Object();

    public static class OpendoorRFCardManagerHolder {
        public static OpendoorRFCardManager INSTANCE = new OpendoorRFCardManager();
    }

    public static OpendoorRFCardManager getInstance() {
        return OpendoorRFCardManagerHolder.INSTANCE;
    }

    /**
     * 可选先删除先前绑定的，再添加新的RF卡
     *
     * @param appUserId app用户id
     * @param cards RF卡列表
     * @param needClearAppUserId 是否需要清除老卡信息
     */
    public synchronized void replaceCards(String appUserId, List<OpendoorRFCard> cards, boolean needClearAppUserId) {
        // The delete runs before the empty check, so needClearAppUserId true with a null or empty
        // list just removes the user's cards.
        if(needClearAppUserId) {
            deleteByAppUserId(appUserId);
        }

        if (null == cards || cards.size() <= 0) {
            return;
        }

        Logdeal.D("QC202/OpendoorRFCardManager", "insertOpendoorRFCards");

        List<ContentValues> valuesList = new ArrayList<ContentValues>();
        ContentValues values;
        for (OpendoorRFCard opendoorRFCard : cards) {
            values = new ContentValues();
            values.put("app_user_id", opendoorRFCard.getAppUserId());
            values.put("card_no", opendoorRFCard.getCardNo());
            // State is stored as its ordinal, so every card must have a non-null state.
            values.put("card_state", opendoorRFCard.getCardState().ordinal());
            values.put("card_timestamp", opendoorRFCard.getCardTimestamp());
            valuesList.add(values);
        }
        if (valuesList.size() > 0) {
            DatabaseManager.getInstance().insertAll("OpendoorRFCard", valuesList);
        }
    }

    /**
     * 删除RF卡
     *
     * @param appUserId app用户id
     */
    public synchronized boolean deleteByAppUserId(String appUserId) {
        Logdeal.D("QC202/OpendoorRFCardManager", "deleteOpendoorRFCardsByAppUserid...app_user_id:" + appUserId);
        // Removes every card row of this user and returns DatabaseManager's result.
        return DatabaseManager.getInstance().delete("OpendoorRFCard", "app_user_id=?", new String[]{appUserId});
    }

    /**
     * 查询绑定的RF卡中尚未在该门的记录里出现的卡
     *
     * @param appUserId app用户id
     * @param mac 门禁设备mac
     * @return RF 卡信息
     */
    public synchronized List<QDRFCardItem> getUnhandledCards(String appUserId, String mac) {
        Logdeal.D("QC202/OpendoorRFCardManager", "getHaveNotHandledOpendoorRFCards");
        List<QDRFCardItem> cardItems = null;
        Cursor cursor = null;
        // A card counts as unhandled when no log row for the same user and door mac has the same
        // card number, state and timestamp; cards in the DEFAULT state are left out. For example,
        // a card logged at this door with state 1 and timestamp 100 is handled, but once its
        // stored state becomes 2 the pair no longer matches and the card is returned again.
        String sql = "select card_no,card_timestamp,card_state from OpendoorRFCard a " +
                " where a.app_user_id =? " +
                " and  a.card_state <> ? " +
                " and ( select count(*) from OpendoorRFCardLog b " +
                " where b.app_user_id =? " +
                " and   b.mac =? " +
                " and   b.card_no= a.card_no" +
                " and   b.card_state= a.card_state" +
                " and   b.card_timestamp= a.card_timestamp" +
                " ) = 0;";
        try {
            cursor = DatabaseManager.getInstance().rawQuery(sql, new String[]{appUserId, Integer.toString(OpendoorRFCard.CardState.DEFAULT.ordinal()), appUserId, mac});
            // The result is null, not an empty list, when nothing matches, when the query fails or
            // when there is no cursor.
            if (cursor != null && cursor.getCount() > 0) {
                cardItems = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Columns are read by position in the select order: card_no, card_timestamp,
                    // then card_state narrowed to a byte.
                    cardItems.add(new QDRFCardItem(cursor.getLong(0), cursor.getLong(1), (byte) cursor.getInt(2)));
                }
            }
        } catch (Exception e) {
            Logdeal.D("QC202/OpendoorRFCardManager", "getHaveNotCanceledOpendoorRFCardIds...Exception:", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return cardItems;
    }
}
