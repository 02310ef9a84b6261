/*
 * Shows an insurance fee confirmation before a loan. handleIntent reads the insurance item, bank
 * card, principal and product id from the Intent under the public key constants. initView fills in
 * the notices, the fee, the masked card, the agreement text and an optional instruction list.
 * Links tapped in the agreement view always open through jumpToWebPage, and protocol links get the
 * loan parameters appended. The confirm button finishes with result code 2001 only when the
 * protocol checkbox is checked.
 */
package com.lanvano.banana.activities;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.tiagohm.markdownview.MarkdownView;
import br.tiagohm.markdownview.css.InternalStyleSheet;
import br.tiagohm.markdownview.css.styles.Github;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.adapters.InsuranceInstructionAdapter;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.utilities.YqdUtils;
import com.lanvano.generalloanlib.models.BaseLoanBankCard;
import com.lanvano.generalloanlib.models.InsuranceItem;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;

public class RenbaoFeeConfirmActivity extends YqdBaseActivity {
    /**
     * Intent extra keys. The insurance item and bank card are required. If the principal or
     * product id string is absent, it becomes the literal text null when concatenated into a
     * protocol URL.
     */
    public static final String INSURANCE_ITEM_KEY = "insuranceItem";
    public static final String BANK_CARD_KEY = "bankCard";
    public static final String PRINCIPAL_KEY = "principal";
    public static final String PRODUCT_ID_KEY = "productId";

    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.btn_auth_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_insurance_notice)
    TextView tvInsuranceNotice;
    @BindView(R.id.tv_loan_card)
    TextView tvLoanCard;
    @BindView(R.id.tv_authorization_warn_info)
    TextView tvAuthorizationWarnInfo;
    @BindView(R.id.mk_loan_protocol)
    MarkdownView mkLoanProtocol;
    @BindView(R.id.tv_insurance_fee)
    TextView tvInsuranceFee;
    @BindView(R.id.tv_deduct_warn_info)
    TextView tvDeductWarnInfo;
    @BindView(R.id.ll_cb_wrapper)
    LinearLayout llCheckboxWrapper;
    @BindView(R.id.tv_insurance_fee_instruction_title)
    TextView tvInsuranceFeeInstructionTitle;
    @BindView(R.id.rv_instruction)
    RecyclerView rvInstruction;
    private InsuranceItem insuranceItem;

    private InsuranceInstructionAdapter instructionAdapter;
    private BaseLoanBankCard bankCard;
    private String principal;
    private String productId;

    /**
     * Returns true only when both serializable extras are present. principal and productId are not
     * checked.
     */
    @Override
    protected boolean handleIntent() {
        insuranceItem = (InsuranceItem) getIntent().getSerializableExtra(INSURANCE_ITEM_KEY);
        bankCard = (BaseLoanBankCard) getIntent().getSerializableExtra(BANK_CARD_KEY);
        principal = getIntent().getStringExtra(PRINCIPAL_KEY);
        productId = getIntent().getStringExtra(PRODUCT_ID_KEY);
        return insuranceItem != null && bankCard != null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_insurance_confirm_activity;
    }

    /**
     * The confirm label keeps its layout text unless deductInsuranceFeeButton is non-empty.
     */
    @Override
    protected void initView() {
        setupProtocolView();
        if (!TextUtils.isEmpty(insuranceItem.deductInsuranceFeeButton)) {
            tvConfirm.setText(insuranceItem.deductInsuranceFeeButton);
        }
        tvInsuranceNotice.setText(insuranceItem.insuranceNotice);
        tvAuthorizationWarnInfo.setText(insuranceItem.authorizationWarnInfo);
        // Prefixes the fee with a yen sign, so a fee of 12.50 shows as ¥12.50. The card line joins
        // the bank name and masked number with an asterisk.
        tvInsuranceFee.setText(String.format("¥%s", insuranceItem.insuranceFee));
        tvDeductWarnInfo.setText(insuranceItem.deductWarnInfo);
        tvLoanCard.setText(String.format("%s * %s", bankCard.bankName, bankCard.maskedAccountNumber));
        if (!TextUtils.isEmpty(insuranceItem.authorizationAgreeInfo)) {
            mkLoanProtocol.c(insuranceItem.authorizationAgreeInfo);
        }
        // The instruction list is built only when the notice has sub-items. The adapter and list
        // setup are created once and reused, so a repeated call only replaces the instructions.
        if (insuranceItem.piccInsuranceNotice != null) {
            tvInsuranceFeeInstructionTitle.setText(insuranceItem.piccInsuranceNotice.title);
            if (!CollectionUtils.isEmpty(insuranceItem.piccInsuranceNotice.subPiccInsuranceNotices)) {
                if (instructionAdapter == null) {
                    instructionAdapter = new InsuranceInstructionAdapter(this);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                    rvInstruction.setLayoutManager(linearLayoutManager);
                    rvInstruction.setNestedScrollingEnabled(false);
                    rvInstruction.setHasFixedSize(true);
                    rvInstruction.setFocusable(false);
                    rvInstruction.setAdapter(instructionAdapter);
                }
                instructionAdapter.setInstructions(insuranceItem.piccInsuranceNotice.subPiccInsuranceNotices);
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds a Github-based style sheet with rules for 13px grey body text on a light grey
     * background and green links with a green tap highlight. It then installs a WebViewClient that
     * handles every tapped link.
     */
    private void setupProtocolView() {
        InternalStyleSheet styleSheet = new Github();
        styleSheet.addRule(
                "body",
                new String[]{
                        "font-size:13px;",
                        "background-color:#f0f0f0",
                        "line-height:1.4",
                        "padding: 5px 0 0 0",
                        "color:#666"}
        );
        styleSheet.addRule(
                "a",
                new String[]{
                        "color:#339900",
                        "-webkit-tap-highlight-color:rgba(58,175,0,0.6)"}
        );
        mkLoanProtocol.a(styleSheet);
        mkLoanProtocol.setWebViewClient(new WebViewClient() {
            // Every non-empty URL is consumed by returning true, so the WebView never navigates by
            // itself. A protocol URL such as a loan agreement with principal 5000 and product id
            // P1 opens as url?principal=5000&productId=P1&type=INSURANCE.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    // Protocol pages need the loan parameters appended
                    if (YqdUtils.isProtocolUrl(url)) {
                        jumpToWebPage(url + "?principal=" + principal + "&productId=" + productId + "&type=INSURANCE");
                    } else {
                        jumpToWebPage(url);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Returning true consumes every long press, so the view's default long-press handling
        // never runs.
        mkLoanProtocol.setOnLongClickListener(v -> true);
    }


    /**
     * With the box unchecked, a toast appears and the screen stays open. Otherwise result code
     * 2001 is set before finish, so the caller receives it as the activity result.
     */
    @OnClick(R.id.btn_auth_confirm)
    public void doAuthConfirm() {
        if (!cbProtocol.isChecked()) {
            BaseUtils.showToast(this, "请确认查看相关协议并授权");
            return;
        }
        setResult(2001);
        finish();
    }
}
