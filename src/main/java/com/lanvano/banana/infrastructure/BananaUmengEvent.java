/*
 * Defines fixed event-name strings: a signature-error key, one key for each share target, and keys
 * for share success, failure and cancel outcomes in two spellings.
 */
package com.lanvano.banana.infrastructure;

public class BananaUmengEvent {

    public static final String signatureError = "signature_error";

    public static final String activityShareWechatFriend = "ACTIVITY_SHARE_WECHAT_FRIEND";

    public static final String activityShareWechatMoment = "ACTIVITY_SHARE_WECHAT_MOMENT";

    public static final String activityShareWeibo = "ACTIVITY_SHARE_WEIBO";

    public static final String activityShareSms = "ACTIVITY_SHARE_SMS";

    public static final String activityShareSuccess = "ACTIVITY_SHARE_SUCCESS";

    public static final String activityShareFail = "ACTIVITY_SHARE_FAIL";

    public static final String activityShareCancel = "ACTIVITY_SHARE_CANCEL";

    /**
     * These lower-case keys sit beside the upper-case ACTIVITY_SHARE_* outcomes above; their
     * values differ, so wherever keys are compared as strings the two sets count as separate
     * events.
     */
    public static final String shareCallbackSuccess = "share_callback_success";

    public static final String shareCallbackFailure = "share_callback_failure";

    public static final String shareCallbackCancel = "share_callback_cancel";

    public static final String shareActivityCallback = "shareactivity_callback";
}
