/*
 * OkHttp interceptor that encrypts selected form fields of POST requests and decrypts the whole
 * reply body. For a POST whose body is a FormBody, each field named in encryptedKeys is encrypted
 * with ProtocolHelper and encoded with TextCodec flag 0x08; all other fields are copied unchanged,
 * in the same order. A successful reply is decoded and decrypted the reverse way, and the response
 * is rebuilt around the plain bytes. Requests with any other method or body type are sent on
 * untouched.
 */
package com.welvetec.opendoor.net;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.metadata.TextCodec;
import com.welvetec.qdaccess.ProtocolHelper;

import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class EncryptAndDecryptInterceptor implements Interceptor {

    public final List<String> encryptedKeys;
    public final List<String> skipKeys;

    public final String tag;

    /**
     * Either array may be null, which turns its list off. Arrays.asList wraps the array without
     * copying it.
     */
    public EncryptAndDecryptInterceptor(String encryptedKeys[], String skipKeys[], String tag) {
        this.encryptedKeys = encryptedKeys != null ? Arrays.asList(encryptedKeys) : null;
        this.skipKeys = skipKeys != null ? Arrays.asList(skipKeys) : null;
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) {
        try {
            Request request = chain.request();
            // Only a POST with a FormBody is rewritten; every other request goes to the final
            // proceed unchanged.
            boolean isPost = "POST".equals(request.method());
            if (isPost) {
                RequestBody body = request.body();
                if (body instanceof FormBody) {
                    FormBody input = (FormBody) request.body();
                    FormBody.Builder output = new FormBody.Builder();

                    int len = input.size();
                    for (int i = 0; i < len; i++) {
                        String key = input.name(i);
                        String value = input.value(i);
                        if (encryptedKeys != null && encryptedKeys.contains(key)) {
                            // If encryption or encoding throws, the field is sent as an empty
                            // string and the request still goes out.
                            String encodeContent = "";
                            try {
                                // The value is taken as UTF-8 bytes, encrypted, then encoded to
                                // text with flag 0x08. The reply path undoes these steps in
                                // reverse.
                                encodeContent = TextCodec.encode(ProtocolHelper.encrypt(value.getBytes("UTF-8")), 0x08);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Logdeal.D("EncryptAndDecryptInterceptor", "request...[" + key + "]encode_content:" + encodeContent);
                            output.add(key, encodeContent);
                        } else {
                            output.add(key, value);
                        }
                    }

                    // Only the body is replaced; the URL, headers and method come from the
                    // original request.
                    Request request2 = request.newBuilder()
                            .post(output.build())
                            .build();
                    Response response = chain.proceed(request2);
                    // Only 2xx replies are decrypted. An error reply is returned with its raw
                    // body.
                    if (response.isSuccessful()) {
                        // This reads the whole body into memory and uses it up, which is why the
                        // response is rebuilt with a new body below.
                        String responseContent = response.body().string();
                        Logdeal.D(
                                "EncryptAndDecryptInterceptor",
                                "response...encode_content:" + responseContent);
                        ResponseBody responseBody;
                        byte[] decodeByteArray;
                        try {
                            decodeByteArray = ProtocolHelper.decrypt(TextCodec.decode(responseContent, 0x08));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On failure, this fixed JSON with result "-1" takes the reply's
                            // place, so BaseResponse.isSuccess returns false instead of the call
                            // throwing.
                            String resultStr = "{\"code\":-1, \"result\":\"-1\", \"msg\":\"解密失败\"}";
                            decodeByteArray = resultStr.getBytes();

                        }
                        // The new body keeps the original content type.
                        responseBody = ResponseBody.create(response.body().contentType(), decodeByteArray);
                        //重新构建Response
                        final Response.Builder newBuilder = response.newBuilder();
                        response = newBuilder.body(responseBody).build();
                    }
                    return response;
                }
            }
            return chain.proceed(request);
        } catch (Throwable throwable) {
            // Rethrows any failure unchanged, including an IOException from proceed, even though
            // this override declares no checked exception.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * does the same thing as {@code throw t} except it allows you to throw a checked exception
     * without having to declare it
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast is erased at runtime, so the original throwable propagates as it is. The return
        // type only lets callers write throw.
        throw (T) t;
    }
}
