/*
 * Schedules a single automatic press of the loan button after a configured delay, skipped if the
 * user touched the screen, opened the confirm-loan page, or a dialog shows.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.text.TextUtils
import com.lanvano.banana.databinding.ItemHomeV4r1LoanCardV5Binding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.supertoolkit.widgets.BaseUtils
import kotlinx.coroutines.delay

/** 延迟 autoRedirectTimeInterval 后，若用户未触摸屏幕且未打开确认借款页，自动触发借款按钮点击 */
internal suspend fun HomeV4R1LoanCardV5Granule.autoOpenConfirmLoanPage(
    loanCard: BananaHomeResponse.LoanCardV4,
    binding: ItemHomeV4r1LoanCardV5Binding
) {
    // A non-positive interval disables this; the isLoggedIn flag lets the delay start at most
    // once.
    if (loanCard.getAutoRedirectTimeInterval() > 0 && !isLoggedIn) {
        isLoggedIn = true
        // Resetting the flag here means only touches during the delay cancel the auto-click.
        activity.userGlobal.hasTouchedScreen = false
        delay(loanCard.getAutoRedirectTimeInterval())
        if (!activity.userGlobal.hasTouchedScreen && !activity.userGlobal.hasOpenedConfirmLoanPage) {
            // A null choreographer gives null, not false, so the click is skipped then too.
            if (dialogChoreographer?.isDialogShowing() == false) {
                if (!TextUtils.isEmpty(loanCard.autoRedirectToastText)) {
                    BaseUtils.showToastNow(activity, loanCard.autoRedirectToastText)
                }
                ThirdPartEventUtils.trackObjectEventWithContext(
                    activity,
                    "zebra_uv_home_page_auto_click_loan_btn_v4",
                    loanCard,
                    pageSource
                )
                onLoanClickListener(binding.btnLoan, false, loanCardFrom)
            }
        }
    }
}
