/*
 * Turns the BLE stage and error events of one card read into a single IReadCardCallback result.
 * When reportEnabled, it also sends step and user-record reports. onStateChanged reports
 * successful stages and sends failures through mapErrorResult, which turns them into an
 * onWriteResult call with an empty card string. The real read result arrives through the same
 * onWriteResult. The finished flag lets only the first of these reach the callback and the record
 * upload, so an early failure suppresses a later card result. requestReadCard forwards the
 * device's read request to the callback independently of that flag.
 */
package com.welvetec.opendoor.callback.adapter;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.UserInfo;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.callback.IReadCardCallback;
import com.welvetec.opendoor.callback.listener.WriteCardListener;
import opendoor.stats.StatisticsHelper.Step;
import opendoor.steps.CardUtil;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 读卡回调适配器
 */

public class ReadCardCallbackAdapter extends BaseCardCallbackAdapter implements WriteCardListener {

    public UserInfo appUser;
    public boolean reportEnabled;
    public IReadCardCallback callback;
    public AtomicBoolean finished = new AtomicBoolean(false);

    public ReadCardCallbackAdapter(UserInfo appUser, boolean reportEnabled, IReadCardCallback callback) {
        this.appUser = appUser;
        this.reportEnabled = reportEnabled;
        this.callback = callback;

        // 上报阶段状态开关
        if(this.reportEnabled) {
            // startSession runs only when reporting is on, matching the sendStep and sendRecord
            // calls guarded by reportEnabled.
            startSession();
        }
    }

    /**
     * 请求读卡
     */
    @Override
    public void requestReadCard() {
        // Not guarded by finished, so it can reach the callback even after a result was delivered.
        if(callback != null) {
            callback.onRequestReadCard();
        }

        // 上报阶段
        if(reportEnabled) {
            sendStep(Step.READ_CARD_RECEIVE_RESULT);
        }
    }

    /**
     * 读卡的结果回调
     * @param ssidOrCode  硬件唯一标识
     * @param result      {@link QDAccessResult}
     * @param cardNumStr  卡的内容
     */
    @Override
    public void onWriteResult(String ssidOrCode, QDAccessResult result, String cardNumStr) {
        // compareAndSet lets exactly one result through even if a failure and the real result
        // race; later calls do nothing.
        if(finished.compareAndSet(false, true)) {
            if(callback != null) {
                callback.onReadCardResult(result, cardNumStr);
            }

            // 上报记录
            if(reportEnabled) {
                // The record carries the normalized device identifier, not the card content. It
                // always uses the outer user id and the fixed values 103 and "0".
                sendRecord(appUser.getOuterAppUserId(), null, CardUtil.normalize(ssidOrCode),
                        Integer.valueOf("103"), result.getErrCode(), "0");
            }
        }
    }

    /**
     * 状态变化回调
     *
     * @param state      状态码
     * @param error      错误码
     * @param ssidOrCode
     */
    @Override
    public void onStateChanged(int state, int error, String ssidOrCode, String message) {
        Logdeal.D("ReadCardCallbackAdapter",
                String.format(Locale.US, "onState...state:%d, code:%d, ssid:%s, msg:%s",
                        state, error, (ssidOrCode == null? "NULL" : ssidOrCode), (message == null? "NULL" : message)));

        // 映射错误码为统一处理类型
        if(error == 0) {
            // Successful stages change nothing but the step reports.
            if(reportEnabled) {
                reportBleStep(state);
            }
        } else {
            mapErrorResult(state, error, ssidOrCode);
        }
    }

    /**
     * 映射错误码为统一处理类型
     */
    private void mapErrorResult(int state, int error, String qrcode) {
        // Unlike the open-door adapter, every state under errors 1 and 2 yields a result. Error 4
        // gives a disconnect failure, and any other error code leaves null, so nothing is
        // delivered.
        QDAccessResult result = null;

        switch (error) {
            case 1:
                switch (state) {
                    case 1:
                        result = QDAccessResult.ERROR_NO_BLUETOOTH_PERMISSION;
                        break;

                    case 3:
                        result = QDAccessResult.ERROR_CONNECT_BLE_FAILURE;
                        break;

                    case 5:
                        result = QDAccessResult.ERROR_WRITE_BLE_DATA_EXCEPTION;
                        break;

                    case 6:
                        result = QDAccessResult.ERROR_READ_BLE_DATA_EXCEPTION;
                        break;

                    default:
                        result = QDAccessResult.READ_CARD_FAIL;
                        break;
                }
                break;

            case 2:
                switch (state) {
                    case 1:
                        result = QDAccessResult.ERROR_NO_FIND_DEVICE;
                        break;

                    case 3:
                        result = QDAccessResult.ERROR_CONNECT_BLE_TIMEOUT;
                        break;

                    case 4:
                        result = QDAccessResult.ERROR_FIND_BLE_SERVICE_TIMEOUT;
                        break;

                    case 5:
                        result = QDAccessResult.ERROR_SEND_DATA_TIMEOUT;
                        break;

                    case 6:
                        result = QDAccessResult.ERROR_RECEIVE_DATA_TIMEOUT;
                        break;

                    default:
                        result = QDAccessResult.READ_CARD_RESULT_TIMEOUT;
                        break;
                }
                break;

            case 4:
                result = QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE;
                break;

            default:
                break;
        }

        // 如果结果不为空则统一触发
        if(result != null) {
            // Passes the raw identifier, which onWriteResult normalizes only for the record; the
            // callback gets an empty card string.
            onWriteResult(qrcode, result, "");
        }
    }

    private void reportBleStep(int state) {
        // States 4 and 5 report read-card steps in place of door-command steps; states outside
        // 0..5 send nothing.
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
                sendStep(Step.READ_CARD_SEND_REQUEST);
                break;

            case 5:
                sendStep(Step.READ_CARD_RECEIVE_ACK);
                break;
        }
    }
}
