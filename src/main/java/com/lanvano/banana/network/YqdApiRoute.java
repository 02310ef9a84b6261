/*
 * Lists relative paths of web pages and API endpoints, each constant holding one path string that
 * getRoute() returns. None of the paths carries a scheme or host, so the code that uses them has
 * to join them to a base address. Some paths start with a version segment and
 * USER_GET_CAPTCHA_IMAGE ends with a slash, so that joining code cannot add or strip slashes
 * blindly.
 */
package com.lanvano.banana.network;

public enum YqdApiRoute {

    /**
     * 协议
     */
    WEB_VIEW_CASH_LOAN_AGREEMENT("webview/loan/agreement"),
    WEB_VIEW_NATURALIST_AGREEMENT("webview/loan/naturalist-agreement"),

    /**
     * FAQ
     */
    WEB_VIEW_FAQ_RESERVATION_MOBILE("webview/tuition/faq/changeBankMobileNumber"),

    WEB_VIEW_LOAN_SMS_FAQ("v2/cash-loan/sms-faq"),
    WEB_VIEW_CASH_LOAN_FAQ("v2/cash-loan/faq"),
    /**
     * Faq
     */
    WEB_VIEW_ZEBRA_LOAN_FAQ("webview/cashloan/zebra_faq"),

    /**
     * 获取图形验证码
     */
    USER_GET_CAPTCHA_IMAGE("api/loan/getCaptchaImage/"),
    WEB_VIEW_LOAN_AUTHENTICATE("v2/cash-loan/authenticate"),

    /**
     * 上传淘宝信息
     */
    UPLOAD_TAOBAO_INFO("uploadTaoBaoInfo"),
    /**
     * 上传网银信息
     */
    UPLOAD_ONLINE_BANK_INFO("uploadOnlineBankInfo"),
    /**
     * 上传支付宝信息
     */
    UPLOAD_ALIPAY_INFO("uploadAlipayInfo"),
    WEB_VIEW_CASH_LOAN_ACCOUNT_DETAILS("v2/cash-loan/profile"),

    /**
     * 客服留言，格式参数依次为 tenantId、to、appKey
     */
    EASEMOB_WEBVIEW_LEAVE_MESSAGE("webim/im.html?tenantId=%s&hide=true&resources=true&ticket=true&to=%s&appKey=%s"),
    /**
     * 优惠券规则
     */
    WEB_VIEW_COUPON_RULE("v2/cash-loan/coupon-rule"),
    /**
     * 额度超市
     */
    WEB_VIEW_LOAN_MARKET_AUTHENTICATE("v2/cash-loan/loan-market/auth");


    /**
     * Set only by the constructor, and returned unchanged by getRoute().
     */
    private String route;

    YqdApiRoute(String route) {
        this.route = route;
    }

    public String getRoute() {
        return route;
    }
}
