/*
 * Shows the repayment bank card list from the base list activity, opens a card's detail screen
 * when the card is tapped, and starts card binding from the add container. When the depository
 * status says the password must be changed, taps on cards are ignored and initView hides the add
 * button.
 */
package com.lanvano.banana.activities;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvano.banana.R;
import com.lanvano.banana.authentication.activities.YqdBindBankCardActivityV3;
import com.lanvano.banana.models.LoanBankCard;
import com.lanvano.generalloanlib.models.DepositoryStatus;

@Route(path = "/loan/bankcardManage")
public class BananaManageRepayBankCardActivity extends BananaBaseBankCardListActivity  {

    @Override
    void onBankCardClicked(View view, LoanBankCard loanBankCard) {
        //如果需要重置密码 查看卡片行为无响应
        if (DepositoryStatus.isNeedToChangePassword(userGlobal.depositoryStatus)) {
            return;
        }

        openBankCardDetail(view, loanBankCard);
    }

    private void openBankCardDetail(View view, LoanBankCard loanBankCard) {
        Intent intent = new Intent(this, BananaBankCardDetailActivity.class);
        intent.putExtra("paymentBankCardSelect", loanBankCard);
        // The extra carries the count of cards currently in the list, not a card number.
        intent.putExtra("payBankCardNumber", bankCards.size());
        // The tapped card view becomes the shared element of the transition, paired by the name in
        // R.string.transition_bank_card.
        ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, getString(R.string.transition_bank_card));
        ContextCompat.startActivity(this, intent, transitionActivityOptions.toBundle());
    }

    @Override
    protected void initView() {
        //需要重置密码时不能进行添加银行卡操作
        boolean shouldHideRepayBankCard = DepositoryStatus.isNeedToChangePassword(userGlobal.depositoryStatus);
        // Visibility is set in both branches, so each run of initView reflects the current status
        // rather than an earlier one.
        if(shouldHideRepayBankCard){
            btnAddBankCard.setVisibility(View.GONE);
        }else{
            btnAddBankCard.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.v_add_bank_container)
    public void addRepayBankCard() {
        YqdBindBankCardActivityV3.launch(this, false);
    }

}
