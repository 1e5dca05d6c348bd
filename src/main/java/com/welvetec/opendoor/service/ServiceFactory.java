/*
 * Routes door-access requests to each registered DoorApi provider and turns their responses into
 * simple callbacks, cache updates and database writes. One shared instance holds the provider
 * list, and the constructor seeds it with a DoorApiClient. Each request method builds a network
 * ResultCallback, then hands the request and that callback to every provider in turn. Several
 * operations send a v2 and a v4 request side by side and join them through counting
 * CompletionCallbacks before answering the caller. Fetching the door list also refreshes the RF
 * card lists and pushes pending pass logs and card logs in the background. Successful uploads flag
 * the matching local rows as uploaded.
 */
package com.welvetec.opendoor.service;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.UserManager;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.executor.BackgroundExecutor;
import com.welvetec.opendoor.convert.EntityConverter;
import com.welvetec.opendoor.net.api.DoorApi;
import com.welvetec.opendoor.net.api.DoorApiClient;
import com.welvetec.opendoor.net.api.ServerConfig;
import com.welvetec.opendoor.data.access.model.DeviceCardList;
import com.welvetec.opendoor.data.access.model.PassRecord;
import com.welvetec.opendoor.data.access.model.PassRegistration;
import com.welvetec.opendoor.data.access.request.OuterUserIdRequest;
import com.welvetec.opendoor.data.access.request.OuterUserLookupRequest;
import com.welvetec.opendoor.data.access.request.OuterUserRequest;
import com.welvetec.opendoor.data.access.request.PassLogRequest;
import com.welvetec.opendoor.data.access.request.RecordListRequest;
import com.welvetec.opendoor.data.access.request.RfCardLogRequest;
import com.welvetec.opendoor.data.access.request.VisitorPass;
import com.welvetec.opendoor.api.request.InnerUserIdParam;
import com.welvetec.opendoor.api.request.OuterAppUserIdParam;
import com.welvetec.opendoor.api.request.PassLogListParam;
import com.welvetec.opendoor.api.request.ProjectIdParam;
import com.welvetec.opendoor.api.request.RecordListParam;
import com.welvetec.opendoor.api.request.VisitRecord;
import com.welvetec.opendoor.api.request.VisitRecordParam;
import com.welvetec.opendoor.api.response.BaseResponse;
import com.welvetec.opendoor.api.response.access.BlackWhiteListResp;
import com.welvetec.opendoor.api.response.access.DoorAndRoomListResp;
import com.welvetec.opendoor.api.response.access.PasswordResp;
import com.welvetec.opendoor.api.response.access.UserAppIdResp;
import com.welvetec.opendoor.api.response.device.BrakeMachineListResp;
import com.welvetec.opendoor.api.response.device.EmptyResp;
import com.welvetec.opendoor.api.response.device.InnerUserIdResp;
import com.welvetec.opendoor.api.response.device.PasswordProjectResp;
import com.welvetec.opendoor.api.response.device.ProjectResp;
import com.welvetec.opendoor.api.response.device.VisitUrlResp;
import com.welvetec.opendoor.userdevice.UserDeviceList;
import com.welvetec.sqldatabase.OpendoorRFCard;
import com.welvetec.sqldatabase.OpendoorRFCardLog;
import com.welvetec.sqldatabase.OpendoorRFCardLogManager;
import com.welvetec.sqldatabase.OpendoorRFCardManager;
import com.welvetec.sqldatabase.PasswordEntity;
import com.welvetec.sqldatabase.UserDoorDeviceInfo;
import com.welvetec.sqldatabase.UserPassLogManager;
import com.welvetec.sqldatabase.UserPassLogV4;
import com.welvetec.sqldatabase.UserRoomLocationInfoManager;
import opendoor.stats.model.TimeCostRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 服务分发中心
 */
public class ServiceFactory {

    /**
     * Every request method loops over this list, so each provider receives each request and calls
     * the same callback. The copy-on-write list lets a loop run while another thread adds a
     * provider. The joins in getUserCanOpenDoorListByAppUserId and uploadOpenTimeRecords count one
     * answer per request, which matches the single provider the constructor adds.
     */
    public CopyOnWriteArrayList<DoorApi> providers = new CopyOnWriteArrayList<>();

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private ServiceFactory() {
        DoorApi doorApiProvider = new DoorApiClient();
        // dispatch depends on this entry being first and also implementing ServerConfig, because
        // it casts the first element to that type.
        providers.add(doorApiProvider);//DoorApiClient对象插入到providers列表的第一位
    }

    /**
     * Java loads SingletonHolder on the first call here, so the instance is built lazily, and
     * class initialization runs that construction once even with several threads.
     */
    public static ServiceFactory getInstance() {//静态内部类方式的单例
        return SingletonHolder.INSTANCE;
    }

    /**
     * 切换线上，测试环境
     */
    public void dispatch(ServerConfig.Environment2 environment) {//调用下面的setEnvironmeng方法，手动设置需要切换的环境
        // Only the first provider receives the environment. The cast throws ClassCastException if
        // that provider is a DoorApi but not a ServerConfig.
        if (providers != null && providers.size() > 0) {//判空
            Iterator<DoorApi> iter = providers.iterator();//使用迭代器对象
            if (iter.hasNext()) {//判断下一个元素是否存在
                ServerConfig doorApiProvider = (ServerConfig) iter.next();//获取providers中的DoorApi对象
                doorApiProvider.setEnvironment(environment);
            }
        }
    }

    /**
     * Does nothing when the list is empty. Otherwise one background task first starts the pass-log
     * upload and then the RF card log upload for this user. Their results arrive later in each
     * upload's own callbacks, not here.
     */
    public void syncUserDoorData(final String appUserId) {
        if (providers != null && providers.size() > 0) {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    submitPassLogs(ServiceFactory.this);
                    commitRFCardStatesAsync(ServiceFactory.this, appUserId);
                }
            });
        }
    }

    /**
     * 获取第三方用户在开门记录的 临时密码
     */
    public void getVisitorPassword(String outerUserId, String outerProjectId, int passwordType, long validStartDate,
                                   long validEndDate, String remark, final ResultCallback<String> callback) {
        // Maps a response to callback.onResult(password, null) and an error to (null, msg). A null
        // response reaches onSuccess but gives the caller no answer at all.
        com.welvetec.opendoor.net.api.ResultCallback<PasswordResp> resultCallback = new com.welvetec.opendoor.net.api.ResultCallback<PasswordResp>() {
            @Override
            public void onSuccess(PasswordResp response) {//请求成功
                Logdeal.D("ServiceFactory", "getVisitorPassword...onSuccess");
                if (response != null) {
                    if (callback != null) {
                        callback.onResult(response.getPassword(), null);
                    }
                }
            }

            @Override
            public void onError(int statusCode, String msg) {//请求失败
                Logdeal.E("ServiceFactory", "getVisitorPassword...onFailure code:" + statusCode + ", msg:" + msg);
                if (callback != null) {
                    callback.onResult(null, msg);
                }
            }
        };
        for (DoorApi provider : providers) {//遍历providers
            // A fresh VisitorPass is built for each provider, and all of them share the one
            // callback above.
            provider.getVisitorPassword(new VisitorPass(outerUserId, outerProjectId, passwordType, validStartDate,
                            validEndDate, remark),
                    resultCallback);
        }
    }

    /**
     * 获取 开门列表(v4, v2版本)
     */
    public void getUserCanOpenDoorListByAppUserId(final String appUserId, final ResultCallback<QDAccessResult> callback) {
        // 都请求成功后，才回调，
        // (任意一个有数据，都算有；但都变得话，则该获取失败)
        Logdeal.D("ServiceFactory", "getUserCanOpenDoorListByAppUserId...");
        // Joins the v2 and v4 branches of the door-list fetch. Each branch reports here once per
        // provider answer, and the caller is told only after both have reported. Any success wins;
        // otherwise a network-unavailable code picks the network error.
        final CompletionCallback completionCallback = new CompletionCallback() {
            public final int total = 2;//表示要进行两个异步操作-v2和v4版本
            // Starts at total and counts down once per branch report. It is never reset, so this
            // callback object serves exactly one fetch.
            public final AtomicInteger pending = new AtomicInteger(total);//表示还没完成的异步操作次数

            // successCount counts branches that ended well. failCount counts only failures whose
            // code is "-99", not every failure.
            public final AtomicInteger successCount = new AtomicInteger(0);
            public final AtomicInteger failCount = new AtomicInteger(0);

            @Override
            public void onComplete(boolean success, String errCode) {
                //遍历两个版本异步操作完成后的返回结果
                if (success) {
                    successCount.incrementAndGet();
                } else {
                    // -99 表示网络不可用
                    if (String.valueOf(-99).equals(errCode)) {
                        failCount.incrementAndGet();
                    }
                }
                // Only the report that brings pending to zero answers the caller, so the result is
                // built from both branches' counts.
                if (pending.decrementAndGet() <= 0) {
                    if (callback != null) {
                        QDAccessResult errRet;
                        // Example: v2 succeeds and v4 fails with "-99" gives successCount 1, so
                        // OK. Both fail, one with "-99", gives ERROR_NETWORK_FAILURE. Both fail
                        // with other codes or empty codes gives
                        // ERROR_NETWORK_RESPONSE_INVALID_DATA.
                        if (successCount.get() > 0) {
                            errRet = QDAccessResult.OK;
                        } else {
                            if (failCount.get() > 0) {
                                errRet = QDAccessResult.ERROR_NETWORK_FAILURE;
                            } else {
                                errRet = QDAccessResult.ERROR_NETWORK_RESPONSE_INVALID_DATA;
                            }
                        }
                        callback.onResult(errRet, errRet.getErrMsg());
                    }
                }
            }
        };

        //第三方用户  转为qding系统中的用户id  (v2版本)
        //若失败，v4版本仍可成功
        getTransformedAppUserIdV2(appUserId, new CompletionCallback() {
                    // success and errCode are ignored, so the v2 door list is fetched even when
                    // the id lookup failed. The door query uses the outer appUserId, not the
                    // looked-up inner id.
                    @Override
                    public void onComplete(boolean success, String errCode) {
                        //获取  用户 可开的 门列表
                        fetchDoorInfoV2(ServiceFactory.this, appUserId, completionCallback);
                    }
                }
        );

        //第三方用户  转为qding系统中的用户id  (v4版本)
        getTransformedAppUserIdV4(appUserId, new ResultCallback<Long>() {
                    @Override
                    public void onResult(Long innerUserId, String errMsg) {
                        // A null id comes from onError or a null response in getTransformedAppUserIdV4.
                        if (innerUserId != null) {
                            // 更新缓存信息
                            UserManager.getInstance().updateInnerAppUserIdV4(appUserId, innerUserId);

                            //获取  用户 可开的 门列表
                            fetchDoorInfoV4(ServiceFactory.this, appUserId, innerUserId, completionCallback);
                        } else {
                            // Reports failure for the v4 branch directly. errMsg is either the
                            // status code as text from onError or an empty string, so a "-99"
                            // still reaches failCount in the join.
                            completionCallback.onComplete(false, errMsg);
                        }
                    }
                }
        );

        //应用通过该方法获取用户黑名单列表后,同步RF卡已禁用的列表，最终保存在RF本地数据库
        getUserOpendoorRFCardsList(appUserId);

        //提交数据
        syncUserDoorData(appUserId);
    }

    /**
     * 第三方用户  转为qding系统中的用户id  (v2版本)
     */
    private void getTransformedAppUserIdV2(final String appUserId, final CompletionCallback callback) {
        // Looks up the inner id for an outer user through the v2 API and caches it in UserManager.
        // Only success or failure goes to the callback, never the id itself.
        Logdeal.D("ServiceFactory", "getTransformedAppUserIdV2...");
        com.welvetec.opendoor.net.api.ResultCallback<UserAppIdResp> resultCallback = new com.welvetec.opendoor.net.api.ResultCallback<UserAppIdResp>() {//每一个具体的Response对象以及Resp对象对应api接口返回报文
            @Override
            public void onSuccess(UserAppIdResp response) {
                Logdeal.D("ServiceFactory", " getTransformedAppUserIdV2...onSuccess:" + response);
                if (response != null) {
                    long innerUserId = response.getApp_user_id();//内部id
                    // 更新缓存信息
                    UserManager.getInstance().updateInnerAppUserIdV2(appUserId, innerUserId);
                    //回调上层
                    if (callback != null) {
                        callback.onComplete(true, "");//具体错误在下面回调
                    }
                } else {//response == null
                    if (callback != null) {
                        // An empty code never equals "-99", so a null response counts as invalid
                        // data rather than a network failure.
                        callback.onComplete(false, "");//具体错误来自下面的回调
                    }
                }
            }

            @Override
            public void onError(int statusCode, String msg) {
                Logdeal.E("ServiceFactory", " getTransformedAppUserIdV2 fail:" + msg);
                if (callback != null) {
                    // The status code, not msg, is sent as text so that the join can compare it
                    // with "-99".
                    callback.onComplete(false, String.valueOf(statusCode));
                }
            }
        };
        for (DoorApi provider : providers) {//方法执行，遍历providers，执行DoorApi对象的getTransformedAppUserId方法。
            provider.getTransformedAppUserId(new OuterUserRequest(appUserId), resultCallback);
        }
    }

    /*
     * 第三方用户  转为qding系统中的用户id  (v4版本)
     *
     */
    public void getTransformedAppUserIdV4(final String appUserId, final ResultCallback<Long> callback) {
        // Unlike the v2 lookup, this hands the inner id to the caller and leaves caching to it.
        // getUserCanOpenDoorListByAppUserId stores the id with updateInnerAppUserIdV4 before using
        // it.
        Logdeal.D("ServiceFactory", "getTransformedAppUserIdV4...");
        //具体的Response对象以及Resp对象对应api接口返回报文
        com.welvetec.opendoor.net.api.ResultCallback<InnerUserIdResp> resultCallback = new com.welvetec.opendoor.net.api.ResultCallback<InnerUserIdResp>() {
            @Override
            public void onSuccess(InnerUserIdResp response) {//请求成功
                Logdeal.D("ServiceFactory", " getTransformedAppUserIdV4...onSuccess:" + response);
                if (callback != null) {
                    // The inner id is passed through as returned; a null response or id is
                    // treated by the caller as a failure.
                    callback.onResult(response != null ? response.getInnerUserId() : null, "");
                }
            }

            @Override
            public void onError(int statusCode, String msg) {//请求失败
                Logdeal.E("ServiceFactory", " getTransformedAppUserIdV4 onFailure statusCode:" + statusCode + ",msg:" + msg);
                if (callback != null) {
                    // Failure yields a null id together with the status code as text, the form the
                    // door-list join expects.
                    callback.onResult(null, String.valueOf(statusCode));
                }
            }
        };
        // One parameter object is built and shared by every provider call.
        OuterAppUserIdParam param = new OuterAppUserIdParam(appUserId);
        for (DoorApi provider : providers) {
            provider.getInnerUserIdV4(param, resultCallback);
        }
    }

    /**
     * 上传用户 开门记录 (v4, v2版本)
     */
    public void uploadOpenTimeRecords(List<TimeCostRecord> dataList, final CompletionCallback callback) {
        // Null or empty input returns at once, and the callback is never invoked.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        List<TimeCostRecord> v2dataList = new ArrayList<>();
        List<TimeCostRecord> v4dataList = new ArrayList<>();
        boolean hasV2Data = false;
        boolean hasV4Data = false;
        // Records are split by the ids they carry. An outer id alone sends a record to v2, and an
        // inner id alone sends it to v4. A record with both ids or with neither goes into neither
        // list.
        for (TimeCostRecord timeCostRecord : dataList) {
            if (timeCostRecord.getOuterAppUserId() != null && timeCostRecord.getInnerAppUserId() == null) {
                v2dataList.add(timeCostRecord);
                hasV2Data = true;
            }
            if (timeCostRecord.getOuterAppUserId() == null && timeCostRecord.getInnerAppUserId() != null) {
                v4dataList.add(timeCostRecord);
                hasV4Data = true;
            }
        }
        // times counts the versions that have data. Example: three v2-only records and no v4
        // records give times 1, so the first v2 success answers the caller.
        int times = (hasV2Data ? 1 : 0) + (hasV4Data ? 1 : 0);
        // If no record qualified, times is 0, nothing is sent and callback is never called.
        if (times > 0) {
            final int pendingCount = times;
            CompletionCallback completionCallback = new CompletionCallback() {
                public final AtomicInteger pending = new AtomicInteger(pendingCount);

                @Override
                public void onComplete(boolean success, String errMsg) {
                    // Only successes count down pending, and only the last one reaches the caller.
                    // A failure skips the counter and is forwarded at once. Example with times 2:
                    // a v2 failure goes straight to callback. A later v4 success then brings
                    // pending from 2 to 1 and returns silently.
                    if (success) {//开门记录上传是V2/V4版本都成功
                        if (pending.decrementAndGet() > 0) {
                            return;
                        }
                    }
                    if (callback != null) {
                        callback.onComplete(success, errMsg);
                    }
                }
            };
            if (!v2dataList.isEmpty()) {
                uploadOpenTimeRecordsV2(v2dataList, completionCallback);
            }
            if (!v4dataList.isEmpty()) {
                uploadOpenTimeRecordsV4(v4dataList, completionCallback);
            }
        }
    }

    /**
     * Asks for the project of an outer project id and passes response.getProject() on with an
     * empty message. Failures give null plus the server message. A null response gives no
     * callback.
     */
    public void checkProjectTypeV4(String outerProjectId, final ResultCallback<Integer> callback) {
        //具体的Response对象以及Resp对象对应api接口返回报文
        com.welvetec.opendoor.net.api.ResultCallback<ProjectResp> resultCallback = new com.welvetec.opendoor.net.api.ResultCallback<ProjectResp>() {
            @Override
            public void onSuccess(ProjectResp response) {//请求成功
                Logdeal.D("ServiceFactory", "checkProjectTypeV4...onSuccess");
                if (response != null) {
                    if (callback != null) {
                        callback.onResult(response.getProject(), "");
                    }
                }
            }

            @Override
            public void onError(int statusCode, String msg) {//请求失败
                Logdeal.E("ServiceFactory", "checkProjectTypeV4 onFailure statusCode:" + statusCode + ",msg:" + msg);
                if (callback != null) {
                    callback.onResult(null, msg);
                }
            }
        };
        ProjectIdParam param = new ProjectIdParam(outerProjectId);
        for (DoorApi provider : providers) {
            provider.getProjectTypeV4(param, resultCallback);
        }
    }

    /**
     * Sends all outer-id records in one RecordListRequest and reports success with a null message.
     * A null response calls nothing, so the upload join then never hears from this branch.
     */
    private void uploadOpenTimeRecordsV2(List<TimeCostRecord> dataList, final CompletionCallback callback) {
        //具体的Response对象以及Resp对象对应api接口返回报文
        com.welvetec.opendoor.net.api.ResultCallback<BaseResponse> resultCallback = new com.welvetec.opendoor.net.api.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {//请求成功
                Logdeal.D("ServiceFactory", "uploadOpenTimeRecordsV2...onSuccess");
                if (response != null) {
                    if (callback != null) {
                        callback.onComplete(true, null);
                    }
                }
            }

            @Override
            public void onError(int statusCode, String msg) {//请求失败
                Logdeal.E("ServiceFactory", " uploadOpenTimeRecordsV2...onFailure code:" + statusCode + ", msg:" + msg);
                if (callback != null) {
                    callback.onComplete(false, msg);
                }
            }
        };
        for (DoorApi provider : providers) {
            provider.uploadOpenTimeRecordsV2(new RecordListRequest(dataList), resultCallback);
        }
    }

    /**
     * Works like the v2 upload, but wraps the inner-id records in RecordListParam and calls the v4
     * endpoint.
     */
    private void uploadOpenTimeRecordsV4(List<TimeCostRecord> dataList, final CompletionCallback callback) {
        //具体的Response对象以及Resp对象对应api接口返回报文
        com.welvetec.opendoor.net.api.ResultCallback<BaseResponse> resultCallback = new com.welvetec.opendoor.net.api.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {//请求成功
                Logdeal.D("ServiceFactory", "uploadOpenTimeRecordsV4...onSuccess");
                if (response != null) {
                    if (callback != null) {
                        callback.onComplete(true, null);
                    }
                }
            }

            @Override
            public void onError(int statusCode, String msg) {//请求失败
                Logdeal.E("ServiceFactory", " uploadOpenTimeRecordsV4...onFailure code:" + statusCode + ", msg:" + msg);
                if (callback != null) {
                    callback.onComplete(false, msg);
                }
            }
        };
        RecordListParam recordListParam = new RecordListParam(dataList);
        for (DoorApi provider : providers) {
            provider.uploadOpenTimeRecordsV4(recordListParam, resultCallback);
        }
    }

    /**
     * 上传用户 通行记录到云端(v2版本)
     */
    private void submitUserPassLogV2List(final List<PassRecord> itemList) {
        // itemList must not be null, since its size is read for the log before anything else.
        Logdeal.D("ServiceFactory", "submitUserPassLogV2List...userPassLogV2BeanList.size:" + itemList.size());
        //具体的Response对象以及Resp对象对应api接口返回报文
        com.welvetec.opendoor.net.api.ResultCallback<BaseResponse> resultCallback = new com.welvetec.opendoor.net.api.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {//请求成功
                if (response != null) {
                    Logdeal.D("ServiceFactory", "submitUserPassLogV2List onSuccess");
                    // Collects the ids of exactly the records that were sent, so only those rows
                    // get the "uploaded" status. On failure the method only logs, and the rows
                    // keep their status.
                    List<Long> ids = new ArrayList<>();
                    for (PassRecord itemBean : itemList) {
                        ids.add(itemBean.id);
                    }
                    //提交成功, 更新本地数据
                    UserPassLogManager.getInstance().updateStatus(ids, "uploaded");
                }
            }

            @Override
            public void onError(int statusCode, String msg) {//请求失败
                Logdeal.E("ServiceFactory", " submitUserPassLogV2List statusCode:" + statusCode + ",msg:" + msg);
            }
        };
        for (DoorApi provider : providers) {
            provider.submitUserPassLogList(new PassLogRequest(itemList), resultCallback);
        }
    }

    /**
     * 上传用户 通行记录到云端(v4版本)
     */
    private void submitUserPassLogV4List(final List<PassRegistration> itemList) {
        // itemList must not be null, because its size is logged first.
        Logdeal.D("ServiceFactory", "submitUserPassLogV4List...userPassLogV4BeanList.size:" + itemList.size());
        //具体的Response对象以及Resp对象对应api接口返回报文
        com.welvetec.opendoor.net.api.ResultCallback<BaseResponse> resultCallback = new com.welvetec.opendoor.net.api.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {//请求成功
                if (response != null) {
                    Logdeal.D("ServiceFactory", "submitUserPassLogV4List onSuccess");
                    // Only ids of the sent v4 records are marked "uploaded", so the v2 and v4
                    // uploads update the rows each one covered independently.
                    List<Long> ids = new ArrayList<>();
                    for (PassRegistration itemBean : itemList) {
                        ids.add(itemBean.id);
                    }
                    //提交成功, 更新本地数据
                    UserPassLogManager.getInstance().updateStatus(ids, "uploaded");
                }
            }

            @Override
            public void onError(int statusCode, String msg) {//请求失败
                Logdeal.E("ServiceFactory", " submitUserPassLogV4List statusCode:" + statusCode + ",msg:" + msg);
            }
        };
        PassLogListParam passLogListParam = new PassLogListParam(itemList);
        for (DoorApi provider : providers) {
            provider.uploadUserPassListV4(passLogListParam, resultCallback);
        }
    }

    /**
     * 获取用户门禁卡  黑名单列表，同步到本地数据库，应用通过该方法获取用户黑名单列表后,同步RF卡已禁用的列表,最终保存在本地数据库
     */
    private void getUserOpendoorRFCardsList(final String outerAppUserId) {
        // Rebuilds the user's local card table from the server. Black-list numbers become CANCELED
        // cards and white-list numbers become ACTIVIATED cards. replaceCards then writes both sets
        // under the outer user id.
        com.welvetec.opendoor.net.api.ResultCallback<BlackWhiteListResp> resultCallback = new com.welvetec.opendoor.net.api.ResultCallback<BlackWhiteListResp>() {
            @Override
            public void onSuccess(BlackWhiteListResp response) {
                Logdeal.D("ServiceFactory", "getUserOpendoorRFCardsList...onSuccess");
                if (response != null) {
                    // 处理数据
                    List<OpendoorRFCard> cards = new ArrayList<>();
                    cards.addAll(EntityConverter.toOpendoorRFCards(outerAppUserId, OpendoorRFCard.CardState.CANCELED,
                            response.getBlack_list()));
                    cards.addAll(EntityConverter.toOpendoorRFCards(outerAppUserId, OpendoorRFCard.CardState.ACTIVIATED,
                            response.getWhite_list()));
                    // 插入到数据库
                    OpendoorRFCardManager.getInstance().replaceCards(outerAppUserId, cards, true);
                }
            }

            @Override
            public void onError(int statusCode, String msg) {
                // Failures only log, so the local card table stays as it was.
                Logdeal.E("ServiceFactory", " getBlackListOfCard fail:" + msg);
            }
        };
        for (DoorApi provider : providers) {
            provider.getUserOpendoorRFCardsList(new OuterUserIdRequest(outerAppUserId), resultCallback);
        }
    }

    /**
     * 提交 通行记录, v2, v4两个版本分别提交
     */
    public static void submitPassLogs(final ServiceFactory rfCardOpenDoorManager) {
        // Static bridge that lets the background Runnable call the private upload through the
        // instance passed in.
        rfCardOpenDoorManager.uploadUserPassLogs();
    }

    private void uploadUserPassLogs() {
        ArrayList<UserPassLogV4> userPassNewStatusList;
        // Reads the new pass logs with the argument "100". The v2 and v4 conversions both read
        // this same list.
        userPassNewStatusList = UserPassLogManager.getInstance().getNewPasslogs("100");
        //处理数据
        if (userPassNewStatusList != null && userPassNewStatusList.size() > 0) {
            // v2
            List<PassRecord> userPassLogV2BeanList = EntityConverter.toPassRecords(userPassNewStatusList);
            // Each version uploads only when its conversion produced records, and each success
            // marks only its own converted ids.
            if (!userPassLogV2BeanList.isEmpty()) {
                submitUserPassLogV2List(userPassLogV2BeanList);
            }
            // v4
            List<PassRegistration> userPassLogV4BeanList = EntityConverter.toPassLogs(userPassNewStatusList);
            if (!userPassLogV4BeanList.isEmpty()) {
                submitUserPassLogV4List(userPassLogV4BeanList);
            }
        }
    }

    /**
     * 提交 RF卡开门日志
     */
    public static void commitRFCardStatesAsync(final ServiceFactory rfCardOpenDoorManager, final String outerAppUserId) {
        // Static bridge from the background Runnable to the private card-log commit.
        rfCardOpenDoorManager.commitRFCardStates(outerAppUserId);
    }

    private void commitRFCardStates(String outerAppUserId) {
        //查询本地数据库，  该用户  未提交到服务器的“门禁卡开门日志”
        final List<OpendoorRFCardLog> logs = OpendoorRFCardLogManager.getInstance().queryUnuploadedLogs(outerAppUserId, false, 10);
        if (logs != null && logs.size() > 0) {
            com.welvetec.opendoor.net.api.ResultCallback<BaseResponse> resultCallback = new com.welvetec.opendoor.net.api.ResultCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    Logdeal.D("ServiceFactory", "commitRFCardStateOfList...onSuccess");
                    if (response != null) {//提交成功后，
                        //更新该用户该条“门禁卡开门日志”的 已提交等标记  未提交-》已提交
                        OpendoorRFCardLogManager.getInstance().saveLogs(logs, true);
                    }
                }

                @Override
                public void onError(int statusCode, String msg) {
                    Logdeal.E("ServiceFactory", "commitRFCardStateOfList...onFailure:" + msg);
                }
            };
            Logdeal.D("ServiceFactory", "commitRFCardStateOfList...logs:" + logs);
            List<DeviceCardList> cardLogList = new ArrayList<>();
            // 仅用于按mac查找已有的列表
            DeviceCardList lookupKey = new DeviceCardList();
            // Groups logs by device mac. Example: (macA, card1, ACTIVIATED), (macB, card2,
            // CANCELED), (macA, card3, CANCELED) give two groups: macA with white [card1] and
            // black [card3], and macB with black [card2].
            for (OpendoorRFCardLog log : logs) {
                lookupKey.setMac(log.getMac());
                int index = cardLogList.indexOf(lookupKey);//查找
                DeviceCardList deviceCardList;
                if (index != -1) {
                    deviceCardList = cardLogList.get(index);
                } else {
                    deviceCardList = new DeviceCardList(log.getMac());
                    cardLogList.add(deviceCardList);
                }

                // The group is created before this switch. A log with any other state therefore
                // still adds an empty group for its mac, and it is still marked uploaded after
                // success.
                switch (log.getCardState()) {
                    case ACTIVIATED:
                        deviceCardList.getWhiteList().add(log.getCardNo());
                        break;
                    case CANCELED:
                        deviceCardList.getBlackList().add(log.getCardNo());
                        break;
                    default:
                        break;
                }
            }

            for (DoorApi provider : providers) {
                provider.syncRFCardStateOfList(new RfCardLogRequest(cardLogList), resultCallback);
            }
        }
    }

    /**
     * 获取第三方用户 可开的 门列表(v2版本)
     */
    private void getUserDoorInfoByAppUserIdV2(final String outerAppUserId, final CompletionCallback callback) {
        // Fetches doors and rooms for the outer id and replaces this user's V2-tagged devices in
        // UserDeviceList. It also stores room entities built from the same room list.
        com.welvetec.opendoor.net.api.ResultCallback<DoorAndRoomListResp> resultCallback = new com.welvetec.opendoor.net.api.ResultCallback<DoorAndRoomListResp>() {

            @Override
            public void onSuccess(DoorAndRoomListResp response) {
                Logdeal.D("ServiceFactory", "getUserDoorInfoByAppUserIdV2...onSuccess");
                if (response != null) {
                    //处理数据
                    List<UserDoorDeviceInfo> userDoorDevices = EntityConverter.buildGateDeviceInfos(outerAppUserId, ApiVersion.V2.name(), response.getDoorList(), response.getRoomList());
                    // 替换特定数据
                    UserDeviceList.getInstance().updateDevices(outerAppUserId, ApiVersion.V2.name(), userDoorDevices);
                    //房间信息
                    List<PasswordEntity> userRoomLocationInfoEntities = EntityConverter.toRoomEntities(outerAppUserId, response.getRoomList());
                    //存储数据库
                    UserRoomLocationInfoManager.getInstance().insertUserRoomLocationInfos(userRoomLocationInfoEntities);
                }
                //回调上层
                if (callback != null) {
                    // Unlike most methods here, a null response still calls back, with success
                    // false and an empty code. This means the door-list join always hears from
                    // this branch.
                    callback.onComplete(response != null, "");
                }
            }

            @Override
            public void onError(int statusCode, String msg) {
                Logdeal.E("ServiceFactory", " getUserDoorInfoByAppUserIdV2 fail " + msg);
                if (callback != null) {
                    // The status code goes out as text, so "-99" can be matched as a network
                    // failure.
                    callback.onComplete(false, String.valueOf(statusCode));
                }
            }
        };
        for (DoorApi provider : providers) {
            provider.getUserDoorInfoByAppUserId(new OuterUserLookupRequest(outerAppUserId), resultCallback);
        }
    }

    /**
     * 获取 用户 可开的 门列表 (v4版本)
     */
    private void getUserDoorInfoByAppUserIdV4(final String appUserId, final long innerUserId,
                                              final CompletionCallback callback) {
        // Fetches the v4 door list by inner id and replaces this user's V4-tagged devices, which
        // are built from the brake machine list.
        com.welvetec.opendoor.net.api.ResultCallback<BrakeMachineListResp> resultCallback = new com.welvetec.opendoor.net.api.ResultCallback<BrakeMachineListResp>() {
            @Override
            public void onSuccess(BrakeMachineListResp response) {//请求成功
                Logdeal.D("ServiceFactory", "getUserDoorInfoByAppUserIdV4...onSuccess");
                if (response != null) {
                    //处理数据
                    List<UserDoorDeviceInfo> userDoorDevices = EntityConverter.buildDoorDeviceInfos(appUserId, ApiVersion.V4.name(),
                            response.getBrake_machine_list());
                    // 替换特定数据
                    UserDeviceList.getInstance().updateDevices(appUserId, ApiVersion.V4.name(), userDoorDevices);
                }
                //回调上层
                if (callback != null) {
                    // As in v2, a null response still reports, with false, so the join's pending
                    // count reaches zero.
                    callback.onComplete(response != null, "");
                }
            }

            @Override
            public void onError(int statusCode, String msg) {//请求失败
                Logdeal.E("ServiceFactory", " getUserDoorInfoByAppUserIdV4 onFailure statusCode:" + statusCode + ",msg:" + msg);
                if (callback != null) {
                    callback.onComplete(false, String.valueOf(statusCode));
                }
            }
        };
        InnerUserIdParam param = new InnerUserIdParam(innerUserId);
        for (DoorApi provider : providers) {
            provider.getOpenDoorListV4(param, resultCallback);
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    // 获取用户 可开的 门列表(v4, v2版本)的 中间变量
    public static void fetchDoorInfoV2(final ServiceFactory rfCardOpenDoorManager, final String appUserId,
                                       final CompletionCallback callback) {
        // Static bridge used from the anonymous callbacks to reach the private v2 door fetch.
        rfCardOpenDoorManager.getUserDoorInfoByAppUserIdV2(appUserId, callback);
    }

    public static void fetchDoorInfoV4(final ServiceFactory rfCardOpenDoorManager, final String appUserId,
                                       final long innerAppUserId, final CompletionCallback callback) {
        // Static bridge to the private v4 door fetch. The inner id must already be resolved by
        // getTransformedAppUserIdV4.
        rfCardOpenDoorManager.getUserDoorInfoByAppUserIdV4(appUserId, innerAppUserId, callback);
    }
    /////////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////


    /**
     * 二维码开门动作  （内部id方式-v4版本）
     */
    public void openDoorByQRcodeV4(final long innerUserId, String code, int codeKeyType, int deviceType, final CompletionCallback callback) {
        //具体的Response对象以及Resp对象对应api接口返回报文
        com.welvetec.opendoor.net.api.ResultCallback<EmptyResp> resultCallback = new com.welvetec.opendoor.net.api.ResultCallback<EmptyResp>() {
            @Override
            public void onSuccess(EmptyResp response) {
                Logdeal.D("ServiceFactory", "openDoorByQRcodeV4...onSuccess");
                if (response != null) {
                    if (callback != null) {
                        // Success is reported with a null message. A null response gives no
                        // callback.
                        callback.onComplete(true, null);
                    }
                }
            }

            @Override
            public void onError(int statusCode, String msg) {
                Logdeal.E("ServiceFactory", "openDoorByQRcodeV4 onFailure statusCode:" + statusCode + ",msg:" + msg);
                if (callback != null) {
                    callback.onComplete(false, msg);
                }
            }
        };
        // This is the api.request PassRecord, a different type from the imported data model
        // PassRecord used for pass-log uploads, so it is written with its full name.
        com.welvetec.opendoor.api.request.PassRecord param = new com.welvetec.opendoor.api.request.PassRecord(innerUserId, code, codeKeyType, deviceType);
        for (DoorApi provider : providers) {
            provider.openDoorByQrCodeV4(param, resultCallback);
        }
    }

    /**
     * 获取访客二维码链接  （内部id方式-v4版本）
     */
    public void getVisitorLinkUrlV4(String visitorName, long innerAppUserId, int projectType, long beginDate, long endDate,
                                    String roomInfo, String visitorCell, final ResultCallback<String> callback) {
        //具体的Response对象以及Resp对象对应api接口返回报文
        com.welvetec.opendoor.net.api.ResultCallback<VisitUrlResp> resultCallback = new com.welvetec.opendoor.net.api.ResultCallback<VisitUrlResp>() {
            @Override
            public void onSuccess(VisitUrlResp response) {//请求成功
                Logdeal.D("ServiceFactory", "getVisitorLinkUrlV4...onSuccess");
                if (response != null) {
                    if (callback != null) {
                        // Passes the visit URL with an empty message. Failure gives null plus the
                        // server message, and a null response gives no answer.
                        callback.onResult(response.getUrl(), "");
                    }
                }
            }

            @Override
            public void onError(int statusCode, String msg) {//请求失败
                Logdeal.E("ServiceFactory", "getVisitorLinkUrlV4 onFailure statusCode:" + statusCode + ",msg:" + msg);
                if (callback != null) {
                    callback.onResult(null, msg);
                }
            }
        };
        // One VisitRecord carries all visitor fields and is shared by every provider call.
        VisitRecord visitRecord = new VisitRecord(visitorName, innerAppUserId, projectType, beginDate, endDate, roomInfo, visitorCell);
        for (DoorApi provider : providers) {
            provider.getVisitorLinkUrlV4(visitRecord, resultCallback);
        }
    }

    /**
     * 获取短期通行密码和访客链接     （外部id方式-v4版本）
     */
    public void getVisitorInfoV4(String outerAppUserId, String outerProjectId, int passwordType, long validStartDate,
                                 long validEndDate, String remark, final VisitorInfoCallback callback) {
        //具体的Response对象以及Resp对象对应api接口返回报文
        com.welvetec.opendoor.net.api.ResultCallback<PasswordProjectResp> resultCallback = new com.welvetec.opendoor.net.api.ResultCallback<PasswordProjectResp>() {
            @Override
            public void onSuccess(PasswordProjectResp response) {//请求成功
                Logdeal.D("ServiceFactory", "getVisitorInfoV4...onSuccess");
                if (response != null) {
                    if (callback != null) {
                        // Returns the project type, password and URL together from one response.
                        callback.onVisitorInfo(response.getProjectType(), response.getPassword(), response.getUrl(), "");
                    }
                }
            }

            @Override
            public void onError(int statusCode, String msg) {//请求失败
                Logdeal.E("ServiceFactory", "getVisitorInfoV4 onFailure statusCode:" + statusCode + ",msg:" + msg);
                if (callback != null) {
                    // On failure all three values are null and only errMsg is set, which is why
                    // projectType is a boxed Integer.
                    callback.onVisitorInfo(null, null, null, msg);
                }
            }
        };
        VisitRecordParam param = new VisitRecordParam(outerAppUserId, outerProjectId, passwordType, validStartDate, validEndDate, remark);
        for (DoorApi provider : providers) {
            provider.getVisitorInfoV4(param, resultCallback);
        }
    }

    public static class SingletonHolder {
        /**
         * Initialized when the holder class is first loaded, which the first getInstance call
         * triggers.
         */
        public static ServiceFactory INSTANCE = new ServiceFactory();
    }

    /**
     * errMsg holds a server message, or in the door-list branches a status code as text.
     * Successful calls pass null or an empty string.
     */
    public interface CompletionCallback {
        void onComplete(boolean success, String errMsg);
    }

    /**
     * On failure resultObject is null and errMsg explains why. Some successes also pass an empty
     * errMsg.
     */
    public interface ResultCallback<T> {
        void onResult(T resultObject, String errMsg);
    }

    public interface VisitorInfoCallback {
        void onVisitorInfo(Integer projectType, String password, String visitUrl, String errMsg);
    }

    /**
     * name() of these constants is the version tag passed to EntityConverter and UserDeviceList.
     */
    public enum ApiVersion {
        V2, V4
    }

}
