/*
 * Shows the repayment detail of one loan order: it reads the order number from the launching
 * intent, then requests a header tip and the repayment plan, and binds the plan into status text,
 * a progress bar, a list of repaid instalments, a selectable list of unpaid instalments and
 * optional link buttons. The lists unpaidModels and selectedModels are shared by the adapter click
 * handler, the select-all checkbox, the total-amount label and the repay button. Repaying first
 * checks the selection, then opens either a web page or the confirm-repay screen. It sets
 * needsRefresh so that onResume reloads the tip and the plan once the user returns.
 */
package com.lanvano.banana.loanmarket.activities;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvano.banana.R;
import com.lanvano.banana.loanmarket.adapters.LoanMktRepayableOrdersAdapter;
import com.lanvano.loanmarketsdk.models.LoanMktContractType;
import com.lanvano.loanmarketsdk.models.LoanMktInstalmentItemInfo;
import com.lanvano.loanmarketsdk.models.LoanMktOrderDetail;
import com.lanvano.loanmarketsdk.models.LoanMktOrderRepayStatus;
import com.lanvano.loanmarketsdk.models.LoanMktRepaymentIntentData;
import com.lanvano.loanmarketsdk.models.LoanMktRepaymentOrdersSectionModel;
import com.lanvano.loanmarketsdk.models.request.LoanMktTipUseScene;
import com.lanvano.loanmarketsdk.models.response.LoanMktGetTipResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktOrderDetailResponse;
import com.lanvano.generalloanlib.infrastructure.PageRoutes;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.LoanUriUtil;
import com.lanvano.generalloanlib.widgets.RepaymentProgressBar;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Registered with ARouter under the order-detail route; the activity itself listens to the
 * select-all checkbox.
 */
@Route(path = PageRoutes.LoanMarket.ORDER_DETAIL)
public class LoanMktOrderDetailActivity extends LoanMktBaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.cb_select_all)
    AppCompatCheckBox cbSelectAll;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.progress_bar)
    RepaymentProgressBar repaymentProgressBar;
    @BindView(R.id.rv_unpaid_instalments)
    RecyclerView rvUnpaidInstalments;
    @BindView(R.id.tv_unpaid_instalments_title)
    TextView tvUnpaidInstalmentsTitle;
    @BindView(R.id.tv_repay_amount)
    TextView tvRepayAmount;
    @BindView(R.id.rl_bottom_bar)
    RelativeLayout rlBottomBar;
    @BindView(R.id.ll_repaid_instalments)
    LinearLayout llRepaidInstalments;
    @BindView(R.id.ll_repaid_title)
    LinearLayout llRepaidTitle;
    @BindView(R.id.tv_order_detail_description)
    TextView tvOrderDetailDescription;
    @BindView(R.id.tv_loan_amount_tip)
    TextView tvLoanAmountTip;
    @BindView(R.id.tv_check_protocol)
    TextView tvCheckProtocol;
    @BindView(R.id.tv_check_lender_list)
    TextView tvCheckLenderList;
    @BindView(R.id.tv_add_email)
    TextView tvAddEmail;
    @BindView(R.id.tv_upload_voucher)
    TextView tvUploadVoucher;

    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;

    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.ll_top_container)
    LinearLayout llTopContainer;
    @BindView(R.id.rl_top_container)
    RelativeLayout rlTopContainer;
    @BindView(R.id.tv_header_tip)
    TextView tvHeaderTip;
    @BindView(R.id.tv_repay)
    TextView tvRepay;
    @BindView(R.id.tv_processing_info)
    TextView tvProcessingInfo;
    @BindView(R.id.ll_dashboard)
    LinearLayout llDashboard;

    /**
     * Read from the "loanMktOrderId" extra in handleIntent and used in every request and every
     * link URL built here.
     */
    private String orderNo;
    private LoanMktRepayableOrdersAdapter repayableAdapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place; assigning
     * a new list would leave the adapter showing stale rows.
     */
    private List<LoanMktRepaymentOrdersSectionModel> unpaidModels = new ArrayList<>();
    /**
     * Filled by buildInstalmentModels and the item click handler, each time with a leading run of
     * unpaidModels in their order.
     */
    private List<LoanMktRepaymentOrdersSectionModel> selectedModels = new ArrayList<>();
    /**
     * Copied from the response; it makes the adapter read-only and swaps the dashboard for the
     * processing notice.
     */
    private boolean processing = false;
    private LoanMktOrderDetail orderDetail;
    /**
     * Recomputed by refreshRepayAmount and passed to the confirm-repay screen; it is null until
     * the first plan has loaded.
     */
    private BigDecimal repayTotal;
    /**
     * Set just before leaving for a web page or the repay flow, so that onResume reloads the data
     * once when the user comes back.
     */
    private boolean needsRefresh;

    /**
     * Sums repayAmount over the selection, for example 100.00 + 50.50 = 150.50; an empty selection
     * shows a total of zero.
     */
    private void refreshRepayAmount() {
        repayTotal = BigDecimal.ZERO;
        for (LoanMktRepaymentOrdersSectionModel model : selectedModels) {
            repayTotal = repayTotal.add(model.loanInstalmentItemInfo.repayAmount);
        }
        tvRepayAmount.setText(String.format("总计 %s元", BaseUtils.formatMoney(repayTotal)));
    }

    /**
     * Returns true for an empty selection; clickRepay rejects an empty selection before it calls
     * this.
     */
    private boolean allCanPrepay() {
        for (LoanMktRepaymentOrdersSectionModel models : selectedModels) {
            if (!models.loanInstalmentItemInfo.canPrepay) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null or empty tip hides the header, which is how the error path of loadTipContent clears
     * it.
     */
    private void showHeaderTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            tvHeaderTip.setVisibility(View.VISIBLE);
            tvHeaderTip.setText(tip);
        } else {
            tvHeaderTip.setVisibility(View.GONE);
        }
    }

    /**
     * Zero start delay and 100 ms durations make rows added to or removed from the repaid list
     * animate quickly.
     */
    private void setupLayoutTransition() {
        LayoutTransition transition = new LayoutTransition();
        transition.setStartDelay(LayoutTransition.APPEARING, 0);
        transition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
        transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        transition.setDuration(LayoutTransition.APPEARING, 100);
        transition.setDuration(LayoutTransition.DISAPPEARING, 100);
        transition.setDuration(LayoutTransition.CHANGE_APPEARING, 100);
        transition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 100);
        llRepaidInstalments.setLayoutTransition(transition);
    }

    private void initRepayableList() {
        // The adapter receives unpaidModels itself, so notifyDataSetChanged after a rebuild is
        // enough to refresh it.
        repayableAdapter = new LoanMktRepayableOrdersAdapter(this, unpaidModels);
        rvUnpaidInstalments.setLayoutManager(new LinearLayoutManager(this));
        rvUnpaidInstalments.setAdapter(repayableAdapter);
        repayableAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Selecting an instalment selects it together with all earlier ones
            public void handleItemClick(View v, int position, LoanMktRepaymentOrdersSectionModel model) {
                // Clearing first makes each tap replace the selection rather than add to it; a
                // negative position leaves the selection empty and the total at zero.
                selectedModels.clear();
                tvRepayAmount.setText("总计 0.00元");
                if (position >= 0) {
                    for (int i = 0; i <= position; i++) {
                        selectedModels.add(unpaidModels.get(i));
                    }
                    refreshRepayAmount();
                }
                // Example with 3 unpaid instalments: tapping position 2 selects all 3 and checks
                // the box, while tapping position 0 selects 1 and unchecks it. Either call fires
                // onCheckedChanged.
                if (selectedModels.size() == unpaidModels.size()) {
                    cbSelectAll.setChecked(true);
                } else {
                    cbSelectAll.setChecked(false);
                }
            }

            @Override
            public void onItemClick(View view, int position, Object item) {
                // The item is cast to the section model before handling; the click is then
                // reported to analytics.
                handleItemClick(view, position, (LoanMktRepaymentOrdersSectionModel) item);
                AutoTrackHelper.trackRecyclerViewItemOnClick(view, position, item);
            }
        });
    }

    private void goToRepay() {
        // With a repayDetailsUrl the flow goes to that web page, carrying orderNo and periodNos as
        // query parameters. Otherwise the native confirm screen gets the total, the order number
        // and the periods. orderDetail is non-null here because clickRepay requires a non-empty
        // selection, and that exists only after a plan has loaded.
        if (!TextUtils.isEmpty(orderDetail.repayDetailsUrl)) {
            Uri uri = Uri.parse(orderDetail.repayDetailsUrl);
            // Anonymous HashMap subclass with capacity 2, filled by its instance initializer.
            uri = LoanUriUtil.appendQueryParameters(uri, new HashMap<String, String>(2) {
                {
                    put("orderNo", orderNo);
                    put("periodNos", buildPeriodNos());
                }
            });
            jumpToWebPage(uri.toString());
            return;
        }
        LoanMktRepaymentIntentData data = new LoanMktRepaymentIntentData();
        data.repayAmount = repayTotal;
        data.orderNo = orderNo;
        data.periodNos = buildPeriodNos();
        Intent intent = new Intent(this, LoanMktConfirmRepayActivity.class);
        intent.putExtra("loanMktRepaymentInfo", data);
        startActivity(intent);
    }

    private String buildPeriodNos() {
        // "ALL" is returned only when the order allows prepayment and every unpaid instalment is
        // selected. Otherwise the period numbers are comma-joined: periods 3, 4 and 5 give
        // "3,4,5", a single period 3 gives "3", and an empty selection gives an empty string.
        if (orderDetail.canPrepay && selectedModels.size() == orderDetail.unpaidInstalments.size()) {
            return "ALL";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedModels.size(); i++) {
            builder.append(selectedModels.get(i).loanInstalmentItemInfo.periodNo);
            if (i < selectedModels.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    private void renderRepaidInstalments(LoanMktOrderDetail detail) {
        // Old rows are removed first so that reloading after onResume does not duplicate them.
        llRepaidInstalments.removeAllViews();
        if (CollectionUtils.isEmpty(detail.repaidInstalments)) {
            // Returning here leaves the title block at whatever visibility it already had; it is
            // made visible only when at least one row is added.
            return;
        }
        for (LoanMktInstalmentItemInfo instalment : detail.repaidInstalments) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.layout_repaid_instalments_item, null);
            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            TextView tvDate = itemView.findViewById(R.id.tv_date);
            TextView tvStatus = itemView.findViewById(R.id.tv_status);
            // For period 2 of 12 this renders as "[2/12期] ¥" followed by the formatted amount.
            tvTitle.setText(String.format(Locale.CHINA, "[%d/%d期] ¥%s", instalment.periodNo, detail.termPeriod, BaseUtils.formatMoney(instalment.amount)));
            // With no successTime the date view keeps its layout text.
            if (instalment.successTime != null) {
                tvDate.setText(String.format(Locale.CHINA, "%s", BaseUtils.formatDate(instalment.successTime)));
            }
            tvStatus.setText("已还清");
            llRepaidInstalments.addView(itemView);
        }
        llRepaidTitle.setVisibility(View.VISIBLE);
    }

    private void bindStatusAndContracts(LoanMktOrderDetail detail) {
        bindRepayStatus(detail);
        bindContractButtons(detail);
    }

    private void onDetailLoaded(LoanMktOrderDetailResponse response) {
        // A null response or body leaves the screen and fields as they were.
        if (response == null || response.body == null) {
            return;
        }
        // processing must be set before buildInstalmentModels, which passes it to the adapter as
        // read-only. orderDetail must be set before bindDisclaimer, which reads the field rather
        // than a parameter.
        processing = response.body.isProcessing;
        orderDetail = response.body;
        // Besides the tip, this call also binds the repay status and contract buttons (through
        // bindStatusAndContracts), and the next one also rebuilds the repaid rows.
        bindLoanTip(orderDetail);
        bindOrderDescription(orderDetail);
        buildInstalmentModels(orderDetail);
        bindProcessingState();
        // Runs after the models are rebuilt, so the total reflects the pre-selected first
        // instalment.
        refreshRepayAmount();
        bindDisclaimer();
    }

    private void bindProcessingState() {
        // While the order is processing, the dashboard is hidden and the notice is shown in its
        // place.
        if (processing) {
            tvProcessingInfo.setVisibility(View.VISIBLE);
            llDashboard.setVisibility(View.GONE);
        } else {
            tvProcessingInfo.setVisibility(View.GONE);
            llDashboard.setVisibility(View.VISIBLE);
        }
    }

    private void bindContractButtons(LoanMktOrderDetail detail) {
        // Each of the four links is shown only when its config is non-null with a non-empty title
        // and URL. The matching click handlers read info.url directly, so they rely on this
        // gating.
        LoanMktOrderDetail.ConfigInfo info = detail.viewContractInfo;
        if (info == null || TextUtils.isEmpty(info.title) || TextUtils.isEmpty(info.url)) {
            tvCheckProtocol.setVisibility(View.GONE);
        } else {
            tvCheckProtocol.setText(info.title);
            tvCheckProtocol.setVisibility(View.VISIBLE);
        }
        info = detail.lenderListInfo;
        if (info == null || TextUtils.isEmpty(info.title) || TextUtils.isEmpty(info.url)) {
            tvCheckLenderList.setVisibility(View.GONE);
        } else {
            tvCheckLenderList.setText(info.title);
            tvCheckLenderList.setVisibility(View.VISIBLE);
        }
        info = detail.emailInfo;
        if (info == null || TextUtils.isEmpty(info.title) || TextUtils.isEmpty(info.url)) {
            tvAddEmail.setVisibility(View.GONE);
        } else {
            tvAddEmail.setText(info.title);
            tvAddEmail.setVisibility(View.VISIBLE);
        }
        info = detail.uploadVoucherInfo;
        if (info == null || TextUtils.isEmpty(info.title) || TextUtils.isEmpty(info.url)) {
            tvUploadVoucher.setVisibility(View.GONE);
        } else {
            tvUploadVoucher.setText(info.title);
            tvUploadVoucher.setVisibility(View.VISIBLE);
        }
    }

    private void bindDisclaimer() {
        // Reads the orderDetail field, so it works only after onDetailLoaded has assigned it.
        if (TextUtils.isEmpty(orderDetail.msg)) {
            tvDisclaimer.setVisibility(View.GONE);
        } else {
            tvDisclaimer.setText(orderDetail.msg);
            tvDisclaimer.setVisibility(View.VISIBLE);
        }
    }

    private void bindLoanTip(LoanMktOrderDetail detail) {
        if (TextUtils.isEmpty(detail.repayDes)) {
            tvLoanAmountTip.setVisibility(View.GONE);
        } else {
            tvLoanAmountTip.setText(detail.repayDes);
            tvLoanAmountTip.setVisibility(View.VISIBLE);
        }
        bindStatusAndContracts(detail);
    }

    private void bindOrderDescription(LoanMktOrderDetail detail) {
        tvOrderDetailDescription.setText(detail.orderDetail);
        renderRepaidInstalments(detail);
    }

    /**
     * Unknown status names go through fromName. FINISH shows loanDetailTip in green and hides the
     * progress bar. Any other status shows the bottom bar, the unpaid title and the progress bar:
     * total terms is termPeriod, completed terms is the repaid count (0 when the list is null),
     * and OVERDUE turns on the overdue flag.
     */
    private void bindRepayStatus(LoanMktOrderDetail detail) {
        LoanMktOrderRepayStatus status = LoanMktOrderRepayStatus.fromName(detail.orderRepayStatus);
        if (status == LoanMktOrderRepayStatus.FINISH) {
            tvStatus.setText(detail.loanDetailTip);
            tvStatus.setTextColor(ContextCompat.getColor(this, R.color.green106));
            tvStatus.setVisibility(View.VISIBLE);
            repaymentProgressBar.setVisibility(View.GONE);
        } else {
            rlBottomBar.setVisibility(View.VISIBLE);
            tvUnpaidInstalmentsTitle.setVisibility(View.VISIBLE);
            repaymentProgressBar.setTotalTerms(detail.termPeriod);
            repaymentProgressBar.setCompletedTerms(detail.repaidInstalments == null ? 0 : detail.repaidInstalments.size());
            repaymentProgressBar.setOverdue(status == LoanMktOrderRepayStatus.OVERDUE);
            repaymentProgressBar.setInstalmentMsg(detail.currentTerm);
            repaymentProgressBar.refresh();
            repaymentProgressBar.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
        }
    }

    private void buildInstalmentModels(LoanMktOrderDetail detail) {
        // Both lists are rebuilt from scratch on each load. The first unpaid instalment is
        // pre-selected, both in the model flag for the adapter and in selectedModels.
        unpaidModels.clear();
        selectedModels.clear();
        for (int i = 0; i < detail.unpaidInstalments.size(); i++) {
            LoanMktInstalmentItemInfo item = detail.unpaidInstalments.get(i);
            LoanMktRepaymentOrdersSectionModel model = new LoanMktRepaymentOrdersSectionModel();
            model.loanInstalmentItemInfo = item;
            if (i == 0) {
                model.isSelected = true;
                selectedModels.add(model);
            }
            unpaidModels.add(model);
        }
        repayableAdapter.setReadOnly(processing);
        repayableAdapter.notifyDataSetChanged();
    }

    private void loadRepayPlan() {
        // The YqdObserver is given this activity. On success it closes the loading dialog opened
        // in initData and hands the response to onDetailLoaded.
        this.mktApiHelper.getRetrofitApiHelper().getRepaymentPlan(orderNo).subscribe(new YqdObserver<LoanMktOrderDetailResponse>(this) {
            @Override
            public void onSuccess(LoanMktOrderDetailResponse loanMktOrderDetailResponse) {
                dismissLoadingDialog();
                onDetailLoaded(loanMktOrderDetailResponse);
            }
        });
    }

    private void loadTipContent() {
        // The observer gets no context. On error the header tip is hidden, and on success the
        // response body becomes the tip text.
        this.mktApiHelper.getRetrofitApiHelper().getTipContent(orderNo, "", LoanMktTipUseScene.DEFAULT_DISCLAIMER.getScene()).subscribe(new YqdObserver<LoanMktGetTipResponse>(null) {
            @Override
            protected void handleError(Throwable t, LoanMktGetTipResponse response) {
                super.handleError(t, response);
                showHeaderTip("");
            }

            @Override
            public void onSuccess(LoanMktGetTipResponse loanMktGetTipResponse) {
                showHeaderTip(loanMktGetTipResponse.body);
            }
        });
    }

    /**
     * Stores the order number under the same extra key that handleIntent reads.
     */
    public static void launch(Context context, String orderNo) {
        Intent intent = new Intent(context, LoanMktOrderDetailActivity.class);
        intent.putExtra("loanMktOrderId", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected boolean handleIntent() {
        // Returns false when the extra is missing or empty.
        orderNo = getIntent().getStringExtra("loanMktOrderId");
        return !TextUtils.isEmpty(orderNo);
    }

    @Override
    protected void initData() {
        // The tip and plan requests run independently; their responses may arrive in either order
        // because the tip only touches the header view.
        showLoadingDialog();
        loadTipContent();
        loadRepayPlan();
    }

    @Override
    protected void initView() {
        // The checkbox listener is set before the adapter exists, so onCheckedChanged checks the
        // adapter for null.
        cbSelectAll.setOnCheckedChangeListener(this);
        initRepayableList();
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking selects everything through the adapter. Unchecking clears only when everything
        // was selected, so the uncheck that handleItemClick makes after a partial tap keeps that
        // partial selection. Both branches pass the checkbox view to the adapter, and the change
        // is also sent to both tracking libraries.
        if (repayableAdapter != null) {
            if (isChecked) {
                repayableAdapter.selectAll(buttonView);
            } else {
                if (selectedModels.size() == unpaidModels.size()) {
                    repayableAdapter.clearSelection(buttonView);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before reloading, so each return from a repay or email page reloads
        // only once.
        if (needsRefresh) {
            needsRefresh = false;
            loadTipContent();
            loadRepayPlan();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mkt_order_detail;
    }

    @OnClick(R.id.tv_add_email)
    protected void clickAddEmail() {
        // Flags a reload so an email added on the web page shows up when the user returns.
        needsRefresh = true;
        jumpToWebPage(orderDetail.emailInfo.url);
    }

    @OnClick(R.id.tv_repay)
    protected void clickRepay() {
        // Example with 3 unpaid instalments: selecting 1 needs that instalment's canPrepay, or a
        // toast gives its canPrepayTime. Selecting all 3 needs the order-level canPrepay.
        // Selecting 2 needs each of them to have canPrepay. With only 1 unpaid instalment, the
        // single-selection branch runs first, so the order-level flag is not checked.
        if (CollectionUtils.isEmpty(selectedModels)) {
            BaseUtils.showToast(this, "请选择要还款的账单");
            return;
        }

        if (selectedModels.size() == 1) {
            if (!allCanPrepay()) {
                BaseUtils.showToast(this, String.format("未到还款日期，请于%s后还款",
                        BaseUtils.formatDate(selectedModels.get(0).loanInstalmentItemInfo.canPrepayTime)));
                return;
            }
        } else if (selectedModels.size() == unpaidModels.size()) {
            if (!orderDetail.canPrepay) {
                BaseUtils.showToast(this, "暂不支持提前结清");
                return;
            }
        } else {
            if (!allCanPrepay()) {
                BaseUtils.showToast(this, "暂不支持多期还款，需按期进行还款");
                return;
            }
        }
        needsRefresh = true;
        goToRepay();
    }

    @OnClick(R.id.rl_top_container)
    protected void clickTopContainer() {
        // Toggles the detail section and turns the arrow between 0 and 90 degrees over 200 ms,
        // using its current rotation to pick the target.
        llOrderDetail.setVisibility(llOrderDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        ivExpand.animate().rotation(ivExpand.getRotation() == 90 ? 0 : 90).setDuration(200).start();
    }

    @OnClick(R.id.tv_check_lender_list)
    protected void clickLenderList() {
        // Adds the order number to the lender-list URL as a query string.
        jumpToWebPage(orderDetail.lenderListInfo.url + "?orderNo=" + orderNo);
    }

    @OnClick(R.id.tv_check_protocol)
    protected void clickProtocol() {
        // Adds the order number and the REPAYMENT contract type to the contract URL.
        jumpToWebPage(orderDetail.viewContractInfo.url + "?orderNo=" + orderNo + "&contractType=" + LoanMktContractType.REPAYMENT);
    }

    @OnClick(R.id.tv_upload_voucher)
    protected void clickUploadVoucher() {
        // Adds the order number to the voucher upload URL before opening it.
        jumpToWebPage(orderDetail.uploadVoucherInfo.url + "?orderNo=" + orderNo);
    }
}
