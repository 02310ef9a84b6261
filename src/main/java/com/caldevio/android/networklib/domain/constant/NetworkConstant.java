/*
 * Holds shared constants for the network library: string keys, log report levels with one-letter
 * labels, tag and title strings for reports, and numeric status codes for domains and DNS errors.
 * Each status enum maps an int code to a constant through fromCode, which returns null for any
 * code it does not know. HostData builds its error reports from REPORT_TYPE.ERROR,
 * SentryConstant.TAG and the getHost or getSchemeFromUrl titles. DOMAIN_PATTERN accepts
 * dot-separated labels of 1 to 63 letters, digits or hyphens that do not start or end with a
 * hyphen, followed by a 2 to 63 letter ending, so "api.host.com" matches and "localhost" does not.
 */
package com.caldevio.android.networklib.domain.constant;

import java.util.regex.Pattern;

public class NetworkConstant {
    public static final String SP_DOMAIN_LIST_KEY = "spDomainList";
    public static final String DEBUG_PREFERENCE_NAME = "debug_preference";
    public static final String CURRENT_DOMAIN_KEY = "keyCurrentDomain";


    // === 通用：日志上报 ===
    /**
     * 日志上报等级
     */
    public enum REPORT_TYPE {
        /**
         * Each level carries a one-letter label read through getLabel; for example, ERROR gives
         * "e".
         */
        INFO("i"),
        ERROR("e"),
        WARNING("w")
        ;
        REPORT_TYPE(String label) {
            this.label = label;
        }
        private final String label;

        public String getLabel() {
            return label;
        }
    }

    // === 哨兵：Key ===
    public class SentryConstant {
        /**
         * HostData passes this value as the tag of every report it sends from its URL parsing.
         */
        public static final String TAG = "networklib";

        // === 功能 tag ===

        /** 初始化 */
        public static final String INIT = "init";
        /** 将url转换为host格式 */
        public static final String GET_HOST = "getHost";
        /** 将url转换为 protocol 格式 */
        public static final String GET_SCHEME_FROM_URL = "getSchemeFromUrl";
        /** 获取候选域名列表数据 */
        public static final String FETCH_DOMAIN_LIST = "fetchDomainList";
        /** 重试获取候选域名列表数据 */
        public static final String RETRY_FETCH_DOMAIN_LIST = "retryFetchDomainList";
        /** 切换到下一个配置域名 */
        public static final String SWITCH_TO_NEXT_CONFIG_DOMAIN = "switchToNextConfigDomain";
        /** 解析响应数据 */
        public static final String PARSE_RESPONSE = "parseResponse";
        /** 发送新的 Request */
        public static final String MAKE_NEW_REQUEST = "makeNewRequest";
        /** 重试请求 */
        public static final String RETRY_REQUEST = "retryRequest";
        /** 获取 DNS 配置错误的类型 */
        public static final String GET_DNS_EXCEPTION_TYPE = "getDnsExceptionType";
        /** 检查网络是否可用 */
        public static final String IS_NETWORK_AVAILABLE = "isNetworkAvailable";
        /** 检查域名是否可用 */
        public static final String IS_DOMAIN_AVAILABLE = "isDomainAvailable";
        /** 获取当前域名所处的状态 */
        public static final String GET_DOMAIN_TYPE = "getDomainType";


        // === 哨兵监控 ===
        /** 监控：DNS */
        public static final String DNS_MONITOR_TAG = "dns.monitor";
        /** 监控：Web解析错误 */
        public static final String DNS_WEB_PARSE_ERROR = "dns_web_parse_error";
        /** 监控：fetchDomainList */
        public static final String DOMAIN_FETCH_ERROR = "domain_fetch_error";
        /** 监控：域名检查 */
        public static final String DOMAIN_CHECK = "domain_check";
        /** 监控：域名 IP 提取 */
        public static final String DOMAIN_TO_IP = "domain_to_ip";
        /** 监控：获取 web host */
        public static final String GET_WEB_HOST = "get_web_host";
        /** 监控: 获取 api host */
        public static final String GET_API_HOST = "get_api_host";
        /** 监控：Request 切换下一个 Host */
        public static final String DOMAIN_SWITCH_TO_NEXT = "domain_switch_to_next";
        /** 监控：Request 切换主线路 */
        public static final String DOMAIN_SWITCH_TO_MAIN = "domain_switch_to_main";
        /** 监控：Host 状态不一致 */
        public static final String DOMAIN_INCONSISTENCY = "domain_inconsistency";
        /** 监控：获取 Cookie 为空 */
        public static final String COOKIE_EMPTY = "cookie_empty";
    }


    // === DOMAIN ===
    public static final int VALUE_ONE = 1;
    public static final int VALUE_FIVE = 5;
    public static final int VALUE_THREE = 3;

    /**
     * Codes run from 0 to 4 with one per constant, and NORMAL takes its code from VALUE_ONE, so
     * changing VALUE_ONE also moves NORMAL here and in DnsExceptionType.
     */
    public enum DomainType {
        UNKNOWN(0),
        NORMAL(VALUE_ONE),
        EMPTY(2),
        PARSE_FAILED(3),
        FORMAT_FAIL(4)
        ;
        DomainType(int code) {
            this.code = code;
        }

        private final int code;
        /**
         * Scans values() in declaration order and returns the first constant whose code matches.
         * An unmatched code returns null rather than UNKNOWN, so callers must check for null.
         * Example: fromCode(4) gives FORMAT_FAIL and fromCode(9) gives null.
         */
        public static DomainType fromCode(int code) {
            for (DomainType type : DomainType.values()) {
                if (type.getCode() == code) {
                    return type;
                }
            }
            return null;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * DNS 配置错误类型
     */
    public enum DnsExceptionType {
        /**
         * Uses the same codes as DomainType for 0 to 3 but has no constant for 4, so
         * DnsExceptionType.fromCode(4) returns null while DomainType.fromCode(4) returns
         * FORMAT_FAIL.
         */
        UNKNOWN(0),
        NORMAL(VALUE_ONE),
        EMPTY(2),
        PARSE_FAILED(3)
        ;
        DnsExceptionType(int code) {
            this.code = code;
        }

        private final int code;
        /**
         * Works like DomainType.fromCode: any code outside 0 to 3 returns null.
         */
        public static DnsExceptionType fromCode(int code) {
            for (DnsExceptionType type : DnsExceptionType.values()) {
                if (type.getCode() == code) {
                    return type;
                }
            }
            return null;
        }

        public int getCode() {
            return code;
        }
    }

    // === 正则表达式 Host ===
    public static final Pattern DOMAIN_PATTERN = Pattern.compile("^((?!-)[A-Za-z0-9-]{1,63}(?<!-)\\.)+[A-Za-z]{2,63}$");
}
