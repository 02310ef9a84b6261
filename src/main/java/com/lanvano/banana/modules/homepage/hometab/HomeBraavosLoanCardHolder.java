/*
 * Fills the loan card. setHomeBody hides the root unless braavosLoanCard and its button both
 * exist. It then writes the amount label, a formatted amount, the button text, tag and style, the
 * two tips and the promotion button text. The tag and both tips are shown or hidden on every bind,
 * so a holder reused with a new body hides the ones that are now empty. Loan button clicks go to a
 * listener set from outside.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.models.response.BananaHomeResponse;

import java.text.DecimalFormat;

public class HomeBraavosLoanCardHolder extends HomeBaseViewHolder {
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
    @BindView(R.id.tv_right_tip)
    TextView tvRightTip;
    @BindView(R.id.tv_promotion_center)
    TextView tvPromotionCenter;

    /**
     * Stays null until setLoanClickListener is called; clicks before then do nothing.
     */
    private OnLoanClickListener loanClickListener;

    public HomeBraavosLoanCardHolder(Context context, @NonNull View rootView) {
        super(context, rootView);
    }

    @Override
    public void setHomeBody(BananaHomeResponse.HomeBody homeBody) {
        super.setHomeBody(homeBody);

        // Returns before touching any child view, so those views keep their earlier content while
        // the root is hidden.
        if (homeBody.braavosLoanCard == null || homeBody.braavosLoanCard.button == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        tvLoanAmountLabel.setText(homeBody.braavosLoanCard.topTip);
        DecimalFormat df;
        // A scale of 0 means no fractional digits, so 12500 shows as 12,500. Any other scale gets
        // exactly two decimals, so 1234.5 shows as 1,234.50. Both examples assume a locale that
        // uses a comma for grouping and a dot for decimals.
        if (homeBody.braavosLoanCard.getAmount().scale() == 0) {
            df = new DecimalFormat(",##0");
        } else {
            df = new DecimalFormat(",##0.00");
        }

        tvLoanAmount.setText(df.format(homeBody.braavosLoanCard.getAmount()));

        // Null and empty tags both hide the tag view.
        if (TextUtils.isEmpty(homeBody.braavosLoanCard.button.buttonTag)) {
            tvButtonTag.setVisibility(View.GONE);
        } else {
            tvButtonTag.setVisibility(View.VISIBLE);
            tvButtonTag.setText(homeBody.braavosLoanCard.button.buttonTag);
        }

        //按钮文案
        btnLoan.setText(homeBody.braavosLoanCard.button.buttonText);

        //按钮样式
        if (homeBody.braavosLoanCard.button.available) {
            // available only changes the colors and background. The button's enabled state is not
            // touched here, so clicks still reach onLoanBtnClicked in both styles.
            btnLoan.setTextColor(ContextCompat.getColor(context, R.color.c_242533));
            btnLoan.setBackgroundResource(R.drawable.btn_default_gradient_yellow);
        } else {
            btnLoan.setTextColor(ContextCompat.getColor(context, R.color.c_8d8ea6));
            btnLoan.setBackgroundResource(R.drawable.shape_r16_cfcfe6);
        }

        //左tip
        if (TextUtils.isEmpty(homeBody.braavosLoanCard.leftTip)) {
            tvLeftTip.setVisibility(View.GONE);
        } else {
            tvLeftTip.setVisibility(View.VISIBLE);
            tvLeftTip.setText(homeBody.braavosLoanCard.leftTip);
        }
        //右tip
        if (TextUtils.isEmpty(homeBody.braavosLoanCard.rightTip)) {
            tvRightTip.setVisibility(View.GONE);
        } else {
            tvRightTip.setVisibility(View.VISIBLE);
            tvRightTip.setText(homeBody.braavosLoanCard.rightTip);
        }

        //右下角按钮
        BananaHomeResponse.ButtonConfig promotionButtonConfig = homeBody.loanCard == null ? null : homeBody.loanCard.promotionButtonConfig;
        // The promotion config is read from loanCard, not braavosLoanCard. When it is absent, the
        // view keeps its previous text and enabled state.
        if (promotionButtonConfig != null) {
            tvPromotionCenter.setText(promotionButtonConfig.buttonText);
            //是否可用
            tvPromotionCenter.setEnabled(homeBody.loanCard.promotionButtonConfig.available);
        }
        // Re-applied on every bind, under the analytics_tag_view_id_prefix key, with the value
        // "mkt".
        btnLoan.setTag(R.id.analytics_tag_view_id_prefix, "mkt");
    }

    @OnClick(R.id.btn_loan)
    public void onLoanBtnClicked(View view) {
        // The clicked button view is forwarded to the listener unchanged.
        if (loanClickListener != null) {
            loanClickListener.onClick(view);
        }
    }

    public void setLoanClickListener(OnLoanClickListener loanClickListener) {
        this.loanClickListener = loanClickListener;
    }

    /**
     * Implemented by the host to handle loan button clicks; it receives the clicked view.
     */
    public interface OnLoanClickListener {
        void onClick(View view);
    }
}
