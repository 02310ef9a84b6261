/*
 * Runs a screen where the user views and changes a repayment/fee entrust authorization (on/off
 * checkbox, limit, term), or reopens a depository account. initView takes the mode from
 * userGlobal.depositoryStatus. initData then starts up to three loads: the limit and term options,
 * the user's current entrust info (skipped when an account must be opened), and the text prompt.
 * Their results fill the option lists, the entrustBody snapshot and the views on the main thread.
 * The user picks a limit or term from a bottom sheet, and the submit button checks the inputs
 * before calling openDepositoryAccount or updateEntrustInfo. Both calls route to the returned URL
 * with request code 10025, and onActivityResult closes the screen when that request returns 2001.
 */
package com.lanvano.banana.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanvano.banana.R;
import com.lanvano.banana.adapters.AuthorizedSheetAdapter;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.response.AuthorizedInfoResponse;
import com.lanvano.banana.models.response.BananaDepositoryUrlResponse;
import com.lanvano.banana.models.response.BananaEntrustResponse;
import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.generalloanlib.models.DepositoryStatus;
import com.lanvano.generalloanlib.models.HxcgActionProviderEnum;
import com.lanvano.generalloanlib.models.TextPrompt;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.TextPromptUtils;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.lanvano.supertoolkit.formattools.TimeUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.selberio.statistics.AutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 授权管理
 *
 * 修改授权信息
 */
@Deprecated
public class BananaAuthorizationManageActivity extends YqdBaseActivity {
    /**
     * Sent to the server as entrustStatus and compared with the server's
     * entrustRepaymentAndPayFeesStatus, so these values must match what the server uses.
     */
    public static final String UNENTRUSTED_STATUS = "UNENTRUSTED";
    public static final String ENTRUSTED_STATUS = "ENTRUSTED";

    @BindView(R.id.tv_warm_tip)
    TextView tvWarmTip;

    @BindView(R.id.cb_authorized)
    CheckBox cbAuthorizeState;

    @BindView(R.id.tv_authorized_limit_info)
    TextView tvLimitInfo;

    @BindView(R.id.tv_authorized_term_info)
    TextView tvTermInfo;

    @BindView(R.id.btn_update_authorization)
    Button btnUpdateAuthorization;

    @BindView(R.id.tv_get_help)
    TextView tvGetHelp;

    @BindView(R.id.rl_protocol)
    RelativeLayout rlProtocol;

    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;

    @BindView(R.id.tv_protocols)
    TextView tvProtocol;

    /**
     * Copied from userGlobal.depositoryStatus in initViews. handleEntrustInfo can later change
     * isNeedEntrust, but isOpenAccount never changes after that.
     */
    private boolean isOpenAccount;

    /**
     * Set in initView and changed by handleEntrustInfo. It decides whether handleAuthorizedInfo
     * prefills the options and whether submitting requires the authorize checkbox.
     */
    private boolean isNeedEntrust;

    /**
     * Changed only by the cbAuthorizeState listener, so it always follows the checkbox once the
     * checkbox changes. It is sent unchanged to both the open-account and change-entrust requests.
     */
    private String entrustStatus = ENTRUSTED_STATUS;

    /**
     * Stays null when the response has no list or an empty one; a null list makes authorizeAmount
     * and authorizeDate show a toast instead of a sheet.
     */
    private List<AuthorizedInfoResponse.InfoBean> limitList;

    private List<AuthorizedInfoResponse.InfoBean> termList;

    /**
     * Null means no new limit was chosen; the request then sends a null limit name, and
     * isSelectedLimitUnchanged treats it as unchanged.
     */
    private AuthorizedInfoResponse.InfoBean selectedLimit;

    private AuthorizedInfoResponse.InfoBean selectedTerm;

    /**
     * The user's current authorization from the server. It is null until loadUserEntrustInfo
     * succeeds, and it stays null in open-account mode because that load is skipped.
     */
    private BananaEntrustResponse.Body entrustBody;

    /**
     * Holds at most one sheet; showAuthorizedSheet dismisses the old one before replacing it.
     */
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.layout_authorization_manage;
    }

    @Override
    protected void initView() {
        // Both flags come from the same enum value, so at most one of them is true at this point.
        isOpenAccount = userGlobal.depositoryStatus == DepositoryStatus.OPEN_ACCOUNT;
        isNeedEntrust = userGlobal.depositoryStatus == DepositoryStatus.NEED_ENTRUST;
        btnUpdateAuthorization.setText(isOpenAccount ? "开通存管账户" : "修改授权信息");

        // Also fires for programmatic setChecked calls that change the state
        // (showSelectedAuthorization, handleEntrustInfo, updateAuthorizedState), which keeps
        // entrustStatus in step with every change.
        cbAuthorizeState.setOnCheckedChangeListener((buttonView, isChecked) -> {
            entrustStatus = isChecked ? ENTRUSTED_STATUS : UNENTRUSTED_STATUS;
            //埋点
            AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked);
        });

        // Uses the cached status for now; handleEntrustInfo calls this again after it rewrites the
        // status.
        refreshWarmTip();
        // Binds from whatever textPrompt is already cached; onTextPromptLoaded binds again after
        // the fetch.
        bindProtocol();
        
        // Tapping anywhere on the protocol row toggles the agreement checkbox.
        rlProtocol.setOnClickListener(v -> {
            cbProtocol.toggle();
            AutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void initData() {
        // One loading dialog covers both network loads; each onSuccess dismisses it.
        showLoadingDialog();
        loadEntrustLimitAndTerm();
        if (!isOpenAccount) loadUserEntrustInfo();
        loadTextPrompt();
    }

    /**
     * Any status other than the two handled cases hides both the tip and the help link.
     */
    private void refreshWarmTip() {
        switch (userGlobal.depositoryStatus) {
            case OPEN_ACCOUNT:
                tvWarmTip.setVisibility(View.VISIBLE);
                tvWarmTip.setText("您的存管账户已注销，需重新开户！");
                tvGetHelp.setVisibility(View.VISIBLE);
                break;
            case NEED_ENTRUST:
                tvWarmTip.setVisibility(View.VISIBLE);
                tvWarmTip.setText("您还未授权，请完成以下授权项！");
                tvGetHelp.setVisibility(View.VISIBLE);
                break;
            default:
                tvWarmTip.setVisibility(View.GONE);
                tvGetHelp.setVisibility(View.GONE);
        }
    }

    private void bindProtocol() {
        // All four null/empty checks must pass before the server-provided agreement text is shown.
        boolean isPromptShow = userGlobal.textPrompt != null && userGlobal.textPrompt.manageAuthorizationInformationSettings != null
                               && userGlobal.textPrompt.manageAuthorizationInformationSettings.defaultCheck != null
                               && !TextUtils.isEmpty(userGlobal.textPrompt.manageAuthorizationInformationSettings.defaultCheck.text);

        if (isPromptShow) {
            rlProtocol.setVisibility(View.VISIBLE);
            tvProtocol.setText(userGlobal.textPrompt.manageAuthorizationInformationSettings.defaultCheck.text);
            cbProtocol.setChecked(userGlobal.textPrompt.manageAuthorizationInformationSettings.defaultCheck.isChecked);
        } else {
            rlProtocol.setVisibility(View.GONE);
            // With no agreement text to show, the box is pre-checked so the agreement check in
            // updateAuthorization does not block submission.
            cbProtocol.setChecked(true);
        }
    }

    //获取可授权限额额信息
    private void loadEntrustLimitAndTerm() {
        apiHelper.getApi().getEntrustLimitAndTerm()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<AuthorizedInfoResponse>(this) {
                    @Override
                    public void onSuccess(AuthorizedInfoResponse authorizedInfoResponse) {
                        BananaAuthorizationManageActivity.this.dismissLoadingDialog();
                        handleAuthorizedInfo(authorizedInfoResponse);
                    }
                });
    }

    /**
     * The body argument is unused. bindProtocol reads userGlobal.textPrompt.
     */
    private void onTextPromptLoaded(TextPrompt body) {
        bindProtocol();
    }

    private void loadTextPrompt() {
        TextPromptUtils.fetchTextPrompt(this,this::onTextPromptLoaded);
    }

    /**
     * An empty list in the response is ignored, so the field keeps its earlier value (null on
     * first load).
     */
    private void handleAuthorizedInfo(AuthorizedInfoResponse authorizedInfoResponse) {
        if (authorizedInfoResponse.body != null) {
            if (authorizedInfoResponse.body.limitMap != null && authorizedInfoResponse.body.limitMap.size() > 0) {
                limitList = authorizedInfoResponse.body.limitMap;
            }

            if (authorizedInfoResponse.body.termMap != null && authorizedInfoResponse.body.termMap.size() > 0) {
                termList = authorizedInfoResponse.body.termMap;
            }

            // 开户或待授权时,默认填充最后一项
            if (isOpenAccount || isNeedEntrust) {
                showSelectedAuthorization();
            }
        }
    }

    /**
     * Defaults to the last entry of each list. For example, with three limits it picks index 2.
     * Checking the box also sets entrustStatus to ENTRUSTED through the listener.
     */
    private void showSelectedAuthorization() {
        cbAuthorizeState.setChecked(true);

        if (limitList != null) {
            selectedLimit = limitList.get(limitList.size() - 1);
        }

        if (termList != null) {
            selectedTerm = termList.get(termList.size() - 1);
        }

        // The lists may still be null if this runs from handleEntrustInfo before the options load,
        // so the text is only set when a selection exists.
        if (selectedLimit != null) {
            tvLimitInfo.setText(selectedLimit.value);
        }

        if (selectedTerm != null) {
            tvTermInfo.setText(TimeUtils.formatDate(selectedTerm.endDate));
        }
    }

    //获取用户授权信息
    private void loadUserEntrustInfo() {
        apiHelper.getApi().getUserEntrustInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<BananaEntrustResponse>(this) {
                    @Override
                    public void onSuccess(BananaEntrustResponse bananaEntrustResponse) {
                        BananaAuthorizationManageActivity.this.dismissLoadingDialog();
                        handleEntrustInfo(bananaEntrustResponse);
                    }
                });
    }

    /**
     * Branches on the server's entrust status. UNENTRUSTED switches the screen and the shared
     * userGlobal to need-entrust mode and prefills defaults. Any other value marks the status
     * ACTIVE and shows the server's limit and term.
     */
    private void handleEntrustInfo(BananaEntrustResponse bananaEntrustResponse) {
        entrustBody = bananaEntrustResponse.body;
        if (UNENTRUSTED_STATUS.equals(bananaEntrustResponse.body.entrustRepaymentAndPayFeesStatus)) {
            // Writes the shared global status, which refreshWarmTip and other readers of
            // userGlobal then see.
            userGlobal.depositoryStatus = DepositoryStatus.NEED_ENTRUST;
            isNeedEntrust = true;
            showSelectedAuthorization();
        } else {
            userGlobal.depositoryStatus = DepositoryStatus.ACTIVE;
            isNeedEntrust = false;
            // The box is checked only for exactly ENTRUSTED; any other non-UNENTRUSTED status
            // leaves it unchecked.
            cbAuthorizeState.setChecked(ENTRUSTED_STATUS.equals(bananaEntrustResponse.body.entrustRepaymentAndPayFeesStatus));
            tvLimitInfo.setText(bananaEntrustResponse.body.entrustRepaymentAndPayFeesLimit);
            tvTermInfo.setText(TimeUtils.formatDate(bananaEntrustResponse.body.entrustRepaymentAndPayFeesTerm));
        }
        refreshWarmTip();
    }

    /** Repeated taps in quick succession are dropped. */
    private boolean shouldBlockClick() {
        return BaseUtils.isFastClick();
    }

    //修改授权金额
    @OnClick(R.id.rl_authorized_limit)
    protected void authorizeAmount() {
        if(shouldBlockClick()) return;

        // Null either when the options load has not finished or when it returned no limits.
        if (limitList == null) {
            BaseUtils.showLongToast(this, "无法获取数据，请检查网络连接重新打开");
            return;
        }
        showAuthorizedSheet(limitList, false);
    }

    //修改授权日期
    @OnClick(R.id.rl_authorized_term)
    protected void authorizeDate() {
        if(shouldBlockClick()) return;

        if (termList == null) {
            BaseUtils.showLongToast(this, "无法获取数据，请检查网络连接重新打开");
            return;
        }
        showAuthorizedSheet(termList, true);
    }

    //修改授权状态
    @OnClick(R.id.tv_authorized_info)
    protected void updateAuthorizedState() {
        // The change fires the checkbox listener, which updates entrustStatus.
        cbAuthorizeState.setChecked(!cbAuthorizeState.isChecked());
    }

    //修改授权项
    @OnClick(R.id.btn_update_authorization)
    protected void updateAuthorization() {
        if(shouldBlockClick()) return;

        // The checks run in order and stop at the first failure: mode requires authorization,
        // missing limit, missing term, nothing changed, agreement not accepted.
        if ((isNeedEntrust || isOpenAccount) && !cbAuthorizeState.isChecked()) {
            BaseUtils.showToast(this, "请确认授权类型");
            return;
        }

        // A limit and term are required only when there is no existing authorization to fall back
        // on (open-account mode or entrust info not loaded).
        if (cbAuthorizeState.isChecked() && entrustBody == null && selectedLimit == null) {
            BaseUtils.showToast(this, "请选择授权限额");
            return;
        }

        if (cbAuthorizeState.isChecked() && entrustBody == null && selectedTerm == null) {
            BaseUtils.showToast(this, "请选择授权期限");
            return;
        }

        // Runs before the agreement check, so an unchanged form reports no changes even if the
        // agreement is unticked.
        if (isAuthorizationUnchanged()) {
            BaseUtils.showToast(this, "授权信息无更改");
            return;
        }

        if (!cbProtocol.isChecked()) {
            BaseUtils.showToast(this, "请同意相关协议");
            return;
        }

        // Dismissed in the request's onSuccess before routing.
        showLoadingDialog();
        if (isOpenAccount) {
            openAccount();
        } else {
            changeEntrust();
        }
    }

    @OnClick(R.id.tv_get_help)
    public void getHelp() {
        Intent intent = new Intent(this, BananaHelpActivity.class);
        startActivity(intent);
    }

    /**
     * All three must hold. For example, the server reports ENTRUSTED with limit X, the box is
     * still checked, the user picked limit X and no term: the result is unchanged. Any picked term
     * counts as a change, because the term is tested only for null. In need-entrust mode the
     * prefilled term means this is never true.
     */
    private boolean isAuthorizationUnchanged() {
        return isEntrustStatusEntrusted() && isSelectedLimitUnchanged() && isSelectedTermEmpty();
    }

    private boolean isSelectedTermEmpty() {
        return selectedTerm == null;
    }

    private boolean isSelectedLimitUnchanged() {
        // A null selection counts as unchanged; a picked limit is compared by its value string
        // with the server's limit.
        return selectedLimit == null || (entrustBody != null && selectedLimit.value.equals(entrustBody.entrustRepaymentAndPayFeesLimit));
    }

    private boolean isEntrustStatusEntrusted() {
        return entrustBody != null && entrustStatus.equals(entrustBody.entrustRepaymentAndPayFeesStatus);
    }

    /**
     * Sends names rather than display values; a null name means that item is not being changed.
     * Uses request code 10025 with the CHANGE_ENTRUST tag, which onActivityResult checks.
     */
    private void changeEntrust() {
        YqdApiInterface api = apiHelper.getApi();
        String limitName = selectedLimit != null ? selectedLimit.name : null;
        String dateName = selectedTerm != null ? selectedTerm.name : null;

        api.updateEntrustInfo(entrustStatus, limitName, dateName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<BananaDepositoryUrlResponse>(this) {
                    @Override
                    public void onSuccess(BananaDepositoryUrlResponse bananaDepositoryUrlResponse) {
                        BananaAuthorizationManageActivity.this.dismissLoadingDialog();
                        BananaAuthorizationManageActivity.this.routeTo(bananaDepositoryUrlResponse.body.redirectUrl, 10025, false, HxcgActionProviderEnum.CHANGE_ENTRUST.name());
                    }
                });
    }

    /**
     * Takes the same three parameters as changeEntrust but calls the account-opening endpoint and
     * tags the route OPEN_ACCOUNT.
     */
    private void openAccount() {
        YqdApiInterface api = apiHelper.getApi();
        String limitName = selectedLimit != null ? selectedLimit.name : null;
        String dateName = selectedTerm != null ? selectedTerm.name : null;

        api.openDepositoryAccount(entrustStatus, limitName, dateName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<BananaDepositoryUrlResponse>(this) {
                    @Override
                    public void onSuccess(BananaDepositoryUrlResponse bananaDepositoryUrlResponse) {
                        BananaAuthorizationManageActivity.this.dismissLoadingDialog();
                        BananaAuthorizationManageActivity.this.routeTo(bananaDepositoryUrlResponse.body.redirectUrl, 10025, false, HxcgActionProviderEnum.OPEN_ACCOUNT.name());
                    }
                });
    }

    private void showAuthorizedSheet(List<AuthorizedInfoResponse.InfoBean> infos, boolean isTermSheet) {
        // Dismisses any sheet still showing so two sheets never stack.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }

        bottomSheetDialog = new BottomSheetDialog(this);
        View sheet = LayoutInflater.from(this).inflate(R.layout.layout_authorized_list, null);
        bindSheetList(sheet, infos, isTermSheet);
        bottomSheetDialog.setContentView(sheet);
        // design_bottom_sheet is the Material library's sheet container. The peek height is half
        // the screen height, for example 960 px on a 1920 px screen.
        BottomSheetBehavior.from(bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet)).setPeekHeight(ScreenUtils.getScreenHeight(this) / 2);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();
        // These window settings are applied after show(), and they make the sheet full width, half
        // the screen tall and pinned to the bottom.
        bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(this) / 2);
        bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * One method serves both sheets; isTermSheet picks the title and which field and view a tap
     * updates.
     */
    private void bindSheetList(View sheetView, List<AuthorizedInfoResponse.InfoBean> infos, final boolean isTermSheet) {
        RecyclerView recyclerView = sheetView.findViewById(R.id.rv_bottom_sheet_list);
        TextView sheetTitle = sheetView.findViewById(R.id.sheet_title);
        sheetTitle.setText(isTermSheet ? "授权期限" : "授权限额");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        AuthorizedSheetAdapter adapter = new AuthorizedSheetAdapter(this, R.layout.item_authorized_bottom_sheet, infos);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                onItemSelected(view, position, (AuthorizedInfoResponse.InfoBean) item);
                AutoTrackHelper.trackRecyclerViewItemOnClick(view, position, item);
            }

            public void onItemSelected(View view, int position, AuthorizedInfoResponse.InfoBean infoBean) {
                // Every tap closes the sheet, even one on an item that is then ignored.
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.dismiss();
                }

                // The value check applies to terms as well, even though the term view shows the
                // formatted endDate.
                if (infoBean == null || TextUtils.isEmpty(infoBean.value)) {
                    return;
                }

                if (isTermSheet) {
                    selectedTerm = infoBean;
                    tvTermInfo.setText(TimeUtils.formatDate(infoBean.endDate));
                } else {
                    selectedLimit = infoBean;
                    tvLimitInfo.setText(infoBean.value);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 2001 for request 10025 closes the screen; any other result leaves it open.
        if (requestCode == 10025 && resultCode == 2001) {
            finish();
        }
    }
}
