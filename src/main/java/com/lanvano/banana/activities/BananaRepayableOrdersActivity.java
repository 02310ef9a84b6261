/*
 * Shows the unpaid loan instalments of one order, lets the user choose which to pay, and sends the
 * choice on to an online repayment screen or an offline receipt-upload web page. Each onResume
 * reloads the list through fetchReadyToPayOrders. handleOrdersResponse then resets the selection,
 * rebuilds the flat section list the adapter draws, and updates the total, the buttons, the
 * processing notice and the settle-in-advance menu item. Item clicks and the select-all box change
 * selectedSections, and updateRepayAmount recomputes totalRepayAmount from it. Both pay buttons
 * need a non-empty selection and a server check before leaving the screen.
 */
package com.lanvano.banana.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.adapters.RepayableOrdersAdapter;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.RepayInstalmentInfo;
import com.lanvano.banana.models.RepaymentIntentData;
import com.lanvano.banana.models.RepaymentOrdersSectionModel;
import com.lanvano.banana.models.response.CashLoanListReadyToPayOrdersResponse;
import com.lanvano.generalloanlib.models.response.YqdBooleanResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.LoanUriUtil;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.annotation.NonDataTrack;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BananaRepayableOrdersActivity extends YqdBaseActivity {

    @BindView(R.id.tv_repay_amount)
    TextView tvRepayAmount;
    @BindView(R.id.tv_repay)
    TextView tvRepay;
    @BindView(R.id.cb_select_all)
    AppCompatCheckBox cbSelectAll;
    @BindView(R.id.rv_repayable_orders)
    RecyclerView rvRepayableOrders;
    @BindView(R.id.tv_repay_offline)
    TextView tvRepayOffline;
    @BindView(R.id.tv_processing_info)
    TextView tvProcessingInfo;
    @BindView(R.id.ll_dashboard)
    LinearLayout llDashboard;

    /**
     * Sum of owedAmount over selectedSections, written by updateRepayAmount. It is null until the
     * first list response or item click, and it is passed on as the amount to repay.
     */
    private BigDecimal totalRepayAmount;
    /**
     * Created in initView. buildSections checks it for null because it can only use the adapter
     * after that point.
     */
    private RepayableOrdersAdapter repayableOrdersAdapter;
    /**
     * 用户选中的未还账单
     */
    private List<RepaymentOrdersSectionModel> selectedSections = new ArrayList<>();
    /**
     * 所有的账单（包含未选中的）
     */
    private List<RepaymentOrdersSectionModel> allSections = new ArrayList<>();
    /**
     * Body of the latest list response. updateRepayButtons and the offline upload both read
     * repayReceiptUploadUrl from it.
     */
    private CashLoanListReadyToPayOrdersResponse.Body body;
    /**
     * 账单中是否存在处理中的账单
     */
    private boolean hasProcessingOrders = false;
    /**
     * First item of the options menu, assigned in onCreateOptionsMenu. It stays null until the
     * menu is created.
     */
    private MenuItem settleInAdvanceMenuItem;
    private String settleInAdvanceUrl;
    private String orderId;
    private boolean isViceOrder;

    /**
     * The extra keys must match those read in handleIntent().
     */
    public static void start(Context context, String orderId, boolean isViceOrder) {
        Intent intent = new Intent(context, BananaRepayableOrdersActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isViceOrder", isViceOrder);
        context.startActivity(intent);
    }

    @Override
    protected boolean handleIntent() {
        orderId = getIntent().getStringExtra("orderId");
        isViceOrder = getIntent().getBooleanExtra("isViceOrder", false);
        // Returns false for a null or empty orderId, the value that every later request is keyed
        // on. isViceOrder defaults to false when the extra is absent.
        return !TextUtils.isEmpty(orderId);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_banana_reapyment_orders;
    }

    @Override
    protected void initView() {
        // The adapter and the list are wired up before any data arrives; buildSections fills
        // allSections later.
        repayableOrdersAdapter = new RepayableOrdersAdapter(this, allSections);
        rvRepayableOrders.setLayoutManager(new LinearLayoutManager(this));
        rvRepayableOrders.setAdapter(repayableOrdersAdapter);
        repayableOrdersAdapter.setOnItemClickListener((view, position, data) -> onItemClicked(view, position, data));
        cbSelectAll.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    @NonDataTrack
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // isPressed separates a real tap from the setChecked calls in
                        // onItemClicked and resetSelection. Without it, those calls would also run
                        // selectAll or deselectAll.
                        if (buttonView.isPressed()) {  // 用户主动点击导致的改变
                            if (isChecked) {
                                repayableOrdersAdapter.selectAll();
                            } else {
                                // Deselects only when every section is currently selected;
                                // otherwise the existing partial selection is left as it is.
                                if (selectedSections.size() == allSections.size()) {
                                    repayableOrdersAdapter.deselectAll();
                                }
                            }
                            AutoTrackHelper.trackViewOnCheckedChanged(buttonView,isChecked);
                        }
                    }
                }
        );
    }

    @Override
    protected void initData() {

    }

    /**
     * The selection is always a prefix: clicking position p selects sections 0 through p, so
     * position 2 selects the first three. A negative position leaves the selection empty and the
     * total text at zero. The select-all box is ticked only for a full, non-empty selection, and
     * because the box is not pressed its listener takes no action.
     */
    private void onItemClicked(View view, int position, RepaymentOrdersSectionModel data) {
        selectedSections.clear();
        tvRepayAmount.setText("总计 0.00元");
        if (position >= 0) {
            for (int i = 0; i <= position; i++) {
                selectedSections.add(allSections.get(i));
            }
            updateRepayAmount();
        }
        if (selectedSections.size() == allSections.size() && allSections.size() > 0) {
            cbSelectAll.setChecked(true);
        } else {
            cbSelectAll.setChecked(false);
        }
        AutoTrackHelper.trackRecyclerViewItemOnClick(view, position, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the repayment screen or a web page shows the
        // current instalment state.
        refreshOrders();
    }

    private void refreshOrders() {
        showLoadingDialog();
        fetchReadyToPayOrders();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10022 is the request code used by gotoRepayment. Result 2001 from the repayment screen
        // is passed on to this screen's caller before this screen finishes.
        if (requestCode == 10022
                && resultCode == 2001) {
            setResult(2001);
            finish();
        }
    }

    /**
     * 拉取用户可确认还款的账单列表
     */
    private void fetchReadyToPayOrders() {
        apiHelper.getApi()
                .listReadyToPayOrders(orderId)
                .subscribe(new YqdObserver<CashLoanListReadyToPayOrdersResponse>(this) {

                    @Override
                    public void onSuccess(CashLoanListReadyToPayOrdersResponse response) {
                        dismissLoadingDialog();
                        handleOrdersResponse(response);
                    }
                });
    }

    /**
     * Order matters here. resetSelection must empty selectedSections and clear hasProcessingOrders
     * before bindOrders refills them, and the button and notice updates read hasProcessingOrders
     * only after buildSections has set it.
     */
    private void handleOrdersResponse(CashLoanListReadyToPayOrdersResponse response) {
        body = response.body;
        resetSelection();
        bindOrders(response);
        updateRepayButtons();
        updateProcessingState();
        updateSettleInAdvance(body);
    }

    private void resetSelection() {
        selectedSections.clear();
        cbSelectAll.setChecked(false);
        tvRepayAmount.setText("总计 0.00元");
        hasProcessingOrders = false;
    }

    private void bindOrders(CashLoanListReadyToPayOrdersResponse response) {
        buildSections(response.body.monthlyOwedInstalments);
        repayableOrdersAdapter.updateSections();
        repayableOrdersAdapter.notifyDataSetChanged();
    }

    /**
     * Flattens the months into one section per instalment and copies the month's date and total
     * into each; two months with 2 and 1 instalments give three sections. Instalments marked
     * isPlannedPayInMonth start selected and are added to selectedSections. A processing
     * instalment makes the adapter show status and sets hasProcessingOrders, but only once the
     * adapter exists. The total is recomputed at the end.
     */
    private void buildSections(List<CashLoanListReadyToPayOrdersResponse.MonthlyOwedInstalment> monthlyOwedInstalments) {
        allSections.clear();
        for (CashLoanListReadyToPayOrdersResponse.MonthlyOwedInstalment monthlyOwedInstalment : monthlyOwedInstalments) {
            for (int i = 0; i < monthlyOwedInstalment.instalmentResponses.size(); i++) {
                RepaymentOrdersSectionModel section = new RepaymentOrdersSectionModel();
                section.loanInstalmentItemInfo = monthlyOwedInstalment.instalmentResponses.get(i);
                section.date = monthlyOwedInstalment.date;
                section.totalOwedAmount = monthlyOwedInstalment.totalOwedAmount;
                if (section.loanInstalmentItemInfo.isProcessing) {
                    if (repayableOrdersAdapter != null) {
                        repayableOrdersAdapter.setShowStatus(true);
                        hasProcessingOrders = true;
                    }
                }
                // 自动勾选用户本月要还的账单（未还的）
                if (section.loanInstalmentItemInfo.isPlannedPayInMonth) {
                    section.isSelected = true;
                    selectedSections.add(section);
                }
                allSections.add(section);
            }
        }
        updateRepayAmount();
    }

    private void updateRepayAmount() {
        // Recomputed from zero on each call. For example, owed amounts 100.00 and 50.50 give
        // 150.50, which BaseUtils.formatMoney turns into the displayed text.
        totalRepayAmount = BigDecimal.ZERO;
        for (int i = 0; i < selectedSections.size(); i++) {
            totalRepayAmount = totalRepayAmount.add(selectedSections.get(i).loanInstalmentItemInfo.owedAmount);
        }
        tvRepayAmount.setText(String.format("总计 %s元", BaseUtils.formatMoney(totalRepayAmount)));
    }

    private void updateRepayButtons() {
        // Styles change only when nothing is processing; otherwise the buttons keep their earlier
        // look. A receipt upload URL gives the main button the outlined style and shows the
        // offline button.
        if (!hasProcessingOrders) {
            if (TextUtils.isEmpty(body.repayReceiptUploadUrl)) {
                tvRepay.setBackgroundResource(R.drawable.btn_default_material);
                tvRepay.setTextColor(getResources().getColor(R.color.colorButtonText));
                tvRepayOffline.setVisibility(View.GONE);
            } else {
                tvRepay.setBackgroundResource(R.drawable.bg_button_c_000_stroke);
                tvRepay.setTextColor(getResources().getColor(R.color.c_333333));
                tvRepayOffline.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateProcessingState() {
        // Any processing instalment replaces the amount dashboard with the processing notice.
        if (hasProcessingOrders) {
            tvProcessingInfo.setVisibility(View.VISIBLE);
            llDashboard.setVisibility(View.GONE);
        } else {
            tvProcessingInfo.setVisibility(View.GONE);
            llDashboard.setVisibility(View.VISIBLE);
        }
    }

    private void updateSettleInAdvance(CashLoanListReadyToPayOrdersResponse.Body body) {
        // Returns before storing settleInAdvanceUrl when the menu has not been created yet. An
        // empty button label hides the item, and any other label becomes its title.
        if (settleInAdvanceMenuItem == null) {
            return;
        }
        String settleInAdvanceButton = body.settleInAdvanceButton;
        settleInAdvanceUrl = body.settleInAdvanceUrl;
        if (TextUtils.isEmpty(settleInAdvanceButton)) {
            settleInAdvanceMenuItem.setVisible(false);
        } else {
            settleInAdvanceMenuItem.setVisible(true);
            settleInAdvanceMenuItem.setTitle(settleInAdvanceButton);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.yqd_menu_title, menu);
        // The first inflated item is treated as the settle-in-advance entry and stays hidden until
        // a response supplies a label.
        if (menu.size() > 0) {
            // 默认不显示
            settleInAdvanceMenuItem = menu.getItem(0);
            settleInAdvanceMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Adds orderId as a query parameter to the URL saved by updateSettleInAdvance. Every item,
        // matching or not, is reported as handled by returning true.
        if (item.getItemId() == R.id.it_title) {
            HashMap<String,String> params=new HashMap<>();
            params.put("orderId",orderId);
            jumpToWebPage(LoanUriUtil.appendQueryParameters(Uri.parse(settleInAdvanceUrl),params).toString());
        }
        AutoTrackHelper.trackViewOnClick(this, item);
        return true;
    }

    @OnClick(R.id.tv_repay)
    public void onClick() {
        // An empty selection stops here with a toast. Otherwise the server is asked whether the
        // chosen instalments may be paid together.
        if (CollectionUtils.isEmpty(selectedSections)) {
            BaseUtils.showToast(BananaRepayableOrdersActivity.this, "请选择要还款的账单");
        } else {
            showLoadingDialog();
            checkMultiPeriodRepay();
        }
    }

    /**
     * 判断当前用户选择账单，是否支持多期还款
     */
    private void checkMultiPeriodRepay() {
        // onSuccess goes on to the repayment screen without reading the boolean value. On error
        // the list is reloaded, which also resets the selection.
        apiHelper.getApi().isSupportMultiPeriodRepay(joinSelectedInstalmentIds()).subscribe(new YqdObserver<YqdBooleanResponse>(BananaRepayableOrdersActivity.this) {
            @Override
            public void onSuccess(YqdBooleanResponse yqdBooleanResponse) {
                dismissLoadingDialog();
                gotoRepayment();
            }

            @Override
            protected void handleError(Throwable e, YqdBooleanResponse errorResult) {
                super.handleError(e, errorResult);
                refreshOrders();
            }
        });
    }

    /**
     * Puts each selected instalment's id, as text, and its owed amount, together with orderId,
     * isViceOrder and totalRepayAmount, into the "repaymentInfo" extra. The request code 10022
     * lets onActivityResult recognise the result.
     */
    public void gotoRepayment() {
        RepaymentIntentData repaymentIntentData = new RepaymentIntentData();
        for (int i = 0; i < selectedSections.size(); i++) {
            RepayInstalmentInfo repayInstalmentInfo = new RepayInstalmentInfo();
            repayInstalmentInfo.instalmentId = String.valueOf(selectedSections.get(i).loanInstalmentItemInfo.instalmentId);
            repayInstalmentInfo.amount = selectedSections.get(i).loanInstalmentItemInfo.owedAmount;
            repaymentIntentData.repayInstalmentList.add(repayInstalmentInfo);
        }
        repaymentIntentData.orderId = orderId;
        repaymentIntentData.isViceOrder = isViceOrder;
        repaymentIntentData.repayAmount = totalRepayAmount;
        Intent intent = new Intent(BananaRepayableOrdersActivity.this, BananaRepaymentActivity.class);
        intent.putExtra("repaymentInfo", repaymentIntentData);
        // 还款成功后，本界面也要finish
        startActivityForResult(intent, 10022);
    }

    @OnClick(R.id.tv_repay_offline)
    public void onRepayOfflineClicked() {
        if (CollectionUtils.isEmpty(selectedSections)) {
            BaseUtils.showToast(BananaRepayableOrdersActivity.this, "请选择要还款的账单");
        } else {
            showLoadingDialog();
            checkInstalmentAndOpenUpload();
        }
    }

    /**
     * 检查账单是否可以申请线下还款
     */
    private void checkInstalmentAndOpenUpload() {
        // The ids are sent as a JSON array for the check. On success, the upload URL from the last
        // response gets the total, the comma-joined ids and orderId as query parameters; for
        // example, ids 11 and 12 with a total of 150.50 add amount=150.50 and instalmentIds=11,12.
        apiHelper.getApi().checkInstalment(gson.toJson(collectSelectedInstalmentIds())).subscribe(new YqdObserver<YqdBooleanResponse>(this) {
            @Override
            public void onSuccess(YqdBooleanResponse response) {
                dismissLoadingDialog();
                String url = body.repayReceiptUploadUrl;
                HashMap<String, String> params = new HashMap<>();
                params.put("amount", totalRepayAmount.toString());
                params.put("instalmentIds", joinSelectedInstalmentIds());
                params.put("orderId", orderId);
                url = LoanUriUtil.appendQueryParameters(Uri.parse(url), params)
                        .toString();
                jumpToWebPage(url);
            }
        });
    }

    /**
     * 获取账单中被选中的账单id
     */
    private List<String> collectSelectedInstalmentIds() {
        // Returns an empty list, not null, when nothing is selected. The ids keep the order of
        // selectedSections.
        List<String> selectedInstalmentIds = new ArrayList<>();
        if (!CollectionUtils.isEmpty(selectedSections)) {
            for (int i = 0; i < selectedSections.size(); i++) {
                selectedInstalmentIds.add(selectedSections.get(i).loanInstalmentItemInfo.instalmentId);
            }
        }
        return selectedInstalmentIds;
    }

    /**
     * 用逗号分隔拼接被选中的账单id
     */
    private String joinSelectedInstalmentIds() {
        StringBuilder selectedInstalmentIds = new StringBuilder();
        if (!CollectionUtils.isEmpty(selectedSections)) {
            for (int i = 0; i < selectedSections.size(); i++) {
                selectedInstalmentIds.append(selectedSections.get(i).loanInstalmentItemInfo.instalmentId).append(",");
            }
        }
        // Each id is followed by a comma and the last character is cut off, so 11 and 12 give
        // "11,12". It expects at least one selected id, which both pay buttons check before the
        // request that uses it.
        return selectedInstalmentIds.substring(0, selectedInstalmentIds.length() - 1);
    }
}
