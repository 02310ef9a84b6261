/*
 * Runs a debit-card binding form. The user enters a card number, optionally completing a known
 * card suffix, and a bank is recognised from the number, picked from a list or returned by the
 * server. After entering the reserved mobile number, the user requests an SMS code through a
 * pre-bind call and then submits a bind call with that code. The pre-bind response supplies
 * verifyType and may replace bankCode, and both are reused by the bind call. The supported-bank
 * list is loaded once, at start. When binding succeeds, the screen continues the auth flow, jumps
 * home or returns result 2001, depending on how it was launched.
 */
package com.lanvano.banana.authentication.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvano.banana.R;
import com.lanvano.banana.adapters.BankListAdapter;
import com.lanvano.banana.authentication.utils.AuthTipBarHelper;
import com.lanvano.banana.common.dialog.ChooseBankNameDialog;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.network.YqdApiRoute;
import com.lanvano.banana.utilities.AuthConfirmBackDialogUtils;
import com.lanvano.generalloanlib.models.BankConfig;
import com.lanvano.generalloanlib.models.TextPrompt;
import com.lanvano.generalloanlib.models.response.AuthBindResponse;
import com.lanvano.generalloanlib.models.response.GetSupportedBankListResponse;
import com.lanvano.generalloanlib.models.response.PreBindCardResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.permission.PrivacyDataNoticeDialogHelper;
import com.lanvano.generalloanlib.utils.TextPromptUtils;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.widgets.ButtonTimer;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorEditText.RecognizedBankEditText;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.StatisticsSecureTextWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The route path is the same string that the protocol link handlers compare against. Links to this
 * route with the privacy-notice action therefore open a dialog instead of reopening the screen.
 */
@Route(path = "/auth/bindBankcard")
public class YqdBindBankCardActivityV3 extends YqdBaseActivity{

    /**
     * Set both by router injection and again in handleIntent. handleIntent runs its own read with
     * a false default. Only requestBindCard reads it, to choose the post-bind destination.
     */
    @Autowired
    public boolean autoJumpToLoan;
    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.et_bank_card_number)
    RecognizedBankEditText etBankCardNumber;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.et_reserved_mobile_number)
    MobileEditText etReservedMobileNumber;
    @BindView(R.id.tv_bank_card_suffix)
    TextView tvBankCardSuffix;
    @BindView(R.id.ll_bank_card_additional_info)
    LinearLayout llBackCardAdditionalInfo;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    /**
     * Kept as a single instance. loadSupportedBankList clears and refills it in place, so the
     * reference handed to recognizeBank in initView and to the selection adapter is the one that
     * ends up holding the loaded banks.
     */
    private List<BankConfig> bankConfigs = new ArrayList<BankConfig>();
    @BindView(R.id.tv_get_verification_code)
    TextView tvGetCode;

    /**
     * Started only after a successful pre-bind and cancelled in onDestroy.
     */
    private ButtonTimer sendCodeTimer;

    /**
     * Comes only from the pre-bind response and is forwarded to authBind. If the user submits
     * without requesting a code on this screen, it is still null.
     */
    private String verifyType;
    /**
     * Set by bank recognition, by a pick from the list dialog, or by the pre-bind response. While
     * it is empty, both sending a code and submitting open ChooseBankNameDialog instead.
     */
    private String bankCode;

    /**
     * Null until the bank list loads, so tapping the info row before then passes null to
     * jumpToWebPage.
     */
    private String cashCardTypeExplainUrl;

    /**
     * Never null after handleIntent, which falls back to "". It is appended to the typed digits in
     * every check and request, so a caller-supplied suffix counts as part of the card number.
     */
    private String bankCardSuffix;

    @BindView(R.id.cb_protocol)
    MarkdownCheckBox cbProtocol;

    @BindView(R.id.tv_auth_tip_bar)
    TextView tvAuthTipBar;

    /**
     * Chooses both the back-press behaviour and the first branch after a successful bind.
     */
    private boolean inAuthProcess;

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_yqd_bind_bank_card_v3;
    }

    @Override
    protected boolean handleIntent() {
        inAuthProcess = getIntent().getBooleanExtra("isInAuthProcess", false);
        // Overwrites whatever router injection set, using false when the extra is missing.
        autoJumpToLoan = getIntent().getBooleanExtra("autoJumpToLoan", false);
        bankCardSuffix = getIntent().getStringExtra("bankCardSuffix") != null ? getIntent().getStringExtra("bankCardSuffix") : "";
        return super.handleIntent();
    }

    @Override
    protected void initData() {
        // Only the bank-list success callback dismisses this loading dialog.
        showLoadingDialog();
        loadSupportedBankList();
        loadTextPrompt();
    }

    @Override
    protected void initView() {
        // A non-empty suffix means only part of a known card is being completed. The screen is
        // retitled for changing the reserved mobile number, and the suffix is shown beside the
        // input.
        if (!TextUtils.isEmpty(bankCardSuffix)) {
            setTitle("更换银行预留手机号");
            tvBankCardSuffix.setText(bankCardSuffix);
            etBankCardNumber.setHint("请补充完整您的银行卡号");
        }
        if (!TextUtils.isEmpty(userGlobal.userName)) {
            tvUserName.setText(userGlobal.userName);
        }
        // Passes the shared bankConfigs list, which may still be empty at this point; matches come
        // back through onBankRecognized.
        etBankCardNumber.recognizeBank(this::onBankRecognized, bankConfigs);
        // Counts down on tvGetCode over 60000 ms in 1000 ms steps, shows each tick through the
        // "%d" format, and switches to the resend text and colour when it finishes.
        sendCodeTimer = new ButtonTimer(tvGetCode, 60000L, 1000L)
                .setFinishTextColor(ContextCompat.getColor(this, R.color.c_4e37e6))
                .setTickTextColor(ContextCompat.getColor(this, R.color.c_8d8ea6))
                .setFinishText("重发")
                .setTickFormat("%d");

        AuthTipBarHelper.applyTipBarInfo(tvAuthTipBar, authHelper.get().getAuthRouter().getCurrentStep().loanAuthStepInfo);
        etVerificationCode.addTextChangedListener(new StatisticsSecureTextWatcher(etVerificationCode));
        // The listener only records analytics; the checked state is read later, in onNextClicked.
        cbProtocol.setOnCheckedChangeListener(YqdBindBankCardActivityV3::onProtocolCheckChanged);
    }

    private void onBankRecognized(String bankName, String baknkCode, String bankCardType) {
        // bankCode is stored whatever the card type. A non-debit match therefore blanks the shown
        // name but still passes the bankCode checks in onNextClicked and onSendSmsCodeClicked.
        setBankNameText(bankCardType, bankName);
        bankCode = baknkCode;
    }

    @Override
    public void onBackPressed() {
        if(inAuthProcess) {
            // Inside the auth flow, back opens a confirm dialog for step "4" of the current auth
            // scene instead of closing the screen.
            AuthConfirmBackDialogUtils.showAuthBackDialogSimple(this, userGlobal.authScene, String.valueOf(4), apiHelper.getRetrofitApiHelper().getAuthBackDialogInfo(String.valueOf(4), userGlobal.authScene));
        } else {
            super.onBackPressed();
        }

    }

    private void setBankNameText(String cardType, String bankName) {
        // Only a non-null name on a card typed "借记卡" is shown. For example, a recognised name with
        // any other card type clears the text and shows the "请选择" hint.
        if(bankName != null && "借记卡".equals(cardType)){
            tvBankName.setText(bankName);
        } else {
            tvBankName.setText("");
            tvBankName.setHint("请选择");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
    }

    @OnClick(R.id.btn_next_step)
    public void onNextClicked(final View v) {
        // Drops taps that isFastClick reports as too close together, so a double tap cannot start
        // two submissions.
        if (BaseUtils.isFastClick()) {
            return;
        }

        // Checks run in a fixed order and stop at the first failure: card, bank, 11-character
        // phone, code, then protocol. With suffix "1234" and an empty input, the length is 4, so
        // the card check passes.
        if ((etBankCardNumber.getTrimmedText() + bankCardSuffix).length() == 0) {
            BaseUtils.showToastNow(this, "请输入正确的储蓄卡卡号");
        } else if (TextUtils.isEmpty(bankCode)) {
            showChooseBankNameDialog();
        } else if (etReservedMobileNumber.getTrimmedText().length() != 11) {
            BaseUtils.showToastNow(this, "请输入11位手机号");
        } else if (TextUtils.isEmpty(etVerificationCode.getText())) {
            BaseUtils.showToastNow(this, "请输入验证码");
        } else if (!cbProtocol.isChecked()) {
            if (isProtocolConfirmDialogMissing()) {
                BaseUtils.showToastNow(this, "请同意相关协议");
            } else {
                showProtocolConfirmDialog();
            }
        } else {
            submitBindCard();
        }
    }

    private void submitBindCard() {
        // The loading dialog is shown here and dismissed in requestBindCard's success callback.
        showLoadingDialog();
        requestBindCard(etVerificationCode.getText().toString());
    }

    @OnClick(R.id.tv_receive_code_error)
    public void doShowReservedMobileFaq(final View v) {
        if  (BaseUtils.isFastClick()) {
            return;
        }
        // The FAQ address is the configured web server plus a fixed route.
        jumpToWebPage(appGlobal.serverConfig.getWebServer() + YqdApiRoute.WEB_VIEW_FAQ_RESERVATION_MOBILE.getRoute());
    }

    @OnClick(R.id.tv_bank_name)
    public void doSelectBank(final View v) {
        // Taps are ignored until the bank list has loaded, so the dialog never opens with an empty
        // list.
        if (BaseUtils.isFastClick() || bankConfigs.isEmpty()) {
            return;
        }

        if ((etBankCardNumber.getTrimmedText() + bankCardSuffix).length() == 0) {
            BaseUtils.showToastNow(this, "请输入正确的储蓄卡卡号");
        } else {
            BankListAdapter adapter = new BankListAdapter(this, R.layout.layout_bank_list_item, bankConfigs);
            // The item callback receives a position into bankConfigs, the same list the adapter
            // displays.
            final Dialog dialog = new AlertDialog.Builder(this, R.style.CommonAlertDialog)
                    .setTitle("请选择银行")
                    .setAdapter(adapter, this::onBankItemSelected)
                    .create();
            // getWindow can return null, so the 0.8 dim is applied only when a window exists.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setDimAmount(0.8f);
            }
            dialog.show();
        }
    }

    private void setSelectedBank(final BankConfig bankCard) {
        // A null bank, or one without a code, leaves the current selection untouched.
        if (bankCard != null && !TextUtils.isEmpty(bankCard.bankCode)) {
            bankCode = bankCard.bankCode;
            tvBankName.setText(bankCard.name);
        }
    }

    @OnClick(R.id.tv_get_verification_code)
    public void onSendSmsCodeClicked() {
        if (BaseUtils.isFastClick()) {
            return;
        }
        // Uses the same typed-digits-plus-suffix rule as onNextClicked, but without the code and
        // protocol checks, which come after the SMS step.
        final String bankCardNumber = etBankCardNumber.getTrimmedText() + bankCardSuffix;
        final String reservedMobileNumber = etReservedMobileNumber.getTrimmedText();
        if (bankCardNumber.length() == 0) {
            BaseUtils.showToastNow(this, "请输入正确的储蓄卡卡号");
        } else if (TextUtils.isEmpty(bankCode)) {
            showChooseBankNameDialog();
        } else if (reservedMobileNumber.length() != 11) {
            BaseUtils.showToastNow(this, "请输入11位手机号");
        } else {
            // Focus moves to the code field before the request, so the user can type as soon as
            // the SMS arrives.
            etVerificationCode.requestFocus();
            showLoadingDialog();
            requestPreBindCard();
        }
    }

    private void loadSupportedBankList() {
        // Fetched on an IO thread and observed on the main thread, because the callback changes
        // the list and dismisses the dialog.
        apiHelper.getRetrofitApiHelper().getSupportedBankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<GetSupportedBankListResponse>(this) {
                    @Override
                    public void onSuccess(final GetSupportedBankListResponse body) {
                        dismissLoadingDialog();
                        // Clears before adding, so the list holds exactly the server's banks even
                        // if this call repeats.
                        bankConfigs.clear();
                        bankConfigs.addAll(body.body.bankList);
                        cashCardTypeExplainUrl = body.body.cashCardTypeExplainUrl;
                    }
                });
    }

    private void loadTextPrompt() {
        // The callback decides from userGlobal.textPrompt rather than from its argument.
        TextPromptUtils.fetchTextPrompt(this, this::onFetchTextPromptFinished);
    }

    private void onFetchTextPromptFinished(TextPrompt textPrompt) {
        // With protocol markdown present, the box is shown using the server's default checked
        // state. Otherwise it is hidden and forced to checked, so the protocol step in
        // onNextClicked passes.
        if (userGlobal.textPrompt != null && userGlobal.textPrompt.bankCardCertificationV2 != null
                && !TextUtils.isEmpty(userGlobal.textPrompt.bankCardCertificationV2.protocolMd)) {
            cbProtocol.setVisibility(View.VISIBLE);
            cbProtocol.setChecked(userGlobal.textPrompt.bankCardCertificationV2.isChecked);
            cbProtocol.renderMarkdown(userGlobal.textPrompt.bankCardCertificationV2.protocolMd, this::onProtocolLinkClicked);
        } else {
            cbProtocol.setVisibility(View.GONE);
            cbProtocol.setChecked(true);
        }
    }

    private void onProtocolLinkClicked(View view, String url) {
        // Links back to this page may ask for the privacy notice dialog instead of navigating
        if (url.startsWith("zebra://app.example")) {
            final Uri uri = Uri.parse(url);
            // The privacy notice opens only when the path is this screen's route and the "action"
            // query is SHOW_PRIVACY_NOTICE_DIALOG. Any other path or action under the same prefix
            // is navigated to normally.
            if ("/auth/bindBankcard".equals(uri.getPath())
                    && "SHOW_PRIVACY_NOTICE_DIALOG".equals(uri.getQueryParameter("action"))) {
                PrivacyDataNoticeDialogHelper.showPrivacyDataNoticeDialog(
                        this,
                        "BANK_CARD_EXPLAIN"
                );
            } else {
                UriHandler.navigate(this, url);
            }
        } else {
            UriHandler.navigate(this, url);
        }
    }

    private void requestPreBindCard() {
        // Sends the full card number, the bank code and the trimmed phone number. No schedulers
        // are set here, unlike loadSupportedBankList.
        commonApiHelper.getRetrofitApiHelper()
                .authPreBind(etBankCardNumber.getTrimmedText() + bankCardSuffix, bankCode, etReservedMobileNumber.getTrimmedText())
                .subscribe(new YqdObserver<PreBindCardResponse>(this) {
                    @Override
                    public void onSuccess(final PreBindCardResponse body) {
                        dismissLoadingDialog();
                        // The countdown starts only on success, so a failed request leaves the
                        // resend button usable.
                        sendCodeTimer.start();
                        verifyType = body.body.verifyType;
                        // The server's bank replaces the user's pick whenever the response carries
                        // a non-empty bank code.
                        setSelectedBank(body.body.bankCardInfoResponse);
                        BaseUtils.showToastNow(YqdBindBankCardActivityV3.this, "验证码已发送");
                    }
                });
    }

    private void showChooseBankNameDialog() {
        ChooseBankNameDialog chooseBankNameDialog = new ChooseBankNameDialog(this);
        // Passes the raw typed text, without trimming and without bankCardSuffix.
        chooseBankNameDialog.setBankNumber(etBankCardNumber.getText().toString());

        // Confirming clears the shown bank name and asks for a bank choice; bankCode itself is not
        // changed here.
        chooseBankNameDialog.setOnPositiveClickListener((dialog, which) -> {
            tvBankName.setText("");
            tvBankName.setHint("请选择");
            BaseUtils.showToastNow(this, "请选择开户银行");

            return true;
        });
        chooseBankNameDialog.show();
    }

    @SensorsDataInstrumented
    private void onBankItemSelected(final DialogInterface dialog, final int which) {
        // which indexes bankConfigs directly, so it relies on the adapter showing that same list
        // in the same order.
        tvBankName.setText(bankConfigs.get(which).name);
        bankCode = bankConfigs.get(which).bankCode;
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AutoTrackHelper.trackViewOnClick(dialog, which);
    }

    private void requestBindCard(String verifyCode) {
        commonApiHelper.getRetrofitApiHelper()
                .authBind(etBankCardNumber.getTrimmedText() + bankCardSuffix, bankCode, etReservedMobileNumber.getTrimmedText(), verifyCode, verifyType)
                .subscribe(new YqdObserver<AuthBindResponse>(this) {
                    @Override
                    public void onSuccess(final AuthBindResponse body) {
                        dismissLoadingDialog();
                        BaseUtils.showToastNow(getApplicationContext(), body.body.bindResultHint);
                        // Exactly one exit runs. Auth flow continues and finishes the screen,
                        // autoJumpToLoan opens the home-refresh URL and then finishes, and
                        // otherwise the screen returns result 2001 and closes.
                        if (inAuthProcess) {
                            authHelper.get().continueAuth(YqdBindBankCardActivityV3.this, YqdBindBankCardActivityV3.this::finish);
                        } else if (autoJumpToLoan) {
                            UriHandler.navigateWithCallback(YqdBindBankCardActivityV3.this, UriHandler.getHomeRefreshUrl(), null, YqdBindBankCardActivityV3.this::finishActivity);
                        } else {
                            // Callers that use launchForResult receive this code after a
                            // successful bind.
                            setResult(2001);
                            finish();
                        }
                    }
                });
    }

    /**
     * Sets only isInAuthProcess, so a screen opened this way has no suffix and autoJumpToLoan
     * false.
     */
    public static void launch(Context context, boolean isInAuthProcess) {
        Intent intent = new Intent(context, YqdBindBankCardActivityV3.class);
        intent.putExtra("isInAuthProcess", isInAuthProcess);
        context.startActivity(intent);
    }

    /**
     * Same as launch, but started for a result, so the caller gets 2001 after a successful bind
     * outside the auth flow.
     */
    public static void launchForResult(Activity activity, boolean isInAuthProcess, int requestCode) {
        Intent intent = new Intent(activity, YqdBindBankCardActivityV3.class);
        intent.putExtra("isInAuthProcess", isInAuthProcess);
        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.ll_bank_card_additional_info)
    public void onBankCardAdditionalInfoClicked() {
        jumpToWebPage(cashCardTypeExplainUrl);
    }

    @SuppressWarnings("unused")
    private void finishActivity(boolean isSuccess) {
        finish();
    }

    private boolean isProtocolConfirmDialogMissing() {
        // True when any link in the chain to the confirm-dialog markdown is null or empty.
        // onNextClicked then toasts instead of showing the dialog.
        return userGlobal.textPrompt == null || userGlobal.textPrompt.bankCardCertificationV2 == null
                || TextUtils.isEmpty(userGlobal.textPrompt.bankCardCertificationV2.protocolConfirmDialogMd);
    }

    /**
     * Reached only when isProtocolConfirmDialogMissing is false, so the markdown read below is
     * non-null.
     */
    private void showProtocolConfirmDialog() {
        new YqdDialog.Builder(this)
                .setTopIconRes(R.drawable.ic_dialog_top_privacy)
                .setId("dialog_protocol_confirm")
                .setTitle(getString(R.string.dialog_privacy_policy_protected_title, getString(R.string.APP_NAME)))
                .setMessage(userGlobal.textPrompt.bankCardCertificationV2.protocolConfirmDialogMd)
                .setMarkdownEnabled(true)
                .setContentStyle(YqdDialog.ContentStyle.Title18NormalLong.INSTANCE)
                .setLinkResolver(this::onProtocolDialogLinkClicked)
                .setPositiveButton("同意", this::onProtocolAgreed)
                .setNegativeButton("不同意", YqdBindBankCardActivityV3::onProtocolDisagreed)
                .build()
                .show();
        // Records that the dialog was shown, one event per call.
        ThirdPartEventUtils.trackEvent(this, "zebra_uv_bank_card_page_protocol_dialog_show");
    }

    private void onProtocolDialogLinkClicked(View view, String url) {
        // Routes dialog links the same way onProtocolLinkClicked routes checkbox links.
        if (url.startsWith("zebra://app.example")) {
            final Uri uri = Uri.parse(url);
            if ("/auth/bindBankcard".equals(uri.getPath())
                    && "SHOW_PRIVACY_NOTICE_DIALOG".equals(uri.getQueryParameter("action"))) {
                PrivacyDataNoticeDialogHelper.showPrivacyDataNoticeDialog(
                        this,
                        "BANK_CARD_EXPLAIN"
                );
            } else {
                UriHandler.navigate(this, url);
            }
        } else {
            UriHandler.navigate(this, url);
        }
    }

    private boolean onProtocolAgreed(DialogInterface dialog, int which) {
        // Checking the box first keeps the screen consistent if the bind fails and the user taps
        // next again. The other checks in onNextClicked had already passed before the dialog
        // opened.
        cbProtocol.setChecked(true);
        submitBindCard();
        return true;
    }

    private static boolean onProtocolDisagreed(DialogInterface dialog, int which) {
        // Closes without other effect; the box stays unchecked, so the next tap on next shows the
        // dialog again.
        return true;
    }

    @SensorsDataInstrumented
    private static void onProtocolCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Only reports the toggle to both analytics helpers; the form reads the checked state
        // later.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked);
    }

}
