/*
 * Bridges write-card listener events to an IWriteCardCallback and, when reportSteps is set, to the
 * statistics session from BaseCardCallbackAdapter. Progress states become statistics steps. Error
 * states are mapped to a QDAccessResult and fed into onWriteResult as if the write had finished,
 * and the completed flag lets that method deliver and record only once. The session is opened in
 * the constructor, before any step or record can be sent.
 */
package com.welvetec.opendoor.callback.adapter;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.UserInfo;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.callback.IWriteCardCallback;
import com.welvetec.opendoor.callback.listener.WriteCardListener;
import opendoor.steps.CardUtil;
import opendoor.stats.StatisticsHelper.Step;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class WriteCardCallbackAdapter extends BaseCardCallbackAdapter implements WriteCardListener {

    public UserInfo appUser;
    public boolean reportSteps;
    public IWriteCardCallback callback;
    /**
     * Guards onWriteResult; never reset here, so any later result, including an error after a
     * success, is dropped.
     */
    public AtomicBoolean completed = new AtomicBoolean(false);

    public WriteCardCallbackAdapter(UserInfo appUser, boolean reportSteps, IWriteCardCallback callback) {
        this.appUser = appUser;
        this.reportSteps = reportSteps;
        this.callback = callback;
        // Without reportSteps no session is opened, and every statistics call below is skipped, so
        // sessionId stays null.
        if (reportSteps) {
            startSession();
        }
    }

    @Override
    public void requestReadCard() {
        if (null != callback) {
            callback.onRequestReadCard();
        }

        if (reportSteps) {
            sendStep(Step.WRITE_CARD_RECEIVE_RESULT);
        }
    }

    // Only the first result is delivered and recorded
    @Override
    public void onWriteResult(String advertiser, QDAccessResult result, String rand) {
        if (completed.compareAndSet(false, true)) {
            if (null != callback) {
                callback.onWriteCardAck(result, rand);
            }

            if (reportSteps) {
                // Closes the statistics session with record type 102, the user's outer id, the
                // advertiser converted by CardUtil and the result's error code; appUser must be
                // non-null whenever reportSteps is true.
                sendRecord(
                        appUser.getOuterAppUserId(),
                        null,
                        CardUtil.toAdvertiserId(advertiser),
                        Integer.valueOf("102").intValue(),
                        result.getErrCode(),"0");
            }
        }
    }

    @Override
    public void onState(int state, int errorType, String errorAdv, String errorReason) {
        Logdeal.D("WriteCardCallbackAdapter",
                String.format(Locale.US, "onState...state:%d, code:%d, ssid:%s, msg:%s",
                        state, errorType, (errorAdv!=null?errorAdv:"NULL"), (errorReason != null ? errorReason : "NULL")));
        // Progress states are only logged, but errors are mapped even without reportSteps so the
        // callback still gets a final result.
        if (errorType == 0) {
            if (reportSteps) {
                reportState(state);
            }
        } else {
            reportError(state, errorType, errorAdv);
        }
    }

    private void reportState(int state) {
        // States 0 through 5 map to steps in order; any other state logs nothing.
        switch (state) {
            case 0:
                sendStep(Step.BLE_SCAN_DEVICE);
                break;
            case 1:
                sendStep(Step.BLE_SEND_ADVERTISER);
                break;
            case 2:
                sendStep(Step.BLE_CONNECT_DEVICE);
                break;
            case 3:
                sendStep(Step.BLE_DISCOVER_SERVICE);
                break;
            case 4:
                sendStep(Step.WRITE_CARD_SEND_REQUEST);
                break;
            case 5:
                sendStep(Step.WRITE_CARD_RECEIVE_ACK);
                break;
        }
    }

    /**
     * Mirrors the standalone adapter's read mapping but with WRITE_CARD_TIMEOUT as the timeout
     * fallback; for example errorType 2 with state 0 gives WRITE_CARD_TIMEOUT, and error types
     * other than 1, 2 and 4 report nothing.
     */
    private void reportError(int state, int errorType, String errorAdv) {
        QDAccessResult result = null;
        if (errorType == 1) {
            if (state == 1) {
                result = QDAccessResult.ERROR_NO_BLUETOOTH_PERMISSION;
            } else if (state == 3) {
                result = QDAccessResult.ERROR_CONNECT_BLE_FAILURE;
            } else if (state == 5) {
                result = QDAccessResult.ERROR_WRITE_BLE_DATA_EXCEPTION;
            } else if (state == 6) {
                result = QDAccessResult.ERROR_READ_BLE_DATA_EXCEPTION;
            } else {
                result = QDAccessResult.READ_CARD_FAIL;
            }
        } else if (errorType == 2) {
            if (state == 1) {
                result = QDAccessResult.ERROR_NO_FIND_DEVICE;
            } else if (state == 3) {
                result = QDAccessResult.ERROR_CONNECT_BLE_TIMEOUT;
            } else if (state == 4) {
                result = QDAccessResult.ERROR_FIND_BLE_SERVICE_TIMEOUT;
            } else if (state == 5) {
                result = QDAccessResult.ERROR_SEND_DATA_TIMEOUT;
            } else if (state == 6) {
                result = QDAccessResult.ERROR_RECEIVE_DATA_TIMEOUT;
            } else {
                result = QDAccessResult.WRITE_CARD_TIMEOUT;
            }
        } else if (errorType == 4) {
            result = QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE;
        }

        if (null != result) {
            // No rand exists on the error path, so an empty string is passed, and errorAdv serves
            // as the advertiser for the record.
            onWriteResult(errorAdv, result, "");
        }
    }

}
