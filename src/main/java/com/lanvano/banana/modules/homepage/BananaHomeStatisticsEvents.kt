/*
 * Collects fixed analytics event ID strings for the "mine" page in a singleton object, grouped by
 * UI element. Most elements come in two sets: a base set and a V4 set whose IDs mostly carry a
 * "_v4" suffix. Two elements instead pair a "Uv" variant with a plain one. The IDs within one set
 * do not follow a single prefix pattern, so each must be copied literally rather than built from
 * another.
 */
package com.lanvano.banana.modules.homepage

/**
 * 首页、我的埋点
 */
object BananaHomeStatisticsEvents {

    /**
     * Three IDs cover the cancel, confirm and show events of the refresh-auth-config prompt.
     */
    val refreshAuthConfigUv = BananaHomeCloseableEventIdUnit(
        closeEventId = "zebra_uv_mine_refresh_auth_config_cancel_click",
        clickEventId = "zebra_uv_mine_refresh_auth_config_confirm_click",
        showEventId = "zebra_uv_mine_refresh_auth_config_show"
    )

    /**
     * This V4 set differs from the Uv set both in prefix and in the "_page_" in its show ID.
     */
    val refreshAuthConfig = BananaHomeCloseableEventIdUnit(
        closeEventId = "zebra_mine_refresh_auth_config_cancel_click_v4",
        clickEventId = "zebra_mine_refresh_auth_config_confirm_click_v4",
        showEventId = "zebra_mine_page_refresh_auth_config_show_v4"
    )

    val pendantUv = BananaHomeCloseableEventIdUnit(
        closeEventId = "zebra_uv_mine_pendant_close",
        clickEventId = "zebra_uv_mine_pendant_click",
        showEventId = "zebra_uv_mine_pendant_show"
    )

    val pendant = BananaHomeCloseableEventIdUnit(
        closeEventId = "zebra_mine_pendant_close_click_v4",
        clickEventId = "zebra_mine_pendant_click_v4",
        showEventId = "zebra_mine_pendant_show_v4"
    )

    /**
     * Here, only benefitClick carries the "zebra_uv_" prefix. The V4 set drops that prefix and
     * adds "_v4" to all four IDs.
     */
    val accountInfo = MinePageAccountInfoEventIdUnit(
        show = "zebra_mine_page_account_info_show",
        statusClick = "zebra_mine_page_status_button_click",
        benefitClick = "zebra_uv_mine_page_benefit_center_click",
        signClick = "zebra_mine_page_sign_button_click",
    )

    val accountInfoV4 = MinePageAccountInfoEventIdUnit(
        show = "zebra_mine_page_account_info_show_v4",
        statusClick = "zebra_mine_page_status_button_click_v4",
        benefitClick = "zebra_mine_page_benefit_center_click_v4",
        signClick = "zebra_mine_page_sign_button_click_v4",
    )

    /**
     * The arguments are named because the constructor declares click before show. Passing them by
     * position in this written order would swap the two IDs.
     */
    val customerEntrance = BananaHomeEventIdUnit(
        show = "zebra_customer_entrance_display",
        click = "zebra_customer_entrance_click"
    )

    val customerEntranceV4 = BananaHomeEventIdUnit(
        show = "zebra_mine_customer_entrance_display_v4",
        click = "zebra_mine_customer_entrance_click_v4"
    )

    val label = BananaHomeEventIdUnit(
        show = "zebra_mine_page_label_show",
        click = "zebra_mine_page_label_click"
    )

    val labelV4 = BananaHomeEventIdUnit(
        show = "zebra_mine_page_label_show_v4",
        click = "zebra_mine_page_label_click_v4"
    )

    val gridIcon = BananaHomeEventIdUnit(
        show = "zebra_mine_page_grid_icon_show",
        click = "zebra_mine_page_grid_icon_click"
    )

    val gridIconV4 = BananaHomeEventIdUnit(
        show = "zebra_mine_page_grid_icon_show_v4",
        click = "zebra_mine_page_grid_icon_click_v4"
    )

    /**
     * Unlike its show ID, the base click ID uses the "zebra_uv_account_page_click_" form. bannerV4
     * keeps one "zebra_mine_page_banner_" stem for both IDs.
     */
    val bannerCard = BananaHomeEventIdUnit(
        show = "zebra_mine_page_banner_show",
        click = "zebra_uv_account_page_click_banner_card"
    )

    val bannerV4 = BananaHomeEventIdUnit(
        show = "zebra_mine_page_banner_show_v4",
        click = "zebra_mine_page_banner_click_v4"
    )

    val repayCard = BananaHomeEventIdUnit(
        show = "zebra_mine_page_repay_card_show",
        click = "zebra_uv_account_page_click_repayment_card"
    )

    val repayCardV4 = BananaHomeEventIdUnit(
        show = "zebra_mine_page_repay_card_show_v4",
        click = "zebra_mine_page_repay_card_click_v4"
    )

    /**
     * As with the base banner and repay-card IDs, show and click use different stems here.
     */
    val loanBtn = BananaHomeEventIdUnit(
        show = "zebra_mine_page_loan_show",
        click = "zebra_uv_account_page_click_loan_btn"
    )

    val loanBtnV4 = BananaHomeEventIdUnit(
        show = "zebra_mine_page_loan_show_v4",
        click = "zebra_mine_page_click_loan_btn_v4"
    )

    /**
     * This follows the same base and V4 split as loanBtn, with "mkt" inserted into every ID.
     */
    val mktLoanBtn = BananaHomeEventIdUnit(
        show = "zebra_mine_page_mkt_loan_show",
        click = "zebra_uv_account_page_click_mkt_loan_btn"
    )

    val mktLoanBtnV4 = BananaHomeEventIdUnit(
        show = "zebra_mine_page_mkt_loan_show_v4",
        click = "zebra_mine_page_click_mkt_loan_btn_v4"
    )
}
