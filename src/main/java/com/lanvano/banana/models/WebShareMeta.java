/*
 * Share data as sent by a web page: title, description, image URL, link, SMS text and a target
 * share type. getSharePlatform translates the package-private ShareType into the platform enum of
 * the share module, with UN_KNOW as the fallback.
 */
package com.lanvano.banana.models;

import com.lanvano.banana.modules.share.common.IShareUtil;

public class WebShareMeta {

    public String title;
    public String desc;
    public String imgUrl;
    public String link;
    public ShareType shareType;
    public String SMSText;

    enum ShareType {
        WECHAT_FRIEND, WECHAT_MOMENT, WEIBO, SMS
    }

    public IShareUtil.SharePlatform getSharePlatform() {
        // Switching on a null shareType throws NullPointerException, so it must be set before
        // calling. The default branch is not reached for the four current constants.
        switch (shareType) {
            case WECHAT_FRIEND:
                return IShareUtil.SharePlatform.WX_FRIEND;
            case WECHAT_MOMENT:
                return IShareUtil.SharePlatform.WX_CIRCLE;
            case WEIBO:
                return IShareUtil.SharePlatform.SINA;
            case SMS:
                return IShareUtil.SharePlatform.SMS;
            default:
                return IShareUtil.SharePlatform.UN_KNOW;
        }
    }
}
