/*
 * Holds the event-name strings the app reports to its statistics pipeline, each a public static
 * final String so callers share one name instead of repeating a literal. The class declares no
 * methods and keeps no state; it only groups the names, and the value of each constant, not its
 * field name, is what appears in reported data. Every field is a compile-time constant set from a
 * literal, so the Java compiler copies the value into each calling class. A changed value
 * therefore reaches a caller only when that caller is recompiled. Values are matched as exact,
 * case-sensitive strings, and most use a lower-case form that starts with zebra_.
 */
package com.lanvano.generalloanlib.commons;

/**
 * 统计事件
 */
public class YqdStatisticsEvent {

    /**
     * 【zebraAlionepLoginPageDisplay】一键登录页面展示
     */
    public static final String zebraAlionepLoginPageDisplay = "zebra_alionelogin_page_display";
    /**
     * These three names share the prefix zebra_uv_all_loan_tab_dialog_ and differ only in the last
     * segment (show, click_cancel, click_confirm). Grouping the dialog's events in reported data
     * depends on that shared prefix, so a new action for this dialog should keep it.
     */
    public static final String zebraUvAllLoanTabDialogShow = "zebra_uv_all_loan_tab_dialog_show";
    /**
     * Cancel and confirm are separate names, not one name with a parameter, so each is counted on
     * its own. If each show and click is reported once, 100 shows with 40 cancels and 35 confirms
     * leave 25 shows that ended in neither named action.
     */
    public static final String zebraUvAllLoanTabDialogClickCancel = "zebra_uv_all_loan_tab_dialog_click_cancel";
    public static final String zebraUvAllLoanTabDialogClickConfirm = "zebra_uv_all_loan_tab_dialog_click_confirm";
    /**
     * This confirm name has no show name with the same prefix. The privacy-policy dialog show and
     * click names declared further down lack the app segment, so a filter on
     * zebra_uv_app_privacy_policy_dialog_ returns this one event only.
     */
    public static final String zebraUvAppPrivacyPolicyDialogConfirm = "zebra_uv_app_privacy_policy_dialog_confirm";
    /**
     * 【zebraUvPrivacyNoticeShow】隐私通知展示
     */
    public static final String zebraUvPrivacyNoticeShow = "zebra_uv_privacy_notice_show";
    /**
     * 【zebraUvPrivacyNoticeClick】隐私通知点击
     */
    public static final String zebraUvPrivacyNoticeClick = "zebra_uv_privacy_notice_click";


    /** ------------------------------------------【利率优惠弹框】------------------------------------------ **/
    /**
     * 【zebraUvHomeDialogInterestCutOfferShow】利率优惠弹框展示
     */
    public static final String zebraUvHomeDialogInterestCutOfferShow = "zebra_uv_home_dialog_interest_cut_offer_show";
    /**
     * 【zebraUvHomeInterestCutDialogShow】首页降息弹框展示
     */
    public static final String zebraUvHomeInterestCutDialogShow = "zebra_uv_home_interest_cut_dialog_show";
    /**
     * 【zebraUvHomeInterestCutExitDialogShow】利率 退出弹框
     */
    public static final String zebraUvHomeInterestCutExitDialogShow = "zebra_uv_home_interest_cut_exit_dialog_show";
    /**
     * 【zebraUvLoanConfirmInterestCutExitDialogShow】利率 退出弹框
     */
    public static final String zebraUvLoanConfirmInterestCutExitDialogShow = "zebra_uv_loan_confirm_interest_cut_exit_dialog_show";

    /** ------------------------------------------【利率优惠弹框】------------------------------------------ **/

    /** ------------------------------------------【混合利率优惠融合】------------------------------------------ **/

    /**
     * 【zebraUvHomeDialogMixOfferShow】混合利率优惠弹框展示
     */
    public static final String zebraUvHomeDialogMixOfferShow = "zebra_uv_home_dialog_mix_offer_show";
    /**
     * 【zebraUvHomeExitDialogMixOfferShow】首页退出 混合利率优惠弹框展示
     */
    public static final String zebraUvHomeExitDialogMixOfferShow = "zebra_uv_home_exit_dialog_mix_offer_show";
    /**
     * 【zebraUvLoanExitDialogMixOfferShow】借款退出 混合利率优惠弹框展示
     */
    public static final String zebraUvLoanExitDialogMixOfferShow = "zebra_uv_loan_exit_dialog_mix_offer_show";
    /**
     * 【zebraUvLoanExitDialogCommonPicShow】借款退出 通用挽留弹窗展示
     */
    public static final String zebraUvLoanExitDialogCommonPicShow = "zebra_uv_loan_exit_dialog_common_pic_show";
    /**
     * 【zebraUvLoanExitDialogIncreaseCouponShow】借款退出 提额券挽留弹框展示
     */
    public static final String zebraUvLoanExitDialogIncreaseCouponShow = "zebra_uv_loan_exit_dialog_increase_coupon_show";
    /**
     * 【zebraUvLoanExitDialogCashCouponShow】借款退出 现金券挽留弹框展示
     */
    public static final String zebraUvLoanExitDialogCashCouponShow = "zebra_uv_loan_exit_dialog_cash_coupon_show";
    /**
     * 【zebraUvLoanExitDialogSendOfferShow】借款退出 利率优惠挽留弹框展示
     */
    public static final String zebraUvLoanExitDialogSendOfferShow = "zebra_uv_loan_exit_dialog_send_offer_show";
    /**
     * 【zebraUvDialogCreditAuthShow】征信授权弹窗展示
     */
    public static final String zebraUvDialogCreditAuthShow = "zebra_uv_dialog_credit_auth_show";

    /**------------------------------------------公积金------------------------------------------**/

    /**
     * 【zebraUvJituiPicGjjFlowOpen】公积金
     */
    public static final String zebraUvJituiPicGjjFlowOpen = "zebra_uv_jitui_pic_gjjFlow_open";
    /**
     * 【zebraUvJituiPicGjjFlowOnNext】公积金
     */
    public static final String zebraUvJituiPicGjjFlowOnNext = "zebra_uv_jitui_pic_gjjFlow_onNext";
    /**
     * 【zebraUvJituiPicGjjFlowOnError】公积金
     */
    public static final String zebraUvJituiPicGjjFlowOnError = "zebra_uv_jitui_pic_gjjFlow_onError";
    /**
     * 【zebraUvJituiPicGjjFlowOnResult】公积金
     */
    public static final String zebraUvJituiPicGjjFlowOnResult = "zebra_uv_jitui_pic_gjjFlow_onResult";
    /**
     * 【zebraUvJituiPicGjjFlowDidBecomeActiveNotification】公积金
     */
    public static final String zebraUvJituiPicGjjFlowDidBecomeActiveNotification = "zebra_uv_jitui_pic_gjjFlow_didBecomeActiveNotification";
    /**
     * 【zebraUvJituiPicGjjFlowWillResignActiveNotification】公积金
     */
    public static final String zebraUvJituiPicGjjFlowWillResignActiveNotification = "zebra_uv_jitui_pic_gjjFlow_willResignActiveNotification";
    /**------------------------------------------公积金------------------------------------------**/

    /**
     * 【zebraUvHomeOperationLoanDialogShow】首页配置放款弹框，展示
     */
    public static final String zebraUvHomeOperationLoanDialogShow = "zebra_uv_home_operation_loan_dialog_show";
    /**
     * 【zebraUvHomeOperationLoanDialogConfirm】首页配置放款弹框，点击确认
     */
    public static final String zebraUvHomeOperationLoanDialogConfirm = "zebra_uv_home_operation_loan_dialog_confirm";
    /**
     * 【zebraUvHomeOperationLoanDialogCancel】首页配置放款弹框，点击取消
     */
    public static final String zebraUvHomeOperationLoanDialogCancel = "zebra_uv_home_operation_loan_dialog_cancel";


    // 通用
    public static final String zebraUvLauncherPageClick = "zebra_uv_launcher_page_click";
    /**
     * The value uses the segment web_page, while the web-view error name in the home block uses
     * web_view. The two share only zebra_uv_web_, so a filter written for one of them misses the
     * other.
     */
    public static final String zebraUvWebPageShow = "zebra_uv_web_page_show";
    /**
     * Protocol-dialog shows are split by page: login here, plus bank card, ID card and liveness
     * further down. Each value ends in page_protocol_dialog_show, so counting every protocol
     * dialog means matching that suffix, not any single name.
     */
    public static final String zebraUvLoginPageProtocolDialogShow = "zebra_uv_login_page_protocol_dialog_show";
    public static final String zebraUvIdCardPageShow = "zebra_uv_id_card_page_show";
    /**
     * Front and back clicks on the ID card page differ only in the segment front or back. Changing
     * either value splits its history from the other and from the page-show name on the line
     * above.
     */
    public static final String zebraUvIdCardFrontClick = "zebra_uv_id_card_front_click";
    public static final String zebraUvIdCardBackClick = "zebra_uv_id_card_back_click";
    public static final String zebraUvVivoPkgInfo = "zebra_uv_vivo_pkg_info";
    public static final String zebraUvUserCenterPageClickInvite = "zebra_uv_user_center_page_click_invite";
    public static final String zebraUvNextIncreaseCreditItemDialogShow = "zebra_uv_next_increase_credit_item_dialog_show";
    public static final String zebraUvBankCardPageProtocolDialogShow = "zebra_uv_bank_card_page_protocol_dialog_show";
    /**
     * This show name is paired with a single click name, not with separate confirm and cancel
     * names. The event name alone therefore cannot tell which button was pressed; any such detail
     * has to travel in data this class does not define.
     */
    public static final String zebraUvPrivacyPolicyDialogShow = "zebra_uv_privacy_policy_dialog_show";
    public static final String zebraUvPrivacyPolicyDialogClick = "zebra_uv_privacy_policy_dialog_click";
    /**
     * This name and the V4 name on the next line are two separate strings. The V4 value is this
     * value with _v4 appended, so a report meant to cover both variants must ask for both, and
     * removing one constant leaves the other's data untouched.
     */
    public static final String zebraUvHomePageClickLoanBtn = "zebra_uv_home_page_click_loan_btn";
    public static final String zebraUvHomePageClickLoanBtnV4 = "zebra_uv_home_page_click_loan_btn_v4";
    /**
     * From here the mine-page names mostly come in plain and V4 pairs. Each V4 value is the plain
     * value plus _v4, and the pair members are declared next to each other; the exceptions are
     * pointed out where they occur.
     */
    public static final String zebraMinePageAccountInfoShow = "zebra_mine_page_account_info_show";
    public static final String zebraMinePageAccountInfoShowV4 = "zebra_mine_page_account_info_show_v4";
    public static final String zebraUvAccountSettingPageProfileClick = "zebra_uv_account_setting_page_profile_click";
    public static final String zebraUvAccountSettingPageSecurityClick = "zebra_uv_account_setting_page_security_click";
    public static final String zebraUvAccountSettingPageNotificationClick = "zebra_uv_account_setting_page_notification_click";
    public static final String zebraUvAccountSettingPageHelpCenterClick = "zebra_uv_account_setting_page_help_center_click";
    /**
     * The grid-icon events use four names: show, show_v4, click and click_v4. Both the action and
     * the variant have to be picked, so a caller using the V4 layout that passes the plain click
     * name reports into the older stream.
     */
    public static final String zebraMinePageGridIconShow = "zebra_mine_page_grid_icon_show";
    public static final String zebraMinePageGridIconShowV4 = "zebra_mine_page_grid_icon_show_v4";
    public static final String zebraMinePageGridIconClick = "zebra_mine_page_grid_icon_click";
    public static final String zebraMinePageGridIconClickV4 = "zebra_mine_page_grid_icon_click_v4";
    public static final String zebraMinePageBannerShow = "zebra_mine_page_banner_show";
    public static final String zebraMinePageBannerShowV4 = "zebra_mine_page_banner_show_v4";
    /**
     * Unlike the show names above it, the mine-page banner click exists here only in its V4 form.
     * The user-center banner click declared later has a different value, so the plain-to-V4
     * pairing gives no plain name for this action.
     */
    public static final String zebraMinePageBannerClickV4 = "zebra_mine_page_banner_click_v4";
    public static final String zebraMinePageLabelShow = "zebra_mine_page_label_show";
    public static final String zebraMinePageLabelShowV4 = "zebra_mine_page_label_show_v4";
    public static final String zebraMinePageLabelClick = "zebra_mine_page_label_click";
    public static final String zebraMinePageLabelClickV4 = "zebra_mine_page_label_click_v4";
    public static final String zebraMinePageLoanShow = "zebra_mine_page_loan_show";
    public static final String zebraMinePageLoanShowV4 = "zebra_mine_page_loan_show_v4";
    /**
     * The MktLoan names run alongside the Loan names on the line above, with mkt_loan in place of
     * loan. A filter on mine_page_loan_ does not match mine_page_mkt_loan_, so the two families
     * stay apart in reported data.
     */
    public static final String zebraMinePageMktLoanShow = "zebra_mine_page_mkt_loan_show";
    public static final String zebraMinePageMktLoanShowV4 = "zebra_mine_page_mkt_loan_show_v4";
    /**
     * Only V4 forms are declared for the mine-page loan and MktLoan button clicks. The
     * account-page click names declared later use the prefix zebra_uv_account_page_, so they form
     * a separate stream rather than the plain pair of these.
     */
    public static final String zebraMinePageClickLoanBtnV4 = "zebra_mine_page_click_loan_btn_v4";
    public static final String zebraMinePageClickMktLoanBtnV4 = "zebra_mine_page_click_mkt_loan_btn_v4";
    /**
     * The repay card has plain and V4 show names but only a V4 click name. Comparing clicks with
     * shows across both variants therefore works only for the V4 layout.
     */
    public static final String zebraMinePageRepayCardShow = "zebra_mine_page_repay_card_show";
    public static final String zebraMinePageRepayCardShowV4 = "zebra_mine_page_repay_card_show_v4";
    public static final String zebraMinePageRepayCardClickV4 = "zebra_mine_page_repay_card_click_v4";
    public static final String zebraMinePageStatusButtonClick = "zebra_mine_page_status_button_click";
    public static final String zebraMinePageStatusButtonClickV4 = "zebra_mine_page_status_button_click_v4";
    /**
     * The V4 pair of this sign-button name is declared much further down the class. Declaration
     * order has no effect on any value, so the pair still follows the plain-plus-_v4 rule.
     */
    public static final String zebraMinePageSignButtonClick = "zebra_mine_page_sign_button_click";

    // 首页
    public static final String zebraUvHomePageIncreaseCreditShow = "zebra_uv_home_page_increase_credit_show";
    /**
     * The v2 segment belongs to the card name and is independent of the _v4 layout suffix. A value
     * can carry both, as here, so filtering on _v2 or on _v4 alone does not separate these
     * variants.
     */
    public static final String zebraUvHomePageIncreaseCreditShowV4 = "zebra_uv_home_page_increase_credit_show_v4";
    public static final String zebraUvHomePageIncreaseCreditV2ShowV4 = "zebra_uv_home_page_increase_credit_v2_show_v4";
    /**
     * The increase-credit card has both a click and a click_more action, each with plain and V4
     * forms. That makes four distinct names, declared in the order plain click, plain more, V4
     * more, V4 click.
     */
    public static final String zebraUvHomePageIncreaseCreditClick = "zebra_uv_home_page_increase_credit_click";
    public static final String zebraUvHomePageIncreaseCreditClickMore = "zebra_uv_home_page_increase_credit_click_more";
    public static final String zebraUvHomePageIncreaseCreditClickMoreV4 = "zebra_uv_home_page_increase_credit_click_more_v4";
    public static final String zebraUvHomePageIncreaseCreditClickV4 = "zebra_uv_home_page_increase_credit_click_v4";
    public static final String zebraUvHomePageWelfareCardShow = "zebra_uv_home_page_welfare_card_show";
    public static final String zebraUvHomePageWelfareCardShowV4 = "zebra_uv_home_page_welfare_card_show_v4";
    public static final String zebraUvHomePageClickWelfareCard = "zebra_uv_home_page_click_welfare_card";
    public static final String zebraUvHomePageClickWelfareCardV4 = "zebra_uv_home_page_click_welfare_card_v4";
    public static final String zebraUvHomePageIncreaseCreditCardShow = "zebra_uv_home_page_increase_credit_card_show";
    public static final String zebraUvHomePageIncreaseCreditCardShowV4 = "zebra_uv_home_page_increase_credit_card_show_v4";
    public static final String zebraUvHomePageIncreaseCreditCardV2ShowV4 = "zebra_uv_home_page_increase_credit_card_v2_show_v4";
    /**
     * The operation card's show and button-click names, and the coupon names after them, follow
     * the plain-plus-_v4 pairing. The coupon has separate tip-click and button-click names, so the
     * two tap targets are counted separately.
     */
    public static final String zebraUvHomePageOperationCardShow = "zebra_uv_home_page_operation_card_show";
    public static final String zebraUvHomePageOperationCardShowV4 = "zebra_uv_home_page_operation_card_show_v4";
    public static final String zebraUvHomePageOperationBtnClick = "zebra_uv_home_page_operation_btn_click";
    public static final String zebraUvHomePageOperationBtnClickV4 = "zebra_uv_home_page_operation_btn_click_v4";
    public static final String zebraUvHomePageOperationCouponShow = "zebra_uv_home_page_operation_coupon_show";
    public static final String zebraUvHomePageOperationCouponShowV4 = "zebra_uv_home_page_operation_coupon_show_v4";
    public static final String zebraUvHomePageOperationCouponTipClick = "zebra_uv_home_page_operation_coupon_tip_click";
    public static final String zebraUvHomePageOperationCouponTipClickV4 = "zebra_uv_home_page_operation_coupon_tip_click_v4";
    public static final String zebraUvHomePageOperationCouponBtnClick = "zebra_uv_home_page_operation_coupon_btn_click";
    public static final String zebraUvHomePageOperationCouponBtnClickV4 = "zebra_uv_home_page_operation_coupon_btn_click_v4";
    /**
     * The V4 name is declared before its plain partner here. That order is only textual, so the
     * pairing rule still holds.
     */
    public static final String zebraUvHomePageOperationImageShowV4 = "zebra_uv_home_page_operation_image_show_v4";
    public static final String zebraUvHomePageOperationImageShow = "zebra_uv_home_page_operation_image_show";
    public static final String zebraUvHomePageOperationImageClick = "zebra_uv_home_page_operation_image_click";
    public static final String zebraUvHomePageOperationImageClickV4 = "zebra_uv_home_page_operation_image_click_v4";
    /**
     * These dialog actions end in dialog_confirm and dialog_cancel without a click_ segment. A
     * suffix filter on click_confirm, which matches the all-loan-tab names at the top, does not
     * match these.
     */
    public static final String zebraUvHomePageOperationImageDialogShow = "zebra_uv_home_page_operation_image_dialog_show";
    public static final String zebraUvHomePageOperationImageDialogConfirm = "zebra_uv_home_page_operation_image_dialog_confirm";
    public static final String zebraUvHomePageOperationImageDialogCancel = "zebra_uv_home_page_operation_image_dialog_cancel";
    /**
     * The loan card show name is paired with _v4. A click on the loan card is reported under the
     * separate click-and-open name two lines below rather than as a loan_card_click.
     */
    public static final String zebraUvHomePageLoanCardShow = "zebra_uv_home_page_loan_card_show";
    public static final String zebraUvHomePageLoanCardShowV4 = "zebra_uv_home_page_loan_card_show_v4";
    public static final String zebraUvHomePageClickBrandCard = "zebra_uv_home_page_click_brand_card";
    public static final String zebraUvHomePageClickBrandCardV4 = "zebra_uv_home_page_click_brand_card_v4";
    /**
     * This is the only value in this block that joins two actions, click_loan and open_loan_page.
     * It is therefore not the same event as the home loan-button click name in the general block.
     */
    public static final String zebraUvHomePageClickLoanAndOpenLoanPage = "zebra_uv_home_page_click_loan_and_open_loan_page";
    /**
     * The repayment-card click on the home page, the V3 home page and the account page are three
     * values. They differ in home_page, home_page_v3 and account_page, so a single filter on
     * click_repayment_card is needed to see all three.
     */
    public static final String zebraUvHomePageClickRepaymentCard = "zebra_uv_home_page_click_repayment_card";
    public static final String zebraUvHomePageClickBannerCard = "zebra_uv_home_page_click_banner_card";
    public static final String zebraUvHomePageClickBannerCardV4 = "zebra_uv_home_page_click_banner_card_v4";
    public static final String zebraUvHomePageRepaymentCardShow = "zebra_uv_home_page_repayment_card_show";
    public static final String zebraUvHomePageRepaymentCardShowV4 = "zebra_uv_home_page_repayment_card_show_v4";
    /**
     * The newbie gift card follows the same show, coupon-button-click and tip-click layout as the
     * operation coupon above, with plain and V4 forms of each. That layout gives six names.
     */
    public static final String zebraUvHomePageNewbieGiftCardShow = "zebra_uv_home_page_newbie_gift_card_show";
    public static final String zebraUvHomePageNewbieGiftCardShowV4 = "zebra_uv_home_page_newbie_gift_card_show_v4";
    public static final String zebraUvHomePageNewbieGiftCardCouponBtnClick = "zebra_uv_home_page_newbie_gift_card_coupon_btn_click";
    public static final String zebraUvHomePageNewbieGiftCardCouponBtnClickV4 = "zebra_uv_home_page_newbie_gift_card_coupon_btn_click_v4";
    public static final String zebraUvHomePageNewbieGiftCardTipClick = "zebra_uv_home_page_newbie_gift_card_tip_click";
    public static final String zebraUvHomePageNewbieGiftCardTipClickV4 = "zebra_uv_home_page_newbie_gift_card_tip_click_v4";
    /**
     * This picker name is declared in the home block, while the scan-action name with the same
     * zebra_uv_home_id_card_verify_ prefix is declared far below. Both are matched by that prefix
     * regardless of where they sit.
     */
    public static final String zebraUvHomeIdCardVerifyImagePickerAction = "zebra_uv_home_id_card_verify_image_picker_action";
    /**
     * The value lacks the uv segment and uses the past-tense clicked, unlike the _click names
     * around it. A filter on zebra_uv_home_page_ or on a _click suffix does not match it.
     */
    public static final String zebraHomePageBottomNavigationClicked = "zebra_home_page_bottom_navigation_clicked";
    public static final String zebraUvHomePageBrandCardShow = "zebra_uv_home_page_brand_card_show";
    public static final String zebraUvHomePageBrandCardShowV4 = "zebra_uv_home_page_brand_card_show_v4";
    public static final String zebraUvHomePageBannerCardShow = "zebra_uv_home_page_banner_card_show";
    public static final String zebraUvHomePageBannerCardShowV4 = "zebra_uv_home_page_banner_card_show_v4";
    /**
     * Dropping _v4 from this value gives zebra_uv_home_page_loan_market_card_show, which is not
     * the plain loan-market show name declared later. That name is
     * zebra_uv_home_loan_market_card_show, without page, so the two are not a plain and V4 pair.
     */
    public static final String zebraUvHomePageLoanMarketCardShowV4 = "zebra_uv_home_page_loan_market_card_show_v4";
    /**
     * Although it is declared in the home block, the value carries no home segment. It groups with
     * the web page show name by the zebra_uv_web_ prefix only.
     */
    public static final String zebraUvWebViewError = "zebra_uv_web_view_error";
    public static final String zebraUvHomePageClickTipbar = "zebra_uv_home_page_click_tipbar";
    /**
     * The ad dialog uses show, click_confirm and click_cancel, the same suffix layout as the
     * all-loan-tab dialog at the top. Both can be counted with one suffix rule.
     */
    public static final String zebraUvHomePageAdvDialogShow = "zebra_uv_home_page_adv_dialog_show";
    public static final String zebraUvHomePageAdvDialogClickConfirm = "zebra_uv_home_page_adv_dialog_click_confirm";
    public static final String zebraUvHomePageAdvDialogClickCancel = "zebra_uv_home_page_adv_dialog_click_cancel";
    /**
     * The MktLoan card show and button click on the home page mirror the mine-page MktLoan names.
     * They differ only in home_page versus mine_page and in the uv segment.
     */
    public static final String zebraUvHomePageMktLoanCardShow = "zebra_uv_home_page_mkt_loan_card_show";
    public static final String zebraUvHomePageMktLoanCardShowV4 = "zebra_uv_home_page_mkt_loan_card_show_v4";
    public static final String zebraUvHomePageClickMktLoanBtn = "zebra_uv_home_page_click_mkt_loan_btn";
    public static final String zebraUvHomePageClickMktLoanBtnV4 = "zebra_uv_home_page_click_mkt_loan_btn_v4";
    /**
     * The order-detail click and repay-button click have no V4 forms in this class. A caller on
     * the V4 layout that reports them reuses these plain names.
     */
    public static final String zebraUvHomePageClickOrderDetail = "zebra_uv_home_page_click_order_detail";
    public static final String zebraUvHomePageClickRepayBtn = "zebra_uv_home_page_click_repay_btn";
    public static final String zebraUvHomePagePromotionBtnClick = "zebra_uv_home_page_promotion_btn_click";
    public static final String zebraUvHomePagePromotionBtnClickV4 = "zebra_uv_home_page_promotion_btn_click_v4";
    /**
     * The V3 names put v3 in the middle, right after home_page, while V4 names end in _v4. A
     * filter on the _v4 suffix never returns V3 events, and a filter on _v3_ never returns V4
     * ones.
     */
    public static final String zebraUvHomePageV3ClickLoanCard = "zebra_uv_home_page_v3_click_loan_card";
    public static final String zebraUvHomePageV3ClickLoanBtn = "zebra_uv_home_page_v3_click_loan_btn";
    public static final String zebraUvHomePageV3ClickMktLoanCard = "zebra_uv_home_page_v3_click_mkt_loan_card";
    public static final String zebraUvHomePageV3ClickMktLoanBtn = "zebra_uv_home_page_v3_click_mkt_loan_btn";
    public static final String zebraUvHomePageV3ShowBannerItem = "zebra_uv_home_page_v3_show_banner_item";
    public static final String zebraUvHomePageV3ClickBannerItem = "zebra_uv_home_page_v3_click_banner_item";
    public static final String zebraUvHomePageV3AboutUsBannerItem = "zebra_uv_home_page_v3_about_us_banner_item";
    /**
     * The benefit-center click exists as four separate values: this V3 one, the home-page one
     * below, the plain mine-page one and the mine-page V4 one. Totalling benefit-center clicks
     * means summing all four.
     */
    public static final String zebraUvHomePageV3BenefitCenterClick = "zebra_uv_home_page_v3_benefit_center_click";
    public static final String zebraUvHomePageV3ClickActivityCard = "zebra_uv_home_page_v3_click_activity_card";
    public static final String zebraUvHomePageV3ClickToolbarRightButton = "zebra_uv_home_page_v3_click_toolbar_right_button";
    public static final String zebraUvHomePageV3ShowCustomService = "zebra_uv_home_page_v3_show_custom_service";
    /**
     * This click name and the click-more name on the next line complete the increase-credit v2
     * family started by the V2 show name near the top of the home block. They are declared apart
     * from it, but by value they are siblings.
     */
    public static final String zebraUvHomePageIncreaseCreditV2ClickV4 = "zebra_uv_home_page_increase_credit_v2_click_v4";
    public static final String zebraUvHomePageIncreaseCreditV2ClickMoreV4 = "zebra_uv_home_page_increase_credit_v2_click_more_v4";
    public static final String zebraUvHomePageV3ClickRepaymentCard = "zebra_uv_home_page_v3_click_repayment_card";
    public static final String zebraUvHomePageRefreshAutoJumpToAuth = "zebra_uv_home_page_refresh_auto_jump_to_auth";
    public static final String zebraUvHomePageBenefitCenterClick = "zebra_uv_home_page_benefit_center_click";
    public static final String zebraUvHomePageThirdPartyTabShow = "zebra_uv_home_page_third_party_tab_show";
    public static final String zebraUvHomePageRepayCardButtonClickV4 = "zebra_uv_home_page_repay_card_button_click_v4";
    /**
     * The auto segment makes this value distinct from the V4 loan-button click in the general
     * block. Events reported under the two names are counted apart.
     */
    public static final String zebraUvHomePageAutoClickLoanBtnV4 = "zebra_uv_home_page_auto_click_loan_btn_v4";
    public static final String zebraUvHomeClickVipWelfareCard = "zebra_uv_home_click_vip_welfare_card";
    public static final String zebraUvHomeHotPromotionCardMoreClick = "zebra_uv_home_hot_promotion_card_more_click";
    public static final String zebraUvHomeBottomUnLoginAreaShow = "zebra_uv_home_bottom_un_login_area_show";
    /**
     * amountchange is written as one segment in both this card name and the popup name on the next
     * line. A filter on amount_change would match neither.
     */
    public static final String zebraUvHomeCardAmountchangeShow = "zebra_uv_home_card_amountchange_show";
    public static final String zebraUvHomePopupAmountchangeShow = "zebra_uv_home_popup_amountchange_show";

    // 通讯录
    public static final String zebraUvSelectContactPageAddContactDialogShow = "zebra_uv_select_contact_page_add_contact_dialog_show";
    /**
     * The no-change dialog has show, confirm and cancel names without a click_ segment, so it
     * follows the same suffix form as the operation image dialog in the home block.
     */
    public static final String zebraUvContactsNoChangeDialogShow = "zebra_uv_contacts_no_change_dialog_show";
    public static final String zebraUvContactsNoChangeDialogConfirm = "zebra_uv_contacts_no_change_dialog_confirm";
    public static final String zebraUvContactsNoChangeDialogCancel = "zebra_uv_contacts_no_change_dialog_cancel";
    // 身份证
    public static final String zebraUvIdCardPageProtocolDialogShow = "zebra_uv_id_card_page_protocol_dialog_show";
    public static final String zebraUvIdCardInputPageShow = "zebra_uv_id_card_input_page_show";
    /**
     * The remind-upload and upload-from-album dialogs below each have show, click_confirm and
     * click_cancel names. That gives six values with the shared prefix zebra_uv_id_card_.
     */
    public static final String zebraUvIdCardRemindUploadDialogShow = "zebra_uv_id_card_remind_upload_dialog_show";
    public static final String zebraUvIdCardRemindUploadDialogClickConfirm = "zebra_uv_id_card_remind_upload_dialog_click_confirm";
    public static final String zebraUvIdCardRemindUploadDialogClickCancel = "zebra_uv_id_card_remind_upload_dialog_click_cancel";
    public static final String zebraUvIdCardUploadFromAlbumDialogShow = "zebra_uv_id_card_upload_from_album_dialog_show";
    public static final String zebraUvIdCardUploadFromAlbumDialogClickConfirm = "zebra_uv_id_card_upload_from_album_dialog_click_confirm";
    public static final String zebraUvIdCardUploadFromAlbumDialogClickCancel = "zebra_uv_id_card_upload_from_album_dialog_click_cancel";
    /**
     * The pick-image failure is the only failure name with the zebra_uv_id_card_ prefix. The NFC
     * and upload failures further down use zebra_uv_nfc_id_card_ or zebra_uv_auth_identity_card_.
     */
    public static final String zebraUvIdCardPickImageFailed = "zebra_uv_id_card_pick_image_failed";
    public static final String zebraUvIdCardSubmitClick = "zebra_uv_id_card_submit_click";
    public static final String zebraUvIdCardProtocolChecked = "zebra_uv_id_card_protocol_checked";
    /**
     * This OCR success name starts zebra_uv_ocr_, not zebra_uv_id_card_, so ID-card filters by
     * prefix leave it out.
     */
    public static final String zebraUvOcrIdCardDetectSuccess = "zebra_uv_ocr_id_card_detect_success";

    // 一键登录
    public static final String zebraAlionepLoginPageProtocolviewClick = "zebra_alionelogin_page_protocolview_click";
    public static final String zebraAlionepLoginPageBtnClick = "zebra_alionelogin_page_btn_click";
    public static final String zebraAlionepLoginPageOtherwaysClick = "zebra_alionelogin_page_otherways_click";
    /**
     * The value uses alionlogin, while the other names in this block use alionelogin. A filter on
     * zebra_alionelogin_ therefore does not return this event.
     */
    public static final String zebraAlionloginProtocolwindowBtnClick = "zebra_alionlogin_protocolwindow_btn_click";
    /**
     * The login-status task name shares the zebra_alionelogin_ prefix with the page and window
     * names. Prefix grouping puts it with the UI events even though its last segments name a task,
     * not a view.
     */
    public static final String zebraAlionloginLoginstatusTask = "zebra_alionelogin_loginstatus_task";
    // 人脸识别（wbface）
    public static final String zebraUvWbfaceFetchQiniukeysSuccess = "zebra_uv_wbface_fetch_qiniukeys_success";
    public static final String zebraUvWbfaceFetchQiniukeysFailed = "zebra_uv_wbface_fetch_qiniukeys_failed";
    /**
     * The livingInfo segment is mixed case. Values are matched case-sensitively, so a lower-cased
     * filter such as livinginfo misses it.
     */
    public static final String zebraUvWbfaceLivingInfoUploadSuccess = "zebra_uv_wbface_livingInfo_upload_success";
    public static final String zebraUvWbfaceLivingInfoUploadFailed = "zebra_uv_wbface_livingInfo_upload_failed";
    public static final String zebraUvWbfaceRecognitionSdkInitSuccess = "zebra_uv_wbface_recognition_sdk_init_success";
    public static final String zebraUvWbfaceRecognitionSdkInitFailed = "zebra_uv_wbface_recognition_sdk_init_failed";
    /**
     * Flow start and flow result are separate names with no success or failure split. The outcome
     * is not part of the event name and has to be carried elsewhere.
     */
    public static final String zebraUvWbfaceRecognitionFlowStart = "zebra_uv_wbface_recognition_flow_start";
    public static final String zebraUvWbfaceRecognitionFlowResult = "zebra_uv_wbface_recognition_flow_result";
    // 人脸识别（mgface）
    public static final String zebraUvMgfaceFetchQiniukeysSuccess = "zebra_uv_mgface_fetch_qiniukeys_success";
    public static final String zebraUvMgfaceFetchQiniukeysFailed = "zebra_uv_mgface_fetch_qiniukeys_failed";
    public static final String zebraUvMgfaceLivingInfoUploadSuccess = "zebra_uv_mgface_livingInfo_upload_success";
    public static final String zebraUvMgfaceLivingInfoUploadFailed = "zebra_uv_mgface_livingInfo_upload_failed";
    public static final String zebraUvMgfaceRecognitionSdkInitSuccess = "zebra_uv_mgface_recognition_sdk_init_success";
    public static final String zebraUvMgfaceRecognitionSdkInitFailed = "zebra_uv_mgface_recognition_sdk_init_failed";
    public static final String zebraUvMgfaceRecognitionFlowStart = "zebra_uv_mgface_recognition_flow_start";
    public static final String zebraUvMgfaceRecognitionFlowResult = "zebra_uv_mgface_recognition_flow_result";

    /**
     * This is the V4 partner of the sign-button click in the general block. The loan-market card
     * click V4 on the next line has no plain partner in this class.
     */
    public static final String zebraMinePageSignButtonClickV4 = "zebra_mine_page_sign_button_click_v4";
    public static final String zebraUvHomePageLoanMarketCardClickV4 = "zebra_uv_home_page_loan_market_card_click_v4";

    /**
     * 我的
     */
    public static final String zebraUvUserCenterBannerShow = "zebra_uv_user_center_banner_show";
    public static final String zebraUvUserCenterBannerClick = "zebra_uv_user_center_banner_click";

    public static final String zebraMinePageBenefitCenterClickV4 = "zebra_mine_page_benefit_center_click_v4";
    public static final String zebraUvCloseAccountEditCardNumber = "zebra_uv_close_account_edit_card_number";
    /**
     * The value starts zebra_uv_restart_, which no other name in this class shares, so any filter
     * meant to find it has to name it exactly.
     */
    public static final String zebraUvRestartProcess = "zebra_uv_restart_process";


    public static final String zebraUvMinePageBenefitCenterClick = "zebra_uv_mine_page_benefit_center_click";
    /**
     * The customer-entrance display and click names here end in _v4. The plain forms declared
     * later use the prefix zebra_customer_entrance_ without mine, so they are not a plain and V4
     * pair.
     */
    public static final String zebraMineCustomerEntranceDisplayV4 = "zebra_mine_customer_entrance_display_v4";
    public static final String zebraMineCustomerEntranceClickV4 = "zebra_mine_customer_entrance_click_v4";
    /**
     * The pendant has show and close-click V4 names here, and its click V4 name is declared
     * further down. The plain pendant names later add the uv segment and use close instead of
     * close_click.
     */
    public static final String zebraMinePendantShowV4 = "zebra_mine_pendant_show_v4";
    public static final String zebraMinePendantCloseClickV4 = "zebra_mine_pendant_close_click_v4";
    /**
     * These five values are upper case and equal to their field names, unlike the lower-case snake
     * values elsewhere. Case-sensitive matching means a lower-case filter such as zebra_mine_page_
     * does not return them.
     */
    public static final String ZEBRA_MINE_PAGE_USER_AGREEMENT = "ZEBRA_MINE_PAGE_USER_AGREEMENT";
    public static final String ZEBRA_MINE_PAGE_PRIVACY_POLICY = "ZEBRA_MINE_PAGE_PRIVACY_POLICY";
    public static final String ZEBRA_MINE_PAGE_PRIVACY_POLICY_SUMMARY = "ZEBRA_MINE_PAGE_PRIVACY_POLICY_SUMMARY";
    public static final String ZEBRA_MINE_PAGE_MORE_FUNCTION = "ZEBRA_MINE_PAGE_MORE_FUNCTION";
    public static final String ZEBRA_MINE_PAGE_BANK_CARD = "ZEBRA_MINE_PAGE_BANK_CARD";


    public static final String zebraUvHomeIdCardVerifyScanAction = "zebra_uv_home_id_card_verify_scan_action";

    /**
     * This upload-error name starts zebra_uv_js_, so it does not group by prefix with the other
     * ID-card upload names.
     */
    public static final String zebraUvJsUploadIdCardImgError = "zebra_uv_js_upload_id_card_img_error";

    // 身份证验证的部分埋点
    public static final String zebraUvIdCardVerifyPickerCancelAction = "zebra_uv_id_card_verify_picker_cancel_action";
    public static final String zebraUvHomeIdCardVerifyFailed = "zebra_uv_home_id_card_verify_failed";
    public static final String zebraUvHomeIdCardVerifySuccess = "zebra_uv_home_id_card_verify_success";
    public static final String zebraUvAuthIdentityCardReadNfcSuccess = "zebra_uv_auth_identity_card_read_nfc_success";
    /**
     * The NFC init and result names each split into success and failed. Each attempt can therefore
     * be counted from whichever of the two names it reports under, without extra data.
     */
    public static final String zebraUvNfcIdCardInitSuccess = "zebra_uv_nfc_id_card_init_success";
    public static final String zebraUvNfcIdCardInitFailed = "zebra_uv_nfc_id_card_init_failed";
    public static final String zebraUvNfcIdCardResultSuccess = "zebra_uv_nfc_id_card_result_success";
    public static final String zebraUvNfcIdCardResultFailed = "zebra_uv_nfc_id_card_result_failed";
    public static final String zebraUvAuthIdentityCardUploadQiniuFailed = "zebra_uv_auth_identity_card_upload_qiniu_failed";
    public static final String zebraUvAuthIdentityCardUploadQiniuSuccess = "zebra_uv_auth_identity_card_upload_qiniu_success";
    /**
     * The show and confirm NFC-result names, plus show-failed and result-empty, use
     * zebra_uv_auth_identity_card_ like the NFC read and upload names. Filtering on that prefix
     * returns the whole reading and confirming sequence.
     */
    public static final String zebraUvAuthIdentityCardShowNfcResult = "zebra_uv_auth_identity_card_show_nfc_result";
    public static final String zebraUvAuthIdentityCardConfirmNfcResult = "zebra_uv_auth_identity_card_confirm_nfc_result";
    public static final String zebraUvAuthIdentityCardShowNfcResultFailed = "zebra_uv_auth_identity_card_show_nfc_result_failed";
    public static final String zebraUvAuthIdentityCardNfcResultEmpty = "zebra_uv_auth_identity_card_nfc_result_empty";
    /**
     * These pendant names carry the uv segment and are declared under the ID-card heading. They
     * group with the V4 pendant names above only when matched on the word pendant, since their
     * prefixes differ.
     */
    public static final String zebraUvMinePendantShow = "zebra_uv_mine_pendant_show";
    public static final String zebraUvMinePendantClick = "zebra_uv_mine_pendant_click";
    public static final String zebraUvMinePendantClose = "zebra_uv_mine_pendant_close";
    public static final String zebraUvHomePendantShow = "zebra_uv_home_pendant_show";
    public static final String zebraUvHomePendantClick = "zebra_uv_home_pendant_click";

    // webview 调用 jsbridge
    public static final String zebraWebJsRequestPermissions = "zebra_web_js_request_permissions";
    public static final String zebraWebJsRequestPermissionsCallback = "zebra_web_js_request_permissions_callback";
    public static final String zebraWebJsRequestSystemPermissionsCallback = "zebra_web_js_request_system_permissions_callback";
    /**
     * The three native-to-web names share zebra_web_native_call_web_. They are told apart only by
     * what follows, so adding another call of this kind means keeping that prefix for it to group
     * with them.
     */
    public static final String zebraWebNativeCallWebGetFacePlusPlusLivenessFiles = "zebra_web_native_call_web_get_face_plus_plus_liveness_files";
    public static final String zebraWebNativeCallWebGetPickPicture = "zebra_web_native_call_web_get_pick_picture";
    public static final String zebraWebNativeCallWebOnLivenessResult = "zebra_web_native_call_web_on_liveness_result";

    public static final String zebraLogJpushPermissions = "zebra_log_jpush_permissions";
    public static final String zebraUvFacePlusPlusAuthorizedResult = "zebra_uv_face_plus_plus_authorized_result";
    /**
     * The value is the shortest in the class and shares its prefix zebra_device_ with no other
     * name, so it cannot be found by any wider prefix except zebra_.
     */
    public static final String zebraDeviceInfo = "zebra_device_info";

    public static final String zebraMinePendantClickV4 = "zebra_mine_pendant_click_v4";

    /**
     * 【zebraUvChangeLoginMobileNumberPageShow】变更登录手机号页面展示
     */
    public static final String zebraUvChangeLoginMobileNumberPageShow = "zebra_uv_change_login_mobile_number_page_show";

    /**
     * 【zebraUvChangeMobileConfirmDialogConfirmAction】变更手机号确认弹框，点击确认
     */
    public static final String zebraUvChangeMobileConfirmDialogConfirmAction = "zebra_uv_change_mobile_confirm_dialog_confirm_action";
    /**
     * 【zebraUvChangeMobileConfirmDialogCancelAction】变更手机号确认弹框，点击取消
     */
    public static final String zebraUvChangeMobileConfirmDialogCancelAction = "zebra_uv_change_mobile_confirm_dialog_cancel_action";

    /**
     * 【zebraUvChangeMobileConfirmDialogShow】变更手机号确认弹框展示
     */
    public static final String zebraUvChangeMobileConfirmDialogShow = "zebra_uv_change_mobile_confirm_dialog_show";

    /**
     * 【zebraUvIdCardChangeMobileFlowDialogShow】弹窗-变更手机号流程弹窗
     */
    public static final String zebraUvIdCardChangeMobileFlowDialogShow = "zebra_uv_id_card_change_mobile_flow_dialog_show";

    /**
     * 【zebraUvIdCardChangeMobileFlowDialogConfirmAction】弹窗-变更手机号流程弹窗（点击确认）
     */
    public static final String zebraUvIdCardChangeMobileFlowDialogConfirmAction = "zebra_uv_id_card_change_mobile_flow_dialog_confirm_action";

    /**
     * 【zebraUvIdCardChangeMobileFlowDialogCancelAction】弹窗-变更手机号流程弹窗(点击取消)
     */
    public static final String zebraUvIdCardChangeMobileFlowDialogCancelAction = "zebra_uv_id_card_change_mobile_flow_dialog_cancel_action";

    /**
     * 【zebraUvRepaymentDetailBannerShow】还款详情banner展示
     */
    public static final String zebraUvRepaymentDetailBannerShow = "zebra_uv_repayment_detail_banner_show";
    /**
     * 【zebraUvRepaymentDetailBannerClick】还款详情banner点击
     */
    public static final String zebraUvRepaymentDetailBannerClick = "zebra_uv_repayment_detail_banner_click";
    /**
     * 【zebraUvDialogRenewExitAppShow】续借退出弹窗展示
     */
    public static final String zebraUvDialogRenewExitAppShow = "zebra_uv_dialog_renew_exit_app_show";
    /**
     * 【zebraUvDialogRenewOpenAppShow】续借打开弹窗展示
     */
    public static final String zebraUvDialogRenewOpenAppShow = "zebra_uv_dialog_renew_open_app_show";
    /**
     * The v2 renew dialogs insert v2 after renew, and the cash-coupon dialogs use the same
     * open_app_show and exit_app_show endings. A suffix filter on exit_app_show returns renew,
     * renew v2 and cash-coupon exits together.
     */
    public static final String zebraUvDialogRenewV2OpenAppShow = "zebra_uv_dialog_renew_v2_open_app_show";
    public static final String zebraUvDialogRenewV2ExitAppShow = "zebra_uv_dialog_renew_v2_exit_app_show";
    public static final String zebraUvDialogCashCouponOpenAppShow = "zebra_uv_dialog_cash_coupon_open_app_show";
    public static final String zebraUvDialogCashCouponExitAppShow = "zebra_uv_dialog_cash_coupon_exit_app_show";
    /**
     * 【zebraUvDialogUpdateShow】更新弹窗展示
     */
    public static final String zebraUvDialogUpdateShow = "zebra_uv_dialog_update_show";
    /**
     * 【zebraUvDialogOneLoginShow】一键登陆弹窗展示
     */
    public static final String zebraUvDialogOneLoginShow = "zebra_uv_dialog_one_login_show";

    /**
     * 【zebraUvDialogReLivingShow】二次活体流程弹窗展示
     */
    public static final String zebraUvDialogReLivingShow = "zebra_uv_dialog_re_living_show";
    /**
     * 【zebraUvDialogReLivingConfirmClick】二次活体流程弹窗 确认
     */
    public static final String zebraUvDialogReLivingConfirmClick = "zebra_uv_dialog_re_living_confirm_click";
    /**
     * 【zebraUvDialogReLivingCancelClick】二次活体流程弹窗 关闭
     */
    public static final String zebraUvDialogReLivingCancelClick = "zebra_uv_dialog_re_living_cancel_click";
    /**
     * 【zebraUvIncreaseCenterCleanDataShow】提额中心清理数据
     */
    public static final String zebraUvIncreaseCenterCleanDataShow = "zebra_uv_increaseCenter_cleanData_show";
    /**
     * 【zebraUvIncreaseCenterCleanDataError】提额中心清理数据
     */
    public static final String zebraUvIncreaseCenterCleanDataError = "zebra_uv_increaseCenter_cleanData_error";
    /**
     * 【zebraUvIncreaseCenterCleanDataCancel】提额中心清理数据
     */
    public static final String zebraUvIncreaseCenterCleanDataCancel = "zebra_uv_increaseCenter_cleanData_cancel";
    /**
     * The two pushsdk names lack the uv segment. The trade-result one shares
     * zebra_trade_result_page_ with the pushback names below, not with the zebra_uv_trade_result_
     * names near the end.
     */
    public static final String zebraHomeDialogPushsdk = "zebra_home_dialog_pushsdk";
    public static final String zebraTradeResultPagePushsdk = "zebra_trade_result_page_pushsdk";
    /**
     * 【zebraUvApiRequestMonitor】服务监测
     */
    public static final String zebraUvApiRequestMonitor = "zebra_uv_api_request_monitor";
    /**
     * This value is a prefix of the callback value declared a few lines below. A starts-with
     * filter on zebra_jsbridge returns both events.
     */
    public static final String zebraJsbridge = "zebra_jsbridge";
    /**
     * 【zebraUvLoanDialogProtocolGuideShow】 借款协议授权弹窗
     */
    public static final String zebraUvLoanDialogProtocolGuideShow = "zebra_uv_loan_dialog_protocol_guide_show";
    /**
     * 【zebraUvLoanProtocolLinkClick】 借款协议链接点击
     */
    public static final String zebraUvLoanProtocolLinkClick = "zebra_uv_loan_protocol_link_click";
    /**
     * 【zebraUvLoanDialogProtocolGuideLinkClick】 借款协议授权弹窗链接点击
     */
    public static final String zebraUvLoanDialogProtocolGuideLinkClick = "zebra_uv_loan_dialog_protocol_guide_link_click";
    /**
     * 【zebraJsbridgeCallback】h5调用原生js完成回调
     */
    public static final String zebraJsbridgeCallback = "zebra_jsbridge_callback";
    /**
     * 【zebraUvExitAppDialogShow】退出APP弹框
     */
    public static final String zebraUvExitAppDialogShow = "zebra_uv_exit_app_dialog_show";
    /**
     * 【zebraUvExitAppDialogClickConfirm】退出APP弹框
     */
    public static final String zebraUvExitAppDialogClickConfirm = "zebra_uv_exit_app_dialog_click_confirm";
    /**
     * 【zebraUvExitAppDialogClickCancel】退出APP弹框
     */
    public static final String zebraUvExitAppDialogClickCancel = "zebra_uv_exit_app_dialog_click_cancel";
    /**
     * 【zebraUvUserDidTakeScreenRecorderNotification】录屏提醒
     */
    public static final String zebraUvUserDidTakeScreenRecorderNotification = "zebra_uv_user_didTakeScreenRecorder_notification";
    /**
     * 【zebraUvUserDidTakeScreenshotNotification】截屏提醒
     */
    public static final String zebraUvUserDidTakeScreenshotNotification = "zebra_uv_user_didTakeScreenshot_notification";
    /**
     * 【zebraUvGetInstallParamsFailed】获取安装参数失败
     */
    public static final String zebraUvGetInstallParamsFailed = "zebra_uv_get_install_params_failed";
    /**
     * 【zebraUvGetSmsResult】短信读取结果
     */
    public static final String zebraUvGetSmsResult = "zebra_uv_get_sms_result";
    /**
     * 【zebraUvGetAppListResult】已安装应用
     */
    public static final String zebraUvGetAppListResult = "zebra_uv_get_app_list_result";
    /**
     * 【zebraUvGetContactError】通讯录读取失败
     */
    public static final String zebraUvGetContactError = "zebra_uv_get_contact_error";
    /**
     * 【zebraUvCpcnAliPayResult】cpcn支付-支付宝
     */
    public static final String zebraUvCpcnAliPayResult = "zebra_uv_cpcn_ali_pay_result";

    /**
     * 【zebraUvAliPayResult】支付宝支付
     */
    public static final String zebraUvAliPayResult = "zebra_uv_ali_pay_result";
    /**
     * 【zebraUvCpcnWxPayResult】cpcn支付-微信
     */
    public static final String zebraUvCpcnWxPayResult = "zebra_uv_cpcn_wx_pay_result";

    /**
     * 【zebraUvWxPayResult】微信支付
     */
    public static final String zebraUvWxPayResult = "zebra_uv_wx_pay_result";
    /**
     * 【zebraUvEvidenceEvent】取证事件
     */
    public static final String zebraUvEvidenceEvent = "zebra_uv_evidence_event";
    /**
     * The pushback show, confirm and cancel names use zebra_trade_result_page_ without uv. A
     * filter on zebra_uv_trade_result_ for the trade-result page leaves them out.
     */
    public static final String zebraTradeResultPagePushbackShow = "zebra_trade_result_page_pushback_show";
    public static final String zebraTradeResultPagePushbackConfirm = "zebra_trade_result_page_pushback_confirm";
    public static final String zebraTradeResultPagePushbackCancel = "zebra_trade_result_page_pushback_cancel";


    /**
     * 【zebraUvAuthRetainPicDialogShow】认证挽留弹窗展示
     */
    public static final String zebraUvAuthRetainPicDialogShow = "zebra_uv_auth_retain_pic_dialog_show";
    /**
     * 【zebraUvAuthRetainPicDialogClickConfirm】认证挽留弹窗点击确认
     */
    public static final String zebraUvAuthRetainPicDialogClickConfirm = "zebra_uv_auth_retain_pic_dialog_click_confirm";
    /**
     * 【zebraUvAuthRetainPicDialogClickCancel】认证挽留弹窗点击取消
     */
    public static final String zebraUvAuthRetainPicDialogClickCancel = "zebra_uv_auth_retain_pic_dialog_click_cancel";

    /**
     * 【zebraUvAuthConfirmBackDialogShow】认证确认页返回挽留弹窗展示
     */
    public static final String zebraUvAuthConfirmBackDialogShow = "zebra_uv_auth_confirm_back_dialog_show";
    /**
     * 【zebraUvAuthConfirmBackDialogClickConfirm】认证确认页返回挽留弹窗点击确认
     */
    public static final String zebraUvAuthConfirmBackDialogClickConfirm = "zebra_uv_auth_confirm_back_dialog_click_confirm";
    /**
     * 【zebraUvAuthConfirmBackDialogClickCancel】认证确认页返回挽留弹窗点击取消
     */
    public static final String zebraUvAuthConfirmBackDialogClickCancel = "zebra_uv_auth_confirm_back_dialog_click_cancel";

    /**
     * 【zebraUvAuthInReviewBackDialogShow】审批中返回弹窗展示
     */
    public static final String zebraUvAuthInReviewBackDialogShow = "zebra_uv_auth_in_review_back_dialog_show";
    /**
     * 【zebraUvAuthInReviewBackDialogClickConfirm】审批中返回弹窗点确定
     */
    public static final String zebraUvAuthInReviewBackDialogClickConfirm = "zebra_uv_auth_in_review_back_dialog_click_confirm";
    /**
     * 【zebraUvAuthInReviewBackDialogClickCancel】审批中返回弹窗点取消
     */
    public static final String zebraUvAuthInReviewBackDialogClickCancel = "zebra_uv_auth_in_review_back_dialog_click_cancel";

    /**
     * 【zebraUvAuthSkipDialogShow】认证跳过二次确认弹窗展示
     */
    public static final String zebraUvAuthSkipDialogShow = "zebra_uv_auth_skip_dialog_show";
    /**
     * 【zebraUvAuthSkipDialogClickConfirm】确认跳过
     */
    public static final String zebraUvAuthSkipDialogClickConfirm = "zebra_uv_auth_skip_dialog_click_confirm";
    /**
     * 【zebraUvAuthSkipDialogClickCancel】取消跳过
     */
    public static final String zebraUvAuthSkipDialogClickCancel = "zebra_uv_auth_skip_dialog_click_cancel";
    /**
     * 【zebraUvAuthIdentityCardReadNfcFailed】nfc读取失败
     */
    public static final String zebraUvAuthIdentityCardReadNfcFailed = "zebra_uv_auth_identity_card_read_nfc_failed";
    /**
     * 【zebraUvAuthGetNfcIdentityAllElementSuccess】nfc读取成功，获取nfc的全部有效要素
     */
    public static final String zebraUvAuthGetNfcIdentityAllElementSuccess = "zebra_uv_auth_get_nfc_identity_all_element_success";

    /**
     * The value has no dialog or click segment and starts zebra_uv_auth_, so it groups with the
     * auth dialog names by prefix, not with the web-page show name.
     */
    public static final String zebraUvAuthCommonWebShow = "zebra_uv_auth_common_web_show";
    /**
     * 【zebraUvAuthDialogOcrFailedShow】身份证识别失败弹窗展示
     */
    public static final String zebraUvAuthDialogOcrFailedShow = "zebra_uv_auth_dialog_ocr_failed_show";
    /**
     * 【zebraUvAuthDialogNfcScanRetainShow】nfc扫描挽留弹窗展示
     */
    public static final String zebraUvAuthDialogNfcScanRetainShow = "zebra_uv_auth_dialog_nfc_scan_retain_show";
    /**
     * 【zebraUvDialogIdentityCardChooseMenuShow】身份证图片来源选择菜单展示
     */
    public static final String zebraUvDialogIdentityCardChooseMenuShow = "zebra_uv_dialog_identity_card_choose_menu_show";
    /**
     * 【zebraUvDialogIdentityInputShow】弹窗-身份证信息回填弹窗:弹窗展示
     */
    public static final String zebraUvDialogIdentityInputShow = "zebra_uv_dialog_identity_input_show";
    /**
     * 【zebraUvDialogIdentityInputConfirmClick】弹窗-身份证信息回填弹窗:确认
     */
    public static final String zebraUvDialogIdentityInputConfirmClick = "zebra_uv_dialog_identity_input_confirm_click";
    /**
     * 【zebraUvDialogIdentityInputCancelClick】弹窗-身份证信息回填弹窗:取消
     */
    public static final String zebraUvDialogIdentityInputCancelClick = "zebra_uv_dialog_identity_input_cancel_click";
    /**
     * 【zebraUvBankCardNfcInitSdkSuccess】nfc读银行卡初始化成功
     */
    public static final String zebraUvBankCardNfcInitSdkSuccess = "zebra_uv_bank_card_nfc_init_sdk_success";
    /**
     * 【zebraUvBankCardNfcReadSuccess】nfc读银行卡读取成功
     */
    public static final String zebraUvBankCardNfcReadSuccess = "zebra_uv_bank_card_nfc_read_success";
    /**
     * 【zebraUvBankCardNfcInitSdkFailed】nfc读银行卡初始化失败
     */
    public static final String zebraUvBankCardNfcInitSdkFailed = "zebra_uv_bank_card_nfc_init_sdk_failed";
    /**
     * 【zebraUvBankCardNfcReadFailed】nfc读银行卡读取失败
     */
    public static final String zebraUvBankCardNfcReadFailed = "zebra_uv_bank_card_nfc_read_failed";

    /**
     * The value starts zebra_uv_home_id_card_, so a prefix filter joins it with the home ID-card
     * verify names even though it is declared among the auth names.
     */
    public static final String zebraUvHomeIdCardNotAroundDialogShow = "zebra_uv_home_id_card_not_around_dialog_show";

    /**
     * 【zebraUvAddressConfigInterceptDialogShow】被拦截弹窗展示
     */
    public static final String zebraUvAddressConfigInterceptDialogShow = "zebra_uv_address_config_intercept_dialog_show";

    /**
     * The value on the next line starts with this value, so a starts-with filter here returns
     * both. Counting only the earlier event needs an exact match.
     */
    public static final String zebraGetLocationSuccess = "zebra_get_location_success";
    public static final String zebraGetLocationSuccessFinally = "zebra_get_location_success_finally";

    /**
     * 【zebraAlionepLoginWindowDisplay】一键登录弹窗展示
     */
    public static final String zebraAlionepLoginWindowDisplay = "zebra_alionelogin_window_display";
    /**
     * 【zebraAlionepLoginWindowProtocolviewClick】一键登录弹窗-协议点击
     */
    public static final String zebraAlionepLoginWindowProtocolviewClick = "zebra_alionelogin_window_protocolview_click";
    /**
     * 【zebraAlionepLoginWindowBtnClick】一键登录弹窗-登录
     */
    public static final String zebraAlionepLoginWindowBtnClick = "zebra_alionelogin_window_btn_click";
    /**
     * 【zebraAlionepLoginWindowOtherwaysClick】一键登录弹窗-其他方式登录
     */
    public static final String zebraAlionepLoginWindowOtherwaysClick = "zebra_alionelogin_window_otherways_click";
    /**
     * 【zebraAlionepLoginProtocolwindowDisplay】协议弹窗
     */
    public static final String zebraAlionepLoginProtocolwindowDisplay = "zebra_alionelogin_protocolwindow_display";
    /**
     * 【zebraAlionepLoginProtocolwindowViewClick】协议弹窗-协议跳转
     */
    public static final String zebraAlionepLoginProtocolwindowViewClick = "zebra_alionelogin_protocolwindow_view_click";
    /**
     * 【zebraLogoffVerifyPageDisplay】注销验证页面展示
     */
    public static final String zebraLogoffVerifyPageDisplay = "zebra_logoff_verify_page_display";
    /**
     * 【zebraLogoffVerifyPageCompleteBtnClick】注销验证页面完成按钮点击
     */
    public static final String zebraLogoffVerifyPageCompleteBtnClick = "zebra_logoff_verify_page_complete_btn_click";
    /**
     * 【zebraCustomerEntranceDisplay】客服入口展示
     */
    public static final String zebraCustomerEntranceDisplay = "zebra_customer_entrance_display";
    /**
     * 【zebraCustomerEntranceClick】客服入口点击
     */
    public static final String zebraCustomerEntranceClick = "zebra_customer_entrance_click";

    /**
     * 【zebraMineRefreshAuthConfigShowV4】展示
     */
    public static final String zebraMineRefreshAuthConfigShowV4 = "zebra_mine_page_refresh_auth_config_show_v4";
    /**
     * 【zebraUvMineRefreshAuthConfigShow】展示
     */
    public static final String zebraUvMineRefreshAuthConfigShow = "zebra_uv_mine_refresh_auth_config_show";
    /**
     * 【zebraMineRefreshAuthConfigCancelClickV4】点击取消
     */
    public static final String zebraMineRefreshAuthConfigCancelClickV4 = "zebra_mine_refresh_auth_config_cancel_click_v4";
    /**
     * 【zebraUvMineRefreshAuthConfigCancelClick】点击取消
     */
    public static final String zebraUvMineRefreshAuthConfigCancelClick = "zebra_uv_mine_refresh_auth_config_cancel_click";
    /**
     * 【zebraMineRefreshAuthConfigConfirmClickV4】点击确定
     */
    public static final String zebraMineRefreshAuthConfigConfirmClickV4 = "zebra_mine_refresh_auth_config_confirm_click_v4";
    /**
     * 【zebraUvMineRefreshAuthConfigConfirmClick】点击确定
     */
    public static final String zebraUvMineRefreshAuthConfigConfirmClick = "zebra_uv_mine_refresh_auth_config_confirm_click";
    /**
     * 【zebraUvHomeLoanMarketCardShow】首页市场贷卡片展示
     */
    public static final String zebraUvHomeLoanMarketCardShow = "zebra_uv_home_loan_market_card_show";
    /**
     * 【zebraUvHomeLoanMarketCardClick】首页市场贷卡片点击
     */
    public static final String zebraUvHomeLoanMarketCardClick = "zebra_uv_home_loan_market_card_click";
    /**
     * 【zebraUvAccountPageClickLoanBtn】我的页面-借款按钮点击
     */
    public static final String zebraUvAccountPageClickLoanBtn = "zebra_uv_account_page_click_loan_btn";
    /**
     * 【zebraUvAccountPageClickMktLoanBtn】我的页面-市场贷按钮点击
     */
    public static final String zebraUvAccountPageClickMktLoanBtn = "zebra_uv_account_page_click_mkt_loan_btn";
    /**
     * The account-page repayment-card and banner-card clicks mirror the home-page names with
     * account_page in place of home_page. The contact-page name after them uses contact_page, not
     * the select_contact_page prefix of the contact block.
     */
    public static final String zebraUvAccountPageClickRepaymentCard = "zebra_uv_account_page_click_repayment_card";
    public static final String zebraUvAccountPageClickBannerCard = "zebra_uv_account_page_click_banner_card";
    public static final String zebraUvContactPageSubmitWhenFilterTaskRunning = "zebra_uv_contact_page_submit_when_filter_task_running";

    // 交易结果页
    public static final String zebraUvTradeResultPageShow = "zebra_uv_trade_result_page_show";
    public static final String zebraUvTradeResultConfirmButtonClick = "zebra_uv_trade_result_confirm_button_click";
    public static final String zebraUvTradeResultBannerShow = "zebra_uv_trade_result_banner_show";
    public static final String zebraUvTradeResultBannerClick = "zebra_uv_trade_result_banner_click";
    /**
     * The liveness-recognition dialog has show, click_confirm and click_cancel names. That matches
     * the dialog suffix form used at the top of the class.
     */
    public static final String zebraUvTradeResultLivenessRecognitionDialogShow = "zebra_uv_trade_result_liveness_recognition_dialog_show";
    public static final String zebraUvTradeResultLivenessRecognitionDialogClickConfirm = "zebra_uv_trade_result_liveness_recognition_dialog_click_confirm";
    public static final String zebraUvTradeResultLivenessRecognitionDialogClickCancel = "zebra_uv_trade_result_liveness_recognition_dialog_click_cancel";

    // 隐私与权限
    public static final String zebraUvDialogPrivacyPolicyShow = "zebra_uv_dialog_privacy_policy_show";
    public static final String zebraUvPrivacyExplainDialogShow = "zebra_uv_privacy_explain_dialog_show";
    public static final String zebraUvPrivacyExplainDialogClick = "zebra_uv_privacy_explain_dialog_click";
    public static final String zebraUvPrivacyPermissionHighlightTextClick = "zebra_uv_privacy_permission_highlight_text_click";
    /**
     * The sub-dialog has show and close names but no confirm or click. The highlight-text click on
     * the line above is the only click name in the privacy_permission_ group.
     */
    public static final String zebraUvPrivacyPermissionSubDialogShow = "zebra_uv_privacy_permission_sub_dialog_show";
    public static final String zebraUvPrivacyPermissionSubDialogClose = "zebra_uv_privacy_permission_sub_dialog_close";
    /**
     * The permission result name is distinct from the js permission callback names. Results from
     * native requests and from web requests are therefore counted under different values.
     */
    public static final String zebraUvPermissionResult = "zebra_uv_permission_result";
    public static final String zebraUvPermissionGuideDialogShow = "zebra_uv_permission_guide_dialog_show";
    public static final String zebraUvAgreePermissionOnSettingPage = "zebra_uv_agree_permission_on_setting_page";

    // 活体页
    public static final String zebraUvLivenessPageProtocolDialogShow = "zebra_uv_liveness_page_protocol_dialog_show";
    public static final String zebraUvLivenessPageSkipShow = "zebra_uv_liveness_page_skip_show";
    public static final String zebraUvLivenessPageSkipClick = "zebra_uv_liveness_page_skip_click";
    public static final String zebraUvLivenessPageSkipDialogShow = "zebra_uv_liveness_page_skip_dialog_show";
    public static final String zebraUvLivenessPageSkipDialogConfirmClick = "zebra_uv_liveness_page_skip_dialog_confirm_click";
    public static final String zebraUvLivenessPageSkipDialogCancelClick = "zebra_uv_liveness_page_skip_dialog_cancel_click";

    // 合同信息页
    public static final String zebraUvContractInfoPageSkipShow = "zebra_uv_contract_info_page_skip_show";
    public static final String zebraUvContractInfoPageSkipClick = "zebra_uv_contract_info_page_skip_click";
    public static final String zebraUvContractInfoPageSkipDialogShow = "zebra_uv_contract_info_page_skip_dialog_show";
    public static final String zebraUvContractInfoPageSkipDialogConfirmClick = "zebra_uv_contract_info_page_skip_dialog_confirm_click";
    public static final String zebraUvContractInfoPageSkipDialogCancelClick = "zebra_uv_contract_info_page_skip_dialog_cancel_click";

    // 借款确认
    public static final String zebraUvLoanConfirmPageShow = "zebra_uv_loan_confirm_page_show";
    public static final String zebraUvLoanConfirmPageClickLoanBtn = "zebra_uv_loan_confirm_page_click_loan_btn";
    public static final String zebraUvLoanConfirmPageClickCreditAuthDialogConfirm = "zebra_uv_loan_confirm_page_click_credit_auth_dialog_confirm";
    public static final String zebraUvLoanConfirmProductShow = "zebra_uv_loan_confirm_product_show";
    /**
     * The confirm dialog and the retain dialog each have show, confirm_action and cancel_action
     * names. They differ in the segment after loan_confirm_, so confirm_action alone does not tell
     * them apart.
     */
    public static final String zebraUvLoanConfirmDialogShow = "zebra_uv_loan_confirm_dialog_show";
    public static final String zebraUvLoanConfirmDialogCancelAction = "zebra_uv_loan_confirm_dialog_cancel_action";
    public static final String zebraUvLoanConfirmDialogConfirmAction = "zebra_uv_loan_confirm_dialog_confirm_action";
    public static final String zebraUvLoanConfirmRetainDialogShow = "zebra_uv_loan_confirm_retain_dialog_show";
    public static final String zebraUvLoanConfirmRetainDialogConfirmAction = "zebra_uv_loan_confirm_retain_dialog_confirm_action";
    public static final String zebraUvLoanConfirmRetainDialogCancelAction = "zebra_uv_loan_confirm_retain_dialog_cancel_action";
    /**
     * The loan dialog names from here to the coupon-usage one are show names only. No click or
     * dismiss names are declared for these dialogs in this class.
     */
    public static final String zebraUvLoanDialogRepaymentPlanBottomSheetShow = "zebra_uv_loan_dialog_repayment_plan_bottom_sheet_show";
    public static final String zebraUvLoanDialogSuperiorUserDiscountShow = "zebra_uv_loan_dialog_superior_user_discount_show";
    public static final String zebraUvLoanDialogAnnualizedInterestRateShow = "zebra_uv_loan_dialog_annualized_interest_rate_show";
    public static final String zebraUvLoanDialogCouponSelectShow = "zebra_uv_loan_dialog_coupon_select_show";
    public static final String zebraUvLoanDialogCouponUsageShow = "zebra_uv_loan_dialog_coupon_usage_show";
    public static final String zebraUvLoanResultDialogAppEvaluationShow = "zebra_uv_loan_result_dialog_app_evaluation_show";

    // 会员挽留弹窗
    public static final String zebraUvLoanPageNewVipRetainDialogShow = "zebra_uv_loan_page_new_vip_retain_dialog_show";
    public static final String zebraUvLoanPageNewVipRetainDialogClickConfirm = "zebra_uv_loan_page_new_vip_retain_dialog_click_confirm";
    public static final String zebraUvLoanPageNewVipRetainDialogClickCancel = "zebra_uv_loan_page_new_vip_retain_dialog_click_cancel";
    public static final String zebraUvLoanPageNewVipRetainDialogClickMore = "zebra_uv_loan_page_new_vip_retain_dialog_click_more";
    /**
     * The open-VIP retain names are five show-only variants: plain, v2, common, second and second
     * common. A filter on open_vip_ returns all five, and one on second_retain_ returns only the
     * last two.
     */
    public static final String zebraUvLoanPageOpenVipRetainDialogShow = "zebra_uv_loan_page_open_vip_retain_dialog_show";
    public static final String zebraUvLoanPageOpenVipRetainDialogV2Show = "zebra_uv_loan_page_open_vip_retain_dialog_v2_show";
    public static final String zebraUvLoanPageOpenVipRetainDialogCommonShow = "zebra_uv_loan_page_open_vip_retain_dialog_common_show";
    public static final String zebraUvLoanPageOpenVipSecondRetainDialogShow = "zebra_uv_loan_page_open_vip_second_retain_dialog_show";
    public static final String zebraUvLoanPageOpenVipSecondRetainDialogCommonShow = "zebra_uv_loan_page_open_vip_second_retain_dialog_common_show";

    // 首页弹窗
    public static final String zebraUvLoanHomeDialogShow = "zebra_uv_loan_home_dialog_show";
    public static final String zebraUvHomeDialogConfirmAction = "zebra_uv_home_dialog_confirm_action";
    public static final String zebraUvHomeDialogCancelAction = "zebra_uv_home_dialog_cancel_action";
    public static final String zebraUvHomeExitDialogShow = "zebra_uv_home_exit_dialog_show";
    public static final String zebraUvHomeExitDialogConfirmAction = "zebra_uv_home_exit_dialog_confirm_action";
    public static final String zebraUvHomeExitDialogCancelAction = "zebra_uv_home_exit_dialog_cancel_action";
    /**
     * The temp-credit offer show and the temp-credit dialog show are two values. They differ in
     * word order, home_dialog_temp_credit versus home_temp_credit_dialog, so neither prefix
     * matches the other.
     */
    public static final String zebraUvHomeDialogTempCreditOfferShow = "zebra_uv_home_dialog_temp_credit_offer_show";
    public static final String zebraUvHomeTempCreditDialogShow = "zebra_uv_home_temp_credit_dialog_show";
    public static final String zebraUvHomeDialogPrizeResultShow = "zebra_uv_home_dialog_prize_result_show";
    public static final String zebraUvHomeDialogPrizeResultConfirmClick = "zebra_uv_home_dialog_prize_result_confirm_click";
    public static final String zebraUvHomeDialogPrizeResultCancelClick = "zebra_uv_home_dialog_prize_result_cancel_click";
    /**
     * The three pre_ dialog shows share zebra_uv_dialog_pre_ and declare no action names.
     */
    public static final String zebraUvDialogPreWithdrawShow = "zebra_uv_dialog_pre_withdraw_show";
    public static final String zebraUvDialogPreCreditLivingPromptShow = "zebra_uv_dialog_pre_credit_living_prompt_show";
    public static final String zebraUvDialogPreCreditSupplementGuideShow = "zebra_uv_dialog_pre_credit_supplement_guide_show";
    /**
     * The questionnaire dialog ends with dismiss, not with confirm or cancel. A suffix rule built
     * on confirm and cancel does not count it.
     */
    public static final String zebraUvDialogQuestionnaireShow = "zebra_uv_dialog_questionnaire_show";
    public static final String zebraUvDialogQuestionnaireDismiss = "zebra_uv_dialog_questionnaire_dismiss";
    public static final String zebraUvDialogProviderAuthorizeShow = "zebra_uv_dialog_provider_authorize_show";

    // 截屏与分享
    public static final String zebraUvDialogScreenshotPromptShow = "zebra_uv_dialog_screenshot_prompt_show";
    public static final String zebraUvScreenshotFloatingWindowShow = "zebra_uv_screenshot_floating_window_show";
    public static final String zebraUvScreenshotFloatingWindowComplaint = "zebra_uv_screenshot_floating_window_complaint";
    public static final String zebraUvScreenshotFloatingWindowSave = "zebra_uv_screenshot_floating_window_save";
    /**
     * The share dialog has one click name per target, friends and moment, and no show name in this
     * class.
     */
    public static final String zebraUvShareDialogClickFriends = "zebra_uv_share_dialog_click_friends";
    public static final String zebraUvShareDialogClickMoment = "zebra_uv_share_dialog_click_moment";

    // 个人资料
    public static final String zebraUvMyprofileBannerShow = "zebra_uv_myprofile_banner_show";
    public static final String zebraUvMyprofileBannerClick = "zebra_uv_myprofile_banner_click";

    /**
     * This referrer name shares zebra_uv_get_ with the install-params, SMS, app-list and contact
     * names, but their endings differ (result, failed, error). Outcome counts by suffix need all
     * three endings.
     */
    public static final String zebraUvGetReferrerResult = "zebra_uv_get_referrer_result";

}
