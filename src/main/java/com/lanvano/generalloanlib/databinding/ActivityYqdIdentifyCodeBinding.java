/*
 * Binds the activity_yqd_identify_code layout: inflate creates the views, and bind resolves nine
 * children by ID, among them a CodeInputView, an AutoScaleContainerLayout, the next button and
 * several status texts. Lookups run one by one; the first that returns null ends the search and
 * bind throws a NullPointerException naming that ID. Once built, all nine public fields are
 * non-null and fixed, and getRoot() returns the LinearLayout root.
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
import com.lanvano.generalloanlib.widgets.AutoScaleContainerLayout;
import com.lanvano.generalloanlib.widgets.pincodeInput.CodeInputView;

public final class ActivityYqdIdentifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same R.id.btn_next is used by the change-mobile binding; since lookups only search below
   * the given root, each binding gets its own view.
   */
  @NonNull
  public final TextView nextButton;

  @NonNull
  public final AutoScaleContainerLayout smsCodeContainer;

  @NonNull
  public final CodeInputView codeInput;

  @NonNull
  public final TextView codeRetryText;

  @NonNull
  public final TextView noIdentifyText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView phoneHintText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView voiceIdentifyText;

  /**
   * Private; bind is the only caller and passes views that have each passed a null check.
   */
  private ActivityYqdIdentifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nextButton, @NonNull AutoScaleContainerLayout smsCodeContainer,
      @NonNull CodeInputView codeInput, @NonNull TextView codeRetryText,
      @NonNull TextView noIdentifyText, @NonNull TextView phoneText,
      @NonNull TextView phoneHintText, @NonNull TextView titleText,
      @NonNull TextView voiceIdentifyText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.smsCodeContainer = smsCodeContainer;
    this.codeInput = codeInput;
    this.codeRetryText = codeRetryText;
    this.noIdentifyText = noIdentifyText;
    this.phoneText = phoneText;
    this.phoneHintText = phoneHintText;
    this.titleText = titleText;
    this.voiceIdentifyText = voiceIdentifyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYqdIdentifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot() to a view hierarchy
    // to display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYqdIdentifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params for the root from
    // parent without adding it, and the explicit addView below does the adding.
    View root = inflater.inflate(R.layout.activity_yqd_identify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYqdIdentifyCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.fl_sms_code;
      AutoScaleContainerLayout smsCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeContainer == null) {
        break missingId;
      }

      // R.id.input is looked up like any other ID and must resolve to a CodeInputView or the
      // assignment throws ClassCastException.
      id = R.id.input;
      CodeInputView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.tv_code_retry;
      TextView codeRetryText = ViewBindings.findChildViewById(rootView, id);
      if (codeRetryText == null) {
        break missingId;
      }

      id = R.id.tv_no_identify;
      TextView noIdentifyText = ViewBindings.findChildViewById(rootView, id);
      if (noIdentifyText == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint;
      TextView phoneHintText = ViewBindings.findChildViewById(rootView, id);
      if (phoneHintText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_voice_identify;
      TextView voiceIdentifyText = ViewBindings.findChildViewById(rootView, id);
      if (voiceIdentifyText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast of rootView to LinearLayout throws
      // ClassCastException if the layout's root is another type.
      return new ActivityYqdIdentifyCodeBinding((LinearLayout) rootView, nextButton,
          smsCodeContainer, codeInput, codeRetryText, noIdentifyText, phoneText, phoneHintText,
          titleText, voiceIdentifyText);
    }
    // id still holds the ID from the lookup that broke out, e.g. R.id.tv_phone_hint if that was
    // the first absent view, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
