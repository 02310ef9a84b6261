/*
 * Fills the home-page loan card from a HomeBody, or hides the whole card when the body has no loan
 * card or no loan button. The amount is printed with digit grouping, the loan button is styled by
 * its availability flag, and the tag and tip texts are shown only when they have text. The view
 * fields are filled by HomeLoanCardHolder_ViewBinding, which also sends btn_loan clicks to
 * onLoanBtnClicked; that method passes them on to the listener given to setLoanClickListener.
 * setHomeBody can run many times on one holder, so it cancels the previous shake animator before
 * it may start a new one.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.models.response.BananaHomeResponse;
import com.lanvano.banana.utilities.AnimUtils;

import java.text.DecimalFormat;

public class HomeLoanCardHolder extends HomeBaseLoanCardHolder {
    @BindView(R.id.tv_loan_amount_label)
    TextView tvLoanAmountLabel;
    @BindView(R.id.tv_loan_amount)
    TextView tvLoanAmount;
    @BindView(R.id.btn_loan)
    Button btnLoan;
    @BindView(R.id.tv_button_tag)
    TextView tvButtonTag;
    @BindView(R.id.tv_left_tip)
    TextView tvLeftTip;
    @BindView(R.id.tv_promotion_center)
    TextView tvPromotionCenter;
    @BindView(R.id.tv_right_tip)
    TextView tvRightTip;

    /**
     * Receives loan button clicks; it may stay null, and clicks are then dropped.
     */
    private OnLoanClickListener loanClickListener;
    /**
     * Shake animator on the button tag from the latest setHomeBody call, kept so the next call can
     * cancel it. It is null when no shake is running.
     */
    private AnimatorSet loanAnimator;

    public HomeLoanCardHolder(Context context, View itemView) {
        super(context, itemView);
        // The font is set once here because the holder's views are reused across every setHomeBody
        // call.
        Typeface mTypeFace = ResourcesCompat.getFont(context, R.font.bebas_font);
        tvLoanAmount.setTypeface(mTypeFace);
    }

    @Override
    public void setHomeBody(BananaHomeResponse.HomeBody body) {
        super.setHomeBody(body);
        // The card shows only when both loanCard and its button exist, because the button's text,
        // tag and flags are read without further null checks below.
        if (body.loanCard != null && body.loanCard.button != null) {
            rootView.setVisibility(View.VISIBLE);
            tvLoanAmountLabel.setText(body.loanCard.topTip);

            DecimalFormat format;
            // An amount with no fractional digits prints as a whole number, e.g. 12000 gives
            // "12,000". Otherwise two decimals are forced, e.g. 12000.5 (scale 1) gives
            // "12,000.50".
            if (body.loanCard.getAmount().scale() == 0) {
                format = new DecimalFormat(",##0");
            } else {
                format = new DecimalFormat(",##0.00");
            }
            tvLoanAmount.setText(format.format(body.loanCard.getAmount()));

            // Stops the shake left over from an earlier body on this reused holder. Resetting the
            // field keeps it null when the new body asks for no shake.
            if (loanAnimator != null) {
                loanAnimator.cancel();
                loanAnimator = null;
            }
            if (TextUtils.isEmpty(body.loanCard.button.buttonTag)) {
                tvButtonTag.setVisibility(View.GONE);
            } else {
                tvButtonTag.setVisibility(View.VISIBLE);
                tvButtonTag.setText(body.loanCard.button.buttonTag);
                if (body.loanCard.button.buttonTagShake) {
                    loanAnimator = AnimUtils.shakeView(tvButtonTag);
                }
            }

            btnLoan.setText(body.loanCard.button.buttonText);
            // Availability changes only the colours and background. The button is not disabled,
            // and its clicks still reach the listener.
            if (body.loanCard.button.available) {
                btnLoan.setTextColor(ContextCompat.getColor(context, R.color.c_242533));
                btnLoan.setBackgroundResource(R.drawable.btn_default_gradient_yellow);
            } else {
                btnLoan.setTextColor(ContextCompat.getColor(context, R.color.c_8d8ea6));
                btnLoan.setBackgroundResource(R.drawable.shape_r16_cfcfe6);
            }

            if (TextUtils.isEmpty(body.loanCard.leftTip)) {
                tvLeftTip.setVisibility(View.GONE);
            } else {
                tvLeftTip.setVisibility(View.VISIBLE);
                tvLeftTip.setText(body.loanCard.leftTip);
            }
            
            if (TextUtils.isEmpty(body.loanCard.rightTip)) {
                tvRightTip.setVisibility(View.GONE);
            } else {
                tvRightTip.setVisibility(View.VISIBLE);
                tvRightTip.setText(body.loanCard.rightTip);
            }

            // With no promotion config, tvPromotionCenter keeps the text and enabled state from
            // the previous body.
            if (body.loanCard.promotionButtonConfig != null) {
                tvPromotionCenter.setText(body.loanCard.promotionButtonConfig.buttonText);
                tvPromotionCenter.setEnabled(body.loanCard.promotionButtonConfig.available);
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    public void setLoanClickListener(OnLoanClickListener loanClickListener) {
        this.loanClickListener = loanClickListener;
    }

    @OnClick(R.id.btn_loan)
    public void onLoanBtnClicked(View view) {
        if (loanClickListener != null) {
            loanClickListener.onLoanClick(view);
        }
    }

    public interface OnLoanClickListener {
        void onLoanClick(View view);
    }
}
