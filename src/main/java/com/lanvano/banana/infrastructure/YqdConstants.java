/*
 * Gathers the string keys and integer codes the app shares, so that the code writing a value and
 * the code reading it use one definition. Only the string values matter at run time, and a name
 * may differ from its value, as with FRONT_IMAGE_PATH and mFrontImagePath. The nested RequestCode
 * class keeps the integer codes apart from the string keys.
 */
package com.lanvano.banana.infrastructure;

public class YqdConstants {
    // 银行卡
    public static final String LOAN_BANKCARD = "loanBankcard";


    // 版本 相关信息
    public static final String VERSION_INFO = "versionInfo";

    // push message id 存储 key
    public static final String PUSH_MESSAGE_ID = "pushMessageId";
    /**
     * Its value matches its name in camelCase. Changing the value would lose access to anything
     * already saved under the old key.
     */
    public static final String NOTIFICATION_ID = "notificationId";

    public static final String LOCAL_STORAGE_KEY_SAMPLE_ID = "localStorageKeySampleId";

    // 身份证识别保存本地图片路径
    public static final String FRONT_IMAGE_PATH = "mFrontImagePath";
    /**
     * Like FRONT_IMAGE_PATH, these keys carry an m prefix that the constant names drop. Search by
     * the string value when tracing where a key is read.
     */
    public static final String BACK_IMAGE_PATH = "mBackImagePath";
    public static final String PORTRAIT_IMAGE_PATH = "mPortraitImagePath";
    // 是否人脸和身份证都认证成功了
    public static final String FACE_ID_CARD = "faceIdCard";
    // 身份证图片是否识别过
    public static final String ID_CARD_RECOGNIZED = "idCardRecognized";
    // 活体是否识别过
    public static final String LIVENESS_RECOGNIZED = "livenessRecognized";
    /**
     * The value keeps loanmarket as one lowercase word, so matching elsewhere must use this exact
     * spelling.
     */
    public static final String LOANMARKET_AUTH = "loanmarketAuth";
    // 是否是跳转H5绑定卡然后回到APP
    public static final String IS_FROM_WEB_BIND_CARD = "isFromWebBindCard";
    public static final String IS_IN_AUTH_PROCESS = "isInAuthProcess";
    // 绑定卡的后缀
    public static final String BANK_CARD_SUFFIX = "bankCardSuffix";
    public static final String AUTO_JUMP_TO_LOAN = "autoJumpToLoan";
    public static final String OPEN_LOAN_PAGE_AFTER_REFRESH = "openLoanPageAfterRefresh";
    // modifyMobileNumber 页面自动回填开关
    public static final String MODIFY_MOBILE_NUMBER_AUTO_FILL_SWITCH = "modifyMobileNumberAutoFillSwitch";
    public static final String REFRESH_AUTH_CONFIG_CLOSE_TIMESTAMP = "refreshAuthConfigCloseTimestamp";
    public static final String IS_NEED_BACK_FILL_FROM_NETWORK = "isNeedBackFillFromNetwork";
    public static final String REFRESH_AUTH_EXPT_ENUM = "refreshAuthExptEnum";

    // intent data 中名为 scheme 的值
    public static final String SCHEME = "scheme";

    public static final String IS_COLD_START = "isColdStart";

    /**
     * Uses hyphens where most keys use camelCase. The spelling must be kept exactly for anything
     * that matches on it.
     */
    public static final String ALMERIX_NODE_VERSION = "almerix-node-version";
    public static final String WEB_RESOURCE = "web_resource";
    // 折叠屏适配
    public static final String TECHNOLOGY_HOME_FOLDABLE_SCREEN_KEY = "technology-home-internal-user_flow-app_foldable_screen";

    /**
     * From here the names switch to lower camelCase ending in Key, while the values drop that
     * suffix. For example, tryStartImgAnalysisCountKey holds tryStartImgAnalysisCount.
     */
    public static final String tryStartImgAnalysisCountKey = "tryStartImgAnalysisCount";

    public static final String useWebTitleKey = "useWebTitle";
    public static final String useDefaultUAKey = "useDefaultUA";
    public static final String isShowProgressbarKey = "isShowProgressbar";
    public static final String hiddenToolbarKey = "hiddenToolbar";
    public static final String headerTipKey = "headerTip";

    /**
     * Integer codes, each distinct and equal to the number in its name. Renumbering one therefore
     * means renaming it as well.
     */
    public static class RequestCode {
        public static final int REQUEST_CODE_10003 = 10003;
        public static final int REQUEST_CODE_10004 = 10004;
        public static final int REQUEST_CODE_10005 = 10005;
        public static final int REQUEST_CODE_10012 = 10012;
        public static final int REQUEST_CODE_10019 = 10019;
        public static final int REQUEST_CODE_10022 = 10022;
        public static final int REQUEST_CODE_10024 = 10024;
        public static final int REQUEST_CODE_10025 = 10025;
        public static final int REQUEST_CODE_10026 = 10026;

    }

    /**
     * Another run of camelCase keys whose values are the name without Key. Two constants sharing a
     * value would overwrite each other wherever both go into the same key-value store.
     */
    public static final String tradeTypeKey = "tradeType";
    public static final String orderIdKey = "orderId";
    public static final String repaymentIdKey = "repaymentId";
    public static final String isFromRepaymentKey = "isFromRepayment";
    public static final String repaymentInfoKey = "repaymentInfo";
    public static final String newBankCardKey = "newBankCard";
    public static final String isRepaymentKey = "isRepayment";
    public static final String isConfirmLoanKey = "isConfirmLoan";
    public static final String tradeLoanResultKey = "tradeLoanResult";
    public static final String tradeRepaymentResultKey = "tradeRepaymentResult";
    public static final String hasTradePasswordKey = "hasTradePassword";
    public static final String contactSelectedKey = "contactSelected";
    public static final String miscDataKey = "miscData";
    public static final String paymentBankCardSelectKey = "paymentBankCardSelect";
    public static final String payBankCardNumberKey = "payBankCardNumber";
    public static final String csIsOffWorkKey = "csIsOffWork";

    /**
     * Its value is a plain common word, so it must stay distinct from every other key in any store
     * where it is used.
     */
    public static final String notificationKey = "notification";
    /****       优惠券 相关     ****/
    public static final String selectCouponIdKey = "selectCouponId";
    public static final String selectCouponInfoKey = "selectCouponInfo";

    /**
     * Follows the same pattern as the two coupon keys above: the value is the name without Key.
     */
    public static final String couponTypeKey = "couponType";

}
