/*
 * Holds the platform and status tokens that share log strings are built from, and is the entry
 * point to sharing. initWeChatConfig writes app keys from the manifest into the Umeng share SDK's
 * global PlatformConfig. createShareUtil returns a new IShareUtil already bound to the given
 * Activity. handleActivityResult hands activity results to the SDK so that its share listener
 * events can be delivered.
 */
package com.lanvano.banana.modules.share.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class BananaShareUtil {
    // 微信朋友圈
    public static final String wechatMomentPlatform = "WECHAT_MOMENT";
    // 微信好友
    public static final String wechatFriendsPlatform = "WECHAT_FRIENDS";
    // 微博
    public static final String weiboPlatform = "WEIBO";
    // 短信
    public static final String smsPlatform = "SMS";

    /**
     * 分享成功
     */
    public static final String succeedStatus = "SUCCEED";
    /**
     * 分享取消
     */
    public static final String cancelStatus = "CANCEL";
    /**
     * 分享失败
     */
    public static final String failStatus = "FAIL";

    /**
     * 分割符
     */
    public static final String separator = "_";

    /**
     * 设置微信分享配置
     */
    public static void initWeChatConfig(Context context) {
        try {
            // Reads manifest meta-data. A missing key falls back to an empty string. A failed
            // package lookup only prints the stack trace and leaves the keys unset by this method.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String appId = info.metaData.getString("WX_APP_KEY", "");
            String appSecret = info.metaData.getString("WX_APP_SECRET", "");
            PlatformConfig.setWeixin(appId, appSecret);
            PlatformConfig.setWXFileProvider("com.lanvano.zebraloan.fileprovider");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static IShareUtil createShareUtil(Activity activity) {
        // Each call builds a fresh UShareUtil, so no content carries over from an earlier share.
        return new UShareUtil().withActivity(activity);
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
