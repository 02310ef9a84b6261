/*
 * Restyles the base loan card for new-loan users by swapping the card background, highlight color,
 * text colors, bottom entrance arrow and top background.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.view.View
import com.lanvano.banana.R
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.banana.utilities.getContextDrawable

class NewLoanHomeLoanCardGranule(onLoanClickListener: (View, Boolean) -> Unit) :
    HomeLoanCardGranuleV4(onLoanClickListener) {

    /**
     * Runs after the superclass init, so these values replace any styling it set on the same
     * views.
     */
    init {
        val textColor = activityContext.getContextColor(R.color.c_242533)

        with(binding) {
            root.background = activityContext.getContextDrawable(R.drawable.bg_new_loan_loan_card)
            setHighlightColor(activityContext.getContextColor(R.color.c_fa5757))
            tvTitle.setTextColor(textColor)
            tvAmount.setTextColor(textColor)
            tvBottomEntrance.setTextColor(textColor)
            tvBottomEntrance.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                activityContext.getContextDrawable(R.drawable.ic_arrow_h12_home_loan_card_bottom_entrance_black),
                null,
            )
            tvSubTitle.setTextColor(textColor)
            vTopBackground.setBackgroundResource(R.drawable.shape_r32_lt_rt_fff2c6)
        }
    }
}
