/*
 * Turns an OkHttp request and its response text into one line on java.util.logging, in a form
 * chosen by the shared print level. printLog takes a response string the caller already has, plus
 * a random value that can unlock secure-transport decoding of the "body" parameter.
 * printLogNoSecureTransport reads the body from a Response itself and never decodes. Both methods
 * pick a tag, call getParams to build the parameter text, and branch on whether response text is
 * printed. The two volatile flags on the singleton control every call and can be changed from any
 * thread through the setters.
 */
package com.taldabex.baselib.http.utils;

import android.text.TextUtils;

import com.taldabex.baselib.http.EasyHttp;
import com.taldabex.baselib.http.secure.RxSecureTransportService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.logging.Logger;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 日志工具类
 * 该类用于更加细化的控制输出日志，自定义日志状态
 */
public class RxHttpLogFilter {

    /**
     * Placed in front of tags built by generateTag, joined with a colon; when it is empty or null
     * the tag is left without a prefix.
     */
    public static String customTagPrefix = "RxHttp_";

    /**
     * Set lazily by getInstance; all log settings live on this one object.
     */
    public static RxHttpLogFilter mInstance;

    /**
     * Starts at BODY, so full URLs and parameters are logged until a caller lowers the level.
     * Volatile so a change made on one thread is seen by requests logging on others.
     */
    public volatile Level printLevel = Level.BODY;

    /**
     * When false, every branch leaves out the "onResponse" part, and printLogNoSecureTransport
     * does not read the response body at all.
     */
    public volatile boolean mIsPrintResponseLog = true;

    /**
     * Returns the whole body as text through ResponseBody.string(), or an empty string when
     * reading throws IOException.
     */
    private String dealResponseLog(Response response) {
        Response tempResponse = response.newBuilder().build();
        ResponseBody responseBody = tempResponse.body();
        String responseLog = "";
        try {
            responseLog = responseBody.string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseLog;
    }

    public static String generateTag(StackTraceElement caller) {
        String tag = "%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":" + tag;
        return tag;
    }

    /**
     * Returns the frame at a fixed depth of five entries down the current thread's stack. The
     * frame it names depends on how many calls sit between the logging site and this method, so
     * adding or removing a wrapper call changes which method appears in the tag.
     */
    public static StackTraceElement getCallerStackTraceElement() {
        return Thread.currentThread().getStackTrace()[4];
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static RxHttpLogFilter getInstance() {
        if (mInstance == null) {
            synchronized (RxHttpLogFilter.class) {
                if (mInstance == null) {
                    mInstance = new RxHttpLogFilter();
                }
            }
        }
        return mInstance;
    }

    /**
     * Builds the parameter text. A POST is read only when its body is a FormBody, and then every
     * field is listed. Any other method is read only from four named query parameters. A POST with
     * any other kind of body gives an empty string.
     */
    private String getParams(Request request, String random) {
        String method = request.method();
        StringBuilder sb = new StringBuilder();
        // The method name is compared exactly, so only the upper-case "POST" takes the form
        // branch.
        if (method.equals("POST")) {
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    String key = body.encodedName(i);
                    String value = body.encodedValue(i);
                    // falls back to the encoded value when decoding fails
                    String finalValue = value;

                    HttpLog.d(key + "===formparameeeeeeeeeeee===" + value);

                    // Only the field whose encoded name is "body" is decrypted, and only when
                    // secure transport is on and a random value was given. Every other field is
                    // URL-decoded instead, for example "a%20b" becomes "a b".
                    if (EasyHttp.isSecureTransport() && !TextUtils.isEmpty(random) && "body".equals(key)) {
                        try {
                            // If decoding throws, the stack trace is printed and the field is
                            // logged still encoded.
                            finalValue = RxSecureTransportService.getInstance().decodeContent(value, random);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            finalValue = URLDecoder.decode(value, HttpUtil.UTF8.name());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    // Each pair ends with " , ", so the text ends with that separator after the
                    // last field.
                    sb.append(key).append(" = ").append(finalValue).append(" , ");
                }
            }
        } else {
            HttpUrl url = request.url();
            // Null when the URL has no "body" query parameter. The URL-decode branch checks for
            // this null, but the decrypt branch does not.
            String body = url.queryParameter("body");

            // Unlike the form branch, this one does not test a key name: with secure transport on
            // and a non-empty random value, the "body" parameter is always sent to decodeContent.
            if (EasyHttp.isSecureTransport() && !TextUtils.isEmpty(random)) {
                try {
                    body = RxSecureTransportService.getInstance().decodeContent(body, random);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (body != null) {
                try {
                    body = URLDecoder.decode(body, HttpUtil.UTF8.name());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            sb.append("body").append(" = ").append(body);
            // These three parameters are appended without decoding, and a missing parameter
            // appears as "null".
            String userToken = url.queryParameter("userToken");
            sb.append("userToken").append(" = ").append(userToken);
            String timestamp = url.queryParameter("timestamp");
            sb.append("timestamp").append(" = ").append(timestamp);
            String signCode = url.queryParameter("signCode");
            sb.append("signCode").append(" = ").append(signCode);
        }
        return sb.toString();
    }


    /**
     * Logs through printLog with the response text the caller passes in. At BODY level the tag
     * argument is ignored and a tag is built from the stack, while BASIC_PRAM and BASIC use the
     * tag argument.
     */
    public void printLog(String tag, String random, Request request, String responseBody) {

        if (printLevel == Level.NONE) {
            return;
        }

        if (printLevel == Level.BODY) {
            String logOutputTag = generateTag(getCallerStackTraceElement());
            // Built from scheme, host and encoded path only, so the port and raw query string
            // never appear. For GET, the query is added back below as decoded parameters.
            String path = request.url().scheme() + "://" + request.url().host() + request.url().encodedPath();
            if (request.method().equals("GET")) {
                // A GET with no query string is logged as the bare path, so getParams is never
                // called for it.
                if (request.url().querySize() > 0) {
                    path = path + "?" + getParams(request, random);
                }
                if (mIsPrintResponseLog) {
                    Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest 1>>>" + "method:" + request.method() + " path:" + path + " \r\n onResponse >>> " + responseBody);
                } else {
                    Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest 2>>>" + "method:" + request.method() + " path:" + path);
                }
            } else {
                // Every method other than GET takes this branch. For a POST without a form body,
                // the parameter text is empty and the shorter message below is logged.
                String params = getParams(request, random);
                if (!TextUtils.isEmpty(params)) {
                    if (mIsPrintResponseLog) {
                        Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest 3>>>" + "method:" + request.method() + " path:" + path + " params： " + params + " \r\n  onResponse >>> " + responseBody);
                    } else {
                        Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest 4>>>" + "method:" + request.method() + " path:" + path + " params： " + params);
                    }
                } else {
                    if (mIsPrintResponseLog) {
                        Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest 5>>>" + "method:" + request.method() + " path:" + path + " \r\n onResponse >>> " + responseBody);
                    } else {
                        Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest 6>>>" + "method:" + request.method() + " path:" + path);
                    }
                }
            }
        } else if (printLevel == Level.BASIC_PRAM) {

            // At this level the path is logged without scheme or host.
            String path = request.url().encodedPath();
            String logOutputTag = tag;
            // Falls back to "RxHttp_" when no tag is passed. Here customTagPrefix is not used.
            logOutputTag = TextUtils.isEmpty(logOutputTag) ? "RxHttp_" : logOutputTag;
            String params = "";
            // Parameters are collected only when the URL has a query string, so a POST form sent
            // to a URL without a query logs no parameters at this level.
            if (request.url().querySize() > 0) {
                params = getParams(request, random);
            }
            if (!TextUtils.isEmpty(params)) {
                if (mIsPrintResponseLog) {
                    Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest 7>>>" + "method:" + request.method() + " path:" + path + " params： " + params + " \r\n  onResponse >>> " + responseBody);
                } else {
                    Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest 8>>>" + "method:" + request.method() + " path:" + path + " params： " + params);
                }
            } else {
                if (mIsPrintResponseLog) {
                    Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest 9>>>" + "method:" + request.method() + " path:" + path + " \r\n onResponse >>> " + responseBody);
                } else {
                    Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest 10>>>" + "method:" + request.method() + " path:" + path);
                }
            }
        } else if (printLevel == Level.BASIC) {
            String path = request.url().encodedPath();
            String logOutputTag = tag;
            logOutputTag = TextUtils.isEmpty(logOutputTag) ? "RxHttp_" : logOutputTag;
            if (mIsPrintResponseLog) {
                Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest 11>>>" + path + " \r\n onResponse >>> " + responseBody);
            } else {
                Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest 12>>>" + path);
            }
        }
    }

    /**
     * Same level layout as printLog, but the response text is read from the Response through
     * dealResponseLog. It passes an empty random value to getParams, so no parameter is ever
     * decrypted, and form fields and the GET "body" parameter are only URL-decoded.
     */
    public void printLogNoSecureTransport(String tag, Request request, Response response) {

        if (printLevel == Level.NONE) {
            return;
        }

        if (printLevel == Level.BODY) {

            // getCallerStackTraceElement counts frames from here, so this method must call it
            // directly to name the same kind of frame as printLog.
            String logOutputTag = generateTag(getCallerStackTraceElement());

            String path = request.url().scheme() + "://" + request.url().host() + request.url().encodedPath();

            if (request.method().equals("GET")) {
                if (request.url().querySize() > 0) {
                    path = path + "?" + getParams(request, "");
                }
                if (mIsPrintResponseLog) {
                    // The body is read only in branches that print it, so turning off response
                    // logging also skips reading it.
                    Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest NoSecure1>>>" + "method:" + request.method() + " path:" + path + " \r\n onResponse >>> " + dealResponseLog(response));
                } else {
                    Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest NoSecure2>>>" + "method:" + request.method() + " path:" + path);
                }
            } else {
                String params = getParams(request, "");
                if (!TextUtils.isEmpty(params)) {
                    if (mIsPrintResponseLog) {
                        Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest NoSecure3>>>" + "method:" + request.method() + " path:" + path + " params： " + params + " \r\n  onResponse >>> " + dealResponseLog(response));
                    } else {
                        Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest NoSecure4>>>" + "method:" + request.method() + " path:" + path + " params： " + params);
                    }
                } else {
                    if (mIsPrintResponseLog) {
                        Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest NoSecure5>>>" + "method:" + request.method() + " path:" + path + " \r\n onResponse >>> " + dealResponseLog(response));
                    } else {
                        Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest NoSecure6>>>" + "method:" + request.method() + " path:" + path);
                    }
                }
            }
        } else if (printLevel == Level.BASIC_PRAM) {

            String path = request.url().encodedPath();
            String logOutputTag = tag;
            logOutputTag = TextUtils.isEmpty(logOutputTag) ? "RxHttp_" : logOutputTag;
            String params = "";
            if (request.url().querySize() > 0) {
                params = getParams(request, "");
            }
            if (!TextUtils.isEmpty(params)) {
                if (mIsPrintResponseLog) {
                    Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest NoSecure7>>>" + "method:" + request.method() + " path:" + path + " params： " + params + " \r\n  onResponse >>> " + dealResponseLog(response));
                } else {
                    Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest NoSecure8>>>" + "method:" + request.method() + " path:" + path + " params： " + params);
                }
            } else {
                if (mIsPrintResponseLog) {
                    Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest NoSecure9>>>" + "method:" + request.method() + " path:" + path + " \r\n onResponse >>> " + dealResponseLog(response));
                } else {
                    Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest NoSecure10>>>" + "method:" + request.method() + " path:" + path);
                }
            }
        } else if (printLevel == Level.BASIC) {
            String path = request.url().encodedPath();
            String logOutputTag = tag;
            logOutputTag = TextUtils.isEmpty(logOutputTag) ? "RxHttp_" : logOutputTag;
            if (mIsPrintResponseLog) {
                Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest NoSecure11>>>" + path + " \r\n onResponse >>> " + dealResponseLog(response));
            } else {
                Logger.getLogger(logOutputTag).log(java.util.logging.Level.INFO, "doRequest NoSecure12>>>" + path);
            }
        }
    }


    /**
     * Takes effect on the next log call from any thread, because the field is volatile.
     */
    public void setPrintLevel(Level printLevel) {
        this.printLevel = printLevel;
    }

    /**
     * Affects both print methods.
     */
    public void setPrintResponseLog(boolean printResponseLog) {
        this.mIsPrintResponseLog = printResponseLog;
    }

    /**
     * Levels from least to most detail. NONE returns at once, BASIC logs only the path, BASIC_PRAM
     * adds the method and query-based parameters, and BODY adds the full URL and all parameters.
     */
    public enum Level {
        NONE, BASIC, BASIC_PRAM, BODY
    }

    public enum Module {
        MAIN, CRM, FM, QM, SC, OA
    }

}
