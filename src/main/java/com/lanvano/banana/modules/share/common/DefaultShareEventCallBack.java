/*
 * A reusable IShareCallBack that records every share outcome as a Umeng event labelled under
 * shareactivity_callback. For WX_FRIEND and WX_CIRCLE only, it also posts a server log string
 * through BananaWebShareUtil.sendShareLog. It shows no toast, unlike the callback from
 * BananaWebShareUtil.createShareCallBack. The activity passed to the constructor is used for both
 * the event and the request.
 */
package com.lanvano.banana.modules.share.common;

import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;

public class DefaultShareEventCallBack implements IShareCallBack {
    /**
     * Prefix for this class's log strings, separate from the INVITE_FRIENDS prefix used by the web
     * share callback.
     */
    private static final String activityShareKey = "ACTIVITY_SHARE";
    private YqdBaseActivity activity;

    public DefaultShareEventCallBack(YqdBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The platform argument carries a status token, not a platform name. For WX_CIRCLE with
     * failStatus, the chained joins give ACTIVITY_SHARE_WECHAT_MOMENT_FAIL. SINA, SMS and UN_KNOW
     * fall to default and send no server log.
     */
    private void reportShareResult(IShareUtil.SharePlatform sharePlatform, String platform) {
        switch (sharePlatform) {
            case WX_FRIEND:
                String wechatFriendValue = BananaWebShareUtil.buildInviteKey(
                        BananaWebShareUtil.buildInviteKey(
                                activityShareKey, BananaShareUtil.wechatFriendsPlatform, BananaShareUtil.separator),
                        platform,
                        BananaShareUtil.separator);
                BananaWebShareUtil.sendShareLog(activity, wechatFriendValue);
                break;
            case WX_CIRCLE:
                String wechatMoment = BananaWebShareUtil.buildInviteKey(
                        BananaWebShareUtil.buildInviteKey(
                                activityShareKey, BananaShareUtil.wechatMomentPlatform, BananaShareUtil.separator),
                        platform,
                        BananaShareUtil.separator);
                BananaWebShareUtil.sendShareLog(activity, wechatMoment);
                break;
            default:
        }
    }

    @Override
    public void onError(IShareUtil.SharePlatform sharePlatform, Throwable t) {
        // The Umeng event is sent for every platform, before the platform-specific server log.
        ThirdPartEventUtils.logUmengEventWithLabel(activity, "shareactivity_callback", "ACTIVITY_SHARE_FAIL");
        reportShareResult(sharePlatform, BananaShareUtil.failStatus);
    }

    @Override
    public void onCancel(IShareUtil.SharePlatform sharePlatform) {
        ThirdPartEventUtils.logUmengEventWithLabel(activity, "shareactivity_callback", "ACTIVITY_SHARE_CANCEL");
        reportShareResult(sharePlatform, BananaShareUtil.cancelStatus);
    }

    @Override
    public void onResult(IShareUtil.SharePlatform sharePlatform) {
        ThirdPartEventUtils.logUmengEventWithLabel(activity, "shareactivity_callback", "ACTIVITY_SHARE_SUCCESS");
        reportShareResult(sharePlatform, BananaShareUtil.succeedStatus);
    }

    @Override
    public void onStart(IShareUtil.SharePlatform sharePlatform) {
    }
}
