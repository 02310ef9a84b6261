/*
 * Binds the activity's views by id and wires the start button to onStartClicked through a
 * debouncing click listener. The single-argument constructor uses the window's decor view as the
 * lookup root. Required lookups fail with an exception when a view is missing or has the wrong
 * type. unbind nulls each bound field, detaches the click listener and can run only once.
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

public class BananaLivenessRecognitionPreviewV2BackupActivity_ViewBinding implements Unbinder {
  private BananaLivenessRecognitionPreviewV2BackupActivity target;

  private View startRecognitionView;

  public BananaLivenessRecognitionPreviewV2BackupActivity_ViewBinding(
      BananaLivenessRecognitionPreviewV2BackupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BananaLivenessRecognitionPreviewV2BackupActivity_ViewBinding(
      final BananaLivenessRecognitionPreviewV2BackupActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTip = Utils.findRequiredViewAsType(source, R.id.tv_header_tip, "field 'tvHeaderTip'", TextView.class);
    target.rlProtocol = Utils.findRequiredViewAsType(source, R.id.rl_protocol, "field 'rlProtocol'", RelativeLayout.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocols, "field 'tvProtocol'", TextView.class);
    // The button view is kept so unbind can remove the listener that holds a reference to the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_start_recognition, "field 'btnSubmit' and method 'onStartClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_start_recognition, "field 'btnSubmit'", Button.class);
    startRecognitionView = view;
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
    BananaLivenessRecognitionPreviewV2BackupActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvHeaderTip = null;
    target.rlProtocol = null;
    target.cbProtocol = null;
    target.tvProtocol = null;
    target.btnSubmit = null;
    target.tvAuthTipBar = null;

    // Clearing the listener drops the anonymous class's hold on the activity, so the view no
    // longer keeps the activity reachable.
    startRecognitionView.setOnClickListener(null);
    startRecognitionView = null;
  }
}
