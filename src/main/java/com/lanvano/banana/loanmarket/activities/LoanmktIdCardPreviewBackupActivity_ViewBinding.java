/*
 * Binds the ID card preview screen's views to the activity's fields and routes taps to the
 * activity's handlers; the taps come from the front, back and liveness cards, the submit button
 * and the notification close icon. The two-argument constructor does every lookup against one root
 * view. The one-argument form uses the activity window's decor view as that root. The five
 * clickable views are kept in private fields so that unbind can detach their listeners after it
 * nulls every injected field on the activity. Binding must happen before the activity reads those
 * fields, and unbind may run only once.
 */
package com.lanvano.banana.loanmarket.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class LoanmktIdCardPreviewBackupActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released, so a second unbind
     * fails.
     */
    private LoanmktIdCardPreviewBackupActivity target;

    /**
     * Each of these references a view that carries a click listener, so unbind can detach the
     * listener even after the activity's own fields are nulled.
     */
    private View viewPreviewFront;
    private View viewPreviewBack;
    private View viewLiveness;
    private View viewSubmit;
    private View viewNotificationClose;

    public LoanmktIdCardPreviewBackupActivity_ViewBinding(LoanmktIdCardPreviewBackupActivity target) {
        // Lookups search the whole window, so the activity's content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LoanmktIdCardPreviewBackupActivity_ViewBinding(final LoanmktIdCardPreviewBackupActivity target, View source) {
        this.target = target;

        target.rlNotificationContainer = Utils.findRequiredViewAsType(source, R.id.rl_notification_container, "field 'rlNotificationContainer'", RelativeLayout.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.vf_notification, "field 'viewFlipper'", ViewFlipper.class);
        // Each clickable view is found once as a plain View, cast to its field type under the same
        // id, and then given its listener.
        View view;
        // The description string only feeds the error thrown when the id is absent from the
        // layout, naming both the field and the handler that needed it.
        view = Utils.findRequiredView(source, R.id.cv_preview_front, "field 'cvPreviewFront' and method 'onPreviewFrontClick'");
        target.cvPreviewFront = Utils.castView(view, R.id.cv_preview_front, "field 'cvPreviewFront'", CardView.class);
        viewPreviewFront = view;
        // The debouncing listener drops a repeat tap that arrives before it re-enables itself, so
        // a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPreviewFrontClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_preview_back, "field 'cvPreviewBack' and method 'onPreviewBackClick'");
        target.cvPreviewBack = Utils.castView(view, R.id.cv_preview_back, "field 'cvPreviewBack'", CardView.class);
        viewPreviewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPreviewBackClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_liveness, "field 'cvLiveness' and method 'onLivenessClick'");
        target.cvLiveness = Utils.castView(view, R.id.cv_liveness, "field 'cvLiveness'", CardView.class);
        viewLiveness = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLivenessClick(v);
            }
        });
        target.tvFrontTip = Utils.findRequiredViewAsType(source, R.id.tv_front_tip, "field 'tvFrontTip'", TextView.class);
        target.tvBackTip = Utils.findRequiredViewAsType(source, R.id.tv_back_tip, "field 'tvBackTip'", TextView.class);
        target.tvLivenessTip = Utils.findRequiredViewAsType(source, R.id.tv_liveness_tip, "field 'tvLivenessTip'", TextView.class);
        target.tvFrontFailed = Utils.findRequiredViewAsType(source, R.id.tv_idcard_front_failed, "field 'tvFrontFailed'", TextView.class);
        target.tvBackFailed = Utils.findRequiredViewAsType(source, R.id.tv_idcard_back_failed, "field 'tvBackFailed'", TextView.class);
        target.tvLivenessFailed = Utils.findRequiredViewAsType(source, R.id.tv_liveness_failed, "field 'tvLivenessFailed'", TextView.class);
        // Unlike the three card handlers, the submit handler receives no View argument.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onBtnSubmitClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnSubmitClick();
            }
        });
        target.rgProtocolContainer = Utils.findRequiredViewAsType(source, R.id.rl_protocol, "field 'rgProtocolContainer'", ViewGroup.class);
        target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
        target.tvProtocols = Utils.findRequiredViewAsType(source, R.id.tv_protocols, "field 'tvProtocols'", TextView.class);
        target.tvNotAround = Utils.findRequiredViewAsType(source, R.id.tv_not_around, "field 'tvNotAround'", TextView.class);
        // This view is bound only for its click, so no field on the activity receives it and
        // viewNotificationClose is its only reference here.
        view = Utils.findRequiredView(source, R.id.iv_notification_close, "method 'onNotificationCloseClicked'");
        viewNotificationClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNotificationCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LoanmktIdCardPreviewBackupActivity target = this.target;
        // A second unbind finds target null and throws rather than touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlNotificationContainer = null;
        target.viewFlipper = null;
        target.cvPreviewFront = null;
        target.cvPreviewBack = null;
        target.cvLiveness = null;
        target.tvFrontTip = null;
        target.tvBackTip = null;
        target.tvLivenessTip = null;
        target.tvFrontFailed = null;
        target.tvBackFailed = null;
        target.tvLivenessFailed = null;
        target.btnSubmit = null;
        target.rgProtocolContainer = null;
        target.cbProtocol = null;
        target.tvProtocols = null;
        target.tvNotAround = null;

        // Removing the listeners means the views no longer hold the anonymous classes, which
        // reference the activity.
        viewPreviewFront.setOnClickListener(null);
        viewPreviewFront = null;
        viewPreviewBack.setOnClickListener(null);
        viewPreviewBack = null;
        viewLiveness.setOnClickListener(null);
        viewLiveness = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewNotificationClose.setOnClickListener(null);
        viewNotificationClose = null;
    }
}
