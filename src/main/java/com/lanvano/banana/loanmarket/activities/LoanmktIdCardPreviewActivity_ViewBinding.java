/*
 * Binds LoanmktIdCardPreviewActivity's notification banner, ID card front and back and liveness
 * cards, their tip and failure texts, the protocol checkbox and the submit button to its fields,
 * and routes taps on five views to its handlers. Taps on the three cards pass the tapped view to
 * the handler, while the submit and notification-close handlers take no argument. Clickable views
 * are saved in private fields so that unbind, which may run only once, can null the activity's
 * fields and detach each listener.
 */
package com.lanvano.banana.loanmarket.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class LoanmktIdCardPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is nulled by unbind, and a null value makes a later unbind throw.
   */
  private LoanmktIdCardPreviewActivity target;

  /**
   * The five View fields from here on exist only so unbind can remove the listeners installed on
   * those views.
   */
  private View previewFrontView;

  private View previewBackView;

  private View livenessView;

  private View submitView;

  private View notificationCloseView;

  @UiThread
  public LoanmktIdCardPreviewActivity_ViewBinding(LoanmktIdCardPreviewActivity target) {
    // Uses the decor view as the lookup root, which requires the activity's layout to be in place
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing under source or the view has the wrong class,
   * naming the quoted field or method in the message.
   */
  @UiThread
  public LoanmktIdCardPreviewActivity_ViewBinding(final LoanmktIdCardPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlNotificationContainer = Utils.findRequiredViewAsType(source, R.id.rl_notification_container, "field 'rlNotificationContainer'", RelativeLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.vf_notification, "field 'viewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.cv_preview_front, "field 'cvPreviewFront' and method 'onPreviewFrontClick'");
    target.cvPreviewFront = Utils.castView(view, R.id.cv_preview_front, "field 'cvPreviewFront'", CardView.class);
    previewFrontView = view;
    // onPreviewFrontClick receives v, the tapped view, which is the same instance stored in
    // cvPreviewFront and previewFrontView. Repeated quick taps are collapsed by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviewFrontClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_preview_back, "field 'cvPreviewBack' and method 'onPreviewBackClick'");
    target.cvPreviewBack = Utils.castView(view, R.id.cv_preview_back, "field 'cvPreviewBack'", CardView.class);
    previewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviewBackClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_liveness, "field 'cvLiveness' and method 'onLivenessClick'");
    target.cvLiveness = Utils.castView(view, R.id.cv_liveness, "field 'cvLiveness'", CardView.class);
    livenessView = view;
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
    // The submit button is a typed field and a click target, but onBtnSubmitClick is called
    // without the view argument.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onBtnSubmitClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSubmitClick();
      }
    });
    // Bound as a generic ViewGroup under the rl_protocol id, so the cast passes for any container
    // class used in the layout.
    target.rgProtocolContainer = Utils.findRequiredViewAsType(source, R.id.rl_protocol, "field 'rgProtocolContainer'", ViewGroup.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvProtocols = Utils.findRequiredViewAsType(source, R.id.tv_protocols, "field 'tvProtocols'", TextView.class);
    target.tvNotAround = Utils.findRequiredViewAsType(source, R.id.tv_not_around, "field 'tvNotAround'", TextView.class);
    // Method-only binding: the close icon has no activity field, and notificationCloseView is the
    // only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_notification_close, "method 'onNotificationCloseClicked'");
    notificationCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before anything else, so a second call throws IllegalStateException
    // instead of clearing again.
    LoanmktIdCardPreviewActivity target = this.target;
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

    // Detaches the five listeners, each of which captures the activity, so the views no longer
    // keep it reachable after unbind.
    previewFrontView.setOnClickListener(null);
    previewFrontView = null;
    previewBackView.setOnClickListener(null);
    previewBackView = null;
    livenessView.setOnClickListener(null);
    livenessView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    notificationCloseView.setOnClickListener(null);
    notificationCloseView = null;
  }
}
