package com.lanvano.banana.modules.loan.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.lanvano.banana.R;
import com.lanvano.banana.activities.RenbaoFeeConfirmActivity;
import com.lanvano.banana.authentication.activities.YqdBindBankCardActivityV3;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.infrastructure.YqdBaseFragment;
import com.lanvano.banana.models.event.BackToConfirmLoanPageEvent;
import com.lanvano.banana.models.event.RefreshLoanRangeEvent;
import com.lanvano.banana.models.request.SelectCouponParam;
import com.lanvano.banana.models.response.SelectCouponResponse;
import com.lanvano.banana.modules.loan.BananaConfirmLoanDialogExitHelper;
import com.lanvano.banana.modules.loan.BananaConfirmLoanDialogHelper;
import com.lanvano.banana.modules.loan.BananaConfirmLoanPopupWindow;
import com.lanvano.banana.modules.loan.LoanAmountFilter;
import com.lanvano.banana.modules.loan.LoanConfirmInfoAdapter;
import com.lanvano.banana.modules.loan.RepayPlanDialog;
import com.lanvano.banana.modules.loan.VipCardViewV2;
import com.lanvano.banana.modules.loan.dialog.AnnualizedInterestRateDialog;
import com.lanvano.banana.modules.loan.dialog.CouponSelectDialog;
import com.lanvano.banana.modules.loan.dialog.ProtocolGuideDialog;
import com.lanvano.banana.modules.loan.dialog.RepaymentPlanBottomSheetDialog;
import com.lanvano.banana.modules.loan.dialog.SuperiorUserDiscountDialog;
import com.lanvano.banana.modules.loan.YqdLoanResultActivity;
import com.lanvano.generalloanlib.models.AnnualizedInterestRatePopupConfig;
import com.lanvano.generalloanlib.models.BaseLoanBankCard;
import com.lanvano.generalloanlib.models.CommonOption;
import com.lanvano.generalloanlib.models.OrderConfirmInfoItem;
import com.lanvano.generalloanlib.models.PopupData;
import com.lanvano.generalloanlib.models.ProductConfig;
import com.lanvano.generalloanlib.models.response.CashLoanCreateOrderResponse;
import com.lanvano.generalloanlib.models.response.LoanConfirmInfoResponse;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.MultiLineRadioGroup;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.widgets.BaseUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The confirm-loan form hosted by BananaConfirmLoanActivity: the amount within the user's limit,
 * the term, the receiving card, the loan use and the coupon; the trial of the server shows what
 * the loan costs (rate, repayment plan). Confirming creates the order and opens the loan result.
 */
public class BananaConfirmLoanFragmentV2 extends YqdBaseFragment {

    private static final int REQUEST_INSURANCE = 10031;

    ImageView ivRightIcon;
    MultiLineRadioGroup rgTermCheck;
    NestedScrollView nsvWrapper;
    EditText etLoanAmount;
    RelativeLayout rlTermPick;
    TextView tvLoanRange;
    TextView tvLoanPeriod;
    Button btnConfirm;
    TextView tvBankCardNumber;
    TextView tvLoanUse;
    RelativeLayout rlLoanUse;
    ConstraintLayout clProtocol;
    MarkdownCheckBox cbProtocol;
    TextView tvRiskWarning;
    TextView tvCouponContent;
    ImageView ivCoupon;
    TextView tvFundingLabel;
    ImageView ivFundingLogo;
    TextView tvFunding;
    RelativeLayout rlFunding;
    LinearLayout llDetailCard;
    LinearLayout llPeriodCard;
    RelativeLayout rlVipContainer;
    TextView tvVipContent;
    TextView tvVipLabel;
    FrameLayout flVipCardContainer;
    RelativeLayout rlRateContainer;
    TextView tvRateLabel;
    ImageView ivRateInfo;
    AppCompatTextView tvRate;
    TextView tvRateDiscount;
    TextView tvFundingTips;
    LinearLayout llFundingDynamic;
    RelativeLayout rlTipBarContainer;
    TextView tvTipBar;
    Button btnAmount;
    TextView tvTitle;
    ImageView ivNavigation;
    RelativeLayout rlRepayContainer;
    TextView tvRepayLabel;
    TextView tvRepayContent;
    LinearLayout llMiddleDynamic;
    ImageView ivDiscountExplain;
    FrameLayout flLoanRangeIcon;
    View vDot;
    RelativeLayout rlAddressConfig;
    TextView tvAddressContent;
    TextView tvAddressLabel;
    TextView tvAnnualizedInterestRate;
    RelativeLayout rlSuperiorUserDiscount;
    TextView tvSuperiorUserDiscountLabel;
    TextView tvSuperiorUserDiscountContent;
    ImageView ivSuperiorUserDiscount;
    ConstraintLayout clNewRepayContainer;
    TextView tvNewRepayLabel;
    TextView tvNewRepayContent;
    TextView tvNewRepayContentTips;
    ImageView ivNewRepayMore;
    ViewFlipper vfCountdownTipBar;
    RelativeLayout rlBankCardContainer;
    View vPlaceHolder;
    Button btnBottomLoanConfirm;
    ConstraintLayout clBottomLoanConfirmContainer;
    TextView tvIncreaseAmount;

    /** Limits the page was opened with (null: the user's own limits apply). */
    private BigDecimal customLowestLimit;
    private BigDecimal customUpperLimit;
    private boolean isViceOrder;

    /** The last successful trial and the product (term) picked in it. */
    private LoanConfirmInfoResponse.Body trialBody;
    private String selectedTerm;
    private BaseLoanBankCard selectedBankCard;
    private CommonOption selectedLoanUse;
    /** The coupons of the last trial (as the server marks them), and whether the user chose them. */
    private JsonElement selectedCouponList;
    private boolean couponChosenByUser;
    private boolean insuranceConfirmed;
    private boolean refreshOnResume;

    private BananaConfirmLoanDialogHelper dialogHelper;
    private BananaConfirmLoanDialogExitHelper exitHelper;
    private VipCardViewV2 vipCardView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_loan_confirm_fragment;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            customLowestLimit = (BigDecimal) args.getSerializable("customLowestLimit");
            customUpperLimit = (BigDecimal) args.getSerializable("customUpperLimit");
            isViceOrder = args.getBoolean("isViceOrder");
        }
        dialogHelper = new BananaConfirmLoanDialogHelper(this);
        exitHelper = new BananaConfirmLoanDialogExitHelper(this, () -> getCommonActivity().finish());
    }

    @Override
    protected void initView(View view) {
        tvTitle.setText("确认借款");
        ivRightIcon.setVisibility(View.GONE);
        ivNavigation.setOnClickListener(v -> onBackClicked());
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackClicked();
            }
        });
        btnAmount.setOnClickListener(v -> onAmountConfirmed());
        rlRepayContainer.setOnClickListener(v -> showRepayPlan());
        clNewRepayContainer.setOnClickListener(v -> showRepayPlan());
        ivRateInfo.setOnClickListener(v -> showRateTip());
        tvIncreaseAmount.setOnClickListener(v -> {
            if (trialBody != null && trialBody.increaseCreditCenterInfo != null) {
                UriHandler.navigate(getCommonActivity(), trialBody.increaseCreditCenterInfo.redirectUrl);
            }
        });
        // The stick-bottom switch decides which of the two confirm buttons the user gets.
        boolean stickBottom = userGlobal.confirmLoanButtonStickBottom;
        clBottomLoanConfirmContainer.setVisibility(stickBottom ? View.VISIBLE : View.GONE);
        btnConfirm.setVisibility(stickBottom ? View.GONE : View.VISIBLE);
        cbProtocol.renderMarkdown(protocolText());
        setConfirmEnabled(false);
    }

    @Override
    protected void initViews() {
        BigDecimal upper = customUpperLimit != null ? customUpperLimit : userGlobal.upperLimit;
        if (upper != null) {
            etLoanAmount.setFilters(new android.text.InputFilter[]{new LoanAmountFilter(upper.toBigInteger().toString().length())});
        }
        loadTrial(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from binding a card: the trial brings the new card.
        if (refreshOnResume) {
            refreshOnResume = false;
            loadTrial(currentPrincipal());
        }
    }

    private YqdBaseActivity baseActivity() {
        return (YqdBaseActivity) getCommonActivity();
    }

    private void setConfirmEnabled(boolean enabled) {
        btnConfirm.setEnabled(enabled);
        btnBottomLoanConfirm.setEnabled(enabled);
    }

    private String currentPrincipal() {
        return trialBody == null ? null : trialBody.principal;
    }

    @Nullable
    ProductConfig currentConfig() {
        if (trialBody == null || trialBody.configs == null || selectedTerm == null) {
            return null;
        }
        return trialBody.configs.get(selectedTerm);
    }

    // ---- the trial ----

    private void loadTrial(@Nullable String principal) {
        showLoading();
        apiHelper.getRetrofitApiHelper().getLoanTrialV3Detailed(
                principal,
                etLoanAmount.getText().toString(),
                null,
                couponChosenByUser && selectedCouponList != null ? selectedCouponList.toString() : null,
                couponChosenByUser,
                isViceOrder,
                !couponChosenByUser,
                selectedTerm,
                customUpperLimit == null ? null : customUpperLimit.toPlainString()
        ).subscribe(new YqdObserver<LoanConfirmInfoResponse>(baseActivity()) {
            @Override
            public void onSuccess(LoanConfirmInfoResponse response) {
                dismissLoading();
                onTrialLoaded(response.body);
            }

            @Override
            protected void handleError(Throwable throwable, LoanConfirmInfoResponse response) {
                super.handleError(throwable, response);
                dismissLoading();
            }
        });
    }

    private void onTrialLoaded(LoanConfirmInfoResponse.Body body) {
        if (body == null || !isAdded()) {
            return;
        }
        if (body.trialFailed || body.configs == null || body.configs.isEmpty()) {
            // The form keeps the last good trial; the amount goes back to it.
            BaseUtils.showToastNow(getCommonActivity(), TextUtils.isEmpty(body.trialFailedMsg) ? "试算失败，请稍后重试" : body.trialFailedMsg);
            if (trialBody != null) {
                etLoanAmount.setText(trialBody.principal);
            } else {
                tvLoanRange.setText(body.trialFailedMsg);
            }
            return;
        }
        boolean first = trialBody == null;
        trialBody = body;
        if (selectedTerm == null || !body.configs.containsKey(selectedTerm)) {
            String defaultTerm = String.valueOf(body.defaultSelectedTerm);
            selectedTerm = body.configs.containsKey(defaultTerm) ? defaultTerm : body.configs.keySet().iterator().next();
        }
        etLoanAmount.setText(body.principal);
        etLoanAmount.setSelection(etLoanAmount.getText().length());
        tvLoanRange.setText(String.format("可借范围 %s - %s元", BaseUtils.formatInteger(body.lowestLimit), BaseUtils.formatInteger(body.upperLimit)));
        ivDiscountExplain.setVisibility(TextUtils.isEmpty(body.discountExplain) ? View.GONE : View.VISIBLE);
        bindTerms(body);
        bindTipBar(body);
        bindIncreaseCredit(body);
        bindConfig();
        setConfirmEnabled(true);
        if (first) {
            dialogHelper.showDialogs(body);
        }
    }

    private void bindTerms(LoanConfirmInfoResponse.Body body) {
        boolean picker = LoanConfirmInfoResponse.PICKER_CONTROL.equals(body.termDisplayType);
        rlTermPick.setVisibility(picker ? View.VISIBLE : View.GONE);
        rgTermCheck.setVisibility(picker ? View.GONE : View.VISIBLE);
        rgTermCheck.setOnCheckedChangeListener(null);
        rgTermCheck.removeAllViews();
        for (String term : body.configs.keySet()) {
            RadioButton button = new RadioButton(getCommonActivity());
            button.setId(View.generateViewId());
            button.setText(term + "期");
            button.setTag(term);
            rgTermCheck.addView(button);
            if (term.equals(selectedTerm)) {
                rgTermCheck.check(button.getId());
            }
        }
        rgTermCheck.setOnCheckedChangeListener((group, checkedId) -> {
            View checked = group.findViewById(checkedId);
            if (checked != null && !checked.getTag().equals(selectedTerm)) {
                onTermSelected((String) checked.getTag());
            }
        });
    }

    private void onTermSelected(String term) {
        selectedTerm = term;
        insuranceConfirmed = false;
        bindConfig();
    }

    private void bindTipBar(LoanConfirmInfoResponse.Body body) {
        if (body.tipBar == null || TextUtils.isEmpty(body.tipBar.tips)) {
            rlTipBarContainer.setVisibility(View.GONE);
        } else {
            rlTipBarContainer.setVisibility(View.VISIBLE);
            tvTipBar.setText(body.tipBar.tips);
        }
        vfCountdownTipBar.removeAllViews();
        if (body.carouselTipBar == null || body.carouselTipBar.isEmpty()) {
            vfCountdownTipBar.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < body.carouselTipBar.size(); i++) {
                TextView tip = new TextView(getCommonActivity());
                tip.setText(body.carouselTipBar.get(i).tips);
                vfCountdownTipBar.addView(tip);
            }
            vfCountdownTipBar.setVisibility(View.VISIBLE);
            if (body.carouselTipBar.size() > 1) {
                vfCountdownTipBar.startFlipping();
            }
        }
    }

    private void bindIncreaseCredit(LoanConfirmInfoResponse.Body body) {
        LoanConfirmInfoResponse.IncreaseCreditCenterInfo info = body.increaseCreditCenterInfo;
        if (info == null || !info.showButton) {
            tvIncreaseAmount.setVisibility(View.GONE);
        } else {
            tvIncreaseAmount.setVisibility(View.VISIBLE);
            tvIncreaseAmount.setText(info.buttonText);
        }
    }

    /** Shows what the selected product costs and keeps the card, use and coupon choices valid for it. */
    private void bindConfig() {
        ProductConfig config = currentConfig();
        if (config == null) {
            return;
        }
        tvLoanPeriod.setText(selectedTerm + "期");
        bindDetails(config);
        bindRepayPlan(config);
        bindRate(config);
        bindBankCard(config);
        bindLoanUse(config);
        bindCoupon(config);
        bindFunding(config);
        bindVip(config);
        bindAddress(config);
        bindSuperiorUserDiscount(config);
        if (TextUtils.isEmpty(config.overdueCreditTip)) {
            tvRiskWarning.setVisibility(View.GONE);
        } else {
            tvRiskWarning.setVisibility(View.VISIBLE);
            tvRiskWarning.setText(config.overdueCreditTip);
        }
    }

    private void bindDetails(ProductConfig config) {
        llDetailCard.removeAllViews();
        if (config.normalList == null || config.normalList.isEmpty()) {
            llDetailCard.setVisibility(View.GONE);
            return;
        }
        llDetailCard.setVisibility(View.VISIBLE);
        RecyclerView list = new RecyclerView(getCommonActivity());
        list.setLayoutManager(new LinearLayoutManager(getCommonActivity()));
        list.setNestedScrollingEnabled(false);
        LoanConfirmInfoAdapter adapter = new LoanConfirmInfoAdapter(getCommonActivity());
        adapter.setItems(config.normalList);
        adapter.setItemClickListener((v, position, item) -> showItemTip(item));
        list.setAdapter(adapter);
        llDetailCard.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void showItemTip(OrderConfirmInfoItem item) {
        String tip = !TextUtils.isEmpty(item.contentTips) ? item.contentTips : item.comprehensiveTips;
        if (!TextUtils.isEmpty(tip)) {
            showMessage(item.label, tip);
        }
    }

    private void bindRepayPlan(ProductConfig config) {
        if (config.repayPlanPopupConfig != null) {
            rlRepayContainer.setVisibility(View.GONE);
            clNewRepayContainer.setVisibility(View.VISIBLE);
            tvNewRepayLabel.setText(TextUtils.isEmpty(config.repayPlanPopupConfig.getTitle()) ? "还款计划" : config.repayPlanPopupConfig.getTitle());
            tvNewRepayContent.setText(config.repayPlanPopupConfig.getContent());
            tvNewRepayContentTips.setText(config.repayPlanPopupConfig.getItems().isEmpty() ? null
                    : String.format("首期 %s", config.repayPlanPopupConfig.getItems().get(0).getAmount()));
        } else if (config.expandList != null && !config.expandList.isEmpty()) {
            clNewRepayContainer.setVisibility(View.GONE);
            rlRepayContainer.setVisibility(View.VISIBLE);
            tvRepayLabel.setText("还款计划");
            OrderConfirmInfoItem first = config.expandList.get(0);
            tvRepayContent.setText(String.format("首期 %s 应还%s", first.date == null ? first.label : first.date, first.content));
        } else {
            clNewRepayContainer.setVisibility(View.GONE);
            rlRepayContainer.setVisibility(View.GONE);
        }
    }

    private void showRepayPlan() {
        ProductConfig config = currentConfig();
        if (config == null) {
            return;
        }
        if (config.repayPlanPopupConfig != null) {
            new RepaymentPlanBottomSheetDialog(getCommonActivity(), config.repayPlanPopupConfig).show();
        } else {
            new RepayPlanDialog(getCommonActivity(), config.expandList).show();
        }
    }

    private void bindRate(ProductConfig config) {
        if (config.annualizedCost == null || !TextUtils.isEmpty(config.unableUseDesc)) {
            rlRateContainer.setVisibility(View.GONE);
            return;
        }
        rlRateContainer.setVisibility(View.VISIBLE);
        tvRateLabel.setText(config.annualizedCost.label);
        tvRate.setText(config.annualizedCost.actualInterestRate);
        tvRateDiscount.setVisibility(TextUtils.isEmpty(config.annualizedCost.discountDescription) ? View.GONE : View.VISIBLE);
        tvRateDiscount.setText(config.annualizedCost.discountDescription);
        ivRateInfo.setVisibility(TextUtils.isEmpty(config.annualizedCost.tip) && rateExplain(config) == null ? View.GONE : View.VISIBLE);
        tvAnnualizedInterestRate.setText(trialBody.discountExplain);
    }

    @Nullable
    private static AnnualizedInterestRatePopupConfig rateExplain(ProductConfig config) {
        return config.annualizedInterestRateConfig == null ? null : config.annualizedInterestRateConfig.getActualInterestRatePopupConfig();
    }

    private void showRateTip() {
        ProductConfig config = currentConfig();
        if (config != null && rateExplain(config) != null) {
            new AnnualizedInterestRateDialog(getCommonActivity(), rateExplain(config)).show();
        } else if (config != null && config.annualizedCost != null && !TextUtils.isEmpty(config.annualizedCost.tip)) {
            showMessage(config.annualizedCost.label, config.annualizedCost.tip);
        }
    }

    private void bindBankCard(ProductConfig config) {
        BaseLoanBankCard keep = null;
        if (config.bankAccounts != null) {
            for (BaseLoanBankCard card : config.bankAccounts) {
                if (selectedBankCard != null && card.bankAccountId.equals(selectedBankCard.bankAccountId)) {
                    keep = card;
                }
            }
            if (keep == null && !config.bankAccounts.isEmpty()) {
                keep = config.bankAccounts.get(0);
            }
        }
        selectedBankCard = keep;
        tvBankCardNumber.setText(keep == null ? "请添加收款银行卡" : String.format("%s(%s)", keep.bankName, keep.maskedAccountNumber));
    }

    private void bindLoanUse(ProductConfig config) {
        CommonOption keep = null;
        if (selectedLoanUse != null && config.loanUseList != null) {
            for (CommonOption use : config.loanUseList) {
                if (use.value.equals(selectedLoanUse.value)) {
                    keep = use;
                }
            }
        }
        selectedLoanUse = keep;
        tvLoanUse.setText(keep == null ? "请选择" : keep.label);
    }

    private void bindCoupon(ProductConfig config) {
        if (config.couponInfoV2 == null) {
            selectedCouponList = null;
            tvCouponContent.setText("暂无可用优惠券");
            ivCoupon.setVisibility(View.GONE);
            return;
        }
        selectedCouponList = config.couponInfoV2.selectedCouponList;
        tvCouponContent.setText(config.couponInfoV2.text);
        ivCoupon.setVisibility(config.couponInfoV2.available ? View.VISIBLE : View.GONE);
    }

    private void bindFunding(ProductConfig config) {
        if (TextUtils.isEmpty(config.providerInstitution)) {
            rlFunding.setVisibility(View.GONE);
        } else {
            rlFunding.setVisibility(View.VISIBLE);
            tvFundingLabel.setText("资金方");
            tvFunding.setText(config.providerInstitution);
        }
        ivFundingLogo.setVisibility(View.GONE);
        tvFundingTips.setVisibility(TextUtils.isEmpty(config.fundingProviderCompanyName) ? View.GONE : View.VISIBLE);
        tvFundingTips.setText(config.fundingProviderCompanyName);
    }

    private void bindVip(ProductConfig config) {
        if (config.memberCardResponse == null) {
            rlVipContainer.setVisibility(View.GONE);
            return;
        }
        rlVipContainer.setVisibility(View.VISIBLE);
        tvVipLabel.setText("会员");
        tvVipContent.setText(config.memberCardResponse.buttonTip);
        if (vipCardView == null) {
            vipCardView = new VipCardViewV2.VipCardViewCommon(getCommonActivity(), "confirm_loan");
            vipCardView.inflate(flVipCardContainer);
            flVipCardContainer.addView(vipCardView.getRootView());
            vipCardView.setWebPageClickListener(url -> UriHandler.navigate(getCommonActivity(), url));
        }
        vipCardView.bind(config.memberCardResponse);
    }

    private void bindAddress(ProductConfig config) {
        if (config.addressConfig == null) {
            rlAddressConfig.setVisibility(View.GONE);
            return;
        }
        rlAddressConfig.setVisibility(View.VISIBLE);
        tvAddressLabel.setText(config.addressConfig.title);
        tvAddressContent.setText(String.format("%s %s", config.addressConfig.province, config.addressConfig.city));
    }

    private void bindSuperiorUserDiscount(ProductConfig config) {
        if (config.superiorUserDiscount == null) {
            rlSuperiorUserDiscount.setVisibility(View.GONE);
            return;
        }
        rlSuperiorUserDiscount.setVisibility(View.VISIBLE);
        tvSuperiorUserDiscountLabel.setText(config.superiorUserDiscount.getTitle());
        tvSuperiorUserDiscountContent.setText(config.superiorUserDiscount.getContent());
    }

    private void showMessage(String title, String message) {
        new YqdDialog.Builder(getCommonActivity(), R.style.CommonAlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("我知道了", null)
                .create();
    }

    /** The loan agreements, linked on the web host. */
    private String protocolText() {
        String web = String.valueOf(applicationGlobal.serverConfig.getWebServer());
        return "我已阅读并同意[《借款合同》](" + web + "webview/loan/agreement)及[《个人信息授权书》]("
                + web + "v2/cash-loan/agreement/static-common?key=PERSONAL_INFO_AUTH)";
    }

    // ---- the user's choices (bound in BananaConfirmLoanFragmentV2_ViewBinding) ----

    private void onAmountConfirmed() {
        String text = etLoanAmount.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            BaseUtils.showToastNow(getCommonActivity(), "请输入借款金额");
            return;
        }
        hideSoftInput();
        insuranceConfirmed = false;
        loadTrial(text);
    }

    private void hideSoftInput() {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                getCommonActivity().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etLoanAmount.getWindowToken(), 0);
        }
        etLoanAmount.clearFocus();
    }

    void selectLoanTerm() {
        if (trialBody == null) {
            return;
        }
        List<String> terms = new ArrayList<>(trialBody.configs.keySet());
        String[] labels = new String[terms.size()];
        for (int i = 0; i < terms.size(); i++) {
            labels[i] = terms.get(i) + "期";
        }
        new AlertDialog.Builder(getCommonActivity(), R.style.CommonAlertDialog)
                .setTitle("选择借款期限")
                .setItems(labels, (dialog, which) -> {
                    onTermSelected(terms.get(which));
                    bindTerms(trialBody);
                })
                .show();
    }

    void changeBankCard() {
        ProductConfig config = currentConfig();
        List<BaseLoanBankCard> cards = config == null || config.bankAccounts == null ? new ArrayList<>() : config.bankAccounts;
        if (cards.isEmpty()) {
            bindNewCard();
            return;
        }
        String[] labels = new String[cards.size() + 1];
        for (int i = 0; i < cards.size(); i++) {
            labels[i] = String.format("%s(%s)", cards.get(i).bankName, cards.get(i).maskedAccountNumber);
        }
        labels[cards.size()] = "添加银行卡";
        new AlertDialog.Builder(getCommonActivity(), R.style.CommonAlertDialog)
                .setTitle("选择收款银行卡")
                .setItems(labels, (dialog, which) -> {
                    if (which == cards.size()) {
                        bindNewCard();
                    } else {
                        selectedBankCard = cards.get(which);
                        tvBankCardNumber.setText(labels[which]);
                    }
                })
                .show();
    }

    private void bindNewCard() {
        refreshOnResume = true;
        YqdBindBankCardActivityV3.launch(getCommonActivity(), false);
    }

    void doSelectLoanUse() {
        ProductConfig config = currentConfig();
        if (config == null || config.loanUseList == null || config.loanUseList.isEmpty()) {
            return;
        }
        List<CommonOption> uses = config.loanUseList;
        String[] labels = new String[uses.size()];
        for (int i = 0; i < uses.size(); i++) {
            labels[i] = uses.get(i).label;
        }
        new AlertDialog.Builder(getCommonActivity(), R.style.CommonAlertDialog)
                .setTitle("选择借款用途")
                .setItems(labels, (dialog, which) -> {
                    selectedLoanUse = uses.get(which);
                    tvLoanUse.setText(selectedLoanUse.label);
                })
                .show();
    }

    void onCouponButtonClicked() {
        ProductConfig config = currentConfig();
        if (config == null || config.couponInfoV2 == null || !config.couponInfoV2.available) {
            BaseUtils.showToastNow(getCommonActivity(), "暂无可用优惠券");
            return;
        }
        showLoading();
        apiHelper.getRetrofitApiHelper()
                .loanCouponTrial(new SelectCouponParam(selectedCouponList, null, trialBody.principal, config.productId))
                .subscribe(new YqdObserver<SelectCouponResponse>(baseActivity()) {
                    @Override
                    public void onSuccess(SelectCouponResponse response) {
                        dismissLoading();
                        if (response.getBody() != null && isAdded()) {
                            showCouponDialog(config, response);
                        }
                    }

                    @Override
                    protected void handleError(Throwable throwable, SelectCouponResponse response) {
                        super.handleError(throwable, response);
                        dismissLoading();
                    }
                });
    }

    private void showCouponDialog(ProductConfig config, SelectCouponResponse response) {
        CouponSelectDialog dialog = new CouponSelectDialog(baseActivity(), trialBody.principal, config.productId, response.getBody());
        dialog.setOnConfirmListener(selected -> {
            // The user's choice replaces the default coupon of the trial.
            selectedCouponList = selected;
            couponChosenByUser = true;
            loadTrial(trialBody.principal);
        });
        dialog.show();
    }

    void onVipClicked() {
        ProductConfig config = currentConfig();
        if (config != null && config.memberCardResponse != null && !TextUtils.isEmpty(config.memberCardResponse.actionUrl)) {
            UriHandler.navigate(getCommonActivity(), config.memberCardResponse.actionUrl);
        }
    }

    void onAddressConfigClick() {
        ProductConfig config = currentConfig();
        if (config != null && config.addressConfig != null && config.addressConfig.popupConfig != null) {
            showMessage(config.addressConfig.title, config.addressConfig.popupConfig.popupMsg);
        }
    }

    void onSuperiorUserDiscountClick() {
        ProductConfig config = currentConfig();
        if (config != null && config.superiorUserDiscount != null && config.superiorUserDiscount.getSuperiorUserDiscountPopupConfig() != null) {
            new SuperiorUserDiscountDialog(getCommonActivity(), config.superiorUserDiscount.getSuperiorUserDiscountPopupConfig()).show();
        }
    }

    void onDiscountExplainClick() {
        if (trialBody != null && !TextUtils.isEmpty(trialBody.discountExplain)) {
            new BananaConfirmLoanPopupWindow().showTooltip(trialBody.discountExplain, ivDiscountExplain,
                    getResources().getDimensionPixelOffset(R.dimen.ds8),
                    getResources().getDimensionPixelOffset(R.dimen.ds470),
                    getResources().getDimensionPixelOffset(R.dimen.ds270));
        }
    }

    void onTipBarCloseClicked() {
        rlTipBarContainer.setVisibility(View.GONE);
    }

    /** The retention dialogs of the trial come first; leaving when none is left. */
    private void onBackClicked() {
        if (trialBody != null && trialBody.trialExitPopupComponent != null && !trialBody.trialExitPopupComponent.isEmpty()) {
            exitHelper.showExitDialogs(trialBody);
        } else {
            getCommonActivity().finish();
        }
    }

    /** "Continue borrowing" on a retention dialog: the user stays on the form. */
    public void handlePopupConfirm(Dialog dialog, PopupData data) {
        dialog.dismiss();
        if (data != null && !TextUtils.isEmpty(data.bottomContinueActionUrl)) {
            UriHandler.navigate(getCommonActivity(), data.bottomContinueActionUrl);
        }
    }

    // ---- confirming ----

    void onLoanConfirmClicked() {
        ProductConfig config = currentConfig();
        if (config == null) {
            return;
        }
        String typed = etLoanAmount.getText().toString().trim();
        if (!typed.equals(trialBody.principal)) {
            // The amount was changed after the last trial: its cost must be shown first.
            onAmountConfirmed();
            return;
        }
        if (selectedBankCard == null) {
            BaseUtils.showToastNow(getCommonActivity(), "请添加收款银行卡");
            bindNewCard();
            return;
        }
        if (selectedLoanUse == null) {
            BaseUtils.showToastNow(getCommonActivity(), "请选择借款用途");
            doSelectLoanUse();
            return;
        }
        if (!cbProtocol.isChecked()) {
            if (trialBody.loanProtocolPopGuide) {
                // The agreements are put before the user; agreeing ticks the box and confirms.
                ProtocolGuideDialog guide = new ProtocolGuideDialog(getCommonActivity(), protocolText(),
                        (view, link) -> UriHandler.navigate(getCommonActivity(), link));
                guide.setConfirmCondition(() -> {
                    cbProtocol.setChecked(true);
                    onLoanConfirmClicked();
                    return true;
                });
                guide.show();
            } else {
                BaseUtils.showToastNow(getCommonActivity(), TextUtils.isEmpty(trialBody.protocolReadNotification)
                        ? "请阅读并同意借款相关协议" : trialBody.protocolReadNotification);
            }
            return;
        }
        if (config.insuranceItem != null && !insuranceConfirmed) {
            Intent intent = new Intent(getCommonActivity(), RenbaoFeeConfirmActivity.class);
            intent.putExtra(RenbaoFeeConfirmActivity.INSURANCE_ITEM_KEY, config.insuranceItem);
            intent.putExtra(RenbaoFeeConfirmActivity.BANK_CARD_KEY, selectedBankCard);
            intent.putExtra(RenbaoFeeConfirmActivity.PRINCIPAL_KEY, trialBody.principal);
            intent.putExtra(RenbaoFeeConfirmActivity.PRODUCT_ID_KEY, config.productId);
            startActivityForResult(intent, REQUEST_INSURANCE);
            return;
        }
        createOrder(config);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_INSURANCE) {
            return;
        }
        ProductConfig config = currentConfig();
        if (resultCode == 2001 && config != null) {
            insuranceConfirmed = true;
            createOrder(config);
        } else if (config != null && config.insuranceItem != null) {
            // Left without authorising the insurance fee: the server is told, the order waits.
            if (!TextUtils.isEmpty(config.insuranceItem.noInsuranceWarningInfo)) {
                BaseUtils.showToastNow(getCommonActivity(), config.insuranceItem.noInsuranceWarningInfo);
            }
            commonApiHelper.getRetrofitApiHelper().reportNoInsured().subscribe(new YqdObserver<YqdBaseResponse>(baseActivity()) {
                @Override
                public void onSuccess(YqdBaseResponse response) {
                }
            });
        }
    }

    private void createOrder(ProductConfig config) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("principal", trialBody.principal);
        params.put("bankAccountId", selectedBankCard.bankAccountId);
        params.put("productId", config.productId);
        params.put("loanUse", selectedLoanUse.value);
        if (selectedCouponList != null && !selectedCouponList.isJsonNull()) {
            params.put("selectedCouponList", selectedCouponList.toString());
        }
        showLoading();
        commonApiHelper.getRetrofitApiHelper().createCashLoanOrder(params)
                .subscribe(new YqdObserver<CashLoanCreateOrderResponse>(baseActivity()) {
                    @Override
                    public void onSuccess(CashLoanCreateOrderResponse response) {
                        dismissLoading();
                        YqdLoanResultActivity.launch(getCommonActivity());
                        getCommonActivity().finish();
                    }

                    @Override
                    protected void handleError(Throwable throwable, CashLoanCreateOrderResponse response) {
                        super.handleError(throwable, response);
                        dismissLoading();
                    }
                });
    }

    // ---- events from pages the form opened ----

    /** A page of the loan flow sends the user back here: the trial is run again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToConfirmLoanPage(BackToConfirmLoanPageEvent event) {
        if (getView() != null) {
            loadTrial(currentPrincipal());
        }
    }

    /** A page changed the limits the form may lend within. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLoanRange(RefreshLoanRangeEvent event) {
        if (event.getModel() != null) {
            customUpperLimit = event.getModel().getUpperLimit();
            customLowestLimit = event.getModel().getLowestLimit();
        }
        if (getView() != null) {
            loadTrial(null);
        }
    }
}
