package com.lanvano.generalloanlib.commons;

import android.text.TextUtils;

/**
 * braavos 云控配置（getBraavosCustomerConfig）的配置项 key
 */
public final class BraavosGeneralConfigKey {

    /** 个性化推荐开关 */
    public static final String RECOMMEND_SWITCH = "recommendSwitch";

    private BraavosGeneralConfigKey() {
    }

    /**
     * 多个 key 以逗号拼成请求参数 types
     */
    public static String makeRequestKey(String... keys) {
        return TextUtils.join(",", keys);
    }
}
