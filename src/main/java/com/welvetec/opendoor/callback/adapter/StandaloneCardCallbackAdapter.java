/*
 * Turns error states from a standalone card operation into one QDAccessResult and hands it to the
 * wrapped callback. onState ignores progress reports (errorType 0) and picks a mapping method by
 * the bundle's current operation. It then routes any non-null result through onHandleCardAck,
 * whose one-shot acked flag lets a single ack reach the callback, whether it comes from a state
 * error or from a direct call. The three mapping methods share one timeout table and differ in
 * their fallback results. They also differ in whether a type-1 status 1 counts as a missing
 * Bluetooth permission.
 */
package com.welvetec.opendoor.callback.adapter;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.bundle.StandaloneCardBundle;
import com.welvetec.opendoor.callback.IStandaloneCardCallback;
import com.welvetec.opendoor.core.event.CardEventListener;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class StandaloneCardCallbackAdapter implements IStandaloneCardCallback, CardEventListener {

    public StandaloneCardBundle bundle;
    public IStandaloneCardCallback callback;
    /**
     * Set by the first onHandleCardAck call and never cleared here, so one adapter serves one
     * operation; compareAndSet lets only one caller win even when two threads report at once.
     */
    public AtomicBoolean acked = new AtomicBoolean(false);

    public StandaloneCardCallbackAdapter(StandaloneCardBundle bundle, IStandaloneCardCallback callback) {
        this.bundle = bundle;
        this.callback = callback;
    }

    @Override
    public void onState(int status, int errorType, String code, String message) {
        Logdeal.D("StandaloneCardCallbackAdapter",
                String.format(Locale.US, "onState...state:%d, code:%d, ssid:%s, msg:%s",
                        status, errorType, code!=null?code:"NULL", message!=null ?message:"NULL"));

        // errorType 0 means no failure, so nothing is reported and the ack stays available for a
        // later result.
        if (errorType == 0) {
            return;
        }

        // Map the failure to a result for the operation in progress: 1 read, 2 write, 3 delete
        QDAccessResult result = null;
        // The operation is read from the bundle at the moment of the error, so a bundle whose
        // operation is not 1, 2 or 3 leaves result null.
        int op = bundle.getOperation();
        if (op == 1) {
            result = toReadResult(status, errorType, code);
        } else if (op == 2) {
            result = toWriteResult(status, errorType, code);
        } else if (op == 3) {
            result = toDeleteResult(status, errorType, code);
        }

        // Also reached for error types other than 1, 2 and 4, which every mapping method leaves
        // unmapped.
        if (result == null) {
            return;
        }

        // No card number is known on the error path, so 0 is sent.
        onHandleCardAck(op, result, 0);
    }

    // Only the first ack is forwarded to the callback
    @Override
    public void onHandleCardAck(int operation, QDAccessResult result, long cardNo) {
        // The flag is claimed before the null check, so an ack arriving while callback is null
        // still uses up the single delivery.
        if (acked.compareAndSet(false, true) && callback != null) {
            callback.onHandleCardAck(operation, result, cardNo);
        }
    }

    /**
     * errorType 1 selects failure results, 2 the not-found and timeout results, 4 the disconnect
     * result, and status picks the stage; for example errorType 2 with status 4 gives
     * ERROR_FIND_BLE_SERVICE_TIMEOUT, while errorType 2 with status 2 falls through to
     * READ_CARD_RESULT_TIMEOUT.
     */
    private QDAccessResult toReadResult(int status, int errorType, String code) {
        QDAccessResult result = null;
        if (errorType == 1) {
            // Only the read mapping treats status 1 under errorType 1 as a missing Bluetooth
            // permission.
            if (status == 1) {
                result = QDAccessResult.ERROR_NO_BLUETOOTH_PERMISSION;
            } else if (status == 3) {
                result = QDAccessResult.ERROR_CONNECT_BLE_FAILURE;
            } else if (status == 5) {
                result = QDAccessResult.ERROR_WRITE_BLE_DATA_EXCEPTION;
            } else if (status == 6) {
                result = QDAccessResult.ERROR_READ_BLE_DATA_EXCEPTION;
            } else {
                result = QDAccessResult.READ_CARD_FAIL;
            }
        } else if (errorType == 2) {
            if (status == 1) {
                result = QDAccessResult.ERROR_NO_FIND_DEVICE;
            } else if (status == 3) {
                result = QDAccessResult.ERROR_CONNECT_BLE_TIMEOUT;
            } else if (status == 4) {
                result = QDAccessResult.ERROR_FIND_BLE_SERVICE_TIMEOUT;
            } else if (status == 5) {
                result = QDAccessResult.ERROR_SEND_DATA_TIMEOUT;
            } else if (status == 6) {
                result = QDAccessResult.ERROR_RECEIVE_DATA_TIMEOUT;
            } else {
                result = QDAccessResult.READ_CARD_RESULT_TIMEOUT;
            }
        } else if (errorType == 4) {
            // Any status under errorType 4 maps to the disconnect failure.
            result = QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE;
        }
        return result;
    }

    /**
     * Same table as toReadResult except that errorType 1 with status 1 is not special: it falls to
     * WRITE_CARD_FAIL, and unlisted timeout stages give WRITE_CARD_TIMEOUT.
     */
    private QDAccessResult toWriteResult(int status, int errorType, String code) {
        QDAccessResult result = null;
        if (errorType == 1) {
            if (status == 3) {
                result = QDAccessResult.ERROR_CONNECT_BLE_FAILURE;
            } else if (status == 5) {
                result = QDAccessResult.ERROR_WRITE_BLE_DATA_EXCEPTION;
            } else if (status == 6) {
                result = QDAccessResult.ERROR_READ_BLE_DATA_EXCEPTION;
            } else {
                result = QDAccessResult.WRITE_CARD_FAIL;
            }
        } else if (errorType == 2) {
            if (status == 1) {
                result = QDAccessResult.ERROR_NO_FIND_DEVICE;
            } else if (status == 3) {
                result = QDAccessResult.ERROR_CONNECT_BLE_TIMEOUT;
            } else if (status == 4) {
                result = QDAccessResult.ERROR_FIND_BLE_SERVICE_TIMEOUT;
            } else if (status == 5) {
                result = QDAccessResult.ERROR_SEND_DATA_TIMEOUT;
            } else if (status == 6) {
                result = QDAccessResult.ERROR_RECEIVE_DATA_TIMEOUT;
            } else {
                result = QDAccessResult.WRITE_CARD_TIMEOUT;
            }
        } else if (errorType == 4) {
            result = QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE;
        }
        return result;
    }

    /**
     * Same as toWriteResult with delete fallbacks: errorType 1 with status 2 gives
     * DELETE_CARD_FAIL, and errorType 2 with status 0 gives DELETE_CARD_RESULT_TIMEOUT.
     */
    private QDAccessResult toDeleteResult(int status, int errorType, String code) {
        QDAccessResult result = null;
        if (errorType == 1) {
            if (status == 3) {
                result = QDAccessResult.ERROR_CONNECT_BLE_FAILURE;
            } else if (status == 5) {
                result = QDAccessResult.ERROR_WRITE_BLE_DATA_EXCEPTION;
            } else if (status == 6) {
                result = QDAccessResult.ERROR_READ_BLE_DATA_EXCEPTION;
            } else {
                result = QDAccessResult.DELETE_CARD_FAIL;
            }
        } else if (errorType == 2) {
            if (status == 1) {
                result = QDAccessResult.ERROR_NO_FIND_DEVICE;
            } else if (status == 3) {
                result = QDAccessResult.ERROR_CONNECT_BLE_TIMEOUT;
            } else if (status == 4) {
                result = QDAccessResult.ERROR_FIND_BLE_SERVICE_TIMEOUT;
            } else if (status == 5) {
                result = QDAccessResult.ERROR_SEND_DATA_TIMEOUT;
            } else if (status == 6) {
                result = QDAccessResult.ERROR_RECEIVE_DATA_TIMEOUT;
            } else {
                result = QDAccessResult.DELETE_CARD_RESULT_TIMEOUT;
            }
        } else if (errorType == 4) {
            result = QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE;
        }
        return result;
    }
}
