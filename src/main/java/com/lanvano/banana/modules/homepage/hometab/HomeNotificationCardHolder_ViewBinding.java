/*
 * Binder generated in ButterKnife's style for the notice holder. It assigns the container, the
 * close icon and the flipper to the holder's fields, and routes clicks on the icon and the flipper
 * to the holder's handlers through debouncing listeners. The two clicked views are kept so unbind
 * can detach their listeners along with nulling the fields. unbind can succeed only once.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class HomeNotificationCardHolder_ViewBinding implements Unbinder {
    private HomeNotificationCardHolder target;

    /**
     * Kept so unbind can remove the click listeners after the holder's fields have been nulled.
     */
    private View closeView;
    private View flipperView;

    @UiThread
    public HomeNotificationCardHolder_ViewBinding(final HomeNotificationCardHolder target, View source) {
        this.target = target;

        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        View view;
        // The lookup and the cast are separate because this view is both a field and a click
        // source. The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.iv_notification_close, "field 'ivClose' and method 'onCloseButtonClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_notification_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.vf_notification, "field 'viewFlipper' and method 'onViewFlipperClicked'");
        target.viewFlipper = Utils.castView(view, R.id.vf_notification, "field 'viewFlipper'", ViewFlipper.class);
        flipperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewFlipperClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNotificationCardHolder target = this.target;
        // Throws if unbind has already run, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlContainer = null;
        target.ivClose = null;
        target.viewFlipper = null;

        // Removing the listeners drops the anonymous listener objects, which hold a reference to
        // the holder.
        closeView.setOnClickListener(null);
        closeView = null;
        flipperView.setOnClickListener(null);
        flipperView = null;
    }
}
