/*
 * Connects a loan result screen to its layout. The two-argument constructor finds each view by id
 * in the given root, casts it to the field's type and stores it on the activity. It also routes
 * the confirm button's taps to the activity's onBtnClicked. The one-argument constructor uses the
 * activity window's decor view as that root, so it can only run after the content view is set.
 * unbind undoes the work by clearing every field and the click listener, and may be called only
 * once per binding.
 */
package com.lanvano.banana.modules.loan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.YqdErrorView;
import com.lanvano.generalloanlib.widgets.banner.BannerView;

public class YqdLoanResultActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled. unbind sets this to null, which is how a second unbind is
     * detected.
     */
    private YqdLoanResultActivity target;

    /**
     * Kept apart from target.btnConfirm so that unbind can still remove the click listener after
     * the activity's field is cleared.
     */
    private View btnConfirmView;

    @UiThread
    public YqdLoanResultActivity_ViewBinding(YqdLoanResultActivity target) {
        // Views are looked up across the whole window, so the activity's content view must already
        // be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YqdLoanResultActivity_ViewBinding(final YqdLoanResultActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has another type, so layout and field changes must be made together.
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        target.tvHeaderTip = Utils.findRequiredViewAsType(source, R.id.tv_header_tip, "field 'tvHeaderTip'", TextView.class);
        target.ivTradeResultIcon = Utils.findRequiredViewAsType(source, R.id.iv_trade_result_icon, "field 'ivTradeResultIcon'", ImageView.class);
        target.tvTradeResultTitle = Utils.findRequiredViewAsType(source, R.id.tv_trade_result_title, "field 'tvTradeResultTitle'", TextView.class);
        target.tvTradeResultMessage = Utils.findRequiredViewAsType(source, R.id.tv_trade_result_message, "field 'tvTradeResultMessage'", TextView.class);
        target.tvTradeDetail = Utils.findRequiredViewAsType(source, R.id.tv_trade_detail, "field 'tvTradeDetail'", TextView.class);
        target.vBanner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'vBanner'", BannerView.class);
        target.llRemainingLoanAmountContainer = Utils.findRequiredViewAsType(source, R.id.ll_remaining_loan_amount_container, "field 'llRemainingLoanAmountContainer'", LinearLayout.class);
        target.tvRemainingLoanAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_remaining_loan_amount_title, "field 'tvRemainingLoanAmountTitle'", TextView.class);
        target.tvRemainingLoanAmountContent = Utils.findRequiredViewAsType(source, R.id.tv_remaining_loan_amount_content, "field 'tvRemainingLoanAmountContent'", TextView.class);
        target.rvRemainingLoanProduct = Utils.findRequiredViewAsType(source, R.id.rv_remaining_loan_product, "field 'rvRemainingLoanProduct'", RecyclerView.class);
        View view;
        // Looked up once as a plain View because it serves both the field and the click handler.
        // The description names both uses so that a missing id reports each of them.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        // The debouncing listener drops a tap that arrives while an earlier one is still being
        // handled, so a quick double tap calls onBtnClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClicked();
            }
        });
        target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", YqdErrorView.class);
        target.clBraavosContainer = Utils.findRequiredViewAsType(source, R.id.cl_braavos_container, "field 'clBraavosContainer'", ConstraintLayout.class);
        target.tvBraavosTitle = Utils.findRequiredViewAsType(source, R.id.tv_braavos_title, "field 'tvBraavosTitle'", TextView.class);
        target.tvBraavosContent = Utils.findRequiredViewAsType(source, R.id.tv_braavos_content, "field 'tvBraavosContent'", TextView.class);
        target.tvBraavosAmount = Utils.findRequiredViewAsType(source, R.id.tv_braavos_amount, "field 'tvBraavosAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YqdLoanResultActivity target = this.target;
        // Failing here keeps a repeated call from reaching btnConfirmView after it was set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRightIcon = null;
        target.tvHeaderTip = null;
        target.ivTradeResultIcon = null;
        target.tvTradeResultTitle = null;
        target.tvTradeResultMessage = null;
        target.tvTradeDetail = null;
        target.vBanner = null;
        target.llRemainingLoanAmountContainer = null;
        target.tvRemainingLoanAmountTitle = null;
        target.tvRemainingLoanAmountContent = null;
        target.rvRemainingLoanProduct = null;
        target.btnConfirm = null;
        target.nsvContent = null;
        target.errorView = null;
        target.clBraavosContainer = null;
        target.tvBraavosTitle = null;
        target.tvBraavosContent = null;
        target.tvBraavosAmount = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the
        // button can no longer keep it reachable.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
