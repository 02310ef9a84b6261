/*
 * Picks and builds the coupon dialog that matches the info's couponType, passing on the timing and
 * listeners gathered by the chained setters. build returns null when no info was set or when the
 * type is neither cash nor an increase-amount kind, so callers must handle a null dialog. Cash
 * coupons get a CashCouponDialog configured directly, and both increase-amount types go through
 * IncreaseLoanAmountCouponDialog's own builder.
 */
package com.lanvano.banana.common.dialog

import android.content.Context
import android.content.DialogInterface.OnDismissListener

import com.lanvano.banana.models.DialogDisplayTiming
import com.lanvano.generalloanlib.interfaces.ICouponDialogInfo
import com.lanvano.generalloanlib.models.CouponDialogType
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog.OnClickListener

class CouponDialogBuilder(private val context: Context) {
    /**
     * Listeners left unset stay null and are passed through as null; the cash dialog then simply
     * dismisses on either button.
     */
    private var dismissListener: OnDismissListener? = null
    private var negativeListener: OnClickListener? = null
    private var positiveListener: OnClickListener? = null
    /**
     * Copied into whichever dialog is built; TIMING_EXIT makes the cash dialog tag its buttons as
     * exit-app.
     */
    private var timing: Int = DialogDisplayTiming.TIMING_OPEN
    private var dialogInfo: ICouponDialogInfo? = null

    private fun buildCashDialog(): CashCouponDialog {
        // The non-null assertion holds because build, its only caller, returns early when
        // dialogInfo is null.
        val dialog = CashCouponDialog(context, dialogInfo!!)
        dialog.setTiming(timing)
        dialog.setOnNegativeClickListener(negativeListener)
        dialog.setOnPositiveClickListener(positiveListener)
        dialog.setOnDismissListener(dismissListener)
        return dialog
    }

    private fun buildIncreaseLoanDialog(): IncreaseLoanAmountCouponDialog {
        return IncreaseLoanAmountCouponDialog.Builder(context)
            .setTiming(timing)
            .setDialogInfo(dialogInfo)
            .setOnDismissListener(dismissListener)
            .setOnPositiveClickListener(positiveListener)
            .setOnNegativeClickListener(negativeListener)
            .build()
    }

    fun build(): BaseDialog? {
        if (dialogInfo == null) {
            return null
        }
        // For example, INCREASE_AMOUNT_V2 gives the increase-loan dialog, CASH gives the cash
        // dialog, and any other type gives null.
        return when (dialogInfo!!.couponType) {
            CouponDialogType.INCREASE_AMOUNT, CouponDialogType.INCREASE_AMOUNT_V2 -> buildIncreaseLoanDialog()
            CouponDialogType.CASH -> buildCashDialog()
            else -> null
        }
    }

    fun setDialogInfo(dialogInfo: ICouponDialogInfo): CouponDialogBuilder {
        this.dialogInfo = dialogInfo
        return this
    }

    fun setOnDismissListener(onDismissListener: OnDismissListener): CouponDialogBuilder {
        dismissListener = onDismissListener
        return this
    }

    fun setOnNegativeListener(onNegativeListener: OnClickListener): CouponDialogBuilder {
        negativeListener = onNegativeListener
        return this
    }

    fun setOnPositiveListener(onPositiveListener: OnClickListener): CouponDialogBuilder {
        positiveListener = onPositiveListener
        return this
    }

    fun setTiming(timing: Int): CouponDialogBuilder {
        this.timing = timing
        return this
    }

}
