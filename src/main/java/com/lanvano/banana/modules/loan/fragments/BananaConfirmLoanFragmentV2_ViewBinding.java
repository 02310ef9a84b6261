/*
 * Connects the views under one root view to fields of BananaConfirmLoanFragmentV2 and sends taps
 * on eleven of them to the fragment's handler methods; unbind later reverses all of it. The
 * constructor runs once with the fragment and the root view. Each required lookup throws if its id
 * is missing or, when a type is given, if the view has the wrong class, so a layout lacking any of
 * these ids fails the whole binding. The clickable views are kept in private fields so that unbind
 * can detach their listeners. unbind works once per instance, and a second call throws.
 */
package com.lanvano.banana.modules.loan.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.MultiLineRadioGroup;

// 绑定BananaConfirmLoanFragmentV2的widget
public class BananaConfirmLoanFragmentV2_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment from construction until unbind. unbind sets it to null first, and a
     * later unbind call reads that null as "already cleared" and throws instead of clearing again.
     */
    private BananaConfirmLoanFragmentV2 target;

    /**
     * These eleven fields hold the views that got a click listener, one field per listener set in
     * the constructor, so that unbind can remove each listener. loanRangeView and tipBarCloseView
     * have no matching fragment field, so these fields are the only references this binding keeps
     * to those two views.
     */
    private View loanPeriodView;
    private View confirmButtonView;
    private View superiorUserDiscountContentView;
    private View bottomConfirmView;
    private View loanRangeView;
    private View bankCardNumberView;
    private View loanUseView;
    private View couponContentView;
    private View vipContentView;
    private View addressContentView;
    private View tipBarCloseView;

    /**
     * Must run on the UI thread, as the annotation requires. Each quoted description string names
     * the field or method being bound, and ButterKnife puts it in the exception message when a
     * lookup or cast fails, so keep it in step with any rename.
     */
    @UiThread
    public BananaConfirmLoanFragmentV2_ViewBinding(final BananaConfirmLoanFragmentV2 fragment, View source) {
        this.target = fragment;
        // Temporary reused for every clickable view. findRequiredView and castView run as two
        // steps so that one lookup feeds both the typed fragment field and the listener
        // registration.
        View view;
        fragment.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
        fragment.rgTermCheck = Utils.findRequiredViewAsType(source, R.id.rg_term_radio, "field 'rgTermCheck'", MultiLineRadioGroup.class);
        fragment.nsvWrapper = Utils.findRequiredViewAsType(source, R.id.nsv_wrapper, "field 'nsvWrapper'", NestedScrollView.class);
        fragment.etLoanAmount = Utils.findRequiredViewAsType(source, R.id.et_loan_amount, "field 'etLoanAmount'", EditText.class);
        fragment.rlTermPick = Utils.findRequiredViewAsType(source, R.id.rl_term_pick, "field 'rlTermPick'", RelativeLayout.class);
        fragment.tvLoanRange = Utils.findRequiredViewAsType(source, R.id.tv_loan_range, "field 'tvLoanRange'", TextView.class);

        // 还款期数点击事件绑定
        view = Utils.findRequiredView(source, R.id.tv_loan_period, "field 'tvLoanPeriod' and method 'selectLoanTerm'");
        // castView checks the found view against TextView and throws if it is not one. The untyped
        // view is kept in loanPeriodView so its listener can be cleared later.
        fragment.tvLoanPeriod = Utils.castView(view, R.id.tv_loan_period, "field 'tvLoanPeriod'", TextView.class);
        loanPeriodView = view;

        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier
        // debounced click is still pending on the main thread. A fast double tap therefore reaches
        // selectLoanTerm once.
        loanPeriodView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The anonymous listener captures the final fragment parameter, so the view keeps
                // the fragment reachable until unbind sets the listener to null.
                fragment.selectLoanTerm();
            }
        });

        // 确认按钮点击事件绑定
        view = Utils.findRequiredView(source, R.id.btn_loan_confirm, "field 'btnConfirm' and method 'onLoanConfirmClicked'");
        // btnConfirm and btnBottomLoanConfirm (bound further down) both call onLoanConfirmClicked
        // with no arguments. The handler cannot tell which of the two buttons was pressed.
        fragment.btnConfirm = Utils.castView(view, R.id.btn_loan_confirm, "field 'btnConfirm'", Button.class);
        confirmButtonView = view;

        confirmButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Because the listeners are debounced, a tap on the top confirm button followed
                // quickly by a tap on the bottom one can also collapse into a single call.
                fragment.onLoanConfirmClicked();
            }
        });

        // 更换银行卡点击事件绑定
        view = Utils.findRequiredView(source, R.id.tv_bank_card_number, "field 'tvBankCardNumber' and method 'changeBankCard'");
        fragment.tvBankCardNumber = Utils.castView(view, R.id.tv_bank_card_number, "field 'tvBankCardNumber'", TextView.class);
        bankCardNumberView = view;

        bankCardNumberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.changeBankCard();
            }
        });

        // 借款用途点击事件绑定
        view = Utils.findRequiredView(source, R.id.tv_loan_use, "field 'tvLoanUse' and method 'doSelectLoanUse'");
        fragment.tvLoanUse = Utils.castView(view, R.id.tv_loan_use, "field 'tvLoanUse'", TextView.class);
        loanUseView = view;

        loanUseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.doSelectLoanUse();
            }
        });    
        // From here, views that only need a field and no listener are bound in one typed lookup
        // each.
        fragment.rlLoanUse = Utils.findRequiredViewAsType(source, R.id.rl_loan_use, "field 'rlLoanUse'", RelativeLayout.class);
        fragment.clProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'clProtocol'", ConstraintLayout.class);
        fragment.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", MarkdownCheckBox.class);
        fragment.tvRiskWarning = Utils.findRequiredViewAsType(source, R.id.tv_risk_warning, "field 'tvRiskWarning'", TextView.class);

        // 优惠券点击事件绑定
        view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCouponContent' and method 'onCouponButtonClicked'");
        fragment.tvCouponContent = Utils.castView(view, R.id.tv_coupon, "field 'tvCouponContent'", TextView.class);
        couponContentView = view;

        couponContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onCouponButtonClicked();
            }
        });
        fragment.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
        fragment.tvFundingLabel = Utils.findRequiredViewAsType(source, R.id.tv_funding_label, "field 'tvFundingLabel'", TextView.class);
        fragment.ivFundingLogo = Utils.findRequiredViewAsType(source, R.id.iv_funding_logo, "field 'ivFundingLogo'", ImageView.class);
        fragment.tvFunding = Utils.findRequiredViewAsType(source, R.id.tv_funding, "field 'tvFunding'", TextView.class);
        fragment.rlFunding = Utils.findRequiredViewAsType(source, R.id.rl_funding, "field 'rlFunding'", RelativeLayout.class);
        fragment.llDetailCard = Utils.findRequiredViewAsType(source, R.id.ll_detail_card, "field 'llDetailCard'", LinearLayout.class);
        fragment.llPeriodCard = Utils.findRequiredViewAsType(source, R.id.ll_period_card, "field 'llPeriodCard'", LinearLayout.class);
        fragment.rlVipContainer = Utils.findRequiredViewAsType(source, R.id.rl_vip_container, "field 'rlVipContainer'", RelativeLayout.class);

        // VIP点击事件绑定
        view = Utils.findRequiredView(source, R.id.tv_vip_content, "field 'tvVipContent' and method 'onVipClicked'");
        fragment.tvVipContent = Utils.castView(view, R.id.tv_vip_content, "field 'tvVipContent'", TextView.class);
        vipContentView = view;

        vipContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onVipClicked();
            }
        });
        fragment.tvVipLabel = Utils.findRequiredViewAsType(source, R.id.tv_vip_label, "field 'tvVipLabel'", TextView.class);
        fragment.flVipCardContainer = Utils.findRequiredViewAsType(source, R.id.fl_vip_card_container, "field 'flVipCardContainer'", FrameLayout.class);
        fragment.rlRateContainer = Utils.findRequiredViewAsType(source, R.id.rl_rate_container, "field 'rlRateContainer'", RelativeLayout.class);
        fragment.tvRateLabel = Utils.findRequiredViewAsType(source, R.id.tv_rate_label, "field 'tvRateLabel'", TextView.class);
        fragment.ivRateInfo = Utils.findRequiredViewAsType(source, R.id.iv_rate_info, "field 'ivRateInfo'", ImageView.class);
        // Typed as AppCompatTextView rather than TextView, so the view with id tv_rate must be
        // that class or a subclass, or the binding throws.
        fragment.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", AppCompatTextView.class);
        fragment.tvRateDiscount = Utils.findRequiredViewAsType(source, R.id.tv_rate_discount, "field 'tvRateDiscount'", TextView.class);
        fragment.tvFundingTips = Utils.findRequiredViewAsType(source, R.id.tv_funding_tips, "field 'tvFundingTips'", TextView.class);
        fragment.llFundingDynamic = Utils.findRequiredViewAsType(source, R.id.ll_funding_dynamic, "field 'llFundingDynamic'", LinearLayout.class);
        fragment.rlTipBarContainer = Utils.findRequiredViewAsType(source, R.id.rl_tip_bar_container, "field 'rlTipBarContainer'", RelativeLayout.class);
        fragment.tvTipBar = Utils.findRequiredViewAsType(source, R.id.tv_tip_bar, "field 'tvTipBar'", TextView.class);
        fragment.btnAmount = Utils.findRequiredViewAsType(source, R.id.btn_amount, "field 'btnAmount'", Button.class);
        fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        fragment.ivNavigation = Utils.findRequiredViewAsType(source, R.id.btn_navigation, "field 'ivNavigation'", ImageView.class);
        fragment.rlRepayContainer = Utils.findRequiredViewAsType(source, R.id.rl_repay_container, "field 'rlRepayContainer'", RelativeLayout.class);
        fragment.tvRepayLabel = Utils.findRequiredViewAsType(source, R.id.tv_repay_label, "field 'tvRepayLabel'", TextView.class);
        fragment.tvRepayContent = Utils.findRequiredViewAsType(source, R.id.tv_repay_content, "field 'tvRepayContent'", TextView.class);
        fragment.llMiddleDynamic = Utils.findRequiredViewAsType(source, R.id.ll_middle_dynamic, "field 'llMiddleDynamic'", LinearLayout.class);
        fragment.ivDiscountExplain = Utils.findRequiredViewAsType(source, R.id.iv_discount_explain, "field 'ivDiscountExplain'", ImageView.class);
        fragment.flLoanRangeIcon = Utils.findRequiredViewAsType(source, R.id.fl_loan_range_icon, "field 'flLoanRangeIcon'", FrameLayout.class);
        // vDot is looked up without a type, so any View class satisfies it. The same holds for
        // vPlaceHolder further down.
        fragment.vDot = Utils.findRequiredView(source, R.id.v_dot, "field 'vDot'");
        fragment.rlAddressConfig = Utils.findRequiredViewAsType(source, R.id.rl_address_config, "field 'rlAddressConfig'", RelativeLayout.class);
        // 地址配置点击事件绑定
        view = Utils.findRequiredView(source, R.id.tv_address_content, "field 'tvAddressContent' and method 'onAddressConfigClick'");
        // The tv_address_content view is both stored in tvAddressContent and made clickable, the
        // same two-step pattern as the other clickable text views.
        fragment.tvAddressContent = Utils.castView(view, R.id.tv_address_content, "field 'tvAddressContent'", TextView.class);
        addressContentView = view;

        addressContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onAddressConfigClick();
            }
        });
        fragment.tvAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tvAddressLabel'", TextView.class);
        fragment.tvAnnualizedInterestRate = Utils.findRequiredViewAsType(source, R.id.tv_annualized_interest_rate, "field 'tvAnnualizedInterestRate'", TextView.class);
        fragment.rlSuperiorUserDiscount = Utils.findRequiredViewAsType(source, R.id.rl_superior_user_discount, "field 'rlSuperiorUserDiscount'", RelativeLayout.class);
        fragment.tvSuperiorUserDiscountLabel = Utils.findRequiredViewAsType(source, R.id.tv_superior_user_discount_label, "field 'tvSuperiorUserDiscountLabel'", TextView.class);
        // 优质用户优惠点击事件绑定
        view = Utils.findRequiredView(source, R.id.tv_superior_user_discount, "field 'tvSuperiorUserDiscountContent' and method 'onSuperiorUserDiscountClick'");
        // The field name tvSuperiorUserDiscountContent and the id tv_superior_user_discount
        // differ. The id in both calls is what decides which view is bound.
        fragment.tvSuperiorUserDiscountContent = Utils.castView(view, R.id.tv_superior_user_discount, "field 'tvSuperiorUserDiscountContent'", TextView.class);
        superiorUserDiscountContentView = view;

        superiorUserDiscountContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onSuperiorUserDiscountClick();
            }
        });
        fragment.ivSuperiorUserDiscount = Utils.findRequiredViewAsType(source, R.id.iv_superior_user_discount, "field 'ivSuperiorUserDiscount'", ImageView.class);
        fragment.clNewRepayContainer = Utils.findRequiredViewAsType(source, R.id.cl_new_repay_container, "field 'clNewRepayContainer'", ConstraintLayout.class);
        fragment.tvNewRepayLabel = Utils.findRequiredViewAsType(source, R.id.tv_new_repay_label, "field 'tvNewRepayLabel'", TextView.class);
        fragment.tvNewRepayContent = Utils.findRequiredViewAsType(source, R.id.tv_new_repay_content, "field 'tvNewRepayContent'", TextView.class);
        fragment.tvNewRepayContentTips = Utils.findRequiredViewAsType(source, R.id.tv_new_repay_content_tips, "field 'tvNewRepayContentTips'", TextView.class);
        fragment.ivNewRepayMore = Utils.findRequiredViewAsType(source, R.id.iv_new_repay_more, "field 'ivNewRepayMore'", ImageView.class);
        fragment.vfCountdownTipBar = Utils.findRequiredViewAsType(source, R.id.vf_countdown_tip_bar, "field 'vfCountdownTipBar'", ViewFlipper.class);
        fragment.rlBankCardContainer = Utils.findRequiredViewAsType(source, R.id.rl_bank_card_container, "field 'rlBankCardContainer'", RelativeLayout.class);
        fragment.vPlaceHolder = Utils.findRequiredView(source, R.id.v_placeholder, "field 'vPlaceHolder'");
        
        // 底部确认按钮点击事件绑定
        view = Utils.findRequiredView(source, R.id.btn_bottom_loan_confirm, "field 'btnBottomLoanConfirm' and method 'onLoanConfirmClicked'");
        // The second view routed to onLoanConfirmClicked. Its listener is cleared separately in
        // unbind through bottomConfirmView.
        fragment.btnBottomLoanConfirm = Utils.castView(view, R.id.btn_bottom_loan_confirm, "field 'btnBottomLoanConfirm'", Button.class);
        bottomConfirmView = view;

        bottomConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onLoanConfirmClicked();
            }
        });
        fragment.clBottomLoanConfirmContainer = Utils.findRequiredViewAsType(source, R.id.cl_bottom_btn_loan_container, "field 'clBottomLoanConfirmContainer'", ConstraintLayout.class);
        fragment.tvIncreaseAmount = Utils.findRequiredViewAsType(source, R.id.tv_increase_amount, "field 'tvIncreaseAmount'", TextView.class);
        
        // 额度范围点击事件绑定
        view = Utils.findRequiredView(source, R.id.cl_loan_range, "method 'onDiscountExplainClick'");
        // This description names only a method, so no fragment field gets the view. A tap on the
        // cl_loan_range container calls onDiscountExplainClick, and the listener is reachable
        // later only through loanRangeView.
        loanRangeView = view;

        loanRangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onDiscountExplainClick();
            }
        });

        // 提示条关闭点击事件绑定
        view = Utils.findRequiredView(source, R.id.iv_tip_bar_close, "method 'onTipBarCloseClicked'");
        // Bound for its click only: the fragment has no field for iv_tip_bar_close, and a tap
        // calls onTipBarCloseClicked.
        tipBarCloseView = view;

        tipBarCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onTipBarCloseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BananaConfirmLoanFragmentV2 fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before any field is touched. If a later step throws, a repeat call
        // still reports the bindings as cleared instead of running again on a half-cleared
        // fragment.
        this.target = null;
        // Nulls each fragment field the constructor assigned, so the fragment no longer holds
        // views after its view is gone. A new binding added to the constructor needs a matching
        // line here.
        fragment.ivRightIcon = null;
        fragment.rgTermCheck = null;
        fragment.nsvWrapper = null;
        fragment.etLoanAmount = null;
        fragment.rlTermPick = null;
        fragment.tvLoanRange = null;
        fragment.tvLoanPeriod = null;
        fragment.btnConfirm = null;
        fragment.tvBankCardNumber = null;
        fragment.tvLoanUse = null;
        fragment.rlLoanUse = null;
        fragment.clProtocol = null;
        fragment.cbProtocol = null;
        fragment.tvRiskWarning = null;
        fragment.tvCouponContent = null;
        fragment.ivCoupon = null;
        fragment.tvFundingLabel = null;
        fragment.ivFundingLogo = null;
        fragment.tvFunding = null;
        fragment.rlFunding = null;
        fragment.llDetailCard = null;
        fragment.llPeriodCard = null;
        fragment.rlVipContainer = null;
        fragment.tvVipContent = null;
        fragment.tvVipLabel = null;
        fragment.flVipCardContainer = null;
        fragment.rlRateContainer = null;
        fragment.tvRateLabel = null;
        fragment.ivRateInfo = null;
        fragment.tvRate = null;
        fragment.tvRateDiscount = null;
        fragment.tvFundingTips = null;
        fragment.llFundingDynamic = null;
        fragment.rlTipBarContainer = null;
        fragment.tvTipBar = null;
        fragment.btnAmount = null;
        fragment.tvTitle = null;
        fragment.ivNavigation = null;
        fragment.rlRepayContainer = null;
        fragment.tvRepayLabel = null;
        fragment.tvRepayContent = null;
        fragment.llMiddleDynamic = null;
        fragment.ivDiscountExplain = null;
        fragment.flLoanRangeIcon = null;
        fragment.vDot = null;
        fragment.rlAddressConfig = null;
        fragment.tvAddressContent = null;
        fragment.tvAddressLabel = null;
        fragment.tvAnnualizedInterestRate = null;
        fragment.rlSuperiorUserDiscount = null;
        fragment.tvSuperiorUserDiscountLabel = null;
        fragment.tvSuperiorUserDiscountContent = null;
        fragment.ivSuperiorUserDiscount = null;
        fragment.clNewRepayContainer = null;
        fragment.tvNewRepayLabel = null;
        fragment.tvNewRepayContent = null;
        fragment.tvNewRepayContentTips = null;
        fragment.ivNewRepayMore = null;
        fragment.vfCountdownTipBar = null;
        fragment.rlBankCardContainer = null;
        fragment.vPlaceHolder = null;
        fragment.btnBottomLoanConfirm = null;
        fragment.clBottomLoanConfirmContainer = null;
        fragment.tvIncreaseAmount = null;

        // 以下清除点击事件，避免内存泄露
        loanPeriodView.setOnClickListener(null);
        // 置空变量
        loanPeriodView = null;
        // Each clickable view has its listener removed and is then dropped. No null checks are
        // needed: the constructor either sets all eleven fields or throws, so a constructed
        // instance has all eleven set before its first unbind.
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
        bankCardNumberView.setOnClickListener(null);
        bankCardNumberView = null;
        loanUseView.setOnClickListener(null);
        loanUseView = null;
        couponContentView.setOnClickListener(null);
        couponContentView = null;
        vipContentView.setOnClickListener(null);
        vipContentView = null;
        addressContentView.setOnClickListener(null);
        addressContentView = null;
        superiorUserDiscountContentView.setOnClickListener(null);
        superiorUserDiscountContentView = null;
        bottomConfirmView.setOnClickListener(null);
        bottomConfirmView = null;
        // loanRangeView and tipBarCloseView are the only references this binding keeps to those
        // two views, so clearing their listeners here is the only point where they release the
        // fragment.
        loanRangeView.setOnClickListener(null);
        loanRangeView = null;
        tipBarCloseView.setOnClickListener(null);
        tipBarCloseView = null;
    }
}
