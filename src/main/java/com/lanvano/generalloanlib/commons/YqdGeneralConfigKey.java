package com.lanvano.generalloanlib.commons;

import android.text.TextUtils;

/**
 * 通用配置（getGeneralConfig / getSelectConfigInfo）的配置项 key
 */
public final class YqdGeneralConfigKey {

    /** 营销短信开关 */
    public static final String MARKETING_SMS_SWITCH = "marketingSmsSwitch";

    private YqdGeneralConfigKey() {
    }

    /**
     * 多个 key 以逗号拼成请求参数 keyList
     */
    public static String makeRequestKey(String... keys) {
        return TextUtils.join(",", keys);
    }

    /**
     * getCashLoanConfig 的配置项 key，与 CashLoanConfigBody 的字段同名
     */
    public static final class CashLoanConfigKey {
        /** 身份证认证页弹窗（"不在身边"入口） */
        public static final String ROUTING_ID_CERT_POPUP = "yqd_routing_id_cert_popup";
        /** 认证步骤顺序 */
        public static final String ID_CERT_ROUTING = "yqd_routing_cert_order_config";

        private CashLoanConfigKey() {
        }
    }
}
