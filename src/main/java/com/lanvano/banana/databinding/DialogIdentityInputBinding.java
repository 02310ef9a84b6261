/*
 * Binds the dialog_identity_input layout to one object that exposes its title area, two input
 * fields, their labels and underline views, a tip, and cancel and confirm text views. inflate
 * builds the hierarchy from the layout and passes it to bind; bind can also be used on an existing
 * view. bind resolves the eleven ids in a fixed order and builds the object only when all of them
 * are present, so every public field of a returned binding is non-null.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorEditText.IdCardEditText;

public final class DialogIdentityInputBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout; a root of any other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleContainer;

  /**
   * Typed as IdCardEditText from the loan library; the lookup casts to it, so the layout must
   * declare that class under et_identity.
   */
  @NonNull
  public final IdCardEditText etIdentity;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vIdentityLine;

  @NonNull
  public final View vNameLine;

  /**
   * Private; the only caller is bind, after all eleven lookups have succeeded.
   */
  private DialogIdentityInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleContainer, @NonNull IdCardEditText etIdentity,
      @NonNull EditText etName, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvIdentity, @NonNull TextView tvName, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull View vIdentityLine, @NonNull View vNameLine) {
    this.rootView = rootView;
    this.clTitleContainer = clTitleContainer;
    this.etIdentity = etIdentity;
    this.etName = etName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvIdentity = tvIdentity;
    this.tvName = tvName;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.vIdentityLine = vIdentityLine;
    this.vNameLine = vNameLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching; the root's layout_* attributes are then
   * not applied.
   */
  @NonNull
  public static DialogIdentityInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdentityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through. It stays false so that the parent only provides layout
    // parameters, and addView below does the attaching. This requires a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.dialog_identity_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdentityInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // The first lookup that returns null breaks to the throw with id still set to that view's id.
    // Only a full pass reaches the return.
    missingId: {
      id = R.id.cl_title_container;
      ConstraintLayout clTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTitleContainer == null) {
        break missingId;
      }

      id = R.id.et_identity;
      IdCardEditText etIdentity = ViewBindings.findChildViewById(rootView, id);
      if (etIdentity == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_identity_line;
      View vIdentityLine = ViewBindings.findChildViewById(rootView, id);
      if (vIdentityLine == null) {
        break missingId;
      }

      id = R.id.v_name_line;
      View vNameLine = ViewBindings.findChildViewById(rootView, id);
      if (vNameLine == null) {
        break missingId;
      }

      // The two separators, vIdentityLine and vNameLine, are plain Views. They are as required as
      // the inputs, so a layout without them cannot be bound.
      return new DialogIdentityInputBinding((ConstraintLayout) rootView, clTitleContainer,
          etIdentity, etName, tvCancel, tvConfirm, tvIdentity, tvName, tvTips, tvTitle,
          vIdentityLine, vNameLine);
    }
    // Resolves the failing id to its full name. For example, if both tv_tips and v_name_line are
    // absent, the message names tv_tips, because tv_tips is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
