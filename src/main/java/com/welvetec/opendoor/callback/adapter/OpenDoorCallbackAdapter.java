/*
 * Turns the stage and error events of one door-opening attempt into a single QDAccessResult for
 * IOpenDoorCallback. It can also write pass records and report steps and a user record.
 * onStateChanged sends error 0 to handleSuccessState and other errors to mapErrorResult, which
 * picks a result and passes it to onRecordResult. onRecordResult gates failures through
 * ResultWindow, then calls finishWith, recordResult and reportUserRecord. For connectType 1 with
 * retry enabled, a V4 code at state 1 also starts a network open whose completion feeds the same
 * window, so a device failure can wait for the network outcome. callbackFired, SlotFlags and
 * reportedOnce let each output happen at most once per adapter, or once per connect type.
 */
package com.welvetec.opendoor.callback.adapter;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.UserInfo;
import com.welvetec.opendoor.bean.DoorCodes;
import com.welvetec.opendoor.bean.FlagSet;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.callback.IOpenDoorCallback;
import com.welvetec.opendoor.callback.listener.PassRecordListener;
import com.welvetec.opendoor.service.ServiceFactory;
import com.welvetec.qdaccess.QDPassRecordEntity;
import opendoor.stats.PassRecordHelper;
import opendoor.stats.StatisticsHelper.Step;
import opendoor.steps.CardUtil;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 开门回调适配器
 */

public class OpenDoorCallbackAdapter extends BaseCardCallbackAdapter implements PassRecordListener {

    // 连接方式: BLE | WIFI
    public int connectType;
    // 使用者信息
    public UserInfo appUser;
    // 开门方式
    public int openMode = 0;
    // 结果是否缓冲
    public boolean retryEnabled;
    // 开门结果回调
    public IOpenDoorCallback callback;
    // 是否进行过回调
    public AtomicBoolean callbackFired = new AtomicBoolean(false);
    // 结果缓存窗口
    public ResultWindow resultWindow;

    // 是否开启记录
    public boolean recordEnabled;
    // 是否开启上报
    public boolean stateEnabled;
    // 通信标志集合
    public SlotFlags slotFlags;
    // 设备标志集合
    public FlagSet deviceInfo;
    /**
     * Created only when stateEnabled. reportUserRecord tests stateEnabled first, so this is never
     * read while null.
     */
    public AtomicBoolean reportedOnce;

    public OpenDoorCallbackAdapter(int connectType,
                                   UserInfo appUser,
                                   int openMode,
                                   boolean retryEnabled,
                                   boolean recordEnabled,
                                   boolean stateEnabled,
                                   FlagSet deviceInfo,
                                   IOpenDoorCallback callback)
    {
        this.connectType = connectType;
        this.appUser = appUser;
        this.openMode = openMode;
        this.retryEnabled = retryEnabled;
        this.callback = callback;
        this.recordEnabled = recordEnabled;
        this.stateEnabled = stateEnabled;
        this.deviceInfo = deviceInfo;

        // slotFlags is built only when recording is on, and recordResult tests recordEnabled
        // before touching it. BitSet grows as needed, so index 4, used by the network path, still
        // works with an initial size of 4.
        if(this.recordEnabled) {
            slotFlags = new SlotFlags(4);
        }
        if(this.stateEnabled) {
            reportedOnce = new AtomicBoolean();
            startSession();
        }
        initResultWindow();
    }

    /**
     * 初始化结果缓冲区队列
     * 规则: 如果连接方式是BLE并且结果是缓存状态，则长度是2并且阈值是2
     *       其他情况都是长度是1并且阈值是1
     */
    private void initResultWindow() {
        // Window size, and so the initial threshold, is 2 only for connectType 1 with retry,
        // leaving room for the device result and the V4 network result. Otherwise it is 1, so the
        // first failure is delivered at once.
        int windowSize = ((connectType == 1) && retryEnabled) ? 2 : 1;

        resultWindow = new ResultWindow(windowSize);
    }

    /**
     * 开门结果缓存队列
     */
    public class ResultWindow {
        public ArrayList<QDAccessResult> results;
        public int threshold;

        public ResultWindow(int max) {
            results = new ArrayList<>(max);
            threshold = max;
        }

        /**
         * Each call with false lowers by one the number of results pushResult needs before it
         * answers. In this class it is only called with false; for example, a V1/V2 code at state
         * 1 turns 2 into 1.
         */
        public synchronized void adjustThreshold(boolean isTail) {
            threshold += isTail ? 1 : -1;
        }

        /**
         * Device failures go to the head and the network failure to the tail, so once enough
         * results are present the returned head is the most recent device failure. Below the
         * threshold it returns null, which finishWith ignores. Example: with threshold 2, a BLE
         * connect failure pushed at the head gives size 1 and null. A later network failure at the
         * tail gives size 2 and returns the BLE failure.
         */
        public synchronized QDAccessResult pushResult(boolean toHead, QDAccessResult result) {
            if(toHead) {
                results.add(0, result);
            } else {
                results.add(result);
            }

            // 如果队列长度已达到当前有效值
            if(results.size() >= threshold) {
                return results.get(0);
            } else {
                return null;
            }
        }
    }

    /**
     * 通信过程中相关标志集合
     */
    public class SlotFlags {
        public BitSet flags;

        public SlotFlags(int size) {
            flags = new BitSet(size);
        }

        /**
         * Synchronized test-and-set on one bit. It returns true only for the caller that flips the
         * bit from expectedValue, which is how recordResult records each connect type once.
         */
        public synchronized boolean compareAndSetFlag(int index, boolean expectedValue, boolean newValue) {
            if(flags.get(index) == expectedValue) {
                flags.set(index, newValue);
                return true;
            }
            return false;
        }
    }

    /**
     * 触发开门结果
     * @param result
     */
    private void finishWith(String qrcode, QDAccessResult result) {
        // 判空
        if(result == null) {
            // A null result means the window is still waiting, so nothing is delivered and a later
            // result can still fire.
            return;
        }

        // 保证回调实现只会执行一次
        if(callbackFired.compareAndSet(false, true)) {
            // callbackFired is flipped before the null-callback check. Even without a callback,
            // the first non-null result closes the adapter to every later result, including a
            // later OK.
            if(callback != null) {
                callback.onOpenDoorResult(qrcode, result);
            }
        }
    }

    /**
     * 记录开门结果
     * @param result
     */
    private void recordResult(String qrcode, int openMode, int connectType, QDAccessResult result) {
        // 每种连接方式只记录一次
        if(recordEnabled && slotFlags.compareAndSetFlag(connectType, false, true)) {
            // Uses the connect type passed in, not the field. The network path therefore records
            // under 4, while device results record under this.connectType. codeOf turns that type
            // into the stored string.
            PassRecordHelper.addPassRecord(appUser, qrcode, openMode,codeOf(connectType), result.getErrCode());
        }
    }

    private void reportUserRecord(String qrcode, int openMode, int connectType, QDAccessResult result) {
        // 上报开门记录，只上报一次
        if(stateEnabled && reportedOnce.compareAndSet(false, true)) {
            String outerAppUserId = null;
            Long innerAppUserIdV4 = null;
            // A positive openMode sends only the inner V4 id; otherwise only the outer id is sent,
            // and the other stays null. mapErrorResult passes openMode for V4 codes and 0 for all
            // others.
            if(openMode > 0) {
                innerAppUserIdV4 = appUser.getInnerAppUserIdV4();
            } else {
                outerAppUserId = appUser.getOuterAppUserId();
            }
            sendRecord(outerAppUserId, innerAppUserIdV4, qrcode, Integer.valueOf("100"), result.getErrCode(), codeOf(connectType));
        }
    }

    /**
     * 根据连接方式映射记录号
     * @param connectMode
     * @return
     */
    private String codeOf(int connectMode) {
        // Maps 1, 2, 3 and 4 to "0", "1", "3" and "14". Any other value gives an empty string.
        switch (connectMode) {
            case 1:
                return "0";

            case 2:
                return "1";

            case 3:
                return "3";

            case 4:
                return "14";

            default:
                return "";
        }
    }

    /**
     * 统一触发开门结果
     * @param result
     */
    @Override
    public void onRecordResult(String qrcode, int openMode, QDAccessResult result) {
        QDAccessResult finalResult = result;
        // 非成功结果放入缓存队列头部
        if(!QDAccessResult.OK.equals(result)) {
            finalResult = resultWindow.pushResult(true, result);
        }
        finishWith(qrcode, finalResult);
        // Recording and reporting use the original result, not finalResult, so they run even when
        // the window withheld a failure.
        recordResult(qrcode, openMode, connectType, result);
        reportUserRecord(qrcode, openMode, connectType, result);
    }

    /**
     * 开门记录上传接口响应
     * @param records 读卡纪录集合。列表元素定义请查看{@link QDPassRecordEntity}
     */
    @Override
    public void onRecordsLoaded(String ssid, List<QDPassRecordEntity> records) {
        if(recordEnabled) {
            // Runs only with recording on, and the upload uses the outer user id whatever the
            // openMode.
            PassRecordHelper.saveAndUploadPassLogs(false, ssid, appUser.getOuterAppUserId(), records);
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
        Logdeal.D("OpenDoorCallbackAdapter",
                String.format(Locale.US, "onState...state:%d, code:%d, ssid:%s, msg:%s",
                        state, error, (ssidOrCode == null? "NULL" : ssidOrCode), (message == null? "NULL" : message)));

        // 映射错误码为统一处理类型
        if(error == 0) {
            handleSuccessState(state, ssidOrCode);
        } else {
            mapErrorResult(state, error, ssidOrCode);
        }
    }

    /**
     * 处理成功的环节状态
     * @param state
     * @param qrcode
     * @return
     */
    private void handleSuccessState(int state, String qrcode) {
        // Only connectType 1 at state 1 affects the result flow. Other states, and connectType 2,
        // only report steps when stateEnabled.
        if(connectType == 1) {
            switch (state) {
                case 1:
                    DoorCodes.CodeSeries series = DoorCodes.CodeSeries.parse(qrcode);
                    if(series == DoorCodes.CodeSeries.V1 || series == DoorCodes.CodeSeries.V2) {
                        // Only V4 codes start the network open below, so for V1 or V2 one slot of
                        // the window is released and the next device failure is delivered alone.
                        if(retryEnabled) {
                            resultWindow.adjustThreshold(false);
                        }
                    } else if(series == DoorCodes.CodeSeries.V4) {
                        if(retryEnabled) {
                            // The network open starts only with retry enabled, using the
                            // normalized code and the inner V4 id.
                            final String finalQrcode = CardUtil.normalize(qrcode);
                            ServiceFactory.getInstance().openDoorByQRcodeV4(appUser.getInnerAppUserIdV4(), finalQrcode, openMode, Integer.valueOf("14"),
                                    new ServiceFactory.CompletionCallback() {
                                        @Override
                                        public void onComplete(boolean isSucc, String errorMessage) {
                                            Logdeal.D("OpenDoorCallbackAdapter", "openDoorByQRcodeV4...callback success:" + isSucc + ", msg:" + errorMessage);

                                            QDAccessResult finalResult = null;
                                            // Success is delivered directly. Failure goes to the
                                            // window tail: with threshold 2, an earlier device
                                            // failure at the head wins, and if this is the only
                                            // result, null comes back and delivery waits.
                                            if(isSucc) {
                                                finalResult = QDAccessResult.OK;
                                            } else {
                                                finalResult = getResultWindow(OpenDoorCallbackAdapter.this).pushResult(false, QDAccessResult.ERROR_NETWORK_OPENDOOR_FAILURE);
                                            }
                                            relayFinish(OpenDoorCallbackAdapter.this, finalQrcode, finalResult);

                                            QDAccessResult recordResult = QDAccessResult.ERROR_NETWORK_OPENDOOR_FAILURE;
                                            if(isSucc) {
                                                recordResult = QDAccessResult.OK;
                                            }
                                            OpenDoorCallbackAdapter adapter = OpenDoorCallbackAdapter.this;
                                            // Records under connect mode 4 (codeOf gives "14"), a
                                            // slot separate from the device's own record, using
                                            // the raw network outcome.
                                            relayRecord(adapter, finalQrcode, getOpenMode(adapter), 4, recordResult);
                                        }
                                    });
                        }
                    }
                    break;
            }

            // Step reports go out for every BLE state, including state 1 after the V4 handling
            // above.
            if(stateEnabled) {
                reportBleState(state);
            }
        }

        else if(connectType == 2) {
            if(stateEnabled) {
                reportWifiState(state);
            }
        }
    }

    /**
     * 映射错误码为统一处理类型
     */
    private void mapErrorResult(int state, int error, String qrcode) {
        // Combinations not listed leave result null, for example BLE error 1 at state 2 or any
        // error code 3. Then nothing is delivered, recorded or reported.
        QDAccessResult result = null;

        if(connectType == 1) {
            switch (error) {
                case 1:
                    switch (state) {
                        case 1:
                            result = QDAccessResult.ERROR_NO_BLUETOOTH_PERMISSION;
                            // 降低结果阈值
                            if(retryEnabled) {
                                resultWindow.adjustThreshold(false);
                            }
                            break;

                        case 2:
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
                            result = QDAccessResult.ERROR_OPEN_DOOR_FAILURE;
                            break;
                    }
                    break;

                case 2:
                    switch (state) {
                        case 1:
                            result = QDAccessResult.ERROR_NO_FIND_DEVICE;
                            // The deviceInfo flags refine the not-found result in priority order:
                            // flag4, then flag2, then flag1. With none set it stays
                            // ERROR_NO_FIND_DEVICE.
                            if(deviceInfo != null) {
                                if(deviceInfo.hasFlag4()) {
                                    result = QDAccessResult.ERROR_BLE_OPEN_DOOR_TIMEOUT;
                                }
                                else if(deviceInfo.hasFlag2()) {
                                    result = QDAccessResult.ERROR_TOO_FAR_DEVICE;
                                }
                                else if(deviceInfo.hasFlag1()) {
                                    result = QDAccessResult.ERROR_NO_FIND_DEVICE_NOAUTHORIZE;
                                }
                            }

                            // 非开门超时的结果降低结果阈值
                            if(retryEnabled && result != QDAccessResult.ERROR_BLE_OPEN_DOOR_TIMEOUT) {
                                resultWindow.adjustThreshold(false);
                            }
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
                            result = QDAccessResult.ERROR_BLE_OPEN_DOOR_TIMEOUT;
                            break;
                    }
                    break;

                case 4:
                    result = QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE;
                    break;

                default:
                    break;
            }
        }

        else if(connectType == 2) {
            // For WiFi the window size is 1. Lowering it at state 1 leaves 0, and either way the
            // first push returns the head at once.
            switch (error) {
                case 1:
                    switch (state) {
                        case 3:
                            result = QDAccessResult.ERROR_CONNECT_WIFI_FAILURE;
                            break;

                        default:
                            result = QDAccessResult.ERROR_OPEN_DOOR_FAILURE;
                            break;
                    }
                    break;

                case 2:
                    switch (state) {
                        case 1:
                            result = QDAccessResult.ERROR_NO_FIND_DEVICE;
                            if(deviceInfo != null) {
                                if(deviceInfo.hasFlag4()) {
                                    result = QDAccessResult.ERROR_WIFI_OPENDOOR_TIMEOUT;
                                }
                                else if(deviceInfo.hasFlag2()) {
                                    result = QDAccessResult.ERROR_TOO_FAR_DEVICE;
                                }
                                else if(deviceInfo.hasFlag1()) {
                                    result = QDAccessResult.ERROR_NO_FIND_DEVICE_NOAUTHORIZE;
                                }
                            }

                            // 非开门超时的结果降低结果阈值
                            if(retryEnabled && result != QDAccessResult.ERROR_WIFI_OPENDOOR_TIMEOUT) {
                                resultWindow.adjustThreshold(false);
                            }
                            break;

                        case 3:
                            result = QDAccessResult.ERROR_CONNECT_WIFI_TIMEOUT;
                            break;

                        default:
                            result = QDAccessResult.ERROR_WIFI_OPENDOOR_TIMEOUT;
                            break;
                    }
                    break;

                case 4:
                    result = QDAccessResult.ERROR_DISCONNECT_DEVICE_FAILURE;
                    break;

                default:
                    break;
            }
        }

        // 如果开门结果不为空则统一触发
        if(result != null) {
            // The qrcode is normalized for delivery and records, but the raw code decides
            // openMode: V4 keeps it, and any other series passes 0.
            onRecordResult(CardUtil.normalize(qrcode),
                    DoorCodes.CodeSeries.parse(qrcode) == DoorCodes.CodeSeries.V4? openMode: 0,
                    result);
        }
    }

    private void reportBleState(int state) {
        // States outside 0..5 send no step.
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
                sendStep(Step.BLE_SEND_OPENDOOR_COMMAND);
                break;

            case 5:
                sendStep(Step.BLE_RECEIVE_OPENDOOR_RESULT);
                break;
        }
    }

    private void reportWifiState(int state) {
        // States 2 and 4, and anything outside 0..5, send no WiFi step.
        switch (state) {
            case 0:
                sendStep(Step.WIFI_SCAN);
                break;

            case 1:
                sendStep(Step.WIFI_CONNECT);
                break;

            case 3:
                sendStep(Step.WIFI_SEND_OPENDOOR_COMMAND);
                break;

            case 5:
                sendStep(Step.WIFI_RECEIVE_RESULT);
                break;
        }
    }

    /**
     * 记录开门结果
     * @param connectMode 收到此结果时的连接方式
     * @param result 结果
     */
    public static void relayRecord(OpenDoorCallbackAdapter adapter, String qrcode, int openMode, int connectMode, QDAccessResult result) {
        // These static helpers forward to private members; the V4 completion callback in
        // handleSuccessState uses them to finish, record and reach the window.
        adapter.recordResult(qrcode, openMode, connectMode, result);
    }

    /**
     * 触发开门结果
     * @param result
     */
    public static void relayFinish(OpenDoorCallbackAdapter adapter, String qrcode, QDAccessResult result) {
        adapter.finishWith(qrcode, result);
    }

    public static ResultWindow getResultWindow(OpenDoorCallbackAdapter adapter) {
        return adapter.resultWindow;
    }

    public static int getOpenMode(OpenDoorCallbackAdapter adapter) {
        return adapter.openMode;
    }
}
