/*
 * Takes the pending-loan countdown off screen by collapsing its text, icon and container views,
 * then posts refresh events on the default EventBus.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView
import com.lanvano.banana.models.EventRefreshHome
import com.lanvano.banana.models.EventRefreshMinePage
import org.greenrobot.eventbus.EventBus

/** 隐藏待确认借款倒计时组件，并通知刷新首页与我的页面 */
internal class HideCountdownAction(
    private val tvLabelContent: ConfirmLoanTipBarCountDownTextView,
    private val ivCountdownIcon: ImageView,
    private val clLabelContent: ConstraintLayout
) : () -> Unit {
    override fun invoke() {
        // GONE rather than INVISIBLE, so the bar gives up its layout space.
        tvLabelContent.visibility = View.GONE
        ivCountdownIcon.visibility = View.GONE
        clLabelContent.visibility = View.GONE
        // Both home and mine page subscribers are notified, letting each reload once the countdown
        // is gone.
        EventBus.getDefault().post(EventRefreshHome(true))
        EventBus.getDefault().post(EventRefreshMinePage())
    }
}
