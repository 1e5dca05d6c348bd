package com.taldabex.component.jsbridge.bridge;

import json.parser.core.JsonParamEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 桥接方法基础模块
 *
 * @param <T> 解析的类
 */
public abstract class BaseBridgeFuncModule<T> {

    /**
     * Keeps the target class because the erased type T cannot be used at runtime for parsing.
     */
    public Class<T> clazz;
    /**
     * Holds the last parsed entity, so it is overwritten on every call and shared across calls.
     */
    public T entity;

    /**
     * 构造方法 用于处理桥接数据
     *
     * @param entityClass 数据解析为的类
     */
    public BaseBridgeFuncModule(Class<T> entityClass) {
        clazz = entityClass;
    }

    /**
     * 获取调用的方法名称
     *
     * @return 方法名称
     */
    public abstract String getAction();

    /**
     * 执行对应的方法
     *
     * @param entity           解析的实体类
     * @param callBackFunction Js回调方法
     */
    public abstract void doAction(T entity, CallBackFunction callBackFunction);

    /**
     * 解析数据
     *
     * @param data             数据
     * @param callBackFunction Js回调方法
     */
    public void doParse(String data, CallBackFunction callBackFunction) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // With no "entity" key, doAction still runs, but with null, so implementations must
            // accept null.
            if (jsonObject.has("entity")) {
                entity = JsonParamEncoder.fromJson(jsonObject.optString("entity"), clazz);
                doAction(entity, callBackFunction);
            } else {
                doAction(null, callBackFunction);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, so neither doAction nor the JS callback runs.
            e.printStackTrace();
        }
    }

}
