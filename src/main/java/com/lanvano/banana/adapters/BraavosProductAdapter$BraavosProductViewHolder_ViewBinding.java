/*
 * Binds the description, amount and loan button views of a product row to the holder's fields,
 * each by id and required class, and nulls them again on unbind. A missing view or wrong class
 * throws during binding, and calling unbind twice throws IllegalStateException.
 */
package com.lanvano.banana.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BraavosProductAdapter$BraavosProductViewHolder_ViewBinding implements Unbinder {
    private BraavosProductAdapter.BraavosProductViewHolder target;

    @UiThread
    public BraavosProductAdapter$BraavosProductViewHolder_ViewBinding(BraavosProductAdapter.BraavosProductViewHolder target, View source) {
        this.target = target;

        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.btnLoan = Utils.findRequiredViewAsType(source, R.id.btn_loan, "field 'btnLoan'", Button.class);
    }

	@Override
    @CallSuper
    public void unbind() {
        BraavosProductAdapter.BraavosProductViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvDesc = null;
        target.tvAmount = null;
        target.btnLoan = null;
    }
}
