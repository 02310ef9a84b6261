/*
 * Serializes any object to JSON through Gson, leaving HTML characters unescaped.
 */
package com.drarato.identity.utils;

import com.google.gson.GsonBuilder;

public class GsonUtil {

    public static String getJsonStringByEntity(Object o) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(o);
    }
}
