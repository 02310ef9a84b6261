/*
 * Gives typed access to the views of the dialog_home_credit_report layout, so callers reach each
 * child without repeated id lookups. Both inflate overloads inflate the layout and pass its root
 * to bind, and bind can also be called on a root that is already inflated. bind looks up all
 * eleven child views by id in a fixed order and builds an instance only when every one is found.
 * Otherwise it throws, naming the first id that is absent. All fields are final and set once, so a
 * binding never changes which views it points to.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;

public final class DialogHomeCreditReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarkdownCheckBox cbProtocol;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout confirmButtonContainer;

  @NonNull
  public final FrameLayout flProtocolContainer;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvBubble;

  @NonNull
  public final TextView tvButtonTag;

  @NonNull
  public final ImageView vCancel;

  @NonNull
  public final TextView vConfirm;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so no field of a
   * built instance is ever null.
   */
  private DialogHomeCreditReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarkdownCheckBox cbProtocol, @NonNull Guideline centerGuideline,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout confirmButtonContainer,
      @NonNull FrameLayout flProtocolContainer, @NonNull ImageView ivContent,
      @NonNull ImageView ivTitle, @NonNull TextView tvBubble, @NonNull TextView tvButtonTag,
      @NonNull ImageView vCancel, @NonNull TextView vConfirm) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.centerGuideline = centerGuideline;
    this.clContent = clContent;
    this.confirmButtonContainer = confirmButtonContainer;
    this.flProtocolContainer = flProtocolContainer;
    this.ivContent = ivContent;
    this.ivTitle = ivTitle;
    this.tvBubble = tvBubble;
    this.tvButtonTag = tvButtonTag;
    this.vCancel = vCancel;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeCreditReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeCreditReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root can take its layout params. Attaching is always false
    // because LayoutInflater returns the parent, not the layout root, when it attaches, and bind
    // needs the layout root.
    View root = inflater.inflate(R.layout.dialog_home_credit_report, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeCreditReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_protocol;
      // The generic result is cast to the local variable's type, so a view with the right id but a
      // different class throws ClassCastException here instead of being reported as missing.
      MarkdownCheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.confirm_button_container;
      ConstraintLayout confirmButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonContainer == null) {
        break missingId;
      }

      id = R.id.fl_protocol_container;
      FrameLayout flProtocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (flProtocolContainer == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvBubble;
      TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = R.id.tvButtonTag;
      TextView tvButtonTag = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonTag == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      ImageView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      TextView vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded.
      return new DialogHomeCreditReportBinding((ConstraintLayout) rootView, cbProtocol,
          centerGuideline, clContent, confirmButtonContainer, flProtocolContainer, ivContent,
          ivTitle, tvBubble, tvButtonTag, vCancel, vConfirm);
    }
    // For example, if cb_protocol and centerGuideline are found but cl_content is not, id still
    // holds R.id.cl_content at the break, and getResourceName turns it into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
