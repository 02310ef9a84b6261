/*
 * Binds the list view and the add-card container for the bank card list base screen, and clears
 * both on unbind. It attaches no click listeners.
 */
package com.lanvano.banana.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaBaseBankCardListActivity_ViewBinding implements Unbinder
{
    private BananaBaseBankCardListActivity target;

    @UiThread
    public BananaBaseBankCardListActivity_ViewBinding(BananaBaseBankCardListActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BananaBaseBankCardListActivity_ViewBinding(BananaBaseBankCardListActivity target, View source)
    {
        this.target = target;
        // Required lookups throw if the layout lacks either id, so every subclass layout must
        // contain both views.
        target.btnAddBankCard = Utils.findRequiredView(source, R.id.v_add_bank_container, "field 'btnAddBankCard'");
        target.rvRepayBankList = Utils.findRequiredViewAsType(source, R.id.rv_repay_bank_list, "field 'rvRepayBankList'",
            RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        BananaBaseBankCardListActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAddBankCard = null;
        target.rvRepayBankList = null;
    }
}
