/*
 * Gives typed access to the views of the layout_banana_modify_password layout so callers need no
 * lookups of their own. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds eight required children by id and hands them, with the root, to the private constructor,
 * so bind is the only way an instance is made. All fields are final and set once, so an instance
 * stays tied to one view tree. If any child is absent, bind throws rather than return a partial
 * binding.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.editTextBridge.clearableEditText.ClearableEditText;

public final class LayoutBananaModifyPasswordBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot(); bind casts the view it gets to LinearLayout, so
   * a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnModifyPasswordConfirm;

  @NonNull
  public final ClearableEditText etConfirmPassword;

  @NonNull
  public final ClearableEditText etNewPassword;

  @NonNull
  public final ClearableEditText etOldPassword;

  @NonNull
  public final ImageView ivPwdLevel;

  @NonNull
  public final ToggleButton tbConfirmPassword;

  @NonNull
  public final ToggleButton tbNewPassword;

  @NonNull
  public final ToggleButton tbOldPassword;

  private LayoutBananaModifyPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnModifyPasswordConfirm, @NonNull ClearableEditText etConfirmPassword,
      @NonNull ClearableEditText etNewPassword, @NonNull ClearableEditText etOldPassword,
      @NonNull ImageView ivPwdLevel, @NonNull ToggleButton tbConfirmPassword,
      @NonNull ToggleButton tbNewPassword, @NonNull ToggleButton tbOldPassword) {
    this.rootView = rootView;
    this.btnModifyPasswordConfirm = btnModifyPasswordConfirm;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.ivPwdLevel = ivPwdLevel;
    this.tbConfirmPassword = tbConfirmPassword;
    this.tbNewPassword = tbNewPassword;
    this.tbOldPassword = tbOldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBananaModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBananaModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater uses parent only for the root's layout
    // params; attaching is done by hand below, and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.layout_banana_modify_password, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the one-argument inflate passes
      // false, so its null parent is never dereferenced.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBananaModifyPasswordBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Each step writes id before it searches, so a break leaves id on the first missing view: if
    // et_new_password is absent, the button and et_confirm_password are found, the break happens
    // with id = R.id.et_new_password, and the five lookups after it never run.
    missingId: {
      id = R.id.btn_modify_password_confirm;
      TextView btnModifyPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      ClearableEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      ClearableEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      ClearableEditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.iv_pwd_level;
      ImageView ivPwdLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdLevel == null) {
        break missingId;
      }

      id = R.id.tb_confirm_password;
      ToggleButton tbConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tbConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tb_new_password;
      ToggleButton tbNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tbNewPassword == null) {
        break missingId;
      }

      id = R.id.tb_old_password;
      ToggleButton tbOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tbOldPassword == null) {
        break missingId;
      }

      return new LayoutBananaModifyPasswordBinding((LinearLayout) rootView,
          btnModifyPasswordConfirm, etConfirmPassword, etNewPassword, etOldPassword, ivPwdLevel,
          tbConfirmPassword, tbNewPassword, tbOldPassword);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the missing view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
