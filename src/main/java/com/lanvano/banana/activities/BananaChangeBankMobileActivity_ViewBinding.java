/*
 * Binds the four text fields of the change-mobile screen and its confirm button from a view tree,
 * and detaches them on unbind. Button taps go through a debouncing listener to confirmModify,
 * which also applies its own fast-click check.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaChangeBankMobileActivity_ViewBinding implements Unbinder
{
    private BananaChangeBankMobileActivity target;

    private View confirmButtonView;

    @UiThread
    public BananaChangeBankMobileActivity_ViewBinding(BananaChangeBankMobileActivity target)
    {
        // Uses the activity's decor view as the lookup tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BananaChangeBankMobileActivity_ViewBinding(final BananaChangeBankMobileActivity target, View source)
    {
        // Each lookup is required and throws if the layout lacks the id, naming the field it was
        // meant for.
        this.target = target;
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserIdCard = Utils.findRequiredViewAsType(source, R.id.tv_user_id_card, "field 'tvUserIdCard'", TextView.class);
        target.tvBankCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_number, "field 'tvBankCardNumber'", TextView.class);
        target.tvReservationPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_reservation_phone_number, "field 'tvReservationPhoneNumber'", TextView.class);
        this.confirmButtonView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirmModify'");
        this.confirmButtonView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                // confirmModify is protected, so this call works only because this class is in the
                // same package.
                target.confirmModify();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        BananaChangeBankMobileActivity target = this.target;
        // target is cleared on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserName = null;
        target.tvUserIdCard = null;
        target.tvBankCardNumber = null;
        target.tvReservationPhoneNumber = null;

        // Removing the listener drops its reference to the activity before the view reference is
        // released.
        this.confirmButtonView.setOnClickListener(null);
        this.confirmButtonView = null;
    }
}
