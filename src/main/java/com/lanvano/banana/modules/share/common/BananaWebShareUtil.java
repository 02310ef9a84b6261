/*
 * Shares content described by a web page's WebShareMeta and reports each outcome. shareByPlatform
 * sends SMS shares as plain text and sends every other platform through a link-card share. Both
 * paths attach the callback from createShareCallBack, which records a Umeng event, posts a log
 * string to the server through sendShareLog and shows a toast. Log strings are built by chaining
 * buildInviteKey, which joins a prefix and a token with a separator.
 */
package com.lanvano.banana.modules.share.common;

import androidx.annotation.NonNull;

import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.WebShareMeta;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.umeng.analytics.MobclickAgent;
import com.caldevio.android.bananalibrary.net.NullCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BananaWebShareUtil {
    /**
     * 邀请好友日志前缀
     */
    private static final String inviteFriendsKey = "INVITE_FRIENDS";

    /**
     * 根据平台选择对应的分享方式
     */
    public static void shareByPlatform(@NonNull YqdBaseActivity activity, @NonNull WebShareMeta shareMeta) {
        // Only SMS takes the text-only path. WX_FRIEND, WX_CIRCLE, SINA and UN_KNOW all fall to
        // the link-card path.
        switch (shareMeta.getSharePlatform()) {
            case SMS:
                shareViaSms(activity, shareMeta);
                break;
            default:
                shareViaUmeng(activity, shareMeta);
                break;
        }
    }

    /**
     * 发送分享相关日志，例如分享的平台，分享的结果等
     */
    public static void sendShareLog(@NonNull YqdBaseActivity activity, @NonNull String logValue) {
        // Fire-and-forget. The request runs on the IO scheduler, the response arrives on the main
        // thread and is not used, and the caller does not wait for it.
        activity.apiHelper.getRetrofitApiHelper()
                .sendLogAuthDetail(logValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<YqdBaseResponse>(new NullCallBack<YqdBaseResponse>()) {
                    @Override
                    public void onSuccess(YqdBaseResponse input) {
                        //不需要有任何处理
                    }
                });
    }

    private static void shareViaSms(YqdBaseActivity activity, WebShareMeta shareMeta) {
        // Only SMSText is set. There is no link or image, so UShareUtil.share falls through to its
        // text-only branch.
        BananaShareUtil.createShareUtil(activity)
                .setPlatform(IShareUtil.SharePlatform.SMS)
                .setText(shareMeta.SMSText)
                .setCallback(createShareCallBack(activity))
                .share();
    }

    private static void shareViaUmeng(YqdBaseActivity activity, WebShareMeta shareMeta) {
        // Because link is set, UShareUtil.share takes the web branch, and imgUrl only matters as
        // the card thumbnail. The image from setImageUrl is shared only when link is empty.
        // setText repeats desc as the description and also adds it as plain text.
        BananaShareUtil.createShareUtil(activity)
                .setPlatform(shareMeta.getSharePlatform())
                .setUrl(shareMeta.link)
                .setImageUrl(shareMeta.imgUrl)
                .setThumbUrl(shareMeta.imgUrl)
                .setDescription(shareMeta.desc)
                .setTitle(shareMeta.title)
                .setText(shareMeta.desc)
                .setCallback(createShareCallBack(activity))
                .share();
    }

    @NonNull
    public static IShareCallBack createShareCallBack(final YqdBaseActivity activity) {
        return new IShareCallBack() {
            // Maps the platform to a Umeng event label and a server log string. UN_KNOW falls to
            // default and reports nothing. baseKey names the outcome and is used as the Umeng
            // event id.
            private void reportResult(IShareUtil.SharePlatform sharePlatform, String baseKey, String status) {
                switch (sharePlatform) {
                    case SMS:
                        MobclickAgent.onEvent(activity, baseKey, "ACTIVITY_SHARE_SMS");
                        // Two chained joins. INVITE_FRIENDS + _ + SMS gives INVITE_FRIENDS_SMS,
                        // and adding _ + status then gives, for example, INVITE_FRIENDS_SMS_FAIL.
                        sendShareLog(activity,
                                buildInviteKey(buildInviteKey(inviteFriendsKey, BananaShareUtil.smsPlatform,
                                        BananaShareUtil.separator), status, BananaShareUtil.separator));
                        break;
                    case SINA:
                        MobclickAgent.onEvent(activity, baseKey, "ACTIVITY_SHARE_WEIBO");
                        sendShareLog(
                                activity,
                                buildInviteKey(buildInviteKey(inviteFriendsKey, BananaShareUtil.weiboPlatform,
                                        BananaShareUtil.separator), status, BananaShareUtil.separator)
                        );
                        break;
                    case WX_CIRCLE:
                        MobclickAgent.onEvent(activity, baseKey, "ACTIVITY_SHARE_WECHAT_MOMENT");
                        sendShareLog(
                                activity,
                                buildInviteKey(buildInviteKey(inviteFriendsKey, BananaShareUtil.wechatMomentPlatform,
                                        BananaShareUtil.separator), status, BananaShareUtil.separator)
                        );
                        break;
                    case WX_FRIEND:
                        MobclickAgent.onEvent(activity, baseKey, "ACTIVITY_SHARE_WECHAT_FRIEND");
                        sendShareLog(
                                activity,
                                buildInviteKey(buildInviteKey(inviteFriendsKey, BananaShareUtil.wechatFriendsPlatform,
                                        BananaShareUtil.separator), status, BananaShareUtil.separator)
                        );
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(IShareUtil.SharePlatform sharePlatform, Throwable t) {
                reportResult(sharePlatform, "share_callback_failure", BananaShareUtil.failStatus);
                BaseUtils.showToastNow(activity, "分享失败");
            }

            @Override
            public void onCancel(IShareUtil.SharePlatform sharePlatform) {
                reportResult(sharePlatform, "share_callback_cancel", BananaShareUtil.cancelStatus);
                BaseUtils.showToastNow(activity, "分享失败");
            }

            @Override
            public void onResult(IShareUtil.SharePlatform sharePlatform) {
                reportResult(sharePlatform, "share_callback_success", BananaShareUtil.succeedStatus);
                // A successful SMS share is still reported above; only the toast is left out.
                if (sharePlatform == IShareUtil.SharePlatform.SMS) {
                    // 短信分享不提示成功
                    return;
                }
                BaseUtils.showToastNow(activity, "分享成功");
            }

            @Override
            public void onStart(IShareUtil.SharePlatform sharePlatform) {
            }
        };
    }

    /**
     * Joins the parts as prefix + separator + platform, so argument order matters: ("A", "B", "_")
     * gives A_B. String concatenation turns a null argument into the text null.
     */
    public static String buildInviteKey(String inviteFriendsKey, String platform, String separator) {
        return inviteFriendsKey + separator + platform;
    }
}
