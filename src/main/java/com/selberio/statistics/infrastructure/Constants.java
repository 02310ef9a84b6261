/*
 * Shared constant strings and values: map keys for general and element event payloads, storage
 * keys, the spm key, and the page-name separator.
 */
package com.selberio.statistics.infrastructure;

public class Constants {

    /**
     * Default value of AppRawLog.osType.
     */
    public static final String OS_TYPE_ANDROID = "Android";

    public static final int DEFAULT_COLOR = -16777215;

    // 通用打点事件常量
    public static final String EVENT_TYPE_KEY = "eventType";
    public static final String EVENT_TIME_KEY = "eventTime";
    public static final String EVENT_VALUE_KEY = "eventValue";
    public static final String COMPONENT_ID_KEY = "componentId";
    public static final String PLATFORM_TYPE_KEY = "platformType";
    public static final String SEQUENCE_NUMBER_KEY = "sequenceNumber";
    public static final String BUSINESS_EVENT_KEY = "businessEvent";
    public static final String EVENT_PARAMS_KEY = "eventParams";

    // 元素打点事件 Map Key
    public static final String ELEMENT_ID_KEY = "elementId";
    public static final String ELEMENT_TYPE_KEY = "elementType";
    public static final String ELEMENT_CONTENT_KEY = "elementContent";
    public static final String ACTIVITY_KEY = "activity";
    public static final String IS_CHECKED_KEY = "isChecked";
    public static final String ELEMENT_POSITION_KEY = "elementPosition";
    public static final String ELEMENT_USER_STATUS_KEY = "elementUserStatus";

    public static final String ELEMENT_FRAGMENT_KEY = "elementFragment";
    public static final String PRE_PAGE_KEY = "prePage";
    public static final String FROM_PAGE_KEY = "fromPage";
    public static final String PAGE_KEY = "page";

    // SharedPreferences 常量
    public static final String SEQUENCE_NUMBER_STORAGE_KEY = "statistics_lib_sequence_number";
    public static final String SAMPLE_ID_STORAGE_KEY = "localStorageKeySampleId";

    // Spm Key
    public static final String SPM_KEY = "spm";

    // 页面名分隔符
    public static final String PAGE_NAME_SEPARATOR = "~";
}
