/*
 * Shows one bank card passed in through the launching intent and lets the user unbind it.
 * handleIntent reads the card and the number of bound payment cards, and initView draws the card
 * and shows the right-hand menu labelled for unbinding. Tapping that menu calls the unbind
 * endpoint only when more than one card is bound, and the screen closes once the request succeeds.
 * The loading dialog is shown before the request and dismissed in its success callback.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.BankCardView;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.LoanBankCard;
import com.lanvano.banana.models.YqdBank;
import com.lanvano.generalloanlib.models.response.YqdBooleanResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.supertoolkit.widgets.BaseUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BananaBankCardDetailActivity extends YqdBaseActivity
{

    @BindView(R.id.v_debit_bank_card)
    BankCardView bankCardView;

    private LoanBankCard bankCard;
    /**
     * Number of payment cards the caller says are bound; it defaults to 1 when the extra is
     * absent, which makes the unbind menu refuse.
     */
    private int payBankCardCount;

    private void showBankCardInfo()
    {
        bankCardView.bindCard(bankCard.bankLogoUrl, bankCard.bankName, bankCard.maskedAccountNumber,
            YqdBank.fromId(bankCard.bankCode), bankCard.bankAccountType, false, null, bankCard.bankCardUseType);
    }

    private void showUnbindMenu()
    {
        TextView tvUnbindMenu = findViewById(R.id.tv_right_menu);
        tvUnbindMenu.setVisibility(View.VISIBLE);
        tvUnbindMenu.setTextColor(ContextCompat.getColor(this, R.color.c_8d8ea6));
        tvUnbindMenu.setText("解绑");
    }

    private void unbindBankCard()
    {
        // Runs the request on the io scheduler and handles the result on the main thread;
        // onSuccess dismisses the dialog that onUnbindMenuClicked showed, then closes the screen.
        apiHelper.getRetrofitApiHelper().unbindBankCard(bankCard.bankAccountId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<YqdBooleanResponse>(this)
                {
                    @Override
                    public void onSuccess(YqdBooleanResponse yqdBooleanResponse)
                    {
                        dismissLoadingDialog();
                        finish();
                    }
                });
    }

    @Override
    protected boolean handleIntent()
    {
        bankCard = (LoanBankCard) getIntent().getSerializableExtra("paymentBankCardSelect");
        payBankCardCount = getIntent().getIntExtra("payBankCardNumber", 1);
        // Reports whether the required card extra was present, because every later step reads
        // fields of bankCard.
        return bankCard != null;
    }

    @Override
    protected int getLayoutID()
    {
        return R.layout.layout_yqd_bank_card_detail;
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected void initView()
    {
        showUnbindMenu();
        showBankCardInfo();

        reportFullyDisplayed();
    }

    @OnClick(R.id.tv_right_menu)
    public void onUnbindMenuClicked()
    {
        // With 2 cards the request is sent; with 1 card, or with no count extra, a toast says
        // unbinding failed because at least one debit card must stay bound.
        if (payBankCardCount > 1)
        {
            showLoadingDialog();
            unbindBankCard();

        }
        else
        {
            BaseUtils.showToastNow(this, "解绑失败，至少绑定一张储蓄卡");
        }

    }

    @Override
    protected boolean isNeumorphismStyle()
    {
        return true;
    }
}
