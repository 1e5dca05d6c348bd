/*
 * Receives a card operation's acknowledgement: operation code, result and card number.
 */
package com.welvetec.opendoor.callback;

import com.welvetec.opendoor.bean.QDAccessResult;

public interface IStandaloneCardCallback {
    void onHandleCardAck(int operation, QDAccessResult ackResult, long cardNo);
}
