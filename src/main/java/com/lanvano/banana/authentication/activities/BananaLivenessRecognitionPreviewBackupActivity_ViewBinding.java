/*
 * Binds the activity's view fields to their layout views by id and wires the start button to
 * onStartClicked through a debouncing click listener. The one-argument constructor uses the
 * window's decor view as the source for the two-argument one. unbind nulls every field bound here
 * and removes the button's listener; a second call throws because target is already null.
 */
package com.lanvano.banana.authentication.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaLivenessRecognitionPreviewBackupActivity_ViewBinding implements Unbinder {

    private BananaLivenessRecognitionPreviewBackupActivity target;
    /**
     * Kept so unbind can still reach the button to remove its listener after the target's fields
     * are nulled.
     */
    private View btnSubmitView;

    public BananaLivenessRecognitionPreviewBackupActivity_ViewBinding(BananaLivenessRecognitionPreviewBackupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BananaLivenessRecognitionPreviewBackupActivity_ViewBinding(final BananaLivenessRecognitionPreviewBackupActivity target, View source) {
        this.target = target;
        target.tvHeaderTip = Utils.findRequiredViewAsType(source, R.id.tv_header_tip, "field 'tvHeaderTip'", TextView.class);
        target.rlProtocol = Utils.findRequiredViewAsType(source, R.id.rl_protocol, "field 'rlProtocol'", RelativeLayout.class);
        target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocols, "field 'tvProtocol'", TextView.class);
        target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
        View view;
        // Found as a plain View first so the same reference can carry the click listener and then
        // be cast into btnSubmit; a missing view or a wrong type fails here, and the message names
        // the field and method.
        view = Utils.findRequiredView(source, R.id.btn_start_recognition, "field 'btnSubmit' and method 'onStartClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_start_recognition, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        // This listener drops clicks that come too soon after the previous one, on top of the
        // activity's own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartClicked();
            }
        });
        target.tvAuthTipBar = Utils.findRequiredViewAsType(source, R.id.tv_auth_tip_bar, "field 'tvAuthTipBar'", TextView.class);
    }

    @Override
    public void unbind() {
        BananaLivenessRecognitionPreviewBackupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvHeaderTip = null;
        target.rlProtocol = null;
        target.cbProtocol = null;
        target.tvProtocol = null;
        target.tvBottomTip = null;
        target.btnSubmit = null;
        target.tvAuthTipBar = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
