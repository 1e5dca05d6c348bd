/*
 * Wraps the OpenDoorManager SDK as the app's door implementation, created once as a lazy
 * singleton. The constructor builds the SDK manager on the application context and points it at
 * the dev, qa or production host according to the configured environment. Each open method checks
 * one required field of DoorParam, calls the SDK and passes the resulting QDAccessResult through
 * showResult to the caller's success or error callback; if the field is missing, it returns
 * without any callback. The project id lookup is a plain HTTP GET, and device sync only logs its
 * outcome.
 */
package com.taldabex.component.iotdoor.dooriml;

import android.content.Context;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.base.BaseDataConfig;
import com.taldabex.component.basemodule.door.base.IDoorCallBack;
import com.taldabex.component.basemodule.door.base.IDoorProjectIdCallBack;
import com.taldabex.component.basemodule.door.base.IOpenDoor;
import com.taldabex.component.basemodule.door.bean.DoorParam;
import com.taldabex.component.iotdoor.bean.SZBrickProject;
import com.taldabex.component.iotdoor.constants.DoorApiConstants;
import com.welvetec.opendoor.Host;
import com.welvetec.opendoor.OpenDoorManager;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.callback.IGetOpenableDoorsCallback;
import com.welvetec.opendoor.callback.IOpenDoorCallback;
import com.welvetec.opendoor.callback.ISyncDeviceCallback;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;

/**
 * 描述：IOT开门的外部调用类
 */
public class QdDoorIml implements IOpenDoor {
    /**
     * These are static but written only by the private constructor, so they are set once the
     * singleton exists.
     */
    public static Host mHost;
    public static OpenDoorManager mSdkManager;
    public static final String TAG = "QdDoorIml";



    /*静态内部类方式实现单例*/
    public static class QdDoorImlLoader{
        /**
         * The holder class loads on the first getInstance call, and JVM class initialisation makes
         * this creation happen once even under concurrent calls.
         */
        public static final QdDoorIml INSTANCE = new QdDoorIml();
    }
    public static QdDoorIml getInstance(){
        return QdDoorImlLoader.INSTANCE;
    }
    private QdDoorIml (){
        // Uses the application context, since the constructor receives no caller context.
        mSdkManager = new OpenDoorManager(BaseDataConfig.getApplicationContext());
        setEnvDoor();
    }

    /**
     * 设置环境
     */
    private void setEnvDoor() {
        // Any value other than dev or qa, including an unknown one, selects the production host.
        if (BaseDataConfig.getEnv().equals("dev")) {
            mHost = Host.DEV; //开发
        } else if (BaseDataConfig.getEnv().equals("qa")) {
            mHost = Host.QA; //测试
        } else {
            mHost = Host.API; //正式
        }
        mSdkManager.setSDKHost(mHost);
    }

    /**
     * 展示结果
     * @param accessResult
     * @param callBack
     */
    private void showResult(QDAccessResult accessResult, IDoorCallBack callBack) {
        // The error code and message reach the callback exactly as the SDK gives them; user tips
        // are only logged.
        if (accessResult.isSuccess()) {
            callBack.onSuccess();
            LogUtils.dTag(TAG, "openDoor success:" + accessResult.getErrCode() + accessResult.getErrMsg());
        } else {
            callBack.onError(accessResult.getErrCode(),accessResult.getErrMsg());
            LogUtils.dTag(TAG, "openDoor error:" + accessResult.getErrCode() + accessResult.getErrMsg());
            LogUtils.dTag(TAG, "openDoor error userTip::" + accessResult.getErrCode() + accessResult.getUserTips());
        }
    }

    /**
     * 获取开门列表
     */
    public void getOpenDoorList(Context context, DoorParam doorParam, IGetOpenableDoorsCallback callback){
        // A missing project id returns without touching the callback.
        if (doorParam == null || StringUtils.isEmpty(doorParam.getProjectId())){
            return;
        }
        mSdkManager.getOpenableDoorsByProjectId(doorParam.getProjectId(), callback);
    }

    /**
     * 获取深圳单独的projectId
     * @param brickProjectId
     * @param callBack
     */
    @Override
    public void getSZProjectId(String brickProjectId, int doorType, IDoorProjectIdCallBack callBack) {
        // Sends brickProjectId as a query parameter; doorType is not used.
        EasyHttp.get(DoorApiConstants.SZ_BRICK_PROJECT_ID)
                .params("brickProjectId", brickProjectId)
                .execute(new SimpleCallBack<SZBrickProject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.dTag(TAG, "getSZProjectId error:" + e.getMessage());
                        // A request failure and an empty body both give the callback null, so
                        // callers must treat null as a failed lookup.
                        callBack.onProjectIdCallBack(null);
                    }

                    @Override
                    public void onSuccess(SZBrickProject szBrickProject) {
                        if (szBrickProject != null ){
                            callBack.onProjectIdCallBack(szBrickProject.getIotProjectId());
                        } else {
                            callBack.onProjectIdCallBack(null);
                        }
                    }
                });
    }

    @Override
    public void onQRCodeOpenDoor(Context context, DoorParam doorParam, final IDoorCallBack callBack) {
        // A null param or an empty QR code ends the call with no callback.
        if (doorParam == null || StringUtils.isEmpty(doorParam.getQrCode())){
            return;
        }
        LogUtils.dTag("xiaoming", "QRCodeOpen:" + JSON.toJSONString(doorParam));
        mSdkManager.openDoorByQRcode(doorParam.getQrCode(), new IOpenDoorCallback() {
            @Override
            public void onOpenDoorResult(String s, QDAccessResult qdAccessResult) {
                showResult(qdAccessResult,callBack);
            }
        });
    }

    @Override
    public void onNetOpenDoor(Context context, DoorParam doorParam, final IDoorCallBack callBack) {
        if (doorParam == null || StringUtils.isEmpty(doorParam.getDoorMac())){
            return;
        }
        LogUtils.dTag("xiaoming", "NetOpen:" + JSON.toJSONString(doorParam));
        // Opens remotely by the door's MAC address, the only field checked above.
        mSdkManager.remoteOpenDoor(doorParam.getDoorMac(), new IOpenDoorCallback() {
            @Override
            public void onOpenDoorResult(String s, QDAccessResult qdAccessResult) {
                showResult(qdAccessResult,callBack);
            }
        });
    }

    @Override
    public void onBlueOpenDoor(Context context, DoorParam doorParam, final IDoorCallBack callback) {
        // The SDK call below takes only the callback, so userId serves here only as a guard.
        if (doorParam == null || StringUtils.isEmpty(doorParam.getUserId()) ){
            return;
        }
        LogUtils.dTag("xiaoming", "blueOpen:" + JSON.toJSONString(doorParam));
        mSdkManager.openDoor(new IOpenDoorCallback() {
            @Override
            public void onOpenDoorResult(String s, QDAccessResult qdAccessResult) {
                showResult(qdAccessResult,callback);
            }
        });
    }

    @Override
    public void doorDataSyn(Context context, DoorParam doorParam) {
        // Sync needs a user id and at least one room; otherwise it does nothing.
        if (doorParam == null || StringUtils.isEmpty(doorParam.getUserId()) || doorParam.getRooms() == null || doorParam.getRooms().size() <=0){
            return;
        }

        mSdkManager.syncDeviceFromServer(doorParam.getUserId(),doorParam.getRooms(), new ISyncDeviceCallback() {
            @Override
            public void onSyncDeviceResult(QDAccessResult qdAccessResult) {
                // The result is only logged, and callers get no notice of success or failure.
                LogUtils.dTag(TAG, "synData: " + qdAccessResult.getErrMsg());
            }
        });
    }
}
