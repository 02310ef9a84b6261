package com.lanvano.supertoolkit.customtools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件参数配置者：在事件上报前向参数对象写入自己的字段
 */
public interface EventParamsConfigurator {
    void configure(JSONObject jsonObject) throws Exception;
}
