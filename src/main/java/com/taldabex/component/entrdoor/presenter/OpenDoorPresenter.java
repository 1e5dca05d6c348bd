/*
 * Runs one door-opening attempt over Bluetooth, QR code or network through StrategyController,
 * then reports and logs the outcome. Each entry point first calls initDoor to show the animation
 * and stamp startTime; the strategy callback routes to successFun or failFun, which stamp endTime,
 * toast, post the matching view callback through HandleHelper's handler and pass a code and
 * message to openDoorStatistics. That derives the elapsed time and a channel label and calls
 * pushOpenDoorLog, which uploads the new entry with up to four earlier failed entries and then
 * clears or rewrites the cached backlog. startTime and endTime are shared fields, so attempts must
 * not overlap.
 */
package com.taldabex.component.entrdoor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.component.basemodule.activity.component.mvp.BaseMvpPresent;
import com.taldabex.component.basemodule.door.base.IDoorCallBack;
import com.taldabex.component.basemodule.door.bean.DoorParam;
import com.taldabex.component.basemodule.userinfo.manager.UserInfoUtil;
import com.taldabex.component.basemodule.utils.HandleHelper;
import com.taldabex.component.basemodule.utils.StringDealUtil;
import com.taldabex.component.entrdoor.bean.OpenDoorLogBean;
import com.taldabex.component.entrdoor.cache.OpenDoorSpCacheManager;
import com.taldabex.component.iotdoor.constants.DoorApiConstants;
import com.taldabex.component.entrdoor.mvpview.OpenDoorView;
import com.taldabex.component.entrdoor.utils.StrategyController;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OpenDoorPresenter extends BaseMvpPresent<OpenDoorView> {

    public Context context;

    /**
     * Rebuilt on every pushOpenDoorLog call; the upload error callback reads this field to cache
     * what was sent.
     */
    public List<OpenDoorLogBean> list;
    /**
     * Caps one upload at five entries: the new one plus at most four cached.
     */
    public int logMaxCount = 5;

    public OpenDoorPresenter(Context context) {
        this.context = context;
    }

    /**
     * Set by initDoor and by successFun or failFun; their difference becomes the logged callTime.
     */
    public long startTime;
    public long endTime;





    /**
     * 蓝牙开门
     */
    public void openDoorByBlue(final DoorParam doorParam) {
        initDoor();
        // The strategy call runs 3000 ms after initDoor, so startTime already counts that wait: a
        // callback 500 ms after the call logs a callTime of "3500".
        HandleHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                StrategyController.getInstance()
                        .openDoorByBlue(context, 1, doorParam, new IDoorCallBack() {
                            @Override
                            public void onSuccess() {
                                successFun(doorParam);
                            }

                            @Override
                            public void onError(int errCode, final String msg) {
                                failFun(doorParam, errCode, msg);
                            }
                        });

            }
        }, 3000);

    }


    /**
     * 二维码开门
     */
    public void openDoorByQrCode(final DoorParam doorParam) {
        initDoor();
        StrategyController.getInstance().openDoorByQrCode(context, 1, doorParam, new IDoorCallBack() {
            @Override
            public void onSuccess() {
                successFun(doorParam);
            }

            @Override
            public void onError(int errCode, String msg) {
                failFun(doorParam, errCode, msg);
            }
        });

    }

    /**
     * 网络开门
     */
    public void openDoorByNet(final DoorParam doorParam) {
        initDoor();
        StrategyController.getInstance().openDoorByNet(context, 1, doorParam, new IDoorCallBack() {
            @Override
            public void onSuccess() {
                successFun(doorParam);
            }

            @Override
            public void onError(int errCode, String msg) {
                failFun(doorParam, errCode, msg);
            }
        });
    }


    /**
     * 初始化开门参数
     */
    private void initDoor() {
        getView().showLoadAnim();
        // Wall-clock start in milliseconds; it is stamped before the strategy call so the logged
        // duration covers it.
        startTime = System.currentTimeMillis();
    }


    /**
     * 成功开门回调
     */
    private void successFun(DoorParam doorParam) {
        endTime = System.currentTimeMillis();
        // The toast is shown directly, while the view callback below is posted through
        // HandleHelper's handler.
        getView().showToast("开门成功");
        // Code "0" marks a successful opening in the log.
        openDoorStatistics("0", "请通行", doorParam);
        HandleHelper.getHandler().post(new Runnable() {
            @Override
            public void run() {
                getView().loadOpenDoorSuccess();
            }
        });
    }


    /**
     * 失败开门回调
     */
    private void failFun(DoorParam doorParam, int code, final String msg) {
        endTime = System.currentTimeMillis();
        getView().showToast("请重试");
        // A second, longer toast shows the raw error as "[code]:message", e.g. "[3]:timeout" for
        // code 3 and message "timeout".
        ToastUtils.showLong("[" + code + "]:" + msg);
        openDoorStatistics(code + "", msg, doorParam);
        HandleHelper.getHandler().post(new Runnable() {
            @Override
            public void run() {
                getView().loadOpenDoorError();
            }
        });
    }

    /**
     * 统计码
     */
    private void openDoorStatistics(String code, String msg, DoorParam doorParam) {

        // Elapsed milliseconds of this attempt, from the shared startTime and endTime fields.
        long l = endTime - startTime;
        String way = "";
        // Type "1" maps to the Bluetooth label, "2" to QR code, "3" to network; a null param or
        // any other type leaves the label empty.
        if (doorParam != null) {
            String type = doorParam.getType();
            if (StringUtils.equals(type, "1")) {
                way = "蓝牙";
            } else if (StringUtils.equals(type, "2")) {
                way = "二维码";
            } else if (StringUtils.equals(type, "3")) {
                way = "网络";
            }
        }

        pushOpenDoorLog(context, code, msg, way, l + "");
    }

    /**
     * 开门日志上传服务器
     */
    public void pushOpenDoorLog(Context context, String code, String message, String way, String callTime) {

        try {
            list = new ArrayList<>();
            OpenDoorLogBean openDoorLogBean = new OpenDoorLogBean();

            openDoorLogBean.setName(UserInfoUtil.instance().getNickname());
            openDoorLogBean.setMobile(UserInfoUtil.instance().getPhone());
            openDoorLogBean.setAccountId(UserInfoUtil.instance().getAccountId());
            openDoorLogBean.setMemberId(UserInfoUtil.instance().getMemberId());
            openDoorLogBean.setProjectId(UserInfoUtil.instance().getProjectId());
            openDoorLogBean.setProjectName(UserInfoUtil.instance().getProjectName());
            openDoorLogBean.setCode(code);
            openDoorLogBean.setMessage(message);
            openDoorLogBean.setPassMode(way);
            openDoorLogBean.setNetWork(NetworkUtils.getNetworkType()+"");
            openDoorLogBean.setCallTime(callTime);


            list.add(openDoorLogBean);

            // Cached entries are those saved by an earlier failed upload, stored as one base64
            // string.
            String openDoorCacheInfo = OpenDoorSpCacheManager.getInstance().getOpenDoorLogInfo();
            if (!TextUtils.isEmpty(openDoorCacheInfo)) {
                List<OpenDoorLogBean> items = StringDealUtil.base64toList(openDoorCacheInfo);
                if (items != null && items.size() > 0) {
                    // Keeps only the first logMaxCount - 1 cached entries: with 7 cached, items 0
                    // to 3 follow the new entry, giving 5 in all; with 3 cached, all follow it,
                    // giving 4.
                    if (items.size() > logMaxCount - 1) {
                        int temp = logMaxCount - 1;
                        List<OpenDoorLogBean> newList = new ArrayList<>();
                        for (int j = 0; j < temp; j++) {
                            newList.add(items.get(j));
                        }
                        list.addAll(newList);
                    } else {
                        list.addAll(items);
                    }
                }
            }

            // The whole list, new entry first, is posted as a JSON array built by fastjson.
            EasyHttp.post(DoorApiConstants.OPEN_DOOR_LOG).upJson(JSON.toJSONString(list))
                    .execute(new SimpleCallBack<Object>() {
                        @Override
                        public void onSuccess(Object response) {
                            // A successful upload clears the cached backlog, since its entries
                            // were part of this request.
                            OpenDoorSpCacheManager.getInstance().removeOpenDoorLogInfo();
                        }

                        @Override
                        public void onError(ApiException e) {
                            try {
                                // The full list sent, including the new entry and the carried-over
                                // cached ones, replaces the cached backlog; an empty encoding
                                // leaves the old cache as is.
                                String dataBase64 = StringDealUtil.list2base64(list);
                                if (!TextUtils.isEmpty(dataBase64)) {
                                    OpenDoorSpCacheManager.getInstance().setOpenDoorLogInfo(dataBase64);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
        } catch (IOException e) {
            // Any failure while building or sending the list is printed and swallowed, so callers
            // of pushOpenDoorLog never see an exception.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
