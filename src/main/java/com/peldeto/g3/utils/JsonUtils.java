/*
 * Wraps two Gson instances that differ only in whether null fields are written. Parsing always
 * uses the instance that writes nulls.
 */
package com.peldeto.g3.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.lang.reflect.Type;

/**
 * Gson封装。未声明类型的数字:整数读成Long,小数读成Double。
 */
public class JsonUtils {
    /**
     * With LONG_OR_DOUBLE, a number read into an Object or Map field becomes a Long when it parses
     * as one and a Double otherwise. For example, 3 reads as 3L, while 3.5 and 3.0 read as Double.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final Gson GSON_IGNORE_NULL = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public static <T> T fromJson(String json, Type type) {
        // Use this overload for generic targets such as a list of VOs, since a Class cannot carry
        // the element type.
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /** 空字段也输出 */
    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /** 空字段不输出 */
    public static String toJsonIgnoreNull(Object obj) {
        return GSON_IGNORE_NULL.toJson(obj);
    }
}
