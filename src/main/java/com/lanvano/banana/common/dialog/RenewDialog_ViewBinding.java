/*
 * Fills RenewDialog's view fields from its layout and clears them again on unbind. The fields are
 * assigned directly from this class, so RenewDialog must declare them non-private within this
 * package.
 */
package com.lanvano.banana.common.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public final class RenewDialog_ViewBinding implements Unbinder {
    private RenewDialog target;

    @UiThread
    public RenewDialog_ViewBinding(RenewDialog target) {
        // Searches from the window's decor view, so the dialog's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RenewDialog_ViewBinding(RenewDialog target, View source) {
        this.target = target;

        // Optional lookups leave a field null when its id is absent from the layout, so
        // RenewDialog's code must null-check any of these eight views before using them; a view of
        // the wrong type still throws.
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findOptionalViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.tvAmount = Utils.findOptionalViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvTips = Utils.findOptionalViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.btnLoan = Utils.findOptionalViewAsType(source, R.id.btn_loan, "field 'btnLoan'", TextView.class);
        target.ivClose = Utils.findOptionalViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.ivShiny = Utils.findOptionalViewAsType(source, R.id.iv_shiny, "field 'ivShiny'", ImageView.class);
        target.clBtnContainer = Utils.findOptionalViewAsType(source, R.id.cl_btn_container, "field 'clBtnContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        RenewDialog target = this.target;
        // Clearing target first makes a repeated unbind throw. This binding registers no
        // listeners, so nulling the fields is the only cleanup it needs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvAmount = null;
        target.tvTips = null;
        target.btnLoan = null;
        target.ivClose = null;
        target.ivShiny = null;
        target.clBtnContainer = null;
    }
}
