/*
 * Shows a coupon dialog that offers a larger loan amount, filled from an ICouponDialogInfo
 * supplied through Builder. initView wires the close and loan buttons and tags them for the exit
 * timing, and initData fills the title, label, amount, button texts and a flipping list of
 * notices. The coupon type picks between two setups. INCREASE_AMOUNT shows static red tips and
 * pulses the button container. Any other type may show a countdown that disables the loan button
 * when it ends, and may animate the amount up from zero. The pulse animator is cancelled and
 * released in onStop.
 */
package com.lanvano.banana.common.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;
import com.lanvano.banana.models.DialogDisplayTiming;
import com.lanvano.banana.utilities.AnimUtils;
import com.lanvano.generalloanlib.interfaces.ICouponDialogInfo;
import com.lanvano.generalloanlib.models.CouponDialogType;
import com.lanvano.generalloanlib.models.response.AutoIncrementAmount;
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog;
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV1;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.selberio.statistics.annotation.NonDataTrack;

import java.math.BigDecimal;
import java.util.List;

public class IncreaseLoanAmountCouponDialog extends BaseDialogV1 {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.vf_notification)
    ViewFlipper vfNotification;

    @BindView(R.id.btn_dialog_increase_loan_amount_coupon_loan)
    Button btnLoan;

    @BindView(R.id.tv_dialog_increase_loan_amount_coupon_loan_close)
    TextView tvClose;

    @BindView(R.id.iv_crown)
    ImageView ivCrown;

    @BindView(R.id.tv_label)
    ConfirmLoanTipBarCountDownTextView tvLabel;
    @BindView(R.id.cl_btn_container)
    ConstraintLayout clBtnContainer;

    /**
     * Set only by Builder; the refresh methods call it with no null check, so
     * Builder.setDialogInfo has to be called before the dialog fills its views.
     */
    private ICouponDialogInfo dialogInfo;
    /**
     * Compared with DialogDisplayTiming.TIMING_EXIT; stays 0 when Builder.setTiming is not called.
     */
    private int timing;
    /**
     * Created only on the INCREASE_AMOUNT path and null otherwise, which is why onStop checks it.
     */
    private AnimatorSet btnHeartBearAnimatorSet;

    private IncreaseLoanAmountCouponDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Each notice row is a plain 14sp text view built in code, one per string.
     */
    private TextView createNotificationItem(String text) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ffc4a6));
        textView.setText(text);
        return textView;
    }

    private void initIncreaseAmountOld() {
        String text = dialogInfo.getRedTips();
        // INVISIBLE rather than GONE keeps the label's space in the layout, so the content below
        // does not shift.
        if (TextUtils.isEmpty(text)) {
            tvLabel.setVisibility(View.INVISIBLE);
        } else {
            tvLabel.setText(text);
            tvLabel.setVisibility(View.VISIBLE);
        }

        tvAmount.setText(dialogInfo.getCouponAmount());
        // Keeps the animator returned by AnimUtils.pulseView so that onStop can cancel it.
        btnHeartBearAnimatorSet = AnimUtils.pulseView(clBtnContainer);
    }

    private void initIncreaseAmountV2() {
        // A countdown tip takes precedence over red tips; with neither, the label is hidden.
        boolean hasCountDownTip = dialogInfo.getCountDownTip() != null;
        if (hasCountDownTip) {
            tvLabel.setData(dialogInfo.getCountDownTip());
            // When the countdown finishes, the label hides and the loan button is disabled and
            // given fixed text, so the offer cannot be accepted after time runs out.
            tvLabel.setOnTickFinishListener(() -> {
                tvLabel.setVisibility(View.INVISIBLE);
                btnLoan.setEnabled(false);
                btnLoan.setText("活动已结束");
                return null;
            });
            tvLabel.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(dialogInfo.getRedTips())) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(dialogInfo.getRedTips());
        } else {
            tvLabel.setVisibility(View.INVISIBLE);
        }
        AutoIncrementAmount autoIncrementAmount = dialogInfo.getAutoIncrementAmount();
        // With auto-increment data, the amount animates from zero up to its numerical value;
        // without it, the coupon amount is shown as plain text.
        if (autoIncrementAmount != null) {
            AnimUtils.animateAmount(tvAmount, BigDecimal.ZERO, new BigDecimal(autoIncrementAmount.getNumericalValue()), autoIncrementAmount.getContent());
        } else {
            tvAmount.setText(dialogInfo.getCouponAmount());
        }
    }

    private void refreshFlipper() {
        List<String> couponLoanInfos = dialogInfo.getCouponLoanInfos();
        // The crown icon appears only when there is at least one notice.
        if (couponLoanInfos != null && !CollectionUtils.isEmpty(couponLoanInfos)) {
            ivCrown.setVisibility(View.VISIBLE);
            for (String tip : couponLoanInfos) {
                TextView textView = createNotificationItem(tip);
                vfNotification.addView(textView);
            }

            // Flipping runs only with two or more notices; a single notice stays still.
            if (couponLoanInfos.size() > 1) {
                vfNotification.startFlipping();
            } else {
                vfNotification.stopFlipping();
            }
        } else {
            ivCrown.setVisibility(View.GONE);
        }
    }

    private void refreshView() {
        tvTitle.setText(dialogInfo.getCouponTitle());

        // Calling equals on the constant lets a null coupon type through, sending it and every
        // other non-matching type down the V2 path.
        if (CouponDialogType.INCREASE_AMOUNT.equals(dialogInfo.getCouponType())) {
            initIncreaseAmountOld();
        } else {
            initIncreaseAmountV2();
        }

        // Both button texts keep the layout's defaults when the info has no button object.
        if (dialogInfo.getCouponButton() != null) {
            btnLoan.setText(dialogInfo.getCouponButton().getButtonText());
        }

        if (dialogInfo.getCouponCloseButton() != null) {
            tvClose.setText(dialogInfo.getCouponCloseButton().getButtonText());
        }

        refreshFlipper();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_increase_loan_amount_coupon_dialog;
    }

    @Override
    protected void initView() {
        super.initView();
        // Moves the label to the top of its parent's drawing order so it draws over overlapping
        // siblings.
        tvLabel.bringToFront();
        // Only the exit timing tags both buttons with the "exit_app" analytics prefix; other
        // timings leave the tag unset.
        if (timing == DialogDisplayTiming.TIMING_EXIT) {
            tvClose.setTag(R.id.analytics_tag_view_id_prefix, "exit_app");
            btnLoan.setTag(R.id.analytics_tag_view_id_prefix, "exit_app");
        }
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @NonDataTrack
            public void onClick(View v) {
                // Dismisses by default; a negative listener can return false to keep the dialog
                // open.
                boolean shouldDismiss = true;
                if (onNegativeClickListener != null) {
                    shouldDismiss = onNegativeClickListener.onClick(IncreaseLoanAmountCouponDialog.this, BUTTON_NEGATIVE);
                }

                if (shouldDismiss) {
                    dismiss();
                }
            }
        });
        btnLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            @NonDataTrack
            public void onClick(View v) {
                // Same rule as the close button: a positive listener returning false keeps the
                // dialog open.
                boolean shouldDismiss = true;
                if (onPositiveClickListener != null) {
                    shouldDismiss = onPositiveClickListener.onClick(IncreaseLoanAmountCouponDialog.this, BUTTON_POSITIVE);
                }

                if (shouldDismiss) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void initData() {
        refreshView();
    }

    @Override
    protected void onStop() {
        if (btnHeartBearAnimatorSet != null) {
            // Listeners are removed before cancel so that cancel's end callbacks reach no one, and
            // the reference is then dropped.
            btnHeartBearAnimatorSet.removeAllListeners();
            btnHeartBearAnimatorSet.cancel();
            btnHeartBearAnimatorSet = null;
        }
        super.onStop();
    }

    public static class Builder {
        private Context context;
        private ICouponDialogInfo dialogInfo;
        private int timing;
        private DialogInterface.OnDismissListener dismissListener;
        private long dismissDelay;
        private BaseDialog.OnClickListener negativeListener;
        private BaseDialog.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public IncreaseLoanAmountCouponDialog build() {
            IncreaseLoanAmountCouponDialog dialog = new IncreaseLoanAmountCouponDialog(context);
            // Every dialog from this builder carries the same fixed id string.
            dialog.id = "dialog_increase_loan_amount_coupon";

            dialog.dialogInfo = dialogInfo;
            dialog.timing = timing;

            // Outside touches never close the dialog; it closes through the buttons or the
            // listeners they call.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnDismissListener(dismissListener);
            dialog.setOnNegativeClickListener(negativeListener);
            dialog.setOnPositiveClickListener(positiveListener);

            return dialog;
        }

        public Builder setDialogInfo(ICouponDialogInfo dialogInfo) {
            this.dialogInfo = dialogInfo;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setOnNegativeClickListener(BaseDialog.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setOnPositiveClickListener(BaseDialog.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setTiming(int timing) {
            this.timing = timing;
            return this;
        }
    }
}
