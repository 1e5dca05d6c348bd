/*
 * Thin static wrappers over fastjson: fromJson parses a string into an instance of the given
 * class, and encode serializes a parameter map into a JSON string.
 */
package json.parser.core;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

/**
 * 桥接消息的 JSON 编解码（fastjson）
 */
public class JsonParamEncoder {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static String encode(HashMap<String, Object> params) {
        return JSON.toJSONString(params);
    }
}
