/*
 * User profile response. It is Serializable so it can be passed between components. It holds
 * masked identity data, flags for registration and liveness checks, an optional first popup, and
 * an optional ID-card verification popup.
 */
package com.lanvano.generalloanlib.models.response;

import java.io.Serializable;

public class UserResponse extends YqdBaseResponse implements Serializable{

    public String userName;
    //手机号
    public String mobileNumber;
    //身份证号
    public String maskedIdentityNumber;
    //邀请码
    public String inviteCode;
    //是否是注册用户
    public boolean registerUser;

    public boolean needVerifyLiving;

    public String livingPopupMsg;

    /**
     * 首现弹窗选择
     */
    public PopupInfo popupInfo;

    /**
     * Decided only by whether verifyIdCardPopup is present. The popup's own fields, including the
     * token, are not checked here.
     */
    public boolean shouldVerifyIdCard(){
        return verifyIdCardPopup != null;
    }

    public VerifyIdCardPopup verifyIdCardPopup;

    public static class VerifyIdCardPopup {
        public String needVerifyIdCardToken;
        public String title;
        public String content;
        public String buttonText;
    }
}
