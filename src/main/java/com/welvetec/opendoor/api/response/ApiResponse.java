/*
 * Generic {code, msg, data} envelope parsed with Gson. fromJson builds a parameterized type from
 * clazz, so data is deserialized as T instead of a generic map. isSuccess treats only code 200 as
 * success.
 */
package com.welvetec.opendoor.api.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 门禁服务器的应答信封 {code, msg, data}，code 为 200 时成功
 */
public class ApiResponse<T> {
    public int code;
    public String msg;
    public T data;

    public static <T> ApiResponse<T> fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, TypeToken.getParameterized(ApiResponse.class, clazz).getType());
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
