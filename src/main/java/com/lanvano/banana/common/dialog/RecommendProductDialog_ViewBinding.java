/*
 * Connects RecommendProductDialog's annotated fields to the views in its layout and routes clicks
 * on the close icon to clickClose; unbind reverses this and may be called only once.
 */
package com.lanvano.banana.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class RecommendProductDialog_ViewBinding implements Unbinder {

    private RecommendProductDialog target;

    private View closeView;
    @UiThread
    public RecommendProductDialog_ViewBinding(final RecommendProductDialog target) {
        // Uses the window's decor view as the root for the search, so the dialog's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendProductDialog_ViewBinding(RecommendProductDialog target, View source) {
        this.target = target;
        // Required lookups throw if the id is missing or the view has a different type, and the
        // error message names the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvDlgTitle = Utils.findRequiredViewAsType(source, R.id.tv_dlg_title, "field 'tvDlgTitle'", TextView.class);
        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
        // The debouncing listener ignores repeated clicks that arrive in quick succession, so a
        // fast double tap calls clickClose only once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendProductDialog target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.tvDlgTitle = null;
        // Removes the click listener so the view no longer holds a reference back to the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
