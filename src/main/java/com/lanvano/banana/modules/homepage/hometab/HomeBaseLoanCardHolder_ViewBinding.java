/*
 * Binds HomeBaseLoanCardHolder's view fields to the views in a source root and routes clicks on
 * rl_card_container to onVipClicked. unbind clears those fields and removes the click listener.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class HomeBaseLoanCardHolder_ViewBinding implements Unbinder {
    private HomeBaseLoanCardHolder target;

    /**
     * Kept so that unbind can still reach the clicked view and remove its listener after the
     * target's own field has been set to null.
     */
    private View rlCardContainerView;

    @UiThread
    public HomeBaseLoanCardHolder_ViewBinding(final HomeBaseLoanCardHolder target, View source) {
        this.target = target;

        target.clTopContainer = Utils.findRequiredViewAsType(source, R.id.cl_top_container, "field 'clTopContainer'", ConstraintLayout.class);
        View view;
        // Looked up once as a plain View, so the same reference serves both the field cast and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.rl_card_container, "field 'rlCardContainer' and method 'onVipClicked'");
        target.rlCardContainer = Utils.castView(view, R.id.rl_card_container, "field 'rlCardContainer'", RelativeLayout.class);
        rlCardContainerView = view;
        // A debouncing listener ignores a click that arrives right after another one, so a double
        // tap runs onVipClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onVipClicked();
            }
        });
        target.ivCardIcon = Utils.findRequiredViewAsType(source, R.id.iv_card_icon, "field 'ivCardIcon'", ImageView.class);
        target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
        target.tvCardLabel = Utils.findRequiredViewAsType(source, R.id.tv_card_label, "field 'tvCardLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeBaseLoanCardHolder target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clTopContainer = null;
        target.rlCardContainer = null;
        target.ivCardIcon = null;
        target.tvCardTitle = null;
        target.tvCardLabel = null;

        // Removing the listener drops the only reference it holds to the final target captured in
        // the constructor.
        rlCardContainerView.setOnClickListener(null);
        rlCardContainerView = null;
    }
}
