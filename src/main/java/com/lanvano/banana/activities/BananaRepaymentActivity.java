/*
 * Shows a repayment confirmation for the orders passed in the intent and submits the repayment.
 * initData starts three requests in parallel (debit cards, amount breakdown, coupon trial), and
 * their callbacks fill the card line, detail list and coupon rows. The user can change card or
 * coupon, or switch to partial repayment. Confirming sends a depository repay request whose
 * redirect opens an external flow, and its result comes back through onActivityResult to either
 * query the final result or cancel. Coupon lists from the trial are shared through userGlobal and
 * emptied in onDestroy.
 */
package com.lanvano.banana.activities;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.adapters.BankCardsAdapter;
import com.lanvano.banana.adapters.RepaymentConfirmInfoAdapter;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.BankCardType;
import com.lanvano.banana.models.CouponTrialInfo;
import com.lanvano.banana.models.LoanBankCard;
import com.lanvano.banana.models.RepayInstalmentInfo;
import com.lanvano.banana.models.RepaymentIntentData;
import com.lanvano.banana.models.UserGlobal;
import com.lanvano.banana.models.response.CancelDepositoryRepayResponse;
import com.lanvano.banana.models.response.CashLoanRepayResponse;
import com.lanvano.banana.models.response.CashLoanRunCouponTrialResponse;
import com.lanvano.banana.models.response.DepositoryRepayResponse;
import com.lanvano.banana.models.response.ListBankCardResponse;
import com.lanvano.generalloanlib.models.HxcgActionProviderEnum;
import com.lanvano.generalloanlib.models.RepayTypeEnum;
import com.lanvano.generalloanlib.models.response.GetRepayAmountDetailsResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.DecimalLengthFilter;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.customtools.Logger;
import com.lanvano.supertoolkit.formattools.SpannableUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.selberio.statistics.AutoTrackHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BananaRepaymentActivity extends YqdBaseActivity {
  private static final BigDecimal HUNDRED = new BigDecimal("100");
  private RepaymentIntentData repayIntentData;
  @BindView(R.id.rv_repay_detail) RecyclerView rvRepayDetail;
  @BindView(R.id.tv_need_repay) TextView tvNeedRepay;
  @BindView(R.id.tv_finally_repay) TextView tvFinallyRepay;
  @BindView(R.id.tv_repayment_remark) TextView tvRepaymentRemark;
  @BindView(R.id.tv_request_partial_repay) TextView tvRequestPartialRepay;
  @BindView(R.id.ll_coupon_status_tip) LinearLayout llCouponStatusTip;
  @BindView(R.id.tv_coupon_status) TextView tvCouponStatus;
  @BindView(R.id.tv_coupon_title) TextView tvCouponTitle;
  @BindView(R.id.tv_coupon_values) TextView tvCouponValues;
  @BindView(R.id.iv_coupon_status) ImageView ivCouponStatus;
  @BindView(R.id.tv_affected_amount) TextView tvAffectedAmount;
  @BindView(R.id.tv_bank_card) TextView tvBankCard;
  @BindView(R.id.rl_coupon_info) RelativeLayout rlCouponInfo;
  @BindView(R.id.rl_affected_amount) RelativeLayout rlAffectedAmount;
  @BindView(R.id.ll_partial_repay) LinearLayout llPartialRepay;
  @BindView(R.id.et_repay_amount) EditText etRepayAmount;
  @BindView(R.id.tv_unpaid_amount) TextView tvUnpaidAmount;
  private CouponTrialInfo couponTrialInfo;
  /**
   * Upper bound for a partial repayment: the amount last shown as the final total, whether with or
   * without a coupon applied.
   */
  private BigDecimal maxPartialRepayAmount;
  private RepaymentConfirmInfoAdapter repayDetailAdapter;
  /**
   * Filled by handleBankCards and grown by onActivityResult; a non-empty list means one of them
   * has also set selectedBankCard.
   */
  private List<LoanBankCard> bankCards = new ArrayList<>();
  private LoanBankCard selectedBankCard;
  /**
   * Coupon sent with the repay request; replaced by every trial result and cleared when the coupon
   * picker returns no data.
   */
  private String couponId;

  @Override protected int getLayoutID() {
    return R.layout.layout_banana_repayment;
  }

  @Override protected boolean handleIntent() {
    repayIntentData = (RepaymentIntentData) getIntent().getSerializableExtra("repaymentInfo");
    // Returning false means the intent carried no repaymentInfo; every later step reads
    // repayIntentData without a null check.
    return repayIntentData != null;
  }

  @Override protected void initView() {
    // Underlines characters 7 to 13, the part after the question mark, which is the clickable
    // prompt.
    SpannableString string =
        SpannableUtils.underlineRange("卡内余额不足？申请部分还款", 7, 13);
    tvRequestPartialRepay.setText(string);
    etRepayAmount.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      // Each edit of the partial amount rewrites the total line, e.g. typing 12.5 shows the
      // formatted 12.5 as the partial amount.
      @Override public void afterTextChanged(Editable editable) {
        updateFinallyRepayText(editable == null ? null : editable.toString());
      }
    });
  }

  private void updateFinallyRepayText(String amountText) {
    if (TextUtils.isEmpty(amountText)) {
      tvFinallyRepay.setText("部分还款 0.00元");
    } else {
      tvFinallyRepay.setText(String.format("部分还款 %s元", BaseUtils.formatMoney(new BigDecimal(amountText))));
    }
  }

  @Override protected void initData() {
    // One loading dialog covers all three requests; the bank card or coupon trial success,
    // whichever comes first, dismisses it.
    showLoadingDialog();
    loadBankCards();
    loadRepayAmountDetails();
    runCouponTrial(repayIntentData.repayAmount.toString(), null);
  }

  private void loadBankCards() {
    apiHelper.getApi().listBankCards(BankCardType.DEBIT_CARD, repayIntentData.orderId).subscribe(new YqdObserver<ListBankCardResponse>(this) {
      @Override public void onSuccess(ListBankCardResponse listBankCardResponse) {
        dismissLoadingDialog();
        handleBankCards(listBankCardResponse);
      }
    });
  }

  private void handleBankCards(ListBankCardResponse response) {
    bankCards.clear();
    bankCards.addAll(response.body.bankAccounts);
    // The first card is preselected so confirming needs no extra step; with no cards a toast asks
    // the user to bind one.
    if (bankCards.size() > 0) {
      selectedBankCard = bankCards.get(0);
      showSelectedBankCard();
    } else {
      BaseUtils.showLongToast(this, "暂无可用银行卡，请重新绑卡");
      Logger.getInstance().e("没有绑定的银行卡");
    }
  }

  private void showSelectedBankCard() {
    tvBankCard.setText(String.format("%s * %s >", selectedBankCard.bankName, selectedBankCard.maskedAccountNumber));
  }

  private void loadRepayAmountDetails() {
    // Without instalments there is nothing to break down, and buildInstalmentIds is never reached
    // with an empty list.
    if (CollectionUtils.isEmpty(repayIntentData.repayInstalmentList)) {
      return;
    }
    apiHelper.getApi().repayAmountDetails(
        String.valueOf(repayIntentData.repayAmount),
        buildInstalmentIds(),
        repayIntentData.orderId
    ).subscribe(new YqdObserver<GetRepayAmountDetailsResponse>(this) {
      @Override public void onSuccess(GetRepayAmountDetailsResponse getRepayAmountDetailsResponse) {
        showRepayAmountDetails(getRepayAmountDetailsResponse);
      }
    });
  }

  /**
   * Joins instalment ids with commas and no trailing separator, e.g. ids 11, 12, 13 give
   * "11,12,13" and a single id 11 gives "11".
   */
  private String buildInstalmentIds() {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < repayIntentData.repayInstalmentList.size(); i++) {
      RepayInstalmentInfo info = repayIntentData.repayInstalmentList.get(i);
      if (i == repayIntentData.repayInstalmentList.size() - 1) {
        sb.append(info.instalmentId);
      } else {
        sb.append(info.instalmentId);
        sb.append(",");
      }
    }
    return sb.toString();
  }

  private void showRepayAmountDetails(GetRepayAmountDetailsResponse response) {
    // Returns early for a missing body or empty details, so the remark, partial-repay prompt and
    // list keep their previous state.
    if (response.body == null) {
      return;
    }
    if (CollectionUtils.isEmpty(response.body.amountDetails)) {
      return;
    }
    if (!TextUtils.isEmpty(response.body.remark)) {
      tvRepaymentRemark.setVisibility(View.VISIBLE);
      tvRepaymentRemark.setText(response.body.remark);
    } else {
      tvRepaymentRemark.setVisibility(View.GONE);
    }
    if (response.body.couldPartialRepay) {
      tvRequestPartialRepay.setVisibility(View.VISIBLE);
    } else {
      tvRequestPartialRepay.setVisibility(View.GONE);
    }
    // A new adapter is created per response, so a later call replaces the list instead of
    // appending.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    repayDetailAdapter = new RepaymentConfirmInfoAdapter(this);
    repayDetailAdapter.setItems(response.body.amountDetails);
    rvRepayDetail.setLayoutManager(linearLayoutManager);
    rvRepayDetail.setAdapter(repayDetailAdapter);
  }

  /**
   * Passing a null couponId asks the server for a trial without a chosen coupon; the instalments
   * go as JSON.
   */
  private void runCouponTrial(String repayAmount, String couponId) {
    apiHelper.getApi().runCouponTrial(
        repayAmount,
        couponId,
        gson.toJson(repayIntentData.repayInstalmentList),
        repayIntentData.orderId
    ).subscribe(new YqdObserver<CashLoanRunCouponTrialResponse>(BananaRepaymentActivity.this) {
      @Override public void onSuccess(CashLoanRunCouponTrialResponse response) {
        dismissLoadingDialog();
        onCouponTrialResult(response);
      }
    });
  }

  /**
   * The shared coupon lists are replaced, not merged, so they reflect only the latest trial.
   */
  private void onCouponTrialResult(CashLoanRunCouponTrialResponse response) {
    this.couponTrialInfo = response.body;
    this.couponId = response.body.couponId;
    ((UserGlobal) userGlobal).activeCoupons.clear();
    ((UserGlobal) userGlobal).activeCoupons.addAll(response.body.activeCoupons);
    ((UserGlobal) userGlobal).inactiveCoupons.clear();
    ((UserGlobal) userGlobal).inactiveCoupons.addAll(response.body.inactiveCoupons);
    refreshCouponState();
  }

  private void refreshCouponState() {
    // Three display states: no usable coupons, usable but none applied (empty couponId), or a
    // coupon applied whose resultAmount becomes the total.
    if (couponTrialInfo.availableCount == 0) {
      // final repay amount will be repay amount
      // coupon field gone
      rlCouponInfo.setVisibility(View.GONE);
      rlAffectedAmount.setVisibility(View.GONE);
      tvNeedRepay.setText(BaseUtils.formatMoney(repayIntentData.repayAmount));
      showFinalRepayAmount(repayIntentData.repayAmount);
      return;
    }

    if (TextUtils.isEmpty(couponTrialInfo.couponId)) {
      showNoCouponState();
    } else {
      rlAffectedAmount.setVisibility(View.VISIBLE);
      rlCouponInfo.setVisibility(View.VISIBLE);
      ivCouponStatus.setVisibility(View.VISIBLE);
      tvCouponTitle.setText("优惠券");
      llCouponStatusTip.setClickable(true);
      llCouponStatusTip.setBackgroundResource(R.color.green101);
      tvCouponStatus.setTextColor(ContextCompat.getColor(this, R.color.c_ffffff));
      // The button text uses the raw BigDecimal string while the deduction row uses formatMoney.
      tvCouponStatus.setText(String.format("抵%s元", couponTrialInfo.affectedAmount.toString()));
      tvCouponValues.setText(String.format("%s >", couponTrialInfo.ruleTip));
      tvAffectedAmount.setText(String.format("-%s", BaseUtils.formatMoney(couponTrialInfo.affectedAmount)));
      tvNeedRepay.setText(BaseUtils.formatMoney(repayIntentData.repayAmount));
      showFinalRepayAmount(couponTrialInfo.resultAmount);
      if (TextUtils.isEmpty(couponTrialInfo.tip)) {
        // status_tip gone
        llCouponStatusTip.setVisibility(View.GONE);
      } else {
        llCouponStatusTip.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Shows the count of usable coupons with a non-clickable prompt, and takes the full repay amount
   * as the total.
   */
  private void showNoCouponState() {
    rlCouponInfo.setVisibility(View.VISIBLE);
    rlAffectedAmount.setVisibility(View.GONE);
    tvCouponTitle.setText("优惠券（" + couponTrialInfo.availableCount + "张可用）");
    llCouponStatusTip.setVisibility(View.VISIBLE);
    llCouponStatusTip.setClickable(false);
    llCouponStatusTip.setBackgroundResource(R.drawable.shape_r4_333);
    tvCouponStatus.setTextColor(ContextCompat.getColor(this, R.color.c_ffffff));
    tvCouponStatus.setText("立即使用");
    tvCouponValues.setText("未使用 >");
    // final repay amount: repay amount
    tvNeedRepay.setText(BaseUtils.formatMoney(repayIntentData.repayAmount));
    showFinalRepayAmount(repayIntentData.repayAmount);
    ivCouponStatus.setVisibility(View.GONE);
  }

  /**
   * Besides showing the total, this resets the partial-repay cap and the input filter, so every
   * state change also changes what can be typed.
   */
  private void showFinalRepayAmount(BigDecimal finalRepayAmount) {
    maxPartialRepayAmount = finalRepayAmount;
    tvFinallyRepay.setText(String.format("总计 %s元", BaseUtils.formatMoney(finalRepayAmount)));
    // The integer digit count of the total sets the filter, e.g. 1234.56 gives toBigInteger 1234
    // and length 4, so DecimalLengthFilter gets 4 and 2.
    int length = finalRepayAmount.toBigInteger().toString().length();
    etRepayAmount.setFilters(new InputFilter[] { new DecimalLengthFilter(length, 2) });
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 10019 is the code doSelectCoupon starts the picker with, and 10025 is the one
    // onDepositoryRepayResult passes to routeTo; 2001 is also the result this activity sets on
    // success.
    if (requestCode == 10012) {
      if (resultCode == 2001 && data != null) {
        LoanBankCard bankCard = (LoanBankCard) data.getSerializableExtra("newBankCard");
        // The new card goes to the front of the list. It is selected and shown only when no card
        // was selected yet.
        bankCards.add(0, bankCard);
        if (selectedBankCard == null) {
          selectedBankCard = bankCard;
          showSelectedBankCard();
        }
      }
    } else if (requestCode == 10019) {
      if (resultCode == 2001) {
        if (data != null) {
          String selectedCouponId = data.getStringExtra("selectCouponId");
          showLoadingDialog();
          runCouponTrial(repayIntentData.repayAmount.toString(), selectedCouponId);
        } else {
          // No data means no coupon was chosen, so the no-coupon state is shown directly without
          // running a new trial.
          couponId = null;
          showNoCouponState();
        }
      }
    } else if (requestCode == 10025) {
      // 2001 leads to querying the outcome; 2003 first asks the server to cancel the depository
      // repay.
      if (resultCode == 2001) {
        checkRepayResult();
      } else if (resultCode == 2003) {
        showLoadingDialog();
        cancelDepositoryRepay();
      }
    }
  }

  private void checkRepayResult() {
    showLoadingDialog();
    queryRepayResult();
  }

  private void queryRepayResult() {
    apiHelper.getApi().queryRepayResult().subscribe(new YqdObserver<CashLoanRepayResponse>(this) {
      @Override public void onSuccess(CashLoanRepayResponse response) {
        dismissLoadingDialog();
        onRepayResult(response);
      }
    });
  }

  /**
   * The ad data is stored for other screens, the result screen is opened, and this activity
   * returns 2001 to its caller before finishing.
   */
  private void onRepayResult(CashLoanRepayResponse response) {
    ((UserGlobal) userGlobal).adVO = response.body.adVO;
    openTradeResult(response);
    setResult(2001);
    finish();
  }

  private void openTradeResult(CashLoanRepayResponse response) {
    Intent intent = new Intent(this, BananaTradeResultActivity.class);
    intent.putExtra("isRepayment", true);
    intent.putExtra("tradeRepaymentResult", response.body);
    startActivity(intent);
  }

  /**
   * When the server answers false the cancel did not go through, so the repay result is queried
   * instead; on true only the dialog is dismissed.
   */
  private void cancelDepositoryRepay() {
    apiHelper.getApi().cancelDepositoryRepay().subscribe(new YqdObserver<CancelDepositoryRepayResponse>(this) {
      @Override public void onSuccess(CancelDepositoryRepayResponse response) {
        dismissLoadingDialog();
        if (!response.body) {
          checkRepayResult();
        }
      }
    });
  }

  @OnClick(R.id.tv_change_repayment_card) public void doChangeRepayCard() {
    // With no cards yet, tapping reloads them instead of showing an empty picker.
    if (CollectionUtils.isEmpty(bankCards)) {
      BaseUtils.showLongToast(this, "正在重新获取您的银行卡信息，请稍后重试");
      showLoadingDialog();
      loadBankCards();
      return;
    }

    BankCardsAdapter adapter = new BankCardsAdapter(this, R.layout.layout_bank_list_item, bankCards);
    new AlertDialog.Builder(this, R.style.CommonAlertDialog)
        .setTitle("选择还款储蓄卡")
        .setAdapter(
            adapter,
            (dialog, which) -> {
              // which is the tapped row index, matching bankCards because the adapter was built
              // over the same list.
              selectedBankCard = bankCards.get(which);
              showSelectedBankCard();
              AutoTrackHelper.trackViewOnClick(dialog, which);
            })
        .show();
  }

  @OnClick(R.id.rl_select_coupon) public void doSelectCoupon() {
    startActivityForResult(new Intent(this, BananaSelectCouponActivity.class), 10019);
  }

  @OnClick(R.id.tv_confirm_repayment_transfer) public void doConfirmRepay() {
    // isFastClick drops a repeated tap so two repay requests are not sent.
    if (BaseUtils.isFastClick()) return;
    // Guards submitDepositoryRepay, which reads selectedBankCard; an empty list triggers a reload
    // instead.
    if (CollectionUtils.isEmpty(bankCards)) {
      BaseUtils.showLongToast(this, "正在重新获取您的银行卡信息，请稍后重试");
      showLoadingDialog();
      loadBankCards();
      return;
    }

    // Partial mode is detected by the input panel's visibility, the same check getRepayAmountParam
    // and getRepayTypeParam use.
    if (llPartialRepay.getVisibility() == View.VISIBLE) {
      // Empty or zero input is rejected, e.g. "0.00" compares equal to zero; the field is cleared
      // so the user re-enters.
      if (TextUtils.isEmpty(etRepayAmount.getText().toString())
          || new BigDecimal(etRepayAmount.getText().toString())
          .compareTo(BigDecimal.ZERO) == 0) {
        BaseUtils.showToast(this, "请输入部分还款金额");
        etRepayAmount.setText("");
        return;
      }
      // Input above the cap is rejected, e.g. cap 500.00 and input 600 shows the cap in the toast
      // and clears the field.
      if (new BigDecimal(etRepayAmount.getText().toString())
          .compareTo(maxPartialRepayAmount) > 0) {
        BaseUtils.showToast(
            this,
            String.format("当前可部分还款最大金额为%s元", maxPartialRepayAmount.toString()));
        etRepayAmount.setText("");
        return;
      }
    }
    showLoadingDialog();
    submitDepositoryRepay();
  }

  private void submitDepositoryRepay() {
    HashMap<String, String> map = new HashMap<>();
    map.put("amount", getRepayAmountParam());
    map.put("bankCardId", selectedBankCard.bankAccountId);
    // couponId may be null when no coupon is applied.
    map.put("couponId", couponId);
    map.put("instalments", gson.toJson(repayIntentData.repayInstalmentList));
    map.put("repayType", getRepayTypeParam());
    apiHelper.getApi().depositoryRepay(map).subscribe(new YqdObserver<DepositoryRepayResponse>(this) {
      @Override public void onSuccess(DepositoryRepayResponse response) {
        dismissLoadingDialog();
        onDepositoryRepayResult(response);
      }
    });
  }

  /**
   * Parsing through BigDecimal normalizes the typed text into a plain decimal string before
   * sending.
   */
  private String getRepayAmountParam() {
    if (llPartialRepay.getVisibility() == View.VISIBLE) {
      return new BigDecimal(etRepayAmount.getText().toString()).toString();
    }
    return repayIntentData.repayAmount.toString();
  }

  private String getRepayTypeParam() {
    if (llPartialRepay.getVisibility() == View.VISIBLE) {
      return RepayTypeEnum.PARTIAL_REPAY.name();
    }
    return RepayTypeEnum.NORMAL.name();
  }

  /**
   * Only a non-empty redirectUrl continues the flow; the input is cleared, and the result of the
   * opened flow arrives as request 10025.
   */
  private void onDepositoryRepayResult(DepositoryRepayResponse response) {
    if (!TextUtils.isEmpty(response.body.redirectUrl)) {
      etRepayAmount.setText("");
      routeTo(
          response.body.redirectUrl,
          10025,
          false,
          HxcgActionProviderEnum.REPAYMENT.name()
      );
    }
  }

  @OnClick(R.id.ll_coupon_status_tip) public void doShowCouponStatusTip() {
    // Does nothing when the trial returned no tip.
    if (!TextUtils.isEmpty(couponTrialInfo.tip)) {
      new YqdDialog.Builder(this, R.style.CommonAlertDialog)
          .setMessage(couponTrialInfo.tip)
          .setPositiveButton2("确定", null)
          .create();
    }
  }

  /**
   * Only acts when the panel is hidden; showing it switches the total line to the typed partial
   * amount and opens the keyboard.
   */
  @OnClick(R.id.ll_request_partial_repay) public void onPartialRepayClicked() {
    if (llPartialRepay.getVisibility() == View.GONE) {
      llPartialRepay.setVisibility(View.VISIBLE);
      updateFinallyRepayText(etRepayAmount.getText().toString());
      showSoftInput(etRepayAmount);
    }
  }

  @OnClick(R.id.tv_cancel_partial_repay) public void onCancelPartialRepayClicked() {
    llPartialRepay.setVisibility(View.GONE);
    etRepayAmount.clearFocus();
    // Re-applying the cap restores the "总计" total text and the input filter that partial mode
    // replaced.
    showFinalRepayAmount(maxPartialRepayAmount);
    hideSoftInput();
  }

  @Override protected void onDestroy() {
    // Clearing the shared coupon lists here leaves nothing from this screen's trials once it is
    // destroyed.
    super.onDestroy();

    ((UserGlobal) userGlobal).activeCoupons.clear();
    ((UserGlobal) userGlobal).inactiveCoupons.clear();
  }
}
