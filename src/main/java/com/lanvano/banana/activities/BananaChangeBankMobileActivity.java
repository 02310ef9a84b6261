/*
 * Shows the masked user name, masked identity number, last four card digits and reserved phone
 * number of the card passed in the intent. On confirm it asks the server for a redirect URL for
 * changing that card's mobile number and routes there with request code 10025. When that flow
 * returns result 2001, this screen passes 2001 back to its own caller and finishes.
 */
package com.lanvano.banana.activities;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.LoanBankCard;
import com.lanvano.banana.models.response.BananaDepositoryUrlResponse;
import com.lanvano.generalloanlib.models.HxcgActionProviderEnum;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.caldevio.android.bananalibrary.infrastructure.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BananaChangeBankMobileActivity extends YqdBaseActivity {

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_id_card)
    TextView tvUserIdCard;
    @BindView(R.id.tv_bank_card_number)
    TextView tvBankCardNumber;
    @BindView(R.id.tv_reservation_phone_number)
    TextView tvReservationPhoneNumber;

    private LoanBankCard bankCard;

    @Override
    protected boolean handleIntent() {
        bankCard = (LoanBankCard) getIntent().getSerializableExtra("loanBankcard");
        // Reports whether the card extra was present; initView and the request both read bankCard.
        return bankCard != null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_change_bank_mobile_number;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvUserName.setText(userGlobal.maskedUserName);

        tvUserIdCard.setText(userGlobal.maskedIdentityNumber);

        tvBankCardNumber.setText(buildMaskedCardNumber());

        tvReservationPhoneNumber.setText(BaseUtils.formatPhoneNumber(bankCard.mobileNumber));
        reportFullyDisplayed();
    }

    @OnClick(R.id.btn_confirm)
    protected void confirmModify() {
        // 防重复点击
        if (BaseUtils.isFastClick()) {
            return;
        }
        // The dialog is dismissed in onSuccess of requestChangeMobile.
        showLoadingDialog();
        requestChangeMobile();
    }

    private void requestChangeMobile() {
        apiHelper.getRetrofitApiHelper()
                .changeBankMobileNumber(bankCard.bankAccountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<BananaDepositoryUrlResponse>(this) {
                    @Override
                    public void onSuccess(BananaDepositoryUrlResponse depositoryUrlResponse) {
                        dismissLoadingDialog();
                        // Request code 10025 is the one onActivityResult checks for.
                        routeTo(depositoryUrlResponse.body.redirectUrl, 10025, false,
                                HxcgActionProviderEnum.CHANGE_MOBILE.name());
                    }
                });
    }

    /**
     * Keeps only the last four characters behind a fixed masked prefix. For "6222****1234" the
     * result is "**** **** **** 1234". A shorter value is padded with '*': for "12" the loop runs
     * 4 - 2 = 2 times, giving "**** **** **** **12"; an empty value gives "**** **** **** ****".
     */
    private String buildMaskedCardNumber() {
        String cardNumber = bankCard.maskedAccountNumber;
        StringBuffer prefix = new StringBuffer("**** **** **** ");
        if (cardNumber.length() >= 4) {
            return String.format("%s%s", prefix,
                    cardNumber.substring(cardNumber.length() - 4));
        } else {
            // if bank card number length is less than 4, make it up
            Logger.getInstance().log("Bank card number length less than 4");
            for (int i = 0; i < 4 - cardNumber.length(); i++) {
                prefix.append("*");
            }
            return String.format("%s%s", prefix, cardNumber);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the change-mobile request ending with result 2001 closes this screen; any other
        // code or result leaves it open.
        if (requestCode == 10025 && resultCode == 2001) {
            setResult(2001);
            finish();
        }
    }
}
