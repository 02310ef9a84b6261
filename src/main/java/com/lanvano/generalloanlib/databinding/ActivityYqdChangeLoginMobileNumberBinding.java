/*
 * Binds the activity_yqd_change_login_mobile_number layout to typed fields for its two action
 * texts, its protocol checkbox and four input fields. inflate creates the views and hands the root
 * to bind, which checks the seven IDs in order and throws a NullPointerException naming the first
 * absent one. Each lookup also fixes the view's type: findChildViewById returns whatever type the
 * assignment asks for, so a view of a different class in the layout fails with ClassCastException.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.editTextBridge.clearableEditText.ClearableEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.IdCardEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileMaskEditText;

public final class ActivityYqdChangeLoginMobileNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView getCodeButton;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final MarkdownCheckBox protocolCheckBox;

  @NonNull
  public final IdCardEditText idCardInput;

  @NonNull
  public final MobileMaskEditText mobileInput;

  @NonNull
  public final ClearableEditText usernameInput;

  @NonNull
  public final ClearableEditText verificationCodeInput;

  /**
   * Arguments arrive in the same order bind looks them up, which is alphabetical by ID name, so
   * the reported ID on failure follows that order.
   */
  private ActivityYqdChangeLoginMobileNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView getCodeButton, @NonNull TextView nextButton,
      @NonNull MarkdownCheckBox protocolCheckBox, @NonNull IdCardEditText idCardInput,
      @NonNull MobileMaskEditText mobileInput, @NonNull ClearableEditText usernameInput,
      @NonNull ClearableEditText verificationCodeInput) {
    this.rootView = rootView;
    this.getCodeButton = getCodeButton;
    this.nextButton = nextButton;
    this.protocolCheckBox = protocolCheckBox;
    this.idCardInput = idCardInput;
    this.mobileInput = mobileInput;
    this.usernameInput = usernameInput;
    this.verificationCodeInput = verificationCodeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYqdChangeLoginMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // For a caller that places the root itself; with no parent, nothing is attached and no
    // parent-based layout params are made.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYqdChangeLoginMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to parent happens in the next step rather than inside inflate, so the returned view
    // is always this layout's root.
    View root = inflater.inflate(R.layout.activity_yqd_change_login_mobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYqdChangeLoginMobileNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_get_verification_code;
      TextView getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      // Declared as MarkdownCheckBox, so the view with this ID must be that class or a subclass;
      // another widget type makes this assignment throw ClassCastException.
      MarkdownCheckBox protocolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (protocolCheckBox == null) {
        break missingId;
      }

      id = R.id.et_id_card_number;
      IdCardEditText idCardInput = ViewBindings.findChildViewById(rootView, id);
      if (idCardInput == null) {
        break missingId;
      }

      id = R.id.et_mobile_number;
      MobileMaskEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.et_username;
      ClearableEditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      // usernameInput and verificationCodeInput share the ClearableEditText type and differ only
      // by ID, so swapping their IDs in the layout would still bind without error but fill the
      // wrong fields.
      ClearableEditText verificationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      return new ActivityYqdChangeLoginMobileNumberBinding((LinearLayout) rootView, getCodeButton,
          nextButton, protocolCheckBox, idCardInput, mobileInput, usernameInput,
          verificationCodeInput);
    }
    // Reached only through a break, with id still holding the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
