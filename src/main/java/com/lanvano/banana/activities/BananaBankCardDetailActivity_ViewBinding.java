/*
 * Binds the card detail screen's card view and unbind menu from a view tree, and detaches them on
 * unbind. Taps on the menu go through a debouncing listener to onUnbindMenuClicked.
 */
package com.lanvano.banana.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.BankCardView;

public class BananaBankCardDetailActivity_ViewBinding implements Unbinder
{
    private BananaBankCardDetailActivity target;

    private View unbindMenuView;

    @UiThread
    public BananaBankCardDetailActivity_ViewBinding(BananaBankCardDetailActivity target)
    {
        // Uses the activity's decor view as the tree in which the required views are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BananaBankCardDetailActivity_ViewBinding(final BananaBankCardDetailActivity target, View source)
    {
        this.target = target;
        target.bankCardView = Utils.findRequiredViewAsType(source, R.id.v_debit_bank_card, "field 'bankCardView'", BankCardView.class);
        this.unbindMenuView = Utils.findRequiredView(source, R.id.tv_right_menu, "method 'onUnbindMenuClicked'");
        this.unbindMenuView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.onUnbindMenuClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        BananaBankCardDetailActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws rather than running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bankCardView = null;

        this.unbindMenuView.setOnClickListener(null);
        this.unbindMenuView = null;
    }
}
