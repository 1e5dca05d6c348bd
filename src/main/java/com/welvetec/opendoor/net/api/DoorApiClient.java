/*
 * Implements DoorApi over HTTP with OkHttp. Each method serializes its request object to JSON with
 * Gson, posts it as the single form field body, and hands the call to the shared OkHttpManager
 * queue. The target address comes from the inherited environment, and an optional manifest
 * meta-data value can replace either base. Replies pass through one callback factory that unwraps
 * the ApiResponse envelope and turns every failure into a numeric code and message for onError.
 * The only state between calls is the inherited environment field, so setEnvironment affects only
 * requests built after it.
 */
package com.welvetec.opendoor.net.api;

import com.welvetec.opendoor.ApplicationContextHolder;
import com.welvetec.opendoor.Logdeal;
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
import com.welvetec.opendoor.api.response.ApiResponse;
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
import com.welvetec.opendoor.metadata.MetaDataReader;
import com.welvetec.opendoor.net.http.OkHttpManager;

import java.io.IOException;

import com.google.gson.Gson;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 门禁接口客户端
 *
 */
public class DoorApiClient extends ServerConfig implements DoorApi {

    /**
     * 基于主地址拼接接口地址
     * @param path 接口路径
     * @return 完整地址
     */
    private String buildApiUrl(String path){
        // Primary base plus path, used by the methods without a V4 suffix. Every path here starts
        // with a slash, so a base ending in a slash would produce a double slash in the URL.
        return hostOr(environment.getUrl()) + path;
    }
    /**
     * 基于备用地址拼接 V4 接口地址
     * @param path 接口路径
     * @return 完整地址
     */
    private String buildV4Url(String path){
        // Same concatenation but from the fallback base, and only the V4 methods call it. In the
        // API and QA environments both bases are identical, so without an override the split
        // changes the host only under DEV.
        return hostOr(environment.getFallbackUrl()) + path;
    }

    /**
     * 清单 meta-data DOOR_SDK_HOST 给出时，所有接口都发往它
     */
    private String hostOr(String url){
        // Looked up on every request with no caching, using whatever context
        // ApplicationContextHolder.appContext holds at that moment.
        String host = MetaDataReader.getMetaDataValue(ApplicationContextHolder.appContext, "DOOR_SDK_HOST");
        // An empty value keeps the URL passed in; any other value becomes the base for both
        // builders alike.
        return host.isEmpty() ? url : host;
    }

    /**
     * Builds the OkHttp callback for one request. The response class is passed separately because
     * the generic T is erased at runtime, and ApiResponse.fromJson needs it to know what type to
     * build. OkHttp runs enqueued callbacks on its own worker threads, so the caller's onSuccess
     * and onError also run there, not on the Android main thread.
     */
    private <T> Callback createCallback(Class<T> clazz, ResultCallback<T> callback){
        return new Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                // 注意：网络异常也属于服务端异常
                notifyError(-99, e.getMessage());
            }
            @Override
            public void onResponse(Call call,Response response) {
                // isSuccessful holds only for HTTP statuses 200 to 299; any other status goes to
                // the else branch without the body being read.
                if(response.isSuccessful()){
                    try {
                        // string() reads the whole body into memory and closes it, so it can be
                        // read only once; the same text is then logged and parsed.
                        String json = response.body().string();
                        Logdeal.D("DoorRequest","request:"+call.request().url()+", body:"+json);
                        // The server wraps its payload in an envelope with its own code, msg and
                        // success check, so an HTTP 200 reply can still carry a business failure.
                        ApiResponse<T> resp =
                                ApiResponse.fromJson(json, clazz);
                        if(resp.isSuccess()){
                            if(callback != null){
                                // onSuccess runs inside the try block, so an exception thrown by
                                // the caller's handler is caught below and reported as
                                // onError(-98, ...) after onSuccess has already run.
                                callback.onSuccess(resp.getData());
                            }
                        }else{
                            // Business failure: the envelope's code and msg are passed through
                            // unchanged, so these codes come from the server, not from this class.
                            notifyError(resp.getCode(), resp.getMsg());
                        }
                    }catch (Exception e2){
                        e2.printStackTrace();
                        // -98 covers any exception after a 2xx status, such as text that fromJson
                        // cannot parse or a throw from onSuccess. The message is the exception's
                        // toString prefixed with IOException, whatever the real exception type.
                        notifyError(-98, "IOException " + e2.toString());
                    }
                }else{
                    // Here the HTTP status itself becomes the error code. For example, a 503 reply
                    // yields onError(503, ...), with the message 服务器异常:503, followed by the reason
                    // phrase.
                    notifyError(response.code(), "服务器异常:"+response.code() + "," + response.message());
                }
            }

            // Every failure branch goes through this guard, so a null callback is tolerated
            // everywhere and the result is simply discarded.
            private void notifyError(int code, String msg){
                if(callback != null) {
                    callback.onError(code, msg);
                }
            }
        };
    }

    @Override
    public void submitUserPassLogList(PassLogRequest body, ResultCallback<BaseResponse> callback) {
        // Every method below repeats the same steps: typed callback, URL, Gson JSON, one-field
        // form body, POST through the shared manager. The class given here must match the
        // callback's type parameter, because it decides what fromJson builds for onSuccess.
        Callback cb = createCallback(BaseResponse.class, callback);
        // Non-V4 endpoints such as this one all sit under /qdh-sentry-v2/appapi on the primary
        // base.
        String url = buildApiUrl("/qdh-sentry-v2/appapi/brake_api/Brake_Pass_Api/set_user_pass_list/");
        // A new Gson is created per call; a null body serializes to the text null rather than
        // failing here.
        String data = new Gson().toJson(body);
        Logdeal.D("DoorRequest","submitUserPassLogList...url:"+url+"\ndata:"+data);
        // The field name body must stay as it is, because OkHttpManager registers its
        // EncryptAndDecryptInterceptor with exactly that field name.
        FormBody requestBody = new FormBody.Builder()
                .add("body",data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        // Returns at once; the outcome is delivered later through cb on an OkHttp thread.
        OkHttpManager.getInstance().enqueue2(request,cb);
    }

    @Override
    public void getTransformedAppUserId(OuterUserRequest body, ResultCallback<UserAppIdResp> callback) {
        Callback cb = createCallback(UserAppIdResp.class, callback);
        String url = buildApiUrl("/qdh-sentry-v2/appapi/basedata_api/Basedata_Bj_App_User_Api/get_app_user_id/");
        String data = new Gson().toJson(body);
        Logdeal.D("DoorRequest","getTransformedAppUserId...url:"+url+"\n,data:"+data);
        FormBody requestBody = new FormBody.Builder()
                .add("body",data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpManager.getInstance().enqueue2(request,cb);
    }

    @Override
    public void getUserDoorInfoByAppUserId(OuterUserLookupRequest body, ResultCallback<DoorAndRoomListResp> callback) {
        Callback cb = createCallback(DoorAndRoomListResp.class, callback);
        // Returns DoorAndRoomListResp. The V4 call getOpenDoorListV4 reaches a similarly named
        // action under a different prefix on the fallback base and returns BrakeMachineListResp
        // instead.
        String url = buildApiUrl("/qdh-sentry-v2/appapi/basedata_api/Basedata_Bj_App_User_Api/get_app_user_can_open_door_list/");
        String data = new Gson().toJson(body);
        Logdeal.D("DoorRequest","getUserDoorInfoByAppUserId...url:"+url+"\n,data:"+data);

        FormBody requestBody = new FormBody.Builder()
                .add("body",data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpManager.getInstance().enqueue2(request,cb);
    }

    @Override
    public void getUserOpendoorRFCardsList(OuterUserIdRequest body, ResultCallback<BlackWhiteListResp> callback) {
        Callback cb = createCallback(BlackWhiteListResp.class, callback);
        String url = buildApiUrl("/qdh-sentry-v2/appapi/brake_api/Brake_Card_Api/get_black_and_white_list/");
        String data = new Gson().toJson(body);
        Logdeal.D("DoorRequest","getUserOpendoorRFCardsList...url:"+url+",\ndata:"+data);
        FormBody requestBody = new FormBody.Builder()
                .add("body",data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpManager.getInstance().enqueue2(request,cb);
    }

    @Override
    public void syncRFCardStateOfList(RfCardLogRequest body, ResultCallback<BaseResponse> callback) {
        Callback cb = createCallback(BaseResponse.class, callback);
        String url = buildApiUrl("/qdh-sentry-v2/appapi/brake_api/Brake_Card_Api/clear_or_add_open_door_list/");
        String data = new Gson().toJson(body);
        Logdeal.D("DoorRequest","syncRFCardStateOfList...url:"+url+"\ndata:"+data);
        FormBody requestBody = new FormBody.Builder()
                .add("body",data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpManager.getInstance().enqueue2(request,cb);
    }

    @Override
    public void uploadOpenTimeRecordsV2(RecordListRequest body, ResultCallback<BaseResponse> callback) {
        Callback cb = createCallback(BaseResponse.class, callback);
        // Primary-base counterpart of uploadOpenTimeRecordsV4; its request type is
        // RecordListRequest, not RecordListParam.
        String url = buildApiUrl("/qdh-sentry-v2/appapi/brake_api/Brake_Open_Time_Api/uploads/");
        String data = new Gson().toJson(body);
        Logdeal.D("DoorRequest","uploadOpenTimeRecordsV2...url:"+url+"\n,data:"+data);
        FormBody requestBody = new FormBody.Builder()
                .add("body",data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpManager.getInstance().enqueue2(request,cb);
    }

    @Override
    public void getVisitorPassword(VisitorPass body, ResultCallback<PasswordResp> callback) {
        Callback cb = createCallback(PasswordResp.class, callback);
        String url = buildApiUrl("/qdh-sentry-v2/appapi/brake_api/Brake_Password_Api/add_password/");
        String data = new Gson().toJson(body);
        // Unlike the other methods, only the URL is logged here and the serialized request is left
        // out.
        Logdeal.D("DoorRequest","getVisitorPassword...url:"+url);
        FormBody requestBody = new FormBody.Builder()
                .add("body",data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpManager.getInstance().enqueue2(request,cb);
    }

//======================================分割线=======================================//

    @Override
    public void getProjectTypeV4(ProjectIdParam body, ResultCallback<ProjectResp> callback) {
        // getProjectTypeV4 and getInnerUserIdV4 sit under /qdh-cloud-api, while the other V4
        // endpoints sit under /qdh-sentry/appapi.
        Callback cb = createCallback(ProjectResp.class, callback);
        String url = buildV4Url("/qdh-cloud-api/api/json/projectV2Api/getProjectType");
        String data = new Gson().toJson(body);
        Logdeal.D("DoorRequest","getProjectTypeV4...url:"+url+"\n,data:"+data);
        FormBody requestBody = new FormBody.Builder()
                .add("body",data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpManager.getInstance().enqueue2(request,cb);
    }

    @Override
    public void getInnerUserIdV4(OuterAppUserIdParam body, ResultCallback<InnerUserIdResp> callback) {
        Callback cb = createCallback(InnerUserIdResp.class, callback);
        String url = buildV4Url("/qdh-cloud-api/api/json/userV2Api/getInnerUserId");
        String data = new Gson().toJson(body);
        Logdeal.D("DoorRequest","getInnerUserIdV4...url:"+url+"\n,data:"+data);
        FormBody requestBody = new FormBody.Builder()
                .add("body",data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpManager.getInstance().enqueue2(request,cb);
    }

    @Override
    public void getOpenDoorListV4(InnerUserIdParam body, ResultCallback<BrakeMachineListResp> callback) {
        Callback cb = createCallback(BrakeMachineListResp.class, callback);
        String url = buildV4Url("/qdh-sentry/appapi/appuser/AppUserApi/get_app_user_can_open_door_list/");
        String data = new Gson().toJson(body);
        Logdeal.D("DoorRequest","getOpenDoorListV4...url:"+url+"\n,data:"+data);
        FormBody requestBody = new FormBody.Builder()
                .add("body",data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpManager.getInstance().enqueue2(request,cb);
    }

    @Override
    public void openDoorByQrCodeV4(PassRecord body, ResultCallback<EmptyResp> callback) {
        Callback cb = createCallback(EmptyResp.class, callback);
        String url = buildV4Url("/qdh-sentry/appapi/appuser/AppUserApi/open_door_by_qrcode/");
        String data = new Gson().toJson(body);
        Logdeal.D("DoorRequest","openDoorByQrCodeV4...url:"+url+"\n,data:"+data);
        FormBody requestBody = new FormBody.Builder()
                .add("body",data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpManager.getInstance().enqueue2(request,cb);
    }

    @Override
    public void uploadUserPassListV4(PassLogListParam body, ResultCallback<BaseResponse> callback) {
        Callback cb = createCallback(BaseResponse.class, callback);
        // Same action name as submitUserPassLogList, but under the BrakePassApi path on the
        // fallback base, with PassLogListParam as the request.
        String url = buildV4Url("/qdh-sentry/appapi/brake/BrakePassApi/set_user_pass_list/");
        String data = new Gson().toJson(body);
        Logdeal.D("DoorRequest","uploadUserPassListV4...url:"+url+"\n,data:"+data);
        FormBody requestBody = new FormBody.Builder()
                .add("body",data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpManager.getInstance().enqueue2(request,cb);
    }

    @Override
    public void getVisitorLinkUrlV4(VisitRecord body, ResultCallback<VisitUrlResp> callback) {
        Callback cb = createCallback(VisitUrlResp.class, callback);
        String url = buildV4Url("/qdh-sentry/appapi/visitor/VisitorApi/get_visit_code/");
        String data = new Gson().toJson(body);
        Logdeal.D("DoorRequest","getVisitorLinkUrlV4...url:"+url+"\n,data:"+data);
        FormBody requestBody = new FormBody.Builder()
                .add("body",data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpManager.getInstance().enqueue2(request,cb);
    }

    @Override
    public void uploadOpenTimeRecordsV4(RecordListParam body, ResultCallback<BaseResponse> callback) {
        Callback cb = createCallback(BaseResponse.class, callback);
        String url = buildV4Url("/qdh-sentry/appapi/brake/BrakeOpenTimeApi/set_brake_open_time_list/");
        String data = new Gson().toJson(body);
        Logdeal.D("DoorRequest","uploadOpenTimeRecordsV4...url:"+url+"\n,data:"+data);
        FormBody requestBody = new FormBody.Builder()
                .add("body",data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpManager.getInstance().enqueue2(request,cb);
    }

    @Override
    public void getVisitorInfoV4(VisitRecordParam body, ResultCallback<PasswordProjectResp> callback) {
        // PasswordProjectResp differs from getVisitorPassword's PasswordResp. Keep each class
        // paired with its own endpoint, because fromJson builds whatever class is given.
        Callback cb = createCallback(PasswordProjectResp.class, callback);
        String url = buildV4Url("/qdh-sentry/appapi/visitor/VisitorApi/get_union_visit_password/");
        String data = new Gson().toJson(body);
        Logdeal.D("DoorRequest","getVisitorInfoV4...url:"+url+"\n,data:"+data);
        FormBody requestBody = new FormBody.Builder()
                .add("body",data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpManager.getInstance().enqueue2(request,cb);
    }

}
