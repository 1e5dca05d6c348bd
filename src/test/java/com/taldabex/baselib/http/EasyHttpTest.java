/*
 * Exercises the app's HTTP client against the StandIn server. Before every test, setUp resets the
 * server and calls StandIn.newProcess. A test then sends a request through EasyHttp or through app
 * code, and a Recorder callback captures the parsed result, the ApiException and the order of the
 * callbacks. That order goes into the shared events list, with a tag on any callback that ran off
 * the main looper. Answers come back asynchronously, so each test blocks in StandIn.await on a
 * recorder field before it asserts.
 */
package com.taldabex.baselib.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.taldabex.baselib.http.callback.DownloadProgressCallBack;
import com.taldabex.baselib.http.callback.SimpleCallBack;
import com.taldabex.baselib.http.exception.ApiException;
import com.taldabex.baselib.http.model.HttpHeaders;
import com.taldabex.baselib.http.model.LogoutBean;
import com.taldabex.component.basemodule.bus.EventBusUtils;
import com.taldabex.component.basemodule.updownload.DownloadManager;
import com.taldabex.component.basemodule.updownload.UpDownloadConstant;
import com.taldabex.component.basemodule.userinfo.bean.UserInfoBean;
import com.taldabex.component.login.constant.LoginApiCommonConstant;
import com.taldabex.component.login.presenter.BindPhonePresenterImpl;
import com.taldabex.component.main.global.constants.MainApiCommonConstant;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.StandIn;
import standin.StandInServer;

/**
 * The HTTP client's rules that the network jobs rest on, against the server stand-in, as the manifest's Application
 * (BizownerApplication, through EasyHttpManager.initEasyHttp) sets the client up with the app config.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyHttpTest {

    /**
     * Reassigned in setUp before every test, so a test always uses the server instance returned by
     * StandIn.server() after its reset.
     */
    private StandInServer server;
    /**
     * Shared by every Recorder of one test. JUnit builds a new test instance for each test method,
     * so the list starts empty in each test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // The reset and StandIn.newProcess run in this order before each test, so the assertions
        // on server data rely on these calls and not on what an earlier test left.
        server = StandIn.server();
        server.reset();
        StandIn.newProcess();
    }

    /**
     * Puts the token into the client's common headers as author_uuid. The headers sit on the
     * shared EasyHttp instance, so every later request in the test carries them, not just the next
     * one.
     */
    private static void token(String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("author_uuid", token);
        EasyHttp.getInstance().addCommonHeaders(headers);
    }

    /** Records the callbacks in events, marking those that did not run on the main thread. */
    private abstract class Recorder<T> extends SimpleCallBack<T> {
        /**
         * Set by onSuccess and read by the test through StandIn.await. Tests build anonymous
         * subclasses with {} so that the type argument stays in the subclass's generic superclass,
         * where the client can find the type to parse into.
         */
        T result;
        ApiException error;

        private void event(String name) {
            // Looper.myLooper() is null on a thread without a looper, which also differs from the
            // main looper, so any such thread gets the @background tag; for example,
            // "success@background".
            events.add(name + (Looper.myLooper() == Looper.getMainLooper() ? "" : "@background"));
        }

        @Override
        public void onStart() {
            event("start");
        }

        @Override
        public void onCompleted() {
            event("completed");
        }

        @Override
        public void onError(ApiException e) {
            error = e;
            event("error");
        }

        @Override
        public void onSuccess(T t) {
            result = t;
            event("success");
        }
    }

    @Test
    public void codeSentByTheAppThenLoginParsedIntoTheCallbackTypeOnTheMainThread() {
        // The code is requested through the app's own presenter; the test then polls the server
        // until it has recorded a code for that number.
        new BindPhonePresenterImpl().getVCode("13800000001");
        StandIn.await(() -> server.smsCode("13800000001") != null);

        Recorder<UserInfoBean> login = new Recorder<UserInfoBean>() {};
        EasyHttp.post(LoginApiCommonConstant.URL_LOGIN_WITH_PHONE_VCODE)
                .params("phone", "13800000001")
                .params("verifyCode", server.smsCode("13800000001"))
                .execute(login);
        // Right after execute only "start" is present, so onStart runs before execute returns, and
        // the answer's callbacks come later.
        assertEquals(Collections.singletonList("start"), events);
        // Waits for all three callbacks. The exact list comparison then also proves that none of
        // them carries the @background tag.
        StandIn.await(() -> events.size() == 3);

        assertEquals(List.of("start", "success", "completed"), events);
        assertEquals("张三", login.result.getNickname());
        // The token from the parsed login answer must map to user 1001 on the server, so the token
        // field was parsed and not left empty.
        assertEquals("1001", server.userOfToken(login.result.getToken()).get("id").getAsString());
    }

    @Test
    public void errorEnvelopeReachesOnErrorWithItsCode() {
        Recorder<UserInfoBean> login = new Recorder<UserInfoBean>() {};
        EasyHttp.post(LoginApiCommonConstant.URL_LOGIN_WITH_PHONE_VCODE)
                .params("phone", "13800000001").params("verifyCode", "000000").execute(login);
        StandIn.await(() -> login.error != null);

        assertEquals(10002, login.error.getCode());
        assertEquals("验证码错误", login.error.getMessage());
        // Only start and error arrive: after onError the recorder never sees onCompleted.
        assertEquals(List.of("start", "error"), events);
    }

    @Test
    public void expiredTokenPostsLogoutBean() {
        // Registered before the call and unregistered only after the error arrives, so a
        // LogoutBean posted on the way to onError is caught.
        LogoutSubscriber subscriber = new LogoutSubscriber();
        EventBusUtils.register(subscriber);
        token("no-longer-valid");
        Recorder<Object> call = new Recorder<Object>() {};
        EasyHttp.get(MainApiCommonConstant.USER_MESSAGE).execute(call);
        StandIn.await(() -> call.error != null);
        EventBusUtils.unRegister(subscriber);

        // The same code 10001 reaches both the callback's ApiException and the LogoutBean, and
        // exactly one LogoutBean is posted.
        assertEquals(10001, call.error.getCode());
        assertEquals(1, subscriber.logouts.size());
        assertEquals(10001, subscriber.logouts.get(0).getCode());
    }

    public static class LogoutSubscriber {
        final List<LogoutBean> logouts = new ArrayList<>();

        @Subscribe
        public void onLogout(LogoutBean bean) {
            logouts.add(bean);
        }
    }

    @Test
    public void getSendsQueryParamsAndPostSendsFormParams() {
        // near Guangzhou: the second community of the seed
        Recorder<String> project = new Recorder<String>() {};
        // With a GET, lat and lng travel as query parameters, and the server's choice of P1002
        // shows that it read them. Recorder<String> gets the answer as raw text, which the
        // contains check searches.
        EasyHttp.get(MainApiCommonConstant.DEFAULT_PROJECT).params("lat", "23.1").params("lng", "113.3").execute(project);
        StandIn.await(() -> project.result != null);
        assertTrue(project.result, project.result.contains("\"projectId\":\"P1002\""));

        // The push-token endpoint needs a logged-in user, so a token for user 1001 is issued and
        // set as a common header first.
        token(server.issueToken("1001"));
        Recorder<Object> push = new Recorder<Object>() {};
        EasyHttp.post(MainApiCommonConstant.MSG_PUSHTOKEN).params("mobileOsType", "1").params("pushToken", "pt-1").execute(push);
        // The test waits for an error rather than a result: the server accepts the form but
        // answers without data, and the client reports that as NO_DATA.
        StandIn.await(() -> push.error != null);
        // answered without data
        assertEquals(ApiException.ERROR.NO_DATA, push.error.getCode());
        // The form parameter was read on the server: the stored user now holds pushToken "pt-1".
        assertEquals("pt-1", server.find("users", "id", "1001").get("pushToken").getAsString());
    }

    @Test
    public void transportErrorBecomesApiExceptionWithTheHttpStatus() {
        Recorder<Object> call = new Recorder<Object>() {};
        // No such path exists on the server, so the HTTP status 404 itself becomes the
        // ApiException code.
        EasyHttp.get("/saas-api/appapi/no/such/path").execute(call);
        StandIn.await(() -> call.error != null);
        assertEquals(404, call.error.getCode());
    }

    @Test
    public void uploadReportsProgressAndTheDownloadManagerWritesTheFileBack() throws Exception {
        // A temporary PNG filled with the bytes of the server's ad.png, kept in bytes for the
        // final comparison.
        File image = File.createTempFile("avatar", ".png");
        byte[] bytes = server.file("ad.png");
        Files.write(image.toPath(), bytes);
        // Collects the done flag of each progress report; the upload must report at least once
        // with done true.
        List<Boolean> progressDone = new ArrayList<>();
        Recorder<Map<String, List<String>>> upload = new Recorder<Map<String, List<String>>>() {};
        // baseUrl replaces the client's base URL for this request only, so the request goes to the
        // upload base URL.
        EasyHttp.post(UpDownloadConstant.UploadUrl.IMAGE).baseUrl(UpDownloadConstant.uploadBaseUrl)
                .addFileParams("images", Collections.singletonList(image),
                        (written, total, done) -> progressDone.add(done))
                .execute(upload);
        StandIn.await(() -> upload.result != null);
        assertTrue(progressDone.contains(true));
        // The upload answer is a map whose "list" entry holds the stored files' URLs; the single
        // image gives one URL.
        String url = upload.result.get("list").get(0);

        // A one-element array, because the anonymous callback can only write through an
        // effectively final reference.
        String[] saved = new String[1];
        DownloadManager.getInstance().downloadFile(ApplicationProvider.getApplicationContext(), url, "copy.png",
                new DownloadProgressCallBack<String>() {
                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(String path) {
                        saved[0] = path;
                    }

                    @Override
                    public void onError(ApiException e) {
                    }
                });
        StandIn.await(() -> saved[0] != null);
        // The file that DownloadManager saved must equal the uploaded bytes exactly.
        assertArrayEquals(bytes, Files.readAllBytes(new File(saved[0]).toPath()));
    }
}
