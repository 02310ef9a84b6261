/*
 * Holds a flat table of public static final String keys with no methods, instances or state, so
 * callers only read the values; most keys are snake_case with the "zebra_" prefix, and several end
 * in "_time_consuming", "_page_show" or "_success", grouping related keys by suffix.
 */
package com.lanvano.generalloanlib.commons;

/**
 * Every value here is a compile-time constant, so the Java compiler copies it into each class that
 * reads it; after changing a string, recompile every module that uses it or the old value stays in
 * those classes.
 */
public class YqdSentryEvent {

    public static final String FACE_LIVING_TIME_CONSUMING = "zebra_faceLiving_time_consuming";
    public static final String APP_SETUP = "zebra_app_setup";
    public static final String GET_HONOR_OAID = "zebra_get_honor_oaid"; // 获取荣耀OAID
    /**
     * This key and the next break the pattern with CamelCase and no "zebra_" prefix, so code that
     * selects keys by that prefix will not match them.
     */
    public static final String RETRY_GET_BLACKBOX = "RetryGetBlackbox";
    public static final String GET_BLACKBOX_CONSUMING = "GetBlackboxConsuming";
    public static final String ONELOGIN_PRE_GET_TOKEN = "zebra_onelogin_pre_get_token";
    public static final String ONELOGIN_GET_TOKEN = "zebra_onelogin_get_token";
    public static final String CUSTOM_SELECTOR_SELECTED_RESULT = "zebra_custom_selector_selected_result";
    public static final String WEB_DIALOG_LOAD = "zebra_web_dialog_load";
    public static final String WEB_DIALOG_INIT = "zebra_web_dialog_init";
    public static final String HOME_LOTTIE_SHOW = "zebra_home_lottie_show";
    public static final String GET_OAID = "zebra_get_oaid";
    public static final String IDCARD_REFRESH_SUCCESS = "zebra_idcard_refresh_success";
    public static final String IDCARD_REFRESH_PAGE_SHOW = "zebra_idcard_refresh_page_show";
    public static final String PROFILE_REFRESH_SUCCESS = "zebra_profile_refresh_success";
    public static final String PROFILE_REFRESH_PAGE_SHOW = "zebra_profile_refresh_page_show";
    public static final String CHANGE_MOBILE_SUCCESS = "zebra_change_mobile_success";
    public static final String CHANGE_MOBILE_PAGE_SHOW = "zebra_change_mobile_page_show";
    public static final String LOGIN_SUCCESS = "zebra_login_success";
    public static final String LOGIN_PAGE_SHOW = "zebra_login_page_show";
    public static final String SMS_STEP1_LOGIN_SUCCESS = "zebra_sms_step1_login_success";
    public static final String SMS_STEP2_PAGE_SHOW = "zebra_sms_step2_page_show";

    public static final String GET_GPS_TIME_CONSUMING = "zebra_get_gps_time_consuming";
    public static final String NFC_TIME_CONSUMING = "zebra_nfc_time_consuming";
    public static final String SCAN_IDCARD_TIME_CONSUMING = "zebra_scan_idcard_time_consuming";
    public static final String SCREENSHOT_MONITOR_ENABLE = "zebra_screenshot_monitor_enable";//截图监听开关
    public static final String GET_INSTALLED_APP = "zebra_get_installed_app";
    public static final String GET_CONTACT_NULL = "zebra_get_contact_null";
    public static final String GET_DETAIL_CONTACT = "zebra_get_detail_contact"; //获取详细通讯录
    public static final String GET_SIMPLE_CONTACT = "zebra_get_simple_contact"; //获取简单版通讯录
    public static final String GET_GPS_SUCCESS = "zebra_get_gps_success"; // 获取GPS成功
    public static final String GET_GPS = "zebra_get_gps";

    public static final String GET_JIGUANG_TOKEN_V2 = "zebra_get_jiguang_token_v2";
    public static final String UPLOAD_QINIU_OSS = "zebra_upload_qiniu_oss";
    public static final String UPLOAD_ALIYUN_OSS = "zebra_upload_aliyun_oss";
    public static final String IS_X5_INIT = "zebra_is_x5_init";
    /**
     * The only value ending in an underscore, so it is not a full key on its own but a prefix for
     * text appended to it, e.g. "zebra_cpu_abi_" + "x86" gives "zebra_cpu_abi_x86".
     */
    public static final String CPU_ABI_PREFIX = "zebra_cpu_abi_";
    public static final String ALIONELOGIN_NEED = "zebra_alionelogin_need";

}
