/*
 * Wraps the view tree of layout activity_mkt_id_card_preview_neu: a LinearLayout root plus
 * seventeen required children, among them three CardViews, a CheckBox, a ViewFlipper and eight
 * TextViews, held as typed public final fields. inflate builds the tree and passes its root to
 * bind, and bind can also wrap a tree inflated elsewhere. bind checks each id in a fixed order and
 * either returns the binding or throws NullPointerException naming the first absent id. No text,
 * listener or checked state is set here; that is left to whoever holds the binding.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ActivityMktIdCardPreviewNeuBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * bind only finds the CheckBox; its checked state is neither read nor set in this class.
   */
  @NonNull
  public final CheckBox cbProtocol;

  /**
   * The three card fields are androidx CardView, so the layout must use that class or a subclass
   * at cv_liveness, cv_preview_back and cv_preview_front, or bind throws ClassCastException.
   */
  @NonNull
  public final CardView cvLiveness;

  @NonNull
  public final CardView cvPreviewBack;

  @NonNull
  public final CardView cvPreviewFront;

  @NonNull
  public final ImageView ivNotificationClose;

  @NonNull
  public final RelativeLayout rlNotificationContainer;

  @NonNull
  public final RelativeLayout rlProtocol;

  @NonNull
  public final TextView tvBackTip;

  @NonNull
  public final TextView tvFrontTip;

  @NonNull
  public final TextView tvIdcardBackFailed;

  @NonNull
  public final TextView tvIdcardFrontFailed;

  @NonNull
  public final TextView tvLivenessFailed;

  @NonNull
  public final TextView tvLivenessTip;

  @NonNull
  public final TextView tvNotAround;

  @NonNull
  public final TextView tvProtocols;

  /**
   * ViewFlipper shows a single child at a time; flipping is controlled by whoever holds the
   * binding.
   */
  @NonNull
  public final ViewFlipper vfNotification;

  /**
   * Private, so every instance comes from bind with all seventeen views already checked for null;
   * arguments are positional and eight are TextViews, so their order must match the constructor
   * call in bind.
   */
  private ActivityMktIdCardPreviewNeuBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull CheckBox cbProtocol, @NonNull CardView cvLiveness,
      @NonNull CardView cvPreviewBack, @NonNull CardView cvPreviewFront,
      @NonNull ImageView ivNotificationClose, @NonNull RelativeLayout rlNotificationContainer,
      @NonNull RelativeLayout rlProtocol, @NonNull TextView tvBackTip,
      @NonNull TextView tvFrontTip, @NonNull TextView tvIdcardBackFailed,
      @NonNull TextView tvIdcardFrontFailed, @NonNull TextView tvLivenessFailed,
      @NonNull TextView tvLivenessTip, @NonNull TextView tvNotAround, @NonNull TextView tvProtocols,
      @NonNull ViewFlipper vfNotification) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbProtocol = cbProtocol;
    this.cvLiveness = cvLiveness;
    this.cvPreviewBack = cvPreviewBack;
    this.cvPreviewFront = cvPreviewFront;
    this.ivNotificationClose = ivNotificationClose;
    this.rlNotificationContainer = rlNotificationContainer;
    this.rlProtocol = rlProtocol;
    this.tvBackTip = tvBackTip;
    this.tvFrontTip = tvFrontTip;
    this.tvIdcardBackFailed = tvIdcardBackFailed;
    this.tvIdcardFrontFailed = tvIdcardFrontFailed;
    this.tvLivenessFailed = tvLivenessFailed;
    this.tvLivenessTip = tvLivenessTip;
    this.tvNotAround = tvNotAround;
    this.tvProtocols = tvProtocols;
    this.vfNotification = vfNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMktIdCardPreviewNeuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMktIdCardPreviewNeuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root rather than parent, which bind needs; parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_mkt_id_card_preview_neu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, and happens before bind, so a
      // failed bind still leaves the root attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMktIdCardPreviewNeuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id for the error message.
    int id;
    // Checks follow the order written and stop at the first null; with both cb_protocol and
    // tv_protocols absent, only cb_protocol is named.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById looks only below rootView, and its result is cast to the local's type
      // here, so a wrong widget class at this id throws ClassCastException.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cv_liveness;
      CardView cvLiveness = ViewBindings.findChildViewById(rootView, id);
      if (cvLiveness == null) {
        break missingId;
      }

      id = R.id.cv_preview_back;
      CardView cvPreviewBack = ViewBindings.findChildViewById(rootView, id);
      if (cvPreviewBack == null) {
        break missingId;
      }

      id = R.id.cv_preview_front;
      CardView cvPreviewFront = ViewBindings.findChildViewById(rootView, id);
      if (cvPreviewFront == null) {
        break missingId;
      }

      id = R.id.iv_notification_close;
      ImageView ivNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationClose == null) {
        break missingId;
      }

      id = R.id.rl_notification_container;
      RelativeLayout rlNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlNotificationContainer == null) {
        break missingId;
      }

      id = R.id.rl_protocol;
      RelativeLayout rlProtocol = ViewBindings.findChildViewById(rootView, id);
      if (rlProtocol == null) {
        break missingId;
      }

      id = R.id.tv_back_tip;
      TextView tvBackTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBackTip == null) {
        break missingId;
      }

      id = R.id.tv_front_tip;
      TextView tvFrontTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontTip == null) {
        break missingId;
      }

      id = R.id.tv_idcard_back_failed;
      TextView tvIdcardBackFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvIdcardBackFailed == null) {
        break missingId;
      }

      id = R.id.tv_idcard_front_failed;
      TextView tvIdcardFrontFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvIdcardFrontFailed == null) {
        break missingId;
      }

      id = R.id.tv_liveness_failed;
      TextView tvLivenessFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvLivenessFailed == null) {
        break missingId;
      }

      id = R.id.tv_liveness_tip;
      TextView tvLivenessTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLivenessTip == null) {
        break missingId;
      }

      id = R.id.tv_not_around;
      TextView tvNotAround = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAround == null) {
        break missingId;
      }

      id = R.id.tv_protocols;
      TextView tvProtocols = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocols == null) {
        break missingId;
      }

      id = R.id.vf_notification;
      ViewFlipper vfNotification = ViewBindings.findChildViewById(rootView, id);
      if (vfNotification == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the LinearLayout cast fails with
      // ClassCastException if the layout root has another type.
      return new ActivityMktIdCardPreviewNeuBinding((LinearLayout) rootView, btnSubmit, cbProtocol,
          cvLiveness, cvPreviewBack, cvPreviewFront, ivNotificationClose, rlNotificationContainer,
          rlProtocol, tvBackTip, tvFrontTip, tvIdcardBackFailed, tvIdcardFrontFailed,
          tvLivenessFailed, tvLivenessTip, tvNotAround, tvProtocols, vfNotification);
    }
    // id still holds the value set by the failed check, and getResourceName turns it into a
    // package:type/entry name, such as one ending in id/tv_not_around.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
