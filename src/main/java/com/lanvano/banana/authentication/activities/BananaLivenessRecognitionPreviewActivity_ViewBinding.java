/*
 * Binds the liveness preview screen's seven views to the activity's fields and sends start-button
 * clicks through a debouncing listener to onStartClicked. unbind clears those fields and removes
 * the listener, and it throws if called a second time.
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

public class BananaLivenessRecognitionPreviewActivity_ViewBinding implements Unbinder {
  private BananaLivenessRecognitionPreviewActivity target;

  /**
   * Kept only so unbind can remove the start button's listener.
   */
  private View btnSubmitView;

  public BananaLivenessRecognitionPreviewActivity_ViewBinding(
      BananaLivenessRecognitionPreviewActivity target) {
    // Searches the whole window, so the layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BananaLivenessRecognitionPreviewActivity_ViewBinding(
      final BananaLivenessRecognitionPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeaderTip = Utils.findRequiredViewAsType(source, R.id.tv_header_tip, "field 'tvHeaderTip'", TextView.class);
    target.rlProtocol = Utils.findRequiredViewAsType(source, R.id.rl_protocol, "field 'rlProtocol'", RelativeLayout.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocols, "field 'tvProtocol'", TextView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_recognition, "field 'btnSubmit' and method 'onStartClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_start_recognition, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Clicks are debounced here and again by the isFastClick check in onStartClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClicked();
      }
    });
    target.tvAuthTipBar = Utils.findRequiredViewAsType(source, R.id.tv_auth_tip_bar, "field 'tvAuthTipBar'", TextView.class);
  }

  @Override
  public void unbind() {
    BananaLivenessRecognitionPreviewActivity target = this.target;
    // Nulling target right after this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTip = null;
    target.rlProtocol = null;
    target.cbProtocol = null;
    target.tvProtocol = null;
    target.tvBottomTip = null;
    target.btnSubmit = null;
    target.tvAuthTipBar = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
