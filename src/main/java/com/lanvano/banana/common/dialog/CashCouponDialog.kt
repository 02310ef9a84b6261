/*
 * Shows a cash-coupon offer dialog whose title, amount and button text come from the supplied
 * ICouponDialogInfo, with a pulsing loan button. initView finds the views and wires both buttons,
 * and initData then fills them and starts the pulse, so initView must run before initData reads
 * the lateinit views. The timing value is read only in initView, where TIMING_EXIT tags both
 * buttons for exit-app analytics. Each button asks its listener first and dismisses unless that
 * listener returns false.
 */
package com.lanvano.banana.common.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.lanvano.banana.R
import com.lanvano.banana.models.DialogDisplayTiming
import com.lanvano.banana.utilities.AnimUtils
import com.lanvano.generalloanlib.interfaces.ICouponDialogInfo
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV1
import com.selberio.statistics.annotation.NonDataTrack

class CashCouponDialog(context: Context, private val dialogInfo: ICouponDialogInfo) :
    BaseDialogV1(context) {
    private lateinit var tvTitle: TextView
    private lateinit var btnLoan: TextView
    private lateinit var ivClose: ImageView
    private lateinit var tvAmount: TextView
    /**
     * Defaults to the open-app timing; any value other than TIMING_EXIT leaves the buttons
     * untagged.
     */
    private var timing: Int = DialogDisplayTiming.TIMING_OPEN
    private var btnScaleAnimatorSet: AnimatorSet? = null
    override fun getLayoutID(): Int {
        return R.layout.dialog_cash_coupon
    }

    override fun initData() {
        this.id = "dialog_cash_coupon"
        tvTitle.text = dialogInfo.couponTitle
        tvAmount.text = dialogInfo.couponAmount
        btnLoan.text = dialogInfo.couponButton?.buttonText
        setCanceledOnTouchOutside(false)
        // The returned set is kept so that onStop can cancel the pulse.
        btnScaleAnimatorSet = AnimUtils.pulseView(btnLoan)
    }

    override fun initView() {
        super.initView()
        tvTitle = findViewById(R.id.tv_title)!!
        tvAmount = findViewById(R.id.tv_amount)!!
        btnLoan = findViewById(R.id.btn_dialog_cash_coupon_loan)!!
        ivClose = findViewById(R.id.iv_dialog_cash_coupon_loan_close)!!
        if (timing == DialogDisplayTiming.TIMING_EXIT) {
            btnLoan.setTag(R.id.analytics_tag_view_id_prefix, "exit_app")
            ivClose.setTag(R.id.analytics_tag_view_id_prefix, "exit_app")
        }
        btnLoan.setOnClickListener(object : View.OnClickListener {
            @NonDataTrack
            override fun onClick(v: View?) {
                // A missing listener yields null, which is not false, so the dialog still closes;
                // only an explicit false keeps it open.
                if (onPositiveClickListener?.onClick(this@CashCouponDialog, DialogInterface.BUTTON_POSITIVE) != false) {
                    dismiss()
                }
            }
        })
        ivClose.setOnClickListener(object : View.OnClickListener {
            @NonDataTrack
            override fun onClick(v: View?) {
                //点击 X 默认将用户作为拒绝借款
                if (onNegativeClickListener?.onClick(this@CashCouponDialog, DialogInterface.BUTTON_NEGATIVE) != false) {
                    dismiss()
                }
            }
        })
    }

    override fun onStop() {
        // Listeners are removed before cancel so no cancel or end callbacks reach the stopping
        // dialog, and the field is nulled so a second stop does nothing.
        btnScaleAnimatorSet?.let {
            it.removeAllListeners()
            it.cancel()
            btnScaleAnimatorSet = null
        }
        super.onStop()
    }

    fun setTiming(timing: Int) {
        this.timing = timing
    }
}
