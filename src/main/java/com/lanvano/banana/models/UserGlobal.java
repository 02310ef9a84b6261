/*
 * Singleton holder of app-wide user state built on BaseUserGlobal: coupon lists, feature switches,
 * ID-upload contexts, the customer service URL and a pending push id. updateUserInfo first lets
 * the base class handle the new user, then reports sign-in with the encrypted mobile number. Only
 * while sensorLoginType is non-null does it also send login-success events and report the pending
 * push id. It then resets sensorLoginType and isLoginVerifyLiving, so these events fire once per
 * set login type.
 */
package com.lanvano.banana.models;

import com.lanvano.banana.models.response.BananaHomeResponse;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.models.response.UserResponse;
import com.lanvano.generalloanlib.utils.AccountEncryptUtils;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;

import io.sentry.ISpan;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class UserGlobal extends BaseUserGlobal {
    /**
     * 首页优惠券
     */
    public List<CouponItemInfo> activeCoupons = new ArrayList<>();
    /**
     * Starts empty like activeCoupons, so callers can iterate at once unless the list is replaced
     * with null.
     */
    public List<CouponItemInfo> inactiveCoupons = new ArrayList<>();
    /**
     * Plain boolean switches default to false until set.
     */
    public boolean permissionGuideDialogEnable;
    public String creditsStatus;
    public String updateContactMobileMessage;
    public BananaHomeResponse.UploadIdInfoContext uploadIdInfoContext;
    /**
     * Has the same type as uploadIdInfoContext but is kept as a separate context for the manual
     * path.
     */
    public BananaHomeResponse.UploadIdInfoContext uploadManualIdInfoContext;

    /**
     * 客服入口地址
     */
    public String customerServiceUrlNew;

    // 身份证上传失败弹窗开关
    public boolean uploadIdCardFailedSwitch;

    // 通知设置开关
    public boolean notifactionSettingSwitch;

    // 使用新的身份认证流程
    public boolean useNewAuthProcess;

    // ocr请求中，是否提交码流的关键字
    public boolean submitOcrGraphKey = true;


    // PUSH 事件中的待收上报时使用的 ID
    public String pendingColPushId;

    /**
     * Dagger builds this through the constructor and fills the inherited context field only
     * afterwards, so context is still unset while the constructor runs.
     */
    @Inject
    public UserGlobal() {
    }

    /**
     * Sends at most one report per id. It returns early on a null or empty id, and the finally
     * block clears the id whether the report succeeds or throws, so a failed report is not
     * retried.
     */
    private void reportPendingColPushId() {
        String pendingColPushId = this.pendingColPushId;
        if (pendingColPushId == null || pendingColPushId.isEmpty()) {
            return;
        }
        try {
            ThirdPartEventUtils.trackSensorsEventDefault("post_push_awaken_app_result", eventContext -> {
                eventContext.put("requirement_id", 766);
                eventContext.put("track_sign", "apost.result.post_push_awaken_app_result.3690");
                eventContext.put("col_push_id", this.pendingColPushId);
            });
        } catch (Exception ignored) {
        } finally {
            this.pendingColPushId = null;
        }
    }


    @Override
    public void updateUserInfo(UserResponse userResponse) {
        super.updateUserInfo(userResponse);
        // The mobile number is passed through AccountEncryptUtils before it is handed to the
        // sign-in tracking.
        String maskMobile = AccountEncryptUtils.encrypt(userResponse.mobileNumber);
        ThirdPartEventUtils.onUserSignIn(context.getApplicationContext(), maskMobile);
        if (sensorLoginType != null) {
            trackSentryLoginSuccess();
            trackSensorLoginSuccess(userResponse);
            reportPendingColPushId();
            // The tracking lambdas read sensorLoginType and isLoginVerifyLiving, so both are
            // cleared only after the tracking calls.
            sensorLoginType = null;
            isLoginVerifyLiving = false;
        }
    }

    /**
     * Builds the login result event. It sends the login type as text, 1 or 0 for live verification
     * and for new registration, a result fixed at 1 and an empty reason. For example, registerUser
     * true and isLoginVerifyLiving false give is_new_register 1 and is_logged_alive 0.
     */
    private void trackSensorLoginSuccess(UserResponse userResponse) {
        ThirdPartEventUtils.trackSensorsEventDefault("login_login_result", eventContext -> {
            eventContext.put("requirement_id", 285);
            eventContext.put("track_sign", "alogin.result.login_login_result.1777");
            eventContext.put("type", sensorLoginType.toString());
            eventContext.put("is_logged_alive", isLoginVerifyLiving ? 1 : 0);
            eventContext.put("result", 1);
            eventContext.put("reason", "");
            eventContext.put("is_new_register", userResponse.registerUser ? 1 : 0);
        });
    }

    /**
     * Reports a monitoring action tagged with the login type, mapped through map2SentryTag onto
     * the span.
     */
    private void trackSentryLoginSuccess() {
        ThirdPartEventUtils.reportMonitorWithAction("zebra_login_success", span -> {
            span.setTag("loginType", sensorLoginType.map2SentryTag());
        });
    }
}
