/*
 * Holds one shared Gson instance and turns failures into fallback values: toJson yields "{}" and
 * fromJson yields null.
 */
package com.lanvano.generalloanlib.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanvano.supertoolkit.customtools.Logger;

/**
 * Gson转换工具类
 */

public class GsonUtil {

    private final static Gson gson = new Gson();

    public static String toJson(Object object) {
        String value = "{}";
        try {
            value = gson.toJson(object);
        } catch (Exception e) {
            Logger.getInstance().d(Log.getStackTraceString(e));
        }
        return value;
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * Only JsonParseException is caught; a null or empty json string also yields null, since Gson
     * returns null for it.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        T object = null;
        try {
            object = gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
        }
        return object;
    }
}
