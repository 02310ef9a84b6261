/*
 * Collects key/value pairs into one HashMap, silently dropping entries with a null or empty key or
 * a null value. build returns that same live map, so later additions still change it.
 */
package com.lanvano.generalloanlib.utils;

import android.text.TextUtils;

import java.util.HashMap;

public class HashmapParameterBuilder {

    private final HashMap<String, Object> params = new HashMap<>();

    public HashmapParameterBuilder addParameter(String key, Object value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public HashmapParameterBuilder addAllParameters(HashMap<String, Object> params) {
        this.params.putAll(params);
        return this;
    }

    public HashMap<String, Object> build() {
        return params;
    }
}
