/*
 * Shows one cash-loan order: loads its detail by orderId, renders status, repayment progress, past
 * repayments and unpaid instalments, and starts online or offline repayment for a chosen set of
 * instalments. initData loads the detail, and onOrderDetailLoaded passes the response to the
 * binding methods in a fixed order. Those methods share state through fields such as isProcessing,
 * unpaidSections and selectedSections. Selection in the unpaid list drives updateRepayAmount, and
 * the repay buttons first check the selection with the server before opening the repayment screen
 * or the receipt-upload route. Results from those screens, and returning from the email page,
 * either reload the detail or close this screen.
 */
package com.lanvano.banana.activities;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.adapters.OrderDetailInstalmentAdapter;
import com.lanvano.banana.adapters.RepayableOrdersAdapter;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.CashLoanOrderDetail;
import com.lanvano.banana.models.CashLoanOrderRepayStatus;
import com.lanvano.banana.models.CashLoanRepaymentType;
import com.lanvano.banana.models.LoanInstalmentItemInfo;
import com.lanvano.banana.models.LoanOrderRepayType;
import com.lanvano.banana.models.RepayInstalmentInfo;
import com.lanvano.banana.models.RepaymentIntentData;
import com.lanvano.banana.models.RepaymentOrdersSectionModel;
import com.lanvano.banana.models.response.CashLoanOrderDetailResponse;
import com.lanvano.banana.models.response.CashLoanRepaymentResponse;
import com.lanvano.generalloanlib.models.InstalmentTipStyle;
import com.lanvano.generalloanlib.models.PlanInstalmentItemDetail;
import com.lanvano.generalloanlib.models.response.YqdBooleanResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.widgets.RepaymentProgressBar;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.annotation.NonDataTrack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 订单详情
 */
public class BananaOrderDetailActivity extends YqdBaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Opens the detail as a primary order; it is the three-argument form with isViceOrder false.
     */
    public static void start(Context context, String orderId) {
        start(context, orderId, false);
    }

    /**
     * isViceOrder is read back in handleIntent and passed on to the repayment screen.
     */
    public static void start(Context context, String orderId, boolean isViceOrder) {
        Intent intent = new Intent(context, BananaOrderDetailActivity.class);
        // The extra keys "orderId" and "isViceOrder" must match the ones handleIntent reads back.
        intent.putExtra("orderId", orderId);
        intent.putExtra("isViceOrder", isViceOrder);
        context.startActivity(intent);
    }

    /**
     * Holds the repaid rows, which bindRepaymentRecords inflates and adds in code;
     * initLayoutTransition animates changes to it.
     */
    @BindView(R.id.ll_repaid_instalments)
    LinearLayout llRepaidInstalments;
    @BindView(R.id.ll_repaid_title)
    LinearLayout llRepaidTitle;
    @BindView(R.id.rv_unpaid_instalments)
    RecyclerView rvUnpaidInstalments;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_processing_info)
    TextView tvProcessingInfo;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.progress_bar)
    RepaymentProgressBar repaymentProgressBar;
    @BindView(R.id.ll_dashboard)
    LinearLayout llDashboard;
    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;
    @BindView(R.id.tv_order_detail_description)
    TextView tvOrderDetailDescription;
    @BindView(R.id.ll_unpaid_instalments_normal)
    LinearLayout llUnpaidInstalmentsNormal;
    @BindView(R.id.tv_check_protocol)
    TextView tvCheckProtocol;
    @BindView(R.id.tv_check_lender_list)
    TextView tvCheckLenderList;
    @BindView(R.id.tv_add_email)
    TextView tvAddEmail;
    @BindView(R.id.tv_upload_voucher)
    TextView tvUploadVoucher;
    @BindView(R.id.tv_detail_entrance)
    TextView tvDetailEntrance;
    @BindView(R.id.rl_top_container)
    RelativeLayout rlTopContainer;
    @BindView(R.id.rl_bottom_bar)
    RelativeLayout rlBottomBar;
    @BindView(R.id.tv_repay)
    TextView tvRepay;
    @BindView(R.id.tv_repay_offline)
    TextView tvRepayOffline;
    @BindView(R.id.tv_repay_amount)
    TextView tvRepayAmount;
    @BindView(R.id.cb_select_all)
    AppCompatCheckBox cbSelectAll;
    @BindView(R.id.ll_top_container)
    LinearLayout llTopContainer;
    @BindView(R.id.tv_loan_amount_tip)
    TextView tvLoanAmountTip;
    @BindView(R.id.tv_unpaid_instalments_title)
    TextView tvUnpaidInstalmentsTitle;
    @BindView(R.id.ll_plain_repaid)
    LinearLayout llPlainRepaid;
    @BindView(R.id.ll_plain_unpaid)
    LinearLayout llPlainUnpaid;
    @BindView(R.id.rv_plain_repaid_list)
    RecyclerView rvPlainRepaidList;
    @BindView(R.id.rv_plain_unpaid_list)
    RecyclerView rvPlainUnpaidList;
    @BindView(R.id.rl_bottom_bar_simple)
    RelativeLayout rlBottomBarSimple;

    /**
     * Identifies the order for every API call and for the link query strings; it is restored from
     * saved state, while isViceOrder is read only from the intent.
     */
    private String orderId;
    private boolean isViceOrder;

    /**
     * Set before opening the email page so that onResume reloads the detail once on return.
     */
    private boolean needRefresh;

    /**
     * Unpaid instalments in server order. This same list object is handed to the adapter, so it is
     * cleared and refilled in place, never reassigned.
     */
    private List<RepaymentOrdersSectionModel> unpaidSections = new ArrayList<>();
    /**
     * Instalments to repay. After a tap it holds unpaidSections from index 0 to the tapped
     * position; after a load it holds the ones planned for this month. The total, the repay checks
     * and openRepayment all read it.
     */
    private List<RepaymentOrdersSectionModel> selectedSections = new ArrayList<>();

    private RepayableOrdersAdapter repayableOrdersAdapter;

    private CashLoanOrderDetail orderDetail;
    /**
     * Sum of owedAmount over selectedSections, recomputed by updateRepayAmount; passed to the
     * repayment screen and into the offline upload URL.
     */
    private BigDecimal repayAmount;
    /**
     * Kept from the last detail that had a receipt upload URL; openOfflineRepay navigates to it.
     */
    private String repayReceiptUploadUrl;

    /**
     * True when any unpaid instalment is processing. It is reset at the start of each load, may be
     * set again during bindRepaymentRecords, and is then read by refreshRepayButton and
     * updateProcessingState.
     */
    private boolean isProcessing = false;
    /**
     * Button text and target URL for the settle-in-advance menu entry, both taken from the loaded
     * detail.
     */
    private String settleInAdvanceButton;
    private String settleInAdvanceUrl;
    /**
     * First item of the title menu, captured in onCreateOptionsMenu; it is null until the menu is
     * created.
     */
    private MenuItem settleInAdvanceMenuItem;


    @Override
    protected boolean handleIntent() {
        // Reports failure to the base class when the orderId extra is missing or empty.
        orderId = getIntent().getStringExtra("orderId");
        isViceOrder = getIntent().getBooleanExtra("isViceOrder", false);
        return !TextUtils.isEmpty(orderId);
    }

    @Override
    protected void initView() {
        // onCheckedChanged reacts only to presses, so the setChecked calls made on item taps do
        // not loop back into select-all.
        cbSelectAll.setOnCheckedChangeListener(this);
        initUnpaidInstalmentsList();
        initLayoutTransition();
    }

    @Override
    protected void initData() {
        // loadOrderDetail's success callback dismisses this dialog; reloads from onResume and
        // onActivityResult call loadOrderDetail without showing it.
        showLoadingDialog();
        loadOrderDetail();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_cash_loan_order_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each return from the email page causes exactly
        // one reload.
        if (needRefresh) {
            needRefresh = false;
            loadOrderDetail();
        }
    }

    private void initLayoutTransition() {
        // Zero start delays and 100 ms durations make repaid rows animate quickly as
        // bindRepaymentRecords removes and re-adds them.
        LayoutTransition mTransitioner = new LayoutTransition();
        mTransitioner.setStartDelay(LayoutTransition.APPEARING, 0);
        mTransitioner.setStartDelay(LayoutTransition.DISAPPEARING, 0);

        mTransitioner.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
        mTransitioner.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        mTransitioner.setDuration(LayoutTransition.APPEARING, 100);
        mTransitioner.setDuration(LayoutTransition.DISAPPEARING, 100);
        mTransitioner.setDuration(LayoutTransition.CHANGE_APPEARING, 100);
        mTransitioner.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 100);
        llRepaidInstalments.setLayoutTransition(mTransitioner);
    }


    private void initUnpaidInstalmentsList() {
        // The adapter works on unpaidSections, with section headers turned off.
        repayableOrdersAdapter = new RepayableOrdersAdapter(this, unpaidSections);
        repayableOrdersAdapter.setShowSection(false);
        rvUnpaidInstalments.setLayoutManager(new LinearLayoutManager(this));
        rvUnpaidInstalments.setAdapter(repayableOrdersAdapter);

        repayableOrdersAdapter.setOnItemClickListener(new OnItemClickListener<RepaymentOrdersSectionModel>() {
            @Override
            public void onItemClick(View view, int position, RepaymentOrdersSectionModel item) {
                onSectionItemClick(view, position, item);
                AutoTrackHelper.trackRecyclerViewItemOnClick(view, position, item);
            }

            // Rebuilds the selection from the tapped row and always includes every earlier
            // instalment, so instalments are repaid in order. The label is reset to a zero total
            // first, so a negative position leaves zero shown.
            void onSectionItemClick(View view, int position, RepaymentOrdersSectionModel item) {
                selectedSections.clear();
                tvRepayAmount.setText("总计 0.00元");
                if (position >= 0) {
                    // Example: with four unpaid items, position 1 adds items 0 and 1, and
                    // updateRepayAmount sums their owed amounts.
                    for (int i = 0; i <= position; i++) {
                        selectedSections.add(unpaidSections.get(i));
                    }
                    updateRepayAmount();
                }
                // The select-all box mirrors whether every unpaid item is now selected; this
                // setChecked is not a press, so onCheckedChanged ignores it.
                if (selectedSections.size() == unpaidSections.size()) {
                    cbSelectAll.setChecked(true);
                } else {
                    cbSelectAll.setChecked(false);
                }
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only orderId is saved; onRestoreInstanceState reads it back under the same key.
        outState.putString("orderId", orderId);
    }

    @Override
    protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString("orderId");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10022 is the request code openRepayment uses; result 2001 from that screen is passed up
        // to this screen's caller and this screen finishes. 10026 is the code openOfflineRepay
        // uses; result 2004 from it reloads the detail.
        switch (requestCode) {
            case 10022:
                if (resultCode == 2001) {
                    setResult(2001);
                    finish();
                }
                break;
            case 10026:
                if (resultCode == 2004) {
                    loadOrderDetail();
                }
                break;
        }
    }

    private void loadOrderDetail() {
        // Each successful response rebuilds the screen through onOrderDetailLoaded; failures are
        // left to YqdObserver's default handling.
        apiHelper.getApi().getOrderDetail(orderId)
                .subscribe(new YqdObserver<CashLoanOrderDetailResponse>(this) {
                    @Override
                    public void onSuccess(CashLoanOrderDetailResponse response) {
                        dismissLoadingDialog();
                        onOrderDetailLoaded(response);
                    }
                });

    }

    private void onOrderDetailLoaded(CashLoanOrderDetailResponse response) {
        // A missing response or body leaves the previous screen state untouched.
        if (response == null || response.body == null) {
            return;
        }
        // Order matters. isProcessing is cleared, bindRepaymentRecords may set it again from the
        // unpaid instalments, and only then do refreshRepayButton and updateProcessingState read
        // it.
        isProcessing = false;
        orderDetail = response.body;
        bindRepaymentRecords(response.body);
        updateStatusView(response.body);
        refreshRepayButton(response.body);
        updateProcessingState();
        updateSettleInAdvance(response.body);
    }

    private void updateSettleInAdvance(CashLoanOrderDetail response) {
        // Does nothing before onCreateOptionsMenu has captured the menu item; an empty button text
        // hides the entry.
        if (settleInAdvanceMenuItem == null) {
            return;
        }
        settleInAdvanceButton = response.settleInAdvanceButton;
        settleInAdvanceUrl = response.settleInAdvanceUrl;
        if (TextUtils.isEmpty(settleInAdvanceButton)) {
            settleInAdvanceMenuItem.setVisible(false);
            return;
        }

        settleInAdvanceMenuItem.setVisible(true);
        settleInAdvanceMenuItem.setTitle(settleInAdvanceButton);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.yqd_menu_title, menu);
        // The first item of the inflated menu serves as the settle-in-advance entry and stays
        // hidden until a detail with button text arrives.
        if (menu.size() > 0) {
            settleInAdvanceMenuItem = menu.getItem(0);
            settleInAdvanceMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the title item opens the stored settle-in-advance URL; every selection is tracked
        // and reported as handled.
        if (item.getItemId() == R.id.it_title) {
            jumpToWebPage(settleInAdvanceUrl);
        }
        AutoTrackHelper.trackViewOnClick(this, item);
        return true;
    }

    private void bindPlainInstalments(CashLoanOrderDetail response) {
        // Plain instalments replace the selectable list and the normal bottom bar with the simple
        // bar. The repaid section and the unpaid section each show only when their list is
        // non-empty.
        llUnpaidInstalmentsNormal.setVisibility(View.GONE);
        rlBottomBar.setVisibility(View.GONE);
        rlBottomBarSimple.setVisibility(View.VISIBLE);

        if (!CollectionUtils.isEmpty(response.plainRepaidInstalments)) {
            llPlainRepaid.setVisibility(View.VISIBLE);
            OrderDetailInstalmentAdapter adapter = new OrderDetailInstalmentAdapter(this);
            adapter.setItems(response.plainRepaidInstalments);
            adapter.setClickListener(new OnItemClickListener<PlanInstalmentItemDetail>() {
                @Override
                public void onItemClick(View view, int position, PlanInstalmentItemDetail planInstalment) {
                    onPlainItemClick(view, position, planInstalment);
                    AutoTrackHelper.trackRecyclerViewItemOnClick(view, position, planInstalment);
                }

                void onPlainItemClick(View view, int position, PlanInstalmentItemDetail planInstalment) {
                    // The tip style decides the tap action: URL opens tip as a web page, DIALOG
                    // shows tip as a message, and other styles do nothing.
                    InstalmentTipStyle style = InstalmentTipStyle.fromName(planInstalment.tipStyle);
                    switch (style) {
                        case URL:
                            jumpToWebPage(planInstalment.tip);
                            break;
                        case DIALOG:
                            new AlertDialog.Builder(BananaOrderDetailActivity.this, R.style.CommonAlertDialog)
                                    .setMessage(planInstalment.tip)
                                    .show();
                            break;
                        default:
                            break;
                    }
                }
            });
            rvPlainRepaidList.setLayoutManager(new LinearLayoutManager(this));
            rvPlainRepaidList.setAdapter(adapter);
        } else {
            llPlainRepaid.setVisibility(View.GONE);
        }


        if (!CollectionUtils.isEmpty(response.plainUnpaidInstalments)) {
            llPlainUnpaid.setVisibility(View.VISIBLE);
            OrderDetailInstalmentAdapter adapter = new OrderDetailInstalmentAdapter(this);
            adapter.setItems(response.plainUnpaidInstalments);
            // Unpaid rows use onPlainInstalmentClick, which applies the same tip-style rules and
            // tracks the click itself.
            adapter.setClickListener((view, position, planInstalment) -> onPlainInstalmentClick(view, position, planInstalment));
            rvPlainUnpaidList.setLayoutManager(new LinearLayoutManager(this));
            rvPlainUnpaidList.setAdapter(adapter);
        } else {
            llPlainUnpaid.setVisibility(View.GONE);
        }


    }

    private void onPlainInstalmentClick(View view, int position, PlanInstalmentItemDetail planInstalment) {
        // Same dispatch as the handler for repaid rows: URL style opens the tip, DIALOG shows it,
        // and any other style is ignored.
        InstalmentTipStyle style = InstalmentTipStyle.fromName(planInstalment.tipStyle);
        switch (style) {
            case URL:
                jumpToWebPage(planInstalment.tip);
                break;
            case DIALOG:
                new AlertDialog.Builder(BananaOrderDetailActivity.this, R.style.CommonAlertDialog)
                        .setMessage(planInstalment.tip)
                        .show();
                break;
            default:
                break;
        }
        AutoTrackHelper.trackRecyclerViewItemOnClick(view, position, planInstalment);
    }

    private void refreshRepayButton(@NonNull CashLoanOrderDetail response) {
        // While an instalment is processing, the buttons keep their previous look. Without a
        // receipt upload URL, the online button takes the default filled style and offline
        // repayment is hidden. With one, the online button is outlined, the offline button is
        // shown, and the URL is stored.
        if (!isProcessing) {
            if (TextUtils.isEmpty(response.repayReceiptUploadUrl)) {
                tvRepay.setBackgroundResource(R.drawable.btn_default_material);
                tvRepay.setTextColor(getResources().getColor(R.color.colorButtonText));
                tvRepayOffline.setVisibility(View.GONE);
            } else {
                tvRepay.setBackgroundResource(R.drawable.bg_button_c_000_stroke);
                tvRepay.setTextColor(getResources().getColor(R.color.c_333333));

                tvRepayOffline.setVisibility(View.VISIBLE);
                repayReceiptUploadUrl = response.repayReceiptUploadUrl;
            }
        }
    }

    private void updateProcessingState() {
        // In the processing state the info text replaces the dashboard; otherwise the dashboard
        // comes back.
        if (isProcessing) {
            tvProcessingInfo.setVisibility(View.VISIBLE);
            llDashboard.setVisibility(View.GONE);

        } else {
            tvProcessingInfo.setVisibility(View.GONE);
            llDashboard.setVisibility(View.VISIBLE);

        }
    }

    private void updateStatusView(@NonNull CashLoanOrderDetail response) {
        // The loan amount tip shows only when it is non-empty.
        if (TextUtils.isEmpty(response.loanAmountTip)) {
            tvLoanAmountTip.setVisibility(View.GONE);
        } else {
            tvLoanAmountTip.setText(response.loanAmountTip);
            tvLoanAmountTip.setVisibility(View.VISIBLE);
        }
        // displayStatus picks the header. SUCCEEDED fills in progress and links; PROCESSING and
        // FAILED show loanDetailTip in yellow or red.
        switch (response.displayStatus) {
            case SUCCEEDED:
                updateSucceededStatus(response);
                break;
            case PROCESSING:
                tvLoanAmountTip.setText(response.loanAmountTip);
                tvStatus.setText(response.loanDetailTip);
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.yellow105));
                tvStatus.setVisibility(View.VISIBLE);
                break;
            case FAILED:
                tvStatus.setText(response.loanDetailTip);
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.red114));
                tvStatus.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void updateSucceededStatus(@NonNull CashLoanOrderDetail response) {
        updateRepayProgress(response);
        updateConfigLinks(response);
    }


    private void updateRepayProgress(@NonNull CashLoanOrderDetail response) {
        // repayStatus arrives as a name string and is mapped to CashLoanOrderRepayStatus. FINISH
        // shows the tip in green and hides the progress bar.
        CashLoanOrderRepayStatus status = CashLoanOrderRepayStatus.fromName(response.repayStatus);
        switch (status) {
            case FINISH:
                tvStatus.setText(response.loanDetailTip);
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.green106));
                tvStatus.setVisibility(View.VISIBLE);
                repaymentProgressBar.setVisibility(View.GONE);
                break;
            // Any unfinished status shows the bottom bar and the progress bar, and flags the bar
            // as overdue only for OVERDUE.
            default:
                rlBottomBar.setVisibility(View.VISIBLE);
                tvUnpaidInstalmentsTitle.setVisibility(View.VISIBLE);
                repaymentProgressBar.setTotalTerms(response.terms);
                // Completed terms are terms minus unpaidTerms plus overdueTerms; for example terms
                // 12, unpaidTerms 5 and overdueTerms 1 give 12 - 5 + 1 = 8.
                repaymentProgressBar.setCompletedTerms(response.terms - response.unpaidTerms + response.overdueTerms);
                repaymentProgressBar.setOverdue(status == CashLoanOrderRepayStatus.OVERDUE);
                repaymentProgressBar.setInstalmentMsg(response.instalmentMsg);
                repaymentProgressBar.refresh();
                repaymentProgressBar.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
                break;
        }
    }

    private void updateConfigLinks(@NonNull CashLoanOrderDetail response) {
        // Each of the five link views appears only when its config has both a title and a URL. The
        // click handlers below read that URL, and a GONE view cannot be tapped.
        CashLoanOrderDetail.ConfigInfo configInfo;
        configInfo = response.viewContractInfo;
        if (configInfo == null || TextUtils.isEmpty(configInfo.title) || TextUtils.isEmpty(configInfo.url)) {
            tvCheckProtocol.setVisibility(View.GONE);
        } else {
            tvCheckProtocol.setText(configInfo.title);
            tvCheckProtocol.setVisibility(View.VISIBLE);
        }
        configInfo = response.lenderListInfo;
        if (configInfo == null || TextUtils.isEmpty(configInfo.title) || TextUtils.isEmpty(configInfo.url)) {
            tvCheckLenderList.setVisibility(View.GONE);
        } else {
            tvCheckLenderList.setText(configInfo.title);
            tvCheckLenderList.setVisibility(View.VISIBLE);
        }
        configInfo = response.emailInfo;
        if (configInfo == null || TextUtils.isEmpty(configInfo.title) || TextUtils.isEmpty(configInfo.url)) {
            tvAddEmail.setVisibility(View.GONE);
        } else {
            tvAddEmail.setText(configInfo.title);
            tvAddEmail.setVisibility(View.VISIBLE);
        }
        configInfo = response.uploadVoucherInfo;
        if (configInfo == null || TextUtils.isEmpty(configInfo.title) || TextUtils.isEmpty(configInfo.url)) {
            tvUploadVoucher.setVisibility(View.GONE);
        } else {
            tvUploadVoucher.setText(configInfo.title);
            tvUploadVoucher.setVisibility(View.VISIBLE);
        }
        configInfo = response.receiptLoanInfo;
        if (configInfo == null || TextUtils.isEmpty(configInfo.title) || TextUtils.isEmpty(configInfo.url)) {
            tvDetailEntrance.setVisibility(View.GONE);
        } else {
            tvDetailEntrance.setText(configInfo.title);
            tvDetailEntrance.setVisibility(View.VISIBLE);
        }


    }

    private void bindRepaymentRecords(CashLoanOrderDetail response) {
        // Repaid rows are rebuilt from scratch on each load; removeAllViews keeps reloads from
        // duplicating them.
        tvOrderDetailDescription.setText(response.orderDetailDescription);
        llRepaidInstalments.removeAllViews();
        // BY_TERM adds one row per repaid instalment; AT_WILL adds one or two rows per repayment
        // record.
        if (response.repayType == LoanOrderRepayType.BY_TERM) {
            if (response.repaidInstalments != null && !response.repaidInstalments.isEmpty()) {
                for (LoanInstalmentItemInfo instalment : response.repaidInstalments) {
                    View instalmentItem = null;
                    LayoutInflater layoutInflater = LayoutInflater.from(this);
                    instalmentItem = layoutInflater.inflate(R.layout.layout_repaid_instalments_item, null);

                    TextView tvTitle = instalmentItem.findViewById(R.id.tv_title);
                    TextView tvDate = instalmentItem.findViewById(R.id.tv_date);
                    TextView tvStatus = instalmentItem.findViewById(R.id.tv_status);
                    ImageView ivOverdueDesc = instalmentItem.findViewById(R.id.iv_overdue_desc);
                    // The title holds the index, the total terms and the repaid amount; for
                    // example, index 3 of 12 gives "[3/12期] ¥" followed by the formatted amount.
                    tvTitle.setText(String.format(Locale.CHINA, "[%d/%d期] ¥%s", instalment.index, instalment.terms, BaseUtils.formatMoney(instalment.repaidAmount)));
                    tvDate.setText(String.format(Locale.CHINA, "%s", BaseUtils.formatDate(instalment.timeCompleted)));
                    tvStatus.setText("已还清");
                    // A negative remainDays marks the instalment as overdue and shows an icon
                    // whose tap builds a bill-detail dialog from popupMsg. Otherwise the icon is
                    // INVISIBLE rather than GONE, so it still takes up its space in the row.
                    if (instalment.remainDays < 0) {
                        ivOverdueDesc.setVisibility(View.VISIBLE);
                        ivOverdueDesc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String title = "[" + instalment.index + "/" + instalment.terms + "]期 账单明细";
                                String detail = instalment.popupMsg;
                                new YqdDialog.Builder(BananaOrderDetailActivity.this, R.style.CommonAlertDialog)
                                        .setTitle(title).setMessage(detail)
                                        .setNegativeButton2("关闭", null)
                                        .create();
                                AutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    } else {
                        ivOverdueDesc.setVisibility(View.INVISIBLE);
                    }
                    llRepaidInstalments.addView(instalmentItem);
                }
                // The repaid header is shown only when the repaid list is non-empty.
                llRepaidTitle.setVisibility(View.VISIBLE);
            }
        } else if (response.repayType == LoanOrderRepayType.AT_WILL) {
            if (response.repaymentResponses != null && !response.repaymentResponses.isEmpty()) {
                for (CashLoanRepaymentResponse repaymentResponse : response.repaymentResponses) {
                    // Records with no type, or of type CUT, produce no row.
                    if (repaymentResponse.repaymentType == null || repaymentResponse.repaymentType == CashLoanRepaymentType.CUT) {
                        continue;
                    }

                    View instalmentItem;
                    LayoutInflater layoutInflater = LayoutInflater.from(this);
                    instalmentItem = layoutInflater.inflate(R.layout.layout_repaid_instalments_item, null);

                    TextView tvTitle = instalmentItem.findViewById(R.id.tv_title);
                    TextView tvDate = instalmentItem.findViewById(R.id.tv_date);
                    TextView tvStatus = instalmentItem.findViewById(R.id.tv_status);
                    tvTitle.setText(String.format(Locale.CHINA, "%s", BaseUtils.formatDateTime(repaymentResponse.timePaid)));
                    // The second line shows the channel for OTHER, and the bank name plus masked
                    // account for NORMAL when a bank account is present; in any other case it
                    // keeps the layout's text.
                    if (repaymentResponse.repaymentType == CashLoanRepaymentType.OTHER) {
                        tvDate.setText(String.format(Locale.CHINA, "%s",
                                TextUtils.isEmpty(repaymentResponse.repayChannel) ? "" : repaymentResponse.repayChannel));
                    } else if (repaymentResponse.repaymentType == CashLoanRepaymentType.NORMAL && repaymentResponse.bankAccount != null) {
                        tvDate.setText(String.format(Locale.CHINA, "%s * %s 还款",
                                TextUtils.isEmpty(repaymentResponse.bankAccount.bankName) ? "" : repaymentResponse.bankAccount.bankName,
                                TextUtils.isEmpty(repaymentResponse.bankAccount.maskedAccountNumber) ? "" : repaymentResponse.bankAccount.maskedAccountNumber));
                    }
                    // When both the actual amount and the coupon amount are positive, the payment
                    // becomes two rows with the same time title. The first shows the actual amount
                    // and the second, labelled as a cash-coupon reduction, shows the coupon
                    // amount, e.g. 90.00 and 10.00. Otherwise one row shows the full amount.
                    if (repaymentResponse.actualAmount != null && BigDecimal.ZERO.compareTo(repaymentResponse.actualAmount) < 0
                            && repaymentResponse.couponAmount != null && BigDecimal.ZERO.compareTo(repaymentResponse.couponAmount) < 0) {

                        View couponItem;
                        couponItem = layoutInflater.inflate(R.layout.layout_repaid_instalments_item, null);

                        TextView tvTitleCoupon = couponItem.findViewById(R.id.tv_title);
                        TextView tvDateCoupon = couponItem.findViewById(R.id.tv_date);
                        TextView tvStatusCoupon = couponItem.findViewById(R.id.tv_status);

                        tvTitleCoupon.setText(tvTitle.getText());
                        tvDateCoupon.setText("现金券减免");
                        tvStatus.setText(String.format(Locale.CHINA, "%s", BaseUtils.formatMoney(repaymentResponse.actualAmount)));
                        tvStatusCoupon.setText(String.format(Locale.CHINA, "%s", BaseUtils.formatMoney(repaymentResponse.couponAmount)));

                        llRepaidInstalments.addView(instalmentItem);
                        llRepaidInstalments.addView(couponItem);
                    } else {
                        tvStatus.setText(String.format(Locale.CHINA, "%s", BaseUtils.formatMoney(repaymentResponse.amount)));
                        llRepaidInstalments.addView(instalmentItem);
                    }
                }
                llRepaidTitle.setVisibility(View.VISIBLE);
            }
        }

        // A WEB route switches to the plain instalment lists; any other route rebuilds the
        // selectable unpaid list.
        if (response.repayRouteVO.type.equals("WEB")) {
            //计划内分期
            bindPlainInstalments(response);
        } else {
            rlBottomBarSimple.setVisibility(View.GONE);
            // Both lists are cleared before refilling, so the selection restarts from the server's
            // planned instalments.
            unpaidSections.clear();
            selectedSections.clear();
            for (LoanInstalmentItemInfo instalment : response.unpaidInstalments) {
                RepaymentOrdersSectionModel sectionModel = new RepaymentOrdersSectionModel();
                sectionModel.loanInstalmentItemInfo = instalment;
                // Instalments planned for this month start selected, which gives the initial
                // total.
                if (instalment.isPlannedPayInMonth) {
                    sectionModel.isSelected = true;
                    selectedSections.add(sectionModel);
                }
                unpaidSections.add(sectionModel);
                // A single processing instalment is enough to turn on status display in the
                // adapter and put the screen into the processing state.
                if (sectionModel.loanInstalmentItemInfo.isProcessing && repayableOrdersAdapter != null) {
                    repayableOrdersAdapter.setShowStatus(true);
                    isProcessing = true;
                }
            }
            // The total for the preselected instalments is computed before the adapter redraws.
            updateRepayAmount();
            if (repayableOrdersAdapter != null) {
                repayableOrdersAdapter.notifyDataSetChanged();
            }
        }
    }


    @OnClick(R.id.rl_top_container)
    protected void clickTopContainer() {
        // Toggles the detail panel and rotates the arrow between 0 and 90 degrees over 200 ms; the
        // current rotation decides the target angle.
        int newVisibility = llOrderDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        llOrderDetail.setVisibility(newVisibility);
        float rotation = ivExpand.getRotation() == 90 ? 0 : 90;
        ivExpand.animate().rotation(rotation).setDuration(200).start();
    }

    @OnClick(R.id.tv_check_protocol)
    protected void clickProtocol() {
        // The contract, lender list and voucher links get orderId as a query parameter; the email
        // and loan-detail links open their URLs unchanged.
        jumpToWebPage(orderDetail.viewContractInfo.url + "?orderId=" + orderId);
    }

    @OnClick(R.id.tv_check_lender_list)
    protected void clickLenderList() {
        jumpToWebPage(orderDetail.lenderListInfo.url + "?orderId=" + orderId);
    }

    @OnClick(R.id.tv_add_email)
    protected void clickAddEmail() {
        // Set so that onResume reloads the detail when the user comes back from the email page.
        needRefresh = true;
        jumpToWebPage(orderDetail.emailInfo.url);
    }

    @OnClick(R.id.tv_upload_voucher)
    protected void clickUploadVoucher() {
        jumpToWebPage(orderDetail.uploadVoucherInfo.url + "?orderId=" + orderId);
    }

    @OnClick(R.id.tv_detail_entrance)
    protected void onDetailEntranceClicked() {
        jumpToWebPage(orderDetail.receiptLoanInfo.url);
    }

    @OnClick(R.id.tv_repay)
    protected void clickRepay() {
        // Both repay buttons require a non-empty selection and otherwise show a toast asking the
        // user to choose bills.
        if (CollectionUtils.isEmpty(selectedSections)) {
            BaseUtils.showToast(this, "请选择要还款的账单");
        } else {
            showLoadingDialog();
            checkMultiPeriodRepay();
        }
    }

    @OnClick(R.id.tv_repay_bn)
    protected void renbaoRepay() {
        // Opens the route URL carried in the loaded detail.
        jumpToWebPage(orderDetail.repayRouteVO.url);
    }

    private void checkMultiPeriodRepay() {
        // Sends the selected ids joined by commas. Success opens the repayment screen; an error,
        // after the base handling, reloads the detail so the list is rebuilt from the server's
        // data.
        apiHelper.getApi().isSupportMultiPeriodRepay(buildInstalmentIdsString())
                .subscribe(new YqdObserver<YqdBooleanResponse>(this) {
                    @Override
                    public void onSuccess(YqdBooleanResponse response) {
                        dismissLoadingDialog();
                        openRepayment();
                    }

                    @Override
                    protected void handleError(Throwable exception, YqdBooleanResponse error) {
                        super.handleError(exception, error);
                        loadOrderDetail();
                    }
                });


    }

    private void openRepayment() {
        // Each selected instalment carries its id and owed amount, and the total, orderId and
        // isViceOrder travel with them. Request code 10022 routes the result back to
        // onActivityResult.
        RepaymentIntentData repaymentInfo = new RepaymentIntentData();
        for (RepaymentOrdersSectionModel section : selectedSections) {
            RepayInstalmentInfo repayInstalmentInfo = new RepayInstalmentInfo();
            repayInstalmentInfo.instalmentId = String.valueOf(section.loanInstalmentItemInfo.instalmentId);
            repayInstalmentInfo.amount = section.loanInstalmentItemInfo.owedAmount;
            repaymentInfo.repayInstalmentList.add(repayInstalmentInfo);
        }
        repaymentInfo.repayAmount = repayAmount;
        repaymentInfo.orderId = orderId;
        repaymentInfo.isViceOrder = isViceOrder;

        Intent intent = new Intent(this, BananaRepaymentActivity.class);
        intent.putExtra("repaymentInfo", repaymentInfo);
        startActivityForResult(intent, 10022);
    }

    @OnClick(R.id.tv_repay_offline)
    public void onRepayOfflineClicked() {
        if (CollectionUtils.isEmpty(selectedSections)) {
            BaseUtils.showToast(this, "请选择要还款的账单");
        } else {
            showLoadingDialog();
            checkInstalmentOffline();
        }
    }

    private void checkInstalmentOffline() {
        // The offline check sends the selected ids as a JSON array built by gson, e.g.
        // ["11","12"]; only a successful response opens the upload route.
        apiHelper.getApi().checkInstalment(gson.toJson(buildInstalmentIdList()))
                .subscribe(new YqdObserver<YqdBooleanResponse>(this) {
                    @Override
                    public void onSuccess(YqdBooleanResponse response) {
                        dismissLoadingDialog();
                        openOfflineRepay();
                    }
                });
    }

    private List<String> buildInstalmentIdList() {
        // Returns the ids in selection order; an empty selection gives an empty list.
        List<String> instalmentIds = new ArrayList<>();
        if (CollectionUtils.isEmpty(selectedSections)) {
            return instalmentIds;
        }

        for (int i = 0; i < selectedSections.size(); i++) {
            instalmentIds.add(selectedSections.get(i).loanInstalmentItemInfo.instalmentId);
        }
        return instalmentIds;
    }


    private String buildInstalmentIdsString() {
        // Appends each id followed by a comma and then drops the last character, so ids 11 and 12
        // give "11,12," and then "11,12". Callers reach it only after the non-empty selection
        // check in the click handlers.
        StringBuilder instalmentIds = new StringBuilder();
        if (!CollectionUtils.isEmpty(selectedSections)) {
            for (int i = 0; i < selectedSections.size(); i++) {
                instalmentIds.append(selectedSections.get(i).loanInstalmentItemInfo.instalmentId);
                instalmentIds.append(",");
            }
        }
        return instalmentIds.substring(0, instalmentIds.length() - 1);
    }

    public void openOfflineRepay() {
        // Navigates to the stored receipt upload URL with the total and the comma-joined ids as
        // query parameters, e.g. "?amount=250.50&instalmentIds=11,12", under request code 10026.
        UriHandler.navigateForResult(this, repayReceiptUploadUrl + "?amount="+ repayAmount +"&instalmentIds=" + buildInstalmentIdsString(), 10026);
    }

    @Override
    @NonDataTrack
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user presses act here; the programmatic setChecked calls from item taps return
        // early.
        if (!buttonView.isPressed()) {
            return;
        }
        if (isChecked) {
            // Checking the box selects every unpaid instalment through the adapter.
            repayableOrdersAdapter.selectAll();
        } else if (selectedSections.size() == unpaidSections.size()) {
            // 手动点击全选中全部账单改为false 手动反选的时候不需要更改
            repayableOrdersAdapter.deselectAll();
        }
        AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked);
    }

    private void updateRepayAmount() {
        // The sum starts from zero each time, so an empty selection gives a zero total. BigDecimal
        // keeps the sum exact, e.g. 100.00 + 150.50 = 250.50.
        repayAmount = BigDecimal.ZERO;
        for (RepaymentOrdersSectionModel selectedSection : selectedSections) {
            repayAmount = repayAmount.add(selectedSection.loanInstalmentItemInfo.owedAmount);
        }
        tvRepayAmount.setText(String.format("总计 %s元", BaseUtils.formatMoney(repayAmount)));
    }


}
