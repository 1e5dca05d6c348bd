/*
 * Receives write-card events: a request to read the card, and the final write result with an
 * advertiser id.
 */
package com.welvetec.opendoor.callback.listener;

import com.welvetec.opendoor.bean.QDAccessResult;

public interface WriteCardListener {

    void requestReadCard();

    void onWriteResult(String advertiserId, QDAccessResult result, String md5);
}
