/*
 * Connects BananaVerifyIdentityActivity to its layout. It looks up each bound view, stores the
 * text and toggle views in the activity's fields, and attaches click listeners that call
 * showExplanationDialog, cancel or confirmUpload. It keeps references to the clicked views so
 * unbind can detach their listeners and drop all references. Binding must happen after the layout
 * is set, because every lookup is required.
 */
package com.lanvano.banana.authentication.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaVerifyIdentityActivity_ViewBinding implements Unbinder {
    private BananaVerifyIdentityActivity target;

    private View tvCancelView;
    private View tvConfirmView;
    private View tvExplanationView;
    private View tvIdExpiredDateView;
    private View tvIdNumberView;

    /**
     * Binds against the window's decor view, so each id is searched across the whole activity
     * layout.
     */
    public BananaVerifyIdentityActivity_ViewBinding(BananaVerifyIdentityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BananaVerifyIdentityActivity_ViewBinding(final BananaVerifyIdentityActivity target, View source) {
        this.target = target;

        // Required lookups throw if an id is absent or has another type; the quoted text names the
        // field in that error.
        target.etIdName = Utils.findRequiredViewAsType(source, R.id.et_id_name, "field 'etIdName'", EditText.class);
        target.tbModifyName = Utils.findRequiredViewAsType(source, R.id.tb_modify_name, "field 'tbModifyName'", ToggleButton.class);
        // The number view is both a field and a click target, so it is found once, cast, and kept
        // for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_id_number, "field 'tvIdNumber' and method 'showExplanationDialog'");
        target.tvIdNumber = Utils.castView(view, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
        tvIdNumberView = view;
        // DebouncingOnClickListener drops a click that follows too closely after another;
        // confirmUpload adds its own isFastClick check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showExplanationDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_id_expired_date, "field 'tvIdExpiredDate' and method 'showExplanationDialog'");
        target.tvIdExpiredDate = Utils.castView(view, R.id.tv_id_expired_date, "field 'tvIdExpiredDate'", TextView.class);
        tvIdExpiredDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showExplanationDialog();
            }
        });
        // The explanation, cancel and confirm views have click handlers only and no activity
        // field.
        view = Utils.findRequiredView(source, R.id.tv_explanation, "method 'showExplanationDialog'");
        tvExplanationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showExplanationDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirmUpload'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmUpload();
            }
        });
    }

    /**
     * A second call throws, because the first call nulls target.
     */
    @Override
    public void unbind() {
        BananaVerifyIdentityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etIdName = null;
        target.tbModifyName = null;
        target.tvIdNumber = null;
        target.tvIdExpiredDate = null;

        // Removing the listeners stops the views holding references back to the activity.
        tvIdNumberView.setOnClickListener(null);
        tvIdNumberView = null;
        tvIdExpiredDateView.setOnClickListener(null);
        tvIdExpiredDateView = null;
        tvExplanationView.setOnClickListener(null);
        tvExplanationView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
