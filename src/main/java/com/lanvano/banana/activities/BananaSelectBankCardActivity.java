/*
 * Lets the user pick a card from the inherited bank card list, then opens the bind-card screen
 * outside the auth flow for that card. When that screen reports the bound result, this list closes
 * too.
 */
package com.lanvano.banana.activities;

import android.content.Intent;
import android.view.View;

import com.lanvano.banana.authentication.activities.YqdBindBankCardActivityV3;
import com.lanvano.banana.models.LoanBankCard;

public class BananaSelectBankCardActivity extends BananaBaseBankCardListActivity {
    @Override
    public void onBankCardClicked(View v, LoanBankCard card) {
        Intent intent = new Intent(this, YqdBindBankCardActivityV3.class);
        intent.putExtra("isInAuthProcess", false);
        // The intent carries only this masked account number under the bankCardSuffix key, never
        // the full card object.
        intent.putExtra("bankCardSuffix", card.maskedAccountNumber);
        // 10024: request code for binding a bank card
        startActivityForResult(intent, 10024);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2001: the card was bound, so close this screen as well
        if (requestCode == 10024 && resultCode == 2001) {
            finish();
        }
    }
}
