/*
 * Displays one repayment order as a card on the home tab. bindOrderDetail copies an OrderDetailVO
 * into the child views, formats the first due amount, and rebuilds one text row per owed message.
 * The order is kept in a field so the click handlers can pass its orderId to an
 * OnRepayClickListener with DETAIL or REPAY as the target, or open its satisfaction report link.
 * The child views are assigned by the matching view binding, so that binding must run before
 * bindOrderDetail or any click.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.models.response.BananaHomeResponse;
import com.lanvano.generalloanlib.infrastructure.YqdBaseViewGroup;
import com.lanvano.generalloanlib.models.HomeOrderRoute;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.lanvano.supertoolkit.formattools.SpannableUtils;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.Format;

public class HomeRepaymentOrderDetailView extends YqdBaseViewGroup {
    @BindView(R.id.tv_top_left)
    TextView tvTopLeft;
    @BindView(R.id.tv_top_right)
    TextView tvTopRight;
    @BindView(R.id.tv_top_tip)
    TextView tvTopTip;
    @BindView(R.id.tv_loan_amount)
    TextView tvLoanAmount;
    @BindView(R.id.tv_bottom_tip)
    TextView tvBottomTip;
    @BindView(R.id.ll_loan_repay_tip)
    LinearLayout llLoanRepayTip;
    @BindView(R.id.ll_funding_container)
    LinearLayout llFundingContainer;
    @BindView(R.id.iv_funding_logo)
    ImageView ivFundingLogo;
    @BindView(R.id.tv_funding)
    TextView tvFunding;
    @BindView(R.id.btn_repay)
    Button btnRepay;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;

    private BananaHomeResponse.OrderDetailVO orderDetail;

    private OnRepayClickListener repayListener;

    public HomeRepaymentOrderDetailView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_home_order_detail;
    }

    @Override
    public void setRootView(View rootView){
        super.setRootView(rootView);
        // The layout's root must be a CardView or this cast throws; the corners are set to 8dp and
        // the shadow is removed.
        CardView cv = (CardView) rootView;
        cv.setRadius(ScreenUtils.dpToPx(context, 8));
        cv.setCardElevation(0);
    }

    public void bindOrderDetail(BananaHomeResponse.OrderDetailVO orderDetail) {
        this.orderDetail = orderDetail;
        tvTopLeft.setText(orderDetail.detailTips);
        tvTopTip.setText(orderDetail.topWords);
        if (TextUtils.isEmpty(orderDetail.purchaseAmountTips)) {
            tvBottomTip.setVisibility(View.GONE);
        } else {
            tvBottomTip.setText(orderDetail.purchaseAmountTips);
            tvBottomTip.setVisibility(View.VISIBLE);
        }

        // A null or empty amount clears the text rather than leaving the value from an earlier
        // bind.
        if (TextUtils.isEmpty(orderDetail.firstDueAmount)) {
            tvLoanAmount.setText(null);
        } else {
            try {
                BigDecimal bigDecimal = new BigDecimal(orderDetail.firstDueAmount);

                Format format;
                // The pattern follows the precision of the input: "12345" has scale 0 and shows
                // "12,345", while "12345.5" has scale 1 and shows "12,345.50"; "1.0" also gets two
                // decimals.
                if (bigDecimal.scale() == 0) {
                    format = new DecimalFormat(",##0");
                } else {
                    format = new DecimalFormat(",##0.00");
                }
                tvLoanAmount.setText(format.format(bigDecimal));
            } catch (Exception e) {
                e.printStackTrace();
                tvLoanAmount.setText(null);
            }
        }

        btnRepay.setText(orderDetail.submitWords);

        // The funding row, logo included, is shown only when a provider tip is present.
        if (TextUtils.isEmpty(orderDetail.providerTip)) {
            llFundingContainer.setVisibility(View.GONE);
        } else {
            tvFunding.setText(orderDetail.providerTip);
            Imager.getLoader().loadImage(context, orderDetail.providerLogoUrl, ivFundingLogo);
            llFundingContainer.setVisibility(View.VISIBLE);
        }

        // Cleared first so that rebinding this view does not stack rows from earlier orders.
        llLoanRepayTip.removeAllViews();
        if (!CollectionUtils.isEmpty(orderDetail.owedMsgList)) {
            for (int i = 0; i < orderDetail.owedMsgList.size(); i++) {
                TextView textView = createOwedMsgView(orderDetail.owedMsgList.get(i));
                llLoanRepayTip.addView(textView);
            }
        }

        // Shown only when the report exists, is flagged for display and has a title; the
        // evaluation click depends on this to find a non-null report.
        if (orderDetail.satisfactionReport != null && orderDetail.satisfactionReport.isDisplay && !TextUtils.isEmpty(orderDetail.satisfactionReport.title)) {
            tvEvaluation.setVisibility(View.VISIBLE);
            tvEvaluation.setText(orderDetail.satisfactionReport.title);
        } else {
            tvEvaluation.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one centred 12dp row reading "termAndDateTip loanDaysTip", with a 5dp top margin.
     */
    private TextView createOwedMsgView(BananaHomeResponse.OrderItemVO owedMsg) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTextColor(ContextCompat.getColor(context, R.color.c_242533));
        String text = owedMsg.termAndDateTip + " " + owedMsg.loanDaysTip;
        // For an overdue item only the part after the space is coloured: with a termAndDateTip of
        // "1/3" (length 3) the range starts at index 4 and runs to the end. Any overdue item also
        // restyles the repay button.
        if(owedMsg.isOverdue){
            textView.setText(SpannableUtils.colorRange(text, owedMsg.termAndDateTip.length() + 1, text.length(),
                    ContextCompat.getColor(context, R.color.c_fa5757)));
            btnRepay.setBackgroundResource(R.drawable.btn_default_gradient_red);
            btnRepay.setTextColor(ContextCompat.getColor(context, R.color.c_ffffff));
        }else {
            textView.setText(text);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(0, ScreenUtils.dpToPx(context, 5), 0, 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    @OnClick(R.id.tv_top_right)
    public void onTvTopRightClicked() {
        // Taps are ignored while no listener is set.
        if (repayListener != null) {
            repayListener.onRepayClick(orderDetail.orderId, HomeOrderRoute.DETAIL);
        }
    }

    @OnClick(R.id.btn_repay)
    public void onBtnRepayClicked() {
        if (repayListener != null) {
            repayListener.onRepayClick(orderDetail.orderId, HomeOrderRoute.REPAY);
        }
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    public void setRepayListener(OnRepayClickListener repayListener) {
        this.repayListener = repayListener;
    }

    /**
     * Receives the bound orderId and the route the tap asks for.
     */
    public interface OnRepayClickListener {
        void onRepayClick(String orderId, HomeOrderRoute target);
    }

    @OnClick(R.id.tv_evaluation)
    public void onTvEvaluationClicked() {
        // This view is visible only when satisfactionReport is non-null, which keeps this
        // dereference from failing after a normal bind.
        UriHandler.navigate(context, orderDetail.satisfactionReport.evaluationUrl);
    }
}
