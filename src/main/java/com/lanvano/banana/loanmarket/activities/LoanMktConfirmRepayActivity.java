/*
 * Repayment confirmation screen for a loan-market order: it reads the order and period numbers
 * from the launching intent, loads the repayment detail and shows amount, remark, bank card and
 * statement list, then posts the repayment and opens the returned web page. repayDetailBody
 * records that a detail response arrived and gates submission. A loading dialog is shown before
 * each request and dismissed in the success handlers.
 */
package com.lanvano.banana.loanmarket.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvano.banana.R;
import com.lanvano.banana.loanmarket.adapters.LoanMktRepayDetailAdapter;
import com.lanvano.loanmarketsdk.models.LoanMktRepaymentIntentData;
import com.lanvano.loanmarketsdk.models.response.LoanMktRepayDetailResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktRepayResponse;
import com.lanvano.generalloanlib.infrastructure.PageRoutes;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.caldevio.android.bananalibrary.infrastructure.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Registered under this route so the router can open the screen by path.
 */
@Route(path = PageRoutes.LoanMarket.REPAY)
public class LoanMktConfirmRepayActivity extends LoanMktBaseActivity {

    /**
     * Set in handleIntent; later steps read orderNo, periodNos and repayAmount without null
     * checks, relying on handleIntent having returned true.
     */
    private LoanMktRepaymentIntentData repaymentIntentData;

    @BindView(R.id.tv_unpaid_amount)
    TextView tvUnpaidAmount;//未还本息：金额

    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;//银行卡号

    @BindView(R.id.rl_affected_amount)
    RelativeLayout rlAffectedAmount;//受影响的新增款项

    @BindView(R.id.tv_need_repay)
    TextView tvNeedRepay;

    @BindView(R.id.tv_affected_amount)
    TextView tvAffectedAmount;

    @BindView(R.id.tv_finally_repay)
    TextView tvFinallyRepay;

    @BindView(R.id.tv_repayment_remark)
    TextView tvRepaymentRemark;//还款备注

    @BindView(R.id.rv_repay_detail)
    RecyclerView rvRepayDetail;//rv还款详单

    @BindView(R.id.ll_bank_card)
    LinearLayout llBankCard;//银行卡父布局

    /**
     * Null until a detail request succeeds, and still null when that response has no body.
     */
    private LoanMktRepayDetailResponse.Body repayDetailBody;

    @OnClick(R.id.tv_confirm_repay)
    public void doConfirmRepay() {
        // Drops rapid repeat taps before any request is sent.
        if (BaseActivity.isFastClick()) return;
        // Without loaded detail, a tap re-requests it and asks the user to retry instead of
        // submitting.
        if (repayDetailBody == null) {
            showLoadingDialog();
            loadRepayDetail();
            BaseUtils.showToastNow(this, "数据异常，请稍后再试");
            return;
        }
        showLoadingDialog();
        submitRepay();
    }

    @Override
    protected boolean handleIntent() {
        repaymentIntentData = (LoanMktRepaymentIntentData) getIntent().getSerializableExtra("loanMktRepaymentInfo");
        // False when the extra is missing or when either the order number or the period numbers
        // are empty.
        return repaymentIntentData != null && !TextUtils.isEmpty(repaymentIntentData.orderNo) && !TextUtils.isEmpty(repaymentIntentData.periodNos);
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        loadRepayDetail();
    }

    private void loadRepayDetail() {
        // Fetched on the IO scheduler and handled on the main thread so the success callback can
        // touch views.
        mktApiHelper.getRetrofitApiHelper().getRepaymentDetail(repaymentIntentData.orderNo, repaymentIntentData.periodNos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<LoanMktRepayDetailResponse>(this) {
                    @Override
                    public void onSuccess(LoanMktRepayDetailResponse response) {
                        dismissLoadingDialog();
                        // Stored before binding, so a body with no statements still enables
                        // submission even though bindRepayDetail then leaves the views as they
                        // were.
                        repayDetailBody = response.body;
                        bindRepayDetail(response);
                    }
                });
    }

    private void bindRepayDetail(LoanMktRepayDetailResponse response) {
        LoanMktRepayDetailResponse.Body body = response.body;
        // Returns early with nothing shown when the body is missing or has no statements, leaving
        // the total set in initView.
        if (body == null || CollectionUtils.isEmpty(body.statements)) {
            return;
        }
        tvNeedRepay.setText(BaseUtils.formatMoney(response.body.amount));
        // Replaces the intent-based total from initView with the server amount.
        tvFinallyRepay.setText(String.format("总计 %s元", BaseUtils.formatMoney(response.body.amount)));
        if (!TextUtils.isEmpty(response.body.remark)) {
            tvRepaymentRemark.setVisibility(View.VISIBLE);
            tvRepaymentRemark.setText(response.body.remark);
        } else {
            tvRepaymentRemark.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(response.body.bankCard)) {
            llBankCard.setVisibility(View.GONE);
        } else {
            // For bankName "Bank" and bankCard "8888" this shows "Bank * 8888".
            tvBankCard.setText(String.format("%s * %s", response.body.bankName, response.body.bankCard));
            llBankCard.setVisibility(View.VISIBLE);
        }

        // A new layout manager and adapter are created on every bind, replacing any previous list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LoanMktRepayDetailAdapter adapter = new LoanMktRepayDetailAdapter(this);
        adapter.setItems(response.body.statements);
        rvRepayDetail.setLayoutManager(linearLayoutManager);
        rvRepayDetail.setAdapter(adapter);
    }

    private void submitRepay() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", repaymentIntentData.orderNo);
        map.put("periodNos", repaymentIntentData.periodNos);
        // Sends only the two numbers from the intent; no amount is posted.
        mktApiHelper.getRetrofitApiHelper().postRepay(map).subscribe(new YqdObserver<LoanMktRepayResponse>(this) {
            @Override
            public void onSuccess(LoanMktRepayResponse response) {
                dismissLoadingDialog();
                // An empty url keeps the user on this screen with a toast; otherwise the payment
                // page opens and this screen finishes, removing it from the back stack.
                if (TextUtils.isEmpty(response.body.url)) {
                    BaseUtils.showToastNow(LoanMktConfirmRepayActivity.this, "数据异常，请稍后再试");
                } else {
                    LoanMktConfirmRepayActivity.this.jumpToWebPage(response.body.url);
                    LoanMktConfirmRepayActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mkt_confirm_repay;
    }

    @Override
    protected void initView() {
        // Shows the intent's repayAmount as the initial total; a successful detail bind overwrites
        // it with the server amount.
        tvFinallyRepay.setText(String.format("总计 %s元", BaseUtils.formatMoney(repaymentIntentData.repayAmount)));
    }

}
