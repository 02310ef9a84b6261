package com.selberio.statistics.interfaces;

import org.json.JSONException;

/**
 * 在事件入队前补充或改写事件字段
 */
public interface JSONObjectWrapper<T> {
    void wrap(T origin) throws JSONException;
}
