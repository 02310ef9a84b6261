/*
 * Collects the route path strings used to open pages, trigger actions and locate services, grouped
 * by area in static nested classes. Constants annotated with @PageName also carry a readable page
 * name that stays available to reflection at runtime. Untagged constants have no such name. A few
 * constants are plain key strings rather than paths. The classes hold only constants and are used
 * without creating instances.
 */
package com.lanvano.generalloanlib.infrastructure;

/**
 * 页面路由工具类
 * 通过key， 可获取页面跳转的url以及页面功能
 */

public class PageRoutes {

    public static class Base {
        /**
         * Has no leading slash, unlike the routes, so it is a key name, not a path.
         */
        public static final String ERROR_TOAST = "errorToast";

        @PageName("首页")
        public static final String MAIN_PAGE = "/base/mainPage";

        /**
         * Another key name rather than a route path, with no page name attached.
         */
        public static final String TRIGGER_SOURCE = "triggerSource";

        @PageName("浏览模式下的假首页")
        public static final String FAKE_MAIN_PAGE = "/base/fakeMainPage";

        // 通用的webPage路由
        public static final String WEB_PAGE = "/base/webPage";

    }

    /**
     * Paths here start with either /userLib or /user, so the prefix cannot be inferred from the
     * class alone.
     */
    public static class User {
        @PageName("登录页")
        public static final String LOGIN = "/userLib/login";

        @PageName("验证码登录页")
        public static final String SMS_LOGIN = "/userLib/smsLogin";

        @PageName("密码登录页")
        public static final String PASSWORD_LOGIN = "/user/passwordLogin";

        @PageName("忘记密码页")
        public static final String FORGET_PASSWORD_STEP1 = "/user/forgetPassword/step1";

        public static final String FORGET_PASSWORD_STEP2 = "/user/forgetPassword/step2";

        /**
         * A separate reset-password route that coexists with the two-step forgot-password routes.
         */
        @PageName("忘记密码页-新")
        public static final String RESET_PASSWORD = "/user/resetPassword";

        @PageName("一键登录页")
        public static final String ONE_LOGIN = "/userLib/onelogin";

        @PageName("阿里一键登录页")
        public static final String ALI_ONE_LOGIN = "/user/aliOnelogin";
        @PageName("用户须知页")
        public static final String USER_NOTICE = "/user/userNotice";
		
        // 登录历史记录页面
        @PageName("登录历史记录页")
        public static final String LOGIN_HISTORY = "/userLib/loginHistory";

        public static final String QUICKLY_LOGIN_TOOL = "/userLib/quicklyLoginTool";

    }

    /**
     * Authorization pages: bank card binding, liveness, identity card and contact info.
     * UPDATE_INFO uses the /authLib prefix while the others use /auth.
     */
    public static class Authorize {
        // 绑卡
        @PageName("绑卡页")
        public static final String BIND_BANKCARD = "/auth/bindBankcard";

        // 活体认证
        @PageName("活体认证页")
        public static final String LIVENESS_RECOGNITION = "/auth/livenessRecognition";
        /**
         * Each liveness provider has its own result route and page name. They are distinct paths,
         * not parameters of one route.
         */
        @PageName("腾讯活体认证结果页")
        public static final String TENCENT_LIVENESS_RESULT = "/auth/tencentLivenessRecognitionResult";
        @PageName("Face++活体认证结果页")
        public static final String FACE_LIVENESS_RESULT = "/auth/faceLivenessRecognitionResult";
        // 实名认证
        @PageName("身份证认证页")
        public static final String IDENTITY_CARD_VERIFY = "/auth/identityCardVerify";
        //身份证预览页-刷新资料用
        @PageName("身份证预览页-刷新资料用")
        public static final String IDENTITY_CARD_PREVIEW = "/auth/identityCardPreview";
        @PageName("个人信息页")
        public static final String CONTACT_INFO = "/auth/contactInfo";
        
        // 修改用户信息页
        @PageName("更新个人信息页")
        public static final String UPDATE_INFO = "/authLib/updateInfo";
    }

    public static class Loan {

        // 借款页
        @PageName("借款页")
        public static final String CONFIRM_LOAN = "/loan/confirmLoan";
        public static final String RENBAO_FEE = "/loan/renbaoFee";
        // 借款结果页
        @PageName("借款结果页")
        public static final String LOAN_RESULT = "/loan/loanResult";
        //银行卡管理页
        @PageName("银行卡管理页")
        public static final String BANKCARD_MANAGE = "/loan/bankcardManage";
    }

    public static class Orders {
        //账单
        public static final String TRADE_RECORDS="/order/tradeRecords";
        // 还款明细
        public static final String REPAYMENT_DETAIL = "/order/repaymentDetail";
    }

    /**
     * A single route for changing the login mobile number.
     */
    public static class GeneralSettings {
        // 设置-修改登录手机号
        @PageName("修改登录手机号")
        public static final String CHANGE_LOGIN_MOBILE_NUMBER = "/setting/changeLoginMobileNumber";
    }

    /**
     * Settings pages under /appSetting, each tagged with a page name.
     */
    public static class AppSettings {
        // 安全设置页
        @PageName("安全设置页")
        public static final String SECURITY_SETTINGS = "/appSetting/securitySettings";
        @PageName("账号设置页")
        public static final String ACCOUNT_SETTINGS = "/appSetting/accountSettings";

        @PageName("通知设置页")
        public static final String NOTIFICATION_SETTINGS = "/appSetting/notificationSettings";

        @PageName("帮助页")
        public static final String FAQ = "/appSetting/faq";

        @PageName("注销账号")
        public static final String CANCEL_ACCOUNT = "/appSetting/cancelAccount";

        /**
         * A second cancel-account route on its own path. CANCEL_ACCOUNT remains defined alongside
         * it.
         */
        @PageName("注销账号V2")
        public static final String CANCEL_ACCOUNT_V2 = "/appSetting/cancelAccountV2";
    }

    public static class LoanMarket {

        // 借款市场
        public static final String ID_CARD_RESULT = "/market/idCardResult";

        public static final String ID_CARD_PREVIEW = "/market/idCardPreview";

        public static final String LIVENESS_RESULT = "/market/livenessResult";

        public static final String LIVENESS_PREVIEW = "/market/livenessPreview";

        public static final String ORDER_DETAIL = "/market/orderDetail";

        public static final String AUTH_ADDITIONAL_INFO = "/market/auth/additionalInfo";

        public static final String REPAY = "/market/repay";

    }

    public static class Action {
        // 调用
        public static final String DO_REQUEST = "/action/doRequest";

        // 展示toast
        public static final String SHOW_TOAST = "/action/showToast";

        // 退出app
        public static final String EXIT_APP = "/action/exitApp";
    }

    /**
     * The route identifies a service object rather than a page.
     */
    public static class Service {

        // 序列化service
        public static final String SERIALIZATION_SERVICE = "/service/serializationService";
    }

    /**
     * Tagged like a page, but by its page name the route opens the system's notification settings.
     */
    public static class System {

        // 打开系统通知设置页
        @PageName("打开系统通知设置页")
        public static final String SYSTEM_NOTIFICATION_SETTINGS = "/system/notificationSettings";

    }
}
