/*
 * Wraps the shared base response with an AppConfigInfo body that stays null when not filled.
 */
package com.lanvano.generalloanlib.models;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

/**
 * 参数配置相关接口
 */
public class AppConfigResponse extends YqdBaseResponse {
    public AppConfigInfo body;
}
