package com.solsatec.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import java.lang.reflect.Type;
import java.util.List;

/** fastjson wrapper; fields without setters are filled too. */
public class JsonUtil {
    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz, Feature.SupportNonPublicField);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return JSON.parseObject(json, new ParameterizedTypeImpl(new Type[]{clazz}, null, List.class),
                Feature.SupportNonPublicField);
    }

    /** A fastjson value (JSONObject, JSONArray, String, number ...): its toString() is JSON. */
    public static Object parseJson(String json) {
        return JSON.parse(json);
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    public static String toJsonValue(Object object) {
        return JSON.toJSONString(object);
    }

    public static boolean isValidJson(String json) {
        try {
            JSON.parse(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
