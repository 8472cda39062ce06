/*
 * Implements ARouter's SerializationService with Gson, so object conversions go through JSON text.
 * A single shared instance is reached through getInstance. The Gson starts out pretty-printing,
 * but init replaces it with a default Gson. After init runs, object2Json produces compact JSON
 * instead.
 */
package com.peldeto.g3.module.service.serialization;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonSerializationService implements SerializationService {

    private transient Gson gson = new GsonBuilder().setPrettyPrinting().create();

    /**
     * 单例静态内部类创建GsonSerializationService
     */
    private static class Holder {
        /**
         * Holder idiom: the JVM creates the instance once, on the first getInstance call, because
         * class initialization runs only once.
         */
        private static GsonSerializationService service = new GsonSerializationService();
    }

    /**
     * 获取单例GsonSerializationService
     */
    public static GsonSerializationService getInstance() {
        return Holder.service;
    }

    @Override
    public <T> T json2Object(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    @Override
    public String object2Json(Object object) {
        String result = "";
        try {
            result = gson.toJson(object);
        } catch (Exception e) {
            // serialization failure yields an empty string
        }
        return result;
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return gson.fromJson(input, clazz);
    }

    @Override
    public void init(Context context) {
        gson = new Gson();
    }

}
