/*
 * Holds mutable, app-wide user and session state as public fields that other code reads and writes
 * directly. updateUserInfo copies identity fields from a UserResponse and registers its invite
 * code as the user id with SentryConfig and SensorsDataAPI. clear blanks those identity fields and
 * several others, and resets the SentryConfig user id to null. The context field is filled by
 * BaseUserGlobal_MembersInjector. The generic get() hands the same instance back typed as a
 * subclass.
 */
package com.lanvano.generalloanlib.infrastructure;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lanvano.generalloanlib.models.AdVO;
import com.lanvano.generalloanlib.models.AdvertisementScreen;
import com.lanvano.generalloanlib.models.AuthScene;
import com.lanvano.generalloanlib.models.CustomerServiceUrlResult;
import com.lanvano.generalloanlib.models.DepositoryStatus;
import com.lanvano.generalloanlib.models.IncreaseCoupon;
import com.lanvano.generalloanlib.models.LoginBenefitPoint;
import com.lanvano.generalloanlib.models.RoutePageType;
import com.lanvano.generalloanlib.models.SensorLoginType;
import com.lanvano.generalloanlib.models.TextPrompt;
import com.lanvano.generalloanlib.models.response.PopupInfo;
import com.lanvano.generalloanlib.models.response.UserResponse;
import com.lanvano.generalloanlib.module.sentry.SentryConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

public class BaseUserGlobal {

    @Inject
    public Context context;

    public String mobileNumber;

    public String contactMobileNumber;

    public String userName;

    public String userStatus;

    public String userGroupType;

    public boolean isRequestStoragePermission;

    /** 邀请码 */
    public String inviteCode;

    public boolean isDisableScreenShot = false;
    /** 事件埋点中使用的用户状态 */
    public String eventUserStatus;

    public boolean hasTouchedScreen;

    public String maskedIdentityNumber;

    public String maskedUserName;

    public BigDecimal lowestLimit;

    public BigDecimal upperLimit;

    /**
     * Starts as NOTHING rather than null, so readers can compare it without a null check until a
     * real status is stored.
     */
    public DepositoryStatus depositoryStatus = DepositoryStatus.NOTHING;

    public boolean hasOpenedConfirmLoanPage;

    public boolean confirmLoanButtonStickBottom;

    public TextPrompt textPrompt;

    public String paymentId;

    // 是否显示 借款用途
    public boolean showLoanUse = true;

    public CallBackFunction wxPayCallBack;

    public String originalChannel;

    /**
     * Created eagerly, so it is never null unless another caller assigns null.
     */
    public AdVO adVO = new AdVO();

    public PopupInfo popupInfo;

    public IncreaseCoupon increaseCoupon;

    /**
     * -1 is the value before any real minimum is stored.
     */
    public int minSupportInAppDownload = -1;

    /**
     * Defaults to AUTH until another scene is assigned.
     */
    public AuthScene authScene = AuthScene.AUTH;

    public SensorLoginType sensorLoginType;

    /**
     * Only these fields are reset. Strings become "" rather than null, so
     * isRealNameAuthenticationUser returns false afterwards. Limits, switches, depositoryStatus
     * and the other fields keep their values. SensorsDataAPI is not called here.
     */
    public void clear() {
        inviteCode = "";
        userName = "";
        mobileNumber = "";
        maskedIdentityNumber = "";
        maskedUserName = "";
        contactMobileNumber = "";
        eventUserStatus = "";
        popupInfo = null;
        hasOpenedConfirmLoanPage = false;
        userGroupType = "";
        SentryConfig.getInstance().setUserId(null);
    }

    /**
     * Unchecked cast of this. A mismatch surfaces as a ClassCastException where the result is
     * assigned, for example when asking for a subclass type that the real instance does not have.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseUserGlobal> T get() {
        return (T)this;
    }

    /**
     * True only when userName is neither null nor empty. For example, it returns false after
     * clear() sets userName to "".
     */
    public boolean isRealNameAuthenticationUser() {
        return !TextUtils.isEmpty(userName);
    }

    /**
     * userResponse must be non-null. Only these five fields change. inviteCode doubles as the user
     * id passed to both SentryConfig and SensorsDataAPI.login.
     */
    public void updateUserInfo(UserResponse userResponse) {
        inviteCode = userResponse.inviteCode;
        userName = userResponse.userName;
        mobileNumber = userResponse.mobileNumber;
        maskedIdentityNumber = userResponse.maskedIdentityNumber;
        popupInfo = userResponse.popupInfo;
        SentryConfig.getInstance().setUserId(userResponse.inviteCode);
        SensorsDataAPI.sharedInstance().login(userResponse.inviteCode);
    }

    /**
     * Returns only the CAMERA permission. Subclasses can override it to add more.
     */
    public String[] getCameraOrWithStoragePermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    public String cancelAccountMessage;

    public boolean isLocalTimeFasterThanNetTime5min;

    public String vasdollyChannelName;

    @Deprecated
    public Long appId;

    public LoginBenefitPoint loginBenefitPoint;

    public boolean filledIdentityTestGroup;

    public String aliyunRegisterInfo;

    public boolean registerProtocolSwitch;

    public String registerProtocol;

    public String uiUeRegisterProtocol;

    public boolean changeAuthorizationInfoAvailable;

    // ------------ 允许授权流程自动跳转到下一个授权页面
    public boolean needAutoJumpToAuth;

    public boolean nfcEnableSwitch;

    public boolean mktFaceV3Switch;

    public boolean updateContactMobileAvailable;

    public boolean updateContactMobileProtocolSwitch;

    public String updateContactMobileProtocol;

    public boolean isLoginVerifyLiving;

    public CustomerServiceUrlResult customerOnlineUrl;

    public boolean loginProtocolPopGuide;

    public AdvertisementScreen advertisementScreen;

    // 路由页的页面类型
    public RoutePageType routePageType;

    /**
     * Has no initializer, so it stays null until assigned.
     */
    public List<String> disablePermissionNoticePageNames;
}
