/*
 * Turns caller requests into door-opening, card and visitor operations and reports each outcome
 * through the caller's callback. Local door and card operations read the current UserInfo from
 * UserManager and fetch candidate devices from UserDeviceList. They then build a BleOperation or
 * WifiOperation from ordered steps, with a callback adapter serving as both a step callback and
 * the final listener. QR-code and remote opening, project-type checks and visitor requests skip
 * the radio path and call ServiceFactory directly, mapping its raw results to QDAccessResult or
 * QDProjectType. The constructor has to run first, since it publishes the application context and
 * initialises UserManager, which syncDeviceFromServer later fills with a UserInfo.
 */
package com.welvetec.opendoor;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.welvetec.opendoor.bean.DoorCodes;
import com.welvetec.opendoor.bean.FlagSet;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.bean.QDDataSource;
import com.welvetec.opendoor.bean.QDProjectType;
import com.welvetec.opendoor.bean.QDevice;
import com.welvetec.opendoor.bean.QDoor;
import com.welvetec.opendoor.bundle.StandaloneCardBundle;
import com.welvetec.opendoor.callback.ICheckProjectTypeCallback;
import com.welvetec.opendoor.callback.IGetOpenableDoorsCallback;
import com.welvetec.opendoor.callback.IGetVisitorInfoCallback;
import com.welvetec.opendoor.callback.IOpenDoorCallback;
import com.welvetec.opendoor.callback.IReadCardCallback;
import com.welvetec.opendoor.callback.IStandaloneCardCallback;
import com.welvetec.opendoor.callback.ISyncDeviceCallback;
import com.welvetec.opendoor.callback.IWriteCardCallback;
import com.welvetec.opendoor.callback.adapter.OpenDoorCallbackAdapter;
import com.welvetec.opendoor.callback.adapter.ReadCardCallbackAdapter;
import com.welvetec.opendoor.callback.adapter.StandaloneCardCallbackAdapter;
import com.welvetec.opendoor.callback.adapter.WriteCardCallbackAdapter;
import com.welvetec.opendoor.core.event.CardEventListener;
import com.welvetec.opendoor.core.order.ServerOrder;
import com.welvetec.opendoor.log.DebugLog;
import com.welvetec.opendoor.executor.BackgroundExecutor;
import com.welvetec.opendoor.metadata.BluetoothChecker;
import com.welvetec.opendoor.metadata.MetaDataReader;
import com.welvetec.opendoor.service.ServiceFactory;
import com.welvetec.opendoor.net.api.ServerConfig;
import com.welvetec.opendoor.operation.BleOperation;
import com.welvetec.opendoor.operation.WifiOperation;
import com.welvetec.opendoor.userdevice.UserDeviceList;

import opendoor.stats.StatisticsHelper;
import opendoor.steps.BleAdvertiseStep;
import opendoor.steps.CardUtil;
import opendoor.steps.DeviceListStep;
import opendoor.steps.OpenDoorStep;
import opendoor.steps.ReadCardStep;
import opendoor.steps.ScanDeviceStep;
import opendoor.steps.StandaloneCardStep;
import opendoor.steps.WifiConnectStep;
import opendoor.steps.WriteCardStep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class OpenDoorManager {
    public static final String TAG = "OpenDoorManager";
    /**
     * Passed as the second argument of every getQDevices and getDoors lookup here and into the
     * QDevice built for standalone cards, so changing it changes all of these together.
     */
    public static final int DEFAULT_RSSI = -80;

    public Context mContext;
    /**
     * True while a syncDeviceFromServer request is waiting for its reply; compareAndSet makes the
     * check and the claim one atomic step, so two threads calling at once cannot both start a
     * request.
     */
    public final AtomicBoolean mSyncDataLock = new AtomicBoolean(false);

    public static final String KEY_SDK_VERSION = "SDK_VERSION";
    public static final String KEY_SDK_BUILDNO = "BUILD_NO";

    /**
     * Keeps getApplicationContext() rather than the given context, both here and in the static
     * holder, so a short-lived component passed in is not held for the life of the process.
     */
    public OpenDoorManager(Context context) {
        mContext = context.getApplicationContext();
        ApplicationContextHolder.appContext = context.getApplicationContext();
        UserManager.getInstance().init(context);
    }

    /**
     * Does nothing and ignores both arguments; the user is set through syncDeviceFromServer
     * instead.
     */
    @Deprecated
    public void init(List<String> appBuildNos, String appUserId) {
        // no-op
    }

    /**
     * 同步用户相关数据，参考 {@link #syncDeviceFromServer(String, List, ISyncDeviceCallback)}
     * @param appUserId 用户ID
     * @param roomList 房间列表
     */
    public void syncDeviceFromServer(String appUserId, List<String> roomList) {
        // Passes a null callback, so the sync result is only logged, and a busy rejection is
        // dropped without any report.
        syncDeviceFromServer(appUserId, roomList, null);
    }

    /**
     * 传入用户ID和房间列表同步设备数据
     * @param appUserId 用户ID
     * @param roomList  房间号列表
     * @param callback  {@link ISyncDeviceCallback}中有返回码表示是否请求成功
     */
    public void syncDeviceFromServer(String appUserId, List<String> roomList, final ISyncDeviceCallback callback) {
        // Rejects null and any id that the regex matches in full: "-1", "" or whitespace only such
        // as "  ". An id like "123" passes. A rejected id leaves both the lock and the stored
        // UserInfo untouched.
        if (appUserId == null || appUserId.matches("(-1|\\s*)") ) {
            if (callback != null) {
                callback.onSyncDeviceResult(QDAccessResult.ERROR_NETWORK_REQUEST_PARAMS_INCORRECT); // wrong params
            }
            return;
        }

        // Only one sync may be in flight: the first caller flips the flag to true and proceeds,
        // and a caller arriving before the reply gets ERROR_NETWORK_REQUEST_BUSY at once.
        if (mSyncDataLock.compareAndSet(false, true)) {
            UserInfo userInfo = new UserInfo(appUserId, roomList);
            // The new UserInfo replaces the stored one before the server answers, so later door
            // and card calls use this user id even if the request fails; its inner ids start at 0.
            UserManager.getInstance().setUserInfo(userInfo);
            ServiceFactory.getInstance().getUserCanOpenDoorListByAppUserId(appUserId, new ServiceFactory.ResultCallback<QDAccessResult>() {
                @Override
                public void onResult(QDAccessResult errorCode, String msg) {
                    // The flag is cleared only here, on the server's reply, and before the caller
                    // is told, so it is released for success and error codes alike.
                    mSyncDataLock.set(false);
                    if (callback != null) {
                        callback.onSyncDeviceResult(errorCode);
                    }
                    Logdeal.D(TAG,"syncDeviceFromServer...result:" + errorCode);
                }
            });
        } else {
            if (callback != null) {
                callback.onSyncDeviceResult(QDAccessResult.ERROR_NETWORK_REQUEST_BUSY);
            }
        }
    }

    /**
     * @param callback 开门结果回调
     */
    public void openDoor(final IOpenDoorCallback callback) {
        // Every local path reads the stored user, so syncDeviceFromServer has to have set one
        // first.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // An empty candidate list ends the call with ERROR_BLEDEVICE_NULL and an empty door id
        // before any radio work starts.
        List<QDevice> deviceList = UserDeviceList.getInstance().getQDevices(userInfo.getOuterAppUserId(), DEFAULT_RSSI, 0);
        if (deviceList.isEmpty()) {
            if (callback != null) callback.onOpenDoorResult("", QDAccessResult.ERROR_BLEDEVICE_NULL);
            return;
        }

        // SDK_INT > 17 is API 18, the level bleOpenDoor requires; a device without the Bluetooth
        // LE feature also falls back to Wi-Fi, even on newer releases.
        if (Build.VERSION.SDK_INT > 17 && supportBLE()) { // just support BLE since API 18
            bleOpenDoor(deviceList, callback);
        } else {
            wifiOpenDoor(deviceList, callback);
        }
    }

    /**
     *
     * @param door 需要开门的{@link QDoor}
     * @param callback 开门结果回调
     */
    public void openDoor(QDoor door, final IOpenDoorCallback callback) {
        // A door without a device still yields a one-element fixed-size list, so, unlike the
        // overload above, this one never reports ERROR_BLEDEVICE_NULL itself and always hands a
        // list to an operation.
        QDevice device = door.getDevice();
        if (device == null) {
            device = new QDevice("");
        }
        List<QDevice> deviceList = Arrays.asList(device);

        if (Build.VERSION.SDK_INT > 17 && supportBLE()) { // just support BLE since API 18
            bleOpenDoor(deviceList, callback);
        } else {
            wifiOpenDoor(deviceList, callback);
        }
    }

    /**
     * wifi方式开门
     * @param callback 开门结果回调
     */
    public void wifiOpenDoor(final IOpenDoorCallback callback) {
        // Forces the Wi-Fi path whatever the BLE support, with the same empty-list check as
        // openDoor.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        List<QDevice> deviceList = UserDeviceList.getInstance().getQDevices(userInfo.getOuterAppUserId(), DEFAULT_RSSI, 0);
        if (deviceList.isEmpty()) {
            if (callback != null) callback.onOpenDoorResult("", QDAccessResult.ERROR_BLEDEVICE_NULL);
            return;
        }
        wifiOpenDoor(deviceList, callback);
    }

    private void wifiOpenDoor(List<QDevice> deviceList, final IOpenDoorCallback callback) {
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        Logdeal.D(TAG, "wifiOpenDoor...userInfo:" + userInfo + "\ndeviceList:" + deviceList);

        // A fresh FlagSet per call is shared by this operation's DeviceListStep and its callback
        // adapter, so no flags carry over between calls.
        FlagSet flagSet = new FlagSet();

        // The first argument is 2 on this path, 1 in bleOpenDoor, 3 for QR codes and 4 for remote
        // opening; here the card type is fixed at 0 instead of being read from CardUtil.
        final OpenDoorCallbackAdapter opCallback = new OpenDoorCallbackAdapter(2
                , userInfo
                , 0
                , false
                , true
                , true
                , flagSet
                , callback);
        // The same OpenDoorStep instance is added as a step and also handed to WifiConnectStep, so
        // both work on one object.
        OpenDoorStep opDoorOperator = new OpenDoorStep(2, userInfo, 0, deviceList, opCallback);

        // Steps are added as device list, open door, then Wi-Fi connect. The name regex accepts
        // names that start with QD followed by an underscore or capital letter and at least one
        // more character, e.g. QD_X1, but not QDx.
        WifiOperation operation = new WifiOperation.Builder()
                .setNameRegex("^QD[_A-Z].+") // devicename filter
                .setKey(new String(DoorCodes.DefaultKeys.keyBytes)) // the default key
                .setTimeout(10000)
                .addStep(new DeviceListStep(deviceList, flagSet))
                .addStep(opDoorOperator)
                .addStep(new WifiConnectStep(15000, 15000, opDoorOperator, opCallback))
                .setListener(opCallback) // the final callback
                .build();

        ServerOrder serverOrder = new ServerOrder();
        // The boolean only tells whether the operation started and is only logged; the door result
        // reaches the caller solely through opCallback.
        boolean result = operation.start(mContext, serverOrder);
        Log.d(TAG, "wifiOpenDoor...start result:" + result);
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void bleOpenDoor(List<QDevice> deviceList, final IOpenDoorCallback callback) {
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        Logdeal.D(TAG, "bleOpenDoor...userInfo:" + userInfo + "\ndeviceList:" + deviceList);

        FlagSet flagSet = new FlagSet();

        // Card type and classic-Bluetooth state are read once per call and stay fixed for this
        // operation's adapter and steps.
        int carType = CardUtil.getCardType();
        boolean isClassic = BluetoothChecker.isClassic(mContext);

        final OpenDoorCallbackAdapter opCallback = new OpenDoorCallbackAdapter(1
                , userInfo
                , carType
                , isClassic
                , true
                , true
                , flagSet
                , callback);

        // Stays null when the device cannot advertise, and that null is still passed to addStep
        // below.
        BleAdvertiseStep bleAdvertiser = null;
        if (supportBLEAdvertiser()) {
            bleAdvertiser = new BleAdvertiseStep(userInfo, carType, opCallback);
        }
        OpenDoorStep opDoorOperator = new OpenDoorStep(1, userInfo, carType, deviceList, opCallback);

        // The scan filter lists both the scan and the advertise service UUIDs; steps are added as
        // device list, optional advertiser, scan, then open door.
        BleOperation operation = new BleOperation.Builder()
                .setServiceUuids(new UUID[]{ScanDeviceStep.SERVICE_UUID, BleAdvertiseStep.ADVERTISE_UUID}) // filter uuid
                .addStep(new DeviceListStep(deviceList, flagSet))
                .addStep(bleAdvertiser)
                .addStep(new ScanDeviceStep()) // try scanning a device step
                .addStep(opDoorOperator) // do open door step
                .setListener(opCallback) // the final callback
                .build();

        ServerOrder serverOrder = new ServerOrder();
        boolean result = operation.start(mContext, serverOrder);
        Log.d(TAG, "bleOpenDoor...start result:" + result);
    }

    /**
     * 蓝牙写卡
     * @param qdhDevicesInfo 写卡数据
     * @param delayInMills 写卡时长（单位：毫秒）
     * @param callback 写卡结果回调
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void writeCard(HashMap<String, String> qdhDevicesInfo, final int delayInMills, final IWriteCardCallback callback) {
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Same lookup and empty-list rule as openDoor, but reported through onWriteCardAck with an
        // empty payload.
        List<QDevice> deviceList = UserDeviceList.getInstance().getQDevices(userInfo.getOuterAppUserId(), DEFAULT_RSSI, 0);
        if (deviceList.isEmpty()) {
            if (callback != null) callback.onWriteCardAck(QDAccessResult.ERROR_BLEDEVICE_NULL, "");
            return;
        }

        Logdeal.D(TAG, "writeCard...userInfo:" + userInfo + "\ndeviceList:" + deviceList);

        FlagSet flagSet = new FlagSet();

        // The true flag matches the one the open-door adapters pass in the same position.
        final WriteCardCallbackAdapter writeCardCallback = new WriteCardCallbackAdapter(userInfo, true, callback);

        // delayInMills fills both timeout values and also goes to WriteCardStep, so one number
        // bounds the whole write; e.g. 5000 gives 5000 and 5000.
        BleOperation operation = new BleOperation.Builder()
                .setTimeout(delayInMills, delayInMills)
                .setServiceUuids(new UUID[]{ScanDeviceStep.SERVICE_UUID}) // filter uuid
                .addStep(new DeviceListStep(deviceList, flagSet))
                .addStep(new ScanDeviceStep()) // try scanning a device step
                .addStep(new WriteCardStep(qdhDevicesInfo, delayInMills, writeCardCallback)) // do write card step
                .setListener(writeCardCallback) // the final callback
                .build();

        ServerOrder serverOrder = new ServerOrder();
        boolean result = operation.start(mContext, serverOrder);
        Log.d(TAG, "writeCard...start result:" + result);
    }

    /**
     * 取消蓝牙写卡
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void cancelWriteCard() {
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // There is no empty-list check here: the operation starts even with no candidates, with no
        // FlagSet and with a WriteCardStep that carries no card data.
        List<QDevice> deviceList = UserDeviceList.getInstance().getQDevices(userInfo.getOuterAppUserId(), DEFAULT_RSSI, 0);
        Logdeal.D(TAG, "cancelWriteCard...userInfo:" + userInfo + "\ndeviceList:" + deviceList);

        BleOperation operation = new BleOperation.Builder()
                .setServiceUuids(new UUID[]{ScanDeviceStep.SERVICE_UUID}) // filter uuid
                .addStep(new DeviceListStep(deviceList, null))
                .addStep(new ScanDeviceStep()) // try scanning a device step
                .addStep(new WriteCardStep(null)) // do cancel write card step
                .setListener(new CardEventListener() {
                    // The listener only logs, so cancellation gives the caller no result at all.
                    @Override
                    public void onState(int state, int accessResult, String msg, final String payload) {
                        Log.d(TAG, String.format("cancelWriteCard_onState...state:%d, code:%d, msg:%s", state, accessResult, payload));
                    }
                })
                .build();

        ServerOrder serverOrder = new ServerOrder();
        boolean result = operation.start(mContext, serverOrder);
        Log.d(TAG, "cancelWriteCard...start result:" + result);
    }

    /**
     * 读卡
     * @param delayInMills 读卡时长（单位：毫秒）
     * @param callback 读卡结果回调
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void readCard(final int delayInMills, final IReadCardCallback callback) {
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Same empty-list rule as writeCard, reported through onReadCardResult.
        List<QDevice> deviceList = UserDeviceList.getInstance().getQDevices(userInfo.getOuterAppUserId(), DEFAULT_RSSI, 0);
        if (deviceList.isEmpty()) {
            if (callback != null) callback.onReadCardResult(QDAccessResult.ERROR_BLEDEVICE_NULL, "");
            return;
        }

        Logdeal.D(TAG, "readCard...userInfo:" + userInfo + "\ndeviceList:" + deviceList);

        FlagSet flagSet = new FlagSet();

        final ReadCardCallbackAdapter readCardCallback = new ReadCardCallbackAdapter(userInfo, true, callback);

        // The second timeout is half the first by integer division: 6000 gives 6000 and 3000, and
        // 5 gives 5 and 2.
        BleOperation operation = new BleOperation.Builder()
                .setTimeout(delayInMills, delayInMills / 2)
                .setServiceUuids(new UUID[]{ScanDeviceStep.SERVICE_UUID}) // filter uuid
                .addStep(new DeviceListStep(deviceList, flagSet))
                .addStep(new ScanDeviceStep()) // try scanning a device step
                .addStep(new ReadCardStep(readCardCallback)) // do read card step
                .setListener(readCardCallback) // the final callback
                .build();

        ServerOrder serverOrder = new ServerOrder();
        boolean result = operation.start(mContext, serverOrder);
        Log.d(TAG, "readCard...start result:" + result);
    }

    /**
     * 独立卡操作
     * @param cardBundle 独立卡参数
     * @param callback 结果回调
     */
    @Deprecated
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void executeStandaloneCard(final StandaloneCardBundle cardBundle, final IStandaloneCardCallback callback) {
        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        int capacity = 1;
        // Skips UserDeviceList entirely; the only target is one QDevice built from the bundle's
        // mac, so that device need not be in the synced list.
        List<QDevice> deviceList = new ArrayList<>(capacity);
        deviceList.add(new QDevice(cardBundle.getMac(), DEFAULT_RSSI, 0));

        Logdeal.D(TAG, "executeStandaloneCard...userInfo:" + userInfo + "\ndeviceList:" + deviceList);

        FlagSet flagSet = new FlagSet();

        final StandaloneCardCallbackAdapter writeCardCallback = new StandaloneCardCallbackAdapter(cardBundle, callback);

        BleOperation operation = new BleOperation.Builder()
                .setServiceUuids(new UUID[]{ScanDeviceStep.SERVICE_UUID}) // filter uuid
                .addStep(new DeviceListStep(deviceList, flagSet))
                .addStep(new ScanDeviceStep()) // try scanning a device step
                .addStep(new StandaloneCardStep(cardBundle, writeCardCallback)) // do execute card step
                .setListener(writeCardCallback) // the final callback
                .build();

        ServerOrder serverOrder = new ServerOrder();
        boolean result = operation.start(mContext, serverOrder);
        Log.d(TAG, "executeStandaloneCard...start result:" + result);
    }

    /**
     * 远程直接开门，不经过蓝牙或wifi处理，直接调用服务器开门接口
     * @param mac 门的mac地址
     * @param callback 开门的回调
     */
    public void remoteOpenDoor(final String mac, final IOpenDoorCallback callback) {
        Logdeal.D(TAG, "remoteOpenDoor...mac:" + mac);

        final UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Built with no FlagSet because no device-list step runs; the statistics step is sent
        // before the request.
        final OpenDoorCallbackAdapter opCallback = new OpenDoorCallbackAdapter(4
                , userInfo
                , 0
                , false
                , true
                , true
                , null
                , callback);
        opCallback.sendStep(StatisticsHelper.Step.REMOTE_OPENDOOR);

        // The server request uses the inner V4 id, not the outer id that the local paths look up
        // devices with.
        Logdeal.D(TAG, "remoteOpenDoor...mac:" + mac + ",innerUserId:" + userInfo.getInnerAppUserIdV4());

        // 封装开门操作和反馈
        int carType = CardUtil.getCardType();
        // Copied into a final local so that the anonymous callback can read it.
        final int carType1 = carType;
        // Parsed to the int 14 and sent as the fourth argument, where the QR-code path sends 3.
        final int MINE_SUCCESS_TYPE = Integer.valueOf("14");
        ServiceFactory.getInstance().openDoorByQRcodeV4(
                userInfo.getInnerAppUserIdV4()
                , mac
                , carType1
                , MINE_SUCCESS_TYPE
                , new ServiceFactory.CompletionCallback() {
                    @Override
                    public void onComplete(boolean success, String errorMessage) {
                        Logdeal.D(TAG, "remoteOpenDoor...success:" + success + ",msg:" + errorMessage);
                        QDAccessResult errorCode;
                        // Every failure maps to ERROR_NETWORK_OPENDOOR_FAILURE whatever
                        // errorMessage says; the message is only logged.
                        if (success) {
                            errorCode = QDAccessResult.OK;
                        } else {
                            errorCode = QDAccessResult.ERROR_NETWORK_OPENDOOR_FAILURE;
                        }
                        // The caller hears the outcome only through the adapter's onRecordResult,
                        // with the same mac and card type that were sent.
                        opCallback.onRecordResult(mac, carType1, errorCode);
                    }
                });
    }

    /**
     * 二维码扫码开门
     * @param qrcodeResult 二维码内容，需匹配 .../qdh-cloud-web/qdh-wx-mp/sentry/oauthBind?mac= 格式
     * @param callback 开门的回调
     */
    public void openDoorByQRcode(final String qrcodeResult, final IOpenDoorCallback callback) {
        // Stays true unless the text matches, so null, empty or malformed input all end in
        // ERROR_INVALID_QRCODE.
        boolean scanError = true;

        String pattern = "^https://.*/qdh-cloud-web/qdh-wx-mp/sentry/oauthBind\\?mac=[A-Z\\d]{12}";
        // matches() needs the whole text to fit, so the value has to be exactly 12 capital letters
        // or digits at the very end; a trailing parameter or a lowercase letter fails.
        if (qrcodeResult != null && qrcodeResult.matches(pattern)) { // 直接检查格式
            String restoredMac = null;

            final UserInfo userInfo = UserManager.getInstance().getUserInfo();
            final OpenDoorCallbackAdapter opCallback = new OpenDoorCallbackAdapter(3
                    , userInfo
                    , 0
                    , false
                    , true
                    , true
                    , null
                    , callback);
            opCallback.sendStep(StatisticsHelper.Step.SCAN_QRCODE_OPENDOOR);

            // indexOf finds the first "mac=" and +4 skips those four characters, leaving the
            // 12-character value that ends the matched text.
            restoredMac = qrcodeResult.substring(qrcodeResult.indexOf("mac=") + 4);

            scanError = false;
            Logdeal.D(TAG, "openDoorByQRcode...mac:" + restoredMac + ",innerUserId:" + userInfo.getInnerAppUserIdV4());

            // 封装开门操作和反馈
            final String mac = restoredMac;
            int carType = CardUtil.getCardType();
            final int carType1 = carType;
            // Sent in the position where remoteOpenDoor sends 14.
            final int MINE_SUCCESS_TYPE = Integer.valueOf("3");
            ServiceFactory.getInstance().openDoorByQRcodeV4(
                    userInfo.getInnerAppUserIdV4()
                    , mac
                    , carType1
                    , MINE_SUCCESS_TYPE
                    , new ServiceFactory.CompletionCallback() {
                        @Override
                        public void onComplete(boolean success, String errorMessage) {
                            Logdeal.D(TAG, "openDoorByQRcode...success:" + success + ",msg:" + errorMessage);
                            QDAccessResult errorCode;
                            if (success) {
                                errorCode = QDAccessResult.OK;
                            } else {
                                // Failure on this path is ERROR_QRCODE_OPENDOOR_FAILURE, not the
                                // network code used by remoteOpenDoor.
                                errorCode = QDAccessResult.ERROR_QRCODE_OPENDOOR_FAILURE;
                            }
                            opCallback.onRecordResult(mac, carType1, errorCode);
                        }
                    });
        }

        // A valid code gets its answer through opCallback, so only invalid input is answered
        // directly here.
        if (scanError) {
            if (callback != null) callback.onOpenDoorResult("", QDAccessResult.ERROR_INVALID_QRCODE);
        }
    }

    /**
     * 检查项目类型
     * @param mac 设备mac
     * @param callback 请求结果回调
     */
    public void checkProjectType(String mac, final ICheckProjectTypeCallback callback) {
        ServiceFactory.getInstance().checkProjectTypeV4(mac, new ServiceFactory.ResultCallback<Integer>() {
            @Override
            public void onResult(Integer error, String msg) {
                if (callback != null) {
                    // The server's Integer is turned into a QDProjectType by parseCode; msg is
                    // dropped.
                    callback.onResult(QDProjectType.parseCode(error));
                }
            }
        });
    }

    /**
     * 传入用户id、@mac、@type、@startTime（毫秒）、@endTime(毫秒)、@remarks获取访客密码
     * @param appUserId 用户ID
     * @param mac  设备mac地址
     * @param type 类型
     * @param startTime  开始时间，毫秒时间戳
     * @param endTime   结束时间，毫秒时间戳
     * @param remarks    该访客密码备注
     * @param callback  {@link IGetVisitorInfoCallback}中有返回码表示是否请求成功，visitorData为返回数据
     */
    public void getVisitorPassword(String appUserId, String mac, int type, long startTime, long endTime, String remarks,
                                   final IGetVisitorInfoCallback callback) {
        // Millisecond timestamps become seconds by integer division, e.g. 90500 becomes 90.
        ServiceFactory.getInstance().getVisitorPassword(appUserId, mac, type
                , startTime / 1000, endTime / 1000
                , remarks, new ServiceFactory.ResultCallback<String>() {
                    @Override
                    public void onResult(String password, String errorMessage) {
                        if (callback != null) {
                            // Always tagged QC202 with no link URL, whatever the server returned.
                            callback.onResult(QDProjectType.QC202, password, null, errorMessage);
                        }
                    }
                });
    }

    /**
     * 传入用户id、@mac、@type、@startTime、@endTime、@remarks获取访客二维码链接
     * @param qrcodeDeviceId  二维码设备id
     * @param type 类型
     * @param startTime  开始时间
     * @param endTime   结束时间
     * @param remarks    该访客密码备注
     * @param dataSource 访问来源
     * @param callback  {@link IGetVisitorInfoCallback}中有返回码表示是否请求成功，visitorData为返回数据
     */
    public void getVisitorLinkUrl(String appUserId, final String qrcodeDeviceId, final int type,
                                  final long startTime, final long endTime, final String remarks,
                                  final QDDataSource dataSource, final IGetVisitorInfoCallback callback) {
        // Two requests run in sequence: the outer id is first turned into an internal Long, then
        // the long overload runs from inside this callback.
        ServiceFactory.getInstance().getTransformedAppUserIdV4(appUserId, new ServiceFactory.ResultCallback<Long>() {
            @Override
            public void onResult(Long appUserId, String errorMessage) {

                // A null id means the conversion failed; the caller then gets QC204, no password
                // or link, and the conversion's error message.
                if (appUserId != null) {
                    getVisitorLinkUrl(appUserId.longValue(), qrcodeDeviceId, type, startTime, endTime, remarks, dataSource, callback);
                } else {
                    if (callback != null) {
                        callback.onResult(QDProjectType.QC204, null, null, errorMessage);
                    }
                }
            }
        });
    }

    /**
     * 传入内部用户id、@mac、@type、@startTime、@endTime、@remarks获取访客二维码链接
     */
    public void getVisitorLinkUrl(long appUserId, final String qrcodeDeviceId, final int type,
                                  final long startTime, final long endTime, final String remarks,
                                  final QDDataSource dataSource, final IGetVisitorInfoCallback callback) {
        // startTime and endTime are passed on as received, and dataSource must be non-null, since
        // getTag() is called on it to build the arguments.
        ServiceFactory.getInstance().getVisitorLinkUrlV4(qrcodeDeviceId, appUserId, type
                , startTime, endTime, remarks, dataSource.getTag(), new ServiceFactory.ResultCallback<String>() {
                    @Override
                    public void onResult(String visitorLinkUrl, String errorMessage) {
                        if (callback != null) {
                            // Always tagged QC204 with a null password; only the link URL and the
                            // message vary.
                            callback.onResult(QDProjectType.QC204, null, visitorLinkUrl, errorMessage);
                        }
                    }
                });
    }

    /**
     * 传入用户id、@mac、@type、@startTime（毫秒）、@endTime(毫秒)、@remarks获取访客信息
     * @param appUserId 用户ID
     * @param qrcodeDeviceId  二维码设备id
     * @param type 类型
     * @param startTime  开始时间，毫秒时间戳
     * @param endTime   结束时间，毫秒时间戳
     * @param remarks    该访客密码备注
     * @param callback  {@link IGetVisitorInfoCallback}中有返回码表示是否请求成功，visitorData为返回数据
     */
    public void getVisitorUnionInfo(String appUserId, String qrcodeDeviceId, int type, long startTime, long endTime,
                                    String remarks, final IGetVisitorInfoCallback callback) {

        // Times go from milliseconds to seconds as in getVisitorPassword, but here the project
        // type comes from the server's code through parseCode, and password and link are both
        // passed through.
        ServiceFactory.getInstance().getVisitorInfoV4(appUserId, qrcodeDeviceId, type
                , startTime / 1000, endTime / 1000
                , remarks, new ServiceFactory.VisitorInfoCallback() {
                    @Override
                    public void onVisitorInfo(Integer error, String password, String visitorLinkUrl, String errorMessage) {
                        if (callback != null) {
                            callback.onResult(QDProjectType.parseCode(error), password, visitorLinkUrl, errorMessage);
                        }
                    }
                });
    }

    /**
     * 传入用户id获取当前用户可开的所有门信息
     * @param appUserId 用户ID
     * @param callback 请求结果回调
     */
    public void getOpenableDoorsByAppUserId(String appUserId, final IGetOpenableDoorsCallback callback) {
        // The lookup and the callback both run inside the Runnable given to BackgroundExecutor,
        // not within this method call.
        BackgroundExecutor.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // The project id is fixed at "0", and the user id is the argument rather than the
                // stored user.
                List<QDoor> openableDoors = UserDeviceList.getInstance().getDoors(appUserId, "0", DEFAULT_RSSI, 0);

                if (callback != null) {
                    callback.onGetOpenableDoors(openableDoors);
                }
            }
        });
    }

    /**
     * 传入小区id获取当前用户可开的所有门信息
     * @param projectId 小区id
     * @param callback 请求结果回调
     */
    public void getOpenableDoorsByProjectId(String projectId, final IGetOpenableDoorsCallback callback) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // UserInfo is read when the task runs, not when this method is called, so a sync
                // in between changes which user is used.
                UserInfo userInfo= UserManager.getInstance().getUserInfo();
                List<QDoor> openableDoors = UserDeviceList.getInstance().getDoors(userInfo.getOuterAppUserId(), projectId, DEFAULT_RSSI, 0);

                if (callback != null) {
                    callback.onGetOpenableDoors(openableDoors);
                }
            }
        });
    }

    private boolean supportBLEAdvertiser() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The API check comes before isMultipleAdvertisementSupported, which Android only provides
        // from Lollipop; && short-circuits, so a missing adapter or an older release returns false
        // without calling it.
        return bluetoothAdapter != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && bluetoothAdapter.isMultipleAdvertisementSupported();
    }

    private boolean supportBLE() {
        // Reports whether the hardware has the Bluetooth LE feature, not whether Bluetooth is
        // switched on.
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * 打开或关闭SDK内部打印日志
     * @param enabled true表示打开调试，false表示关闭调试
     */
    public void debugLog(boolean enabled) {
        // Switches both logging paths together.
        Logdeal.setSwitch(enabled);
        DebugLog.setEnabled(enabled);
    }

    /**
     * 设置SDK请求服务器Host，可选值类型{@link Host}
     * @param host 服务器环境类型
     */
    public void setSDKHost(Host host) {
        // 将host转成environment
        ServerConfig.Environment2 environment = null;
        // Each Host constant maps to the Environment2 constant with the same name.
        switch (host) {
            case DEV:
                environment = ServerConfig.Environment2.DEV;
                break;
            case QA:
                environment = ServerConfig.Environment2.QA;
                break;
            case API:
                environment = ServerConfig.Environment2.API;
                break;
        }

        // Any host other than API turns debug logging on, so a later debugLog call overrides this
        // choice.
        debugLog(host != Host.API);

        ServiceFactory.getInstance().dispatch(environment);
    }

    /**
     * @return SDK的版本号
     */
    public String getSDKVersion() {
        // Looks up the string stored under "SDK_VERSION" through MetaDataReader using the
        // application context; getSDKBuildNo does the same with "BUILD_NO".
        return MetaDataReader.getMetaDataValue(mContext, KEY_SDK_VERSION);
    }

    /**
     * @return SDK的Build号
     */
    public String getSDKBuildNo() {
        return MetaDataReader.getMetaDataValue(mContext, KEY_SDK_BUILDNO);
    }

}
