/*
 * Declares the door-access calls the SDK can make. Each call takes one request object and a
 * ResultCallback whose type parameter names the response data expected back. Every method returns
 * void, so results arrive later through onSuccess or onError rather than as return values. The
 * methods fall into two sets: those ending in V4 and those without that suffix. In DoorApiClient
 * the V4 set is sent to the environment's fallback URL and the rest to its primary URL.
 */
package com.welvetec.opendoor.net.api;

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
import com.welvetec.opendoor.api.request.PassRecord;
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

/**
 * DoorApiClient implements this by posting one HTTP request per call, and it accepts a null
 * callback, in which case the request is still sent and its outcome is dropped. Open-time records
 * have two upload methods, uploadOpenTimeRecordsV4 and uploadOpenTimeRecordsV2. They take
 * different request types and reach different endpoints, so a change to one does not carry over to
 * the other.
 */
public interface DoorApi {
    /**
     * 获取项目类型（V4）
     */
    void getProjectTypeV4(ProjectIdParam body, ResultCallback<ProjectResp> callback);

    /**
     * 获取内部用户ID（V4）
     */
    void getInnerUserIdV4(OuterAppUserIdParam body, ResultCallback<InnerUserIdResp> callback);

    /**
     * 获取可开门列表（V4）
     */
    void getOpenDoorListV4(InnerUserIdParam body, ResultCallback<BrakeMachineListResp> callback);

    /**
     * 扫码开门（V4）
     */
    void openDoorByQrCodeV4(PassRecord body, ResultCallback<EmptyResp> callback);

    /**
     * 上传用户通行记录（V4）
     */
    void uploadUserPassListV4(PassLogListParam body, ResultCallback<BaseResponse> callback);

    /**
     * 获取访客链接（V4）
     */
    void getVisitorLinkUrlV4(VisitRecord body, ResultCallback<VisitUrlResp> callback);

    /**
     * 上传开门时间记录（V4）
     */
    void uploadOpenTimeRecordsV4(RecordListParam body, ResultCallback<BaseResponse> callback);

    /**
     * 获取访客密码信息（V4）
     */
    void getVisitorInfoV4(VisitRecordParam body, ResultCallback<PasswordProjectResp> callback);

    /**
     * 获取转换后的应用用户ID
     */
    void getTransformedAppUserId(OuterUserRequest body, ResultCallback<UserAppIdResp> callback);

    /**
     * 根据应用用户ID获取门禁信息
     */
    void getUserDoorInfoByAppUserId(OuterUserLookupRequest body, ResultCallback<DoorAndRoomListResp> callback);

    /**
     * 获取门卡黑白名单
     */
    void getUserOpendoorRFCardsList(OuterUserIdRequest body, ResultCallback<BlackWhiteListResp> callback);

    /**
     * 同步门卡状态
     */
    void syncRFCardStateOfList(RfCardLogRequest RfCardLogRequest, ResultCallback<BaseResponse> callback);

    /**
     * 提交用户通行记录
     */
    void submitUserPassLogList(PassLogRequest body, ResultCallback<BaseResponse> callback);

    /**
     * 上传开门时间记录
     */
    void uploadOpenTimeRecordsV2(RecordListRequest RecordListRequest, ResultCallback<BaseResponse> callback);

    /**
     * 获取访客密码
     */
    void getVisitorPassword(VisitorPass VisitorPass, ResultCallback<PasswordResp> callback);
}
