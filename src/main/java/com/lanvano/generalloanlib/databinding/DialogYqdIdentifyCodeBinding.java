/*
 * Holds typed references to the views of the dialog_yqd_identify_code layout, including a
 * ClearableEditText input from this library. inflate builds the layout and passes its root to
 * bind, which resolves eleven required children by ID and casts the root to RelativeLayout before
 * calling the private constructor. When bind returns, every field is filled. Any absent child
 * instead produces a NullPointerException naming that child's resource ID.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.editTextBridge.clearableEditText.ClearableEditText;

public final class DialogYqdIdentifyCodeBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it is a different view from neuToolbar, although
   * both are RelativeLayouts.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnNavigation;

  @NonNull
  public final TextView btnNext;

  /**
   * Typed as the library's ClearableEditText, so the view with ID et_input must be that class or a
   * subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ClearableEditText etInput;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final RelativeLayout neuToolbar;

  @NonNull
  public final TextView tvCodeRetry;

  @NonNull
  public final TextView tvNoIdentify;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceIdentify;

  /**
   * Called only by bind after all eleven lookups have found a view, so no field is null.
   */
  private DialogYqdIdentifyCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnNavigation, @NonNull TextView btnNext,
      @NonNull ClearableEditText etInput, @NonNull LinearLayout llInput,
      @NonNull RelativeLayout neuToolbar, @NonNull TextView tvCodeRetry,
      @NonNull TextView tvNoIdentify, @NonNull TextView tvPhone, @NonNull TextView tvPhoneHint,
      @NonNull TextView tvTitle, @NonNull TextView tvVoiceIdentify) {
    this.rootView = rootView;
    this.btnNavigation = btnNavigation;
    this.btnNext = btnNext;
    this.etInput = etInput;
    this.llInput = llInput;
    this.neuToolbar = neuToolbar;
    this.tvCodeRetry = tvCodeRetry;
    this.tvNoIdentify = tvNoIdentify;
    this.tvPhone = tvPhone;
    this.tvPhoneHint = tvPhoneHint;
    this.tvTitle = tvTitle;
    this.tvVoiceIdentify = tvVoiceIdentify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYqdIdentifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYqdIdentifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false lets the root receive the parent's layout
    // params, while the explicit addView below does the single attachment. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_yqd_identify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a failed lookup can leave the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogYqdIdentifyCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each miss breaks to the throw below with id naming the failed lookup. The ID names are tried
    // alphabetically, from btn_navigation to tv_voice_identify.
    missingId: {
      id = R.id.btn_navigation;
      ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_input;
      ClearableEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.neu_toolbar;
      RelativeLayout neuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (neuToolbar == null) {
        break missingId;
      }

      id = R.id.tv_code_retry;
      TextView tvCodeRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeRetry == null) {
        break missingId;
      }

      id = R.id.tv_no_identify;
      TextView tvNoIdentify = ViewBindings.findChildViewById(rootView, id);
      if (tvNoIdentify == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint;
      TextView tvPhoneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_identify;
      TextView tvVoiceIdentify = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceIdentify == null) {
        break missingId;
      }

      // Casting the root ties this binding to a layout whose top view is a RelativeLayout.
      return new DialogYqdIdentifyCodeBinding((RelativeLayout) rootView, btnNavigation, btnNext,
          etInput, llInput, neuToolbar, tvCodeRetry, tvNoIdentify, tvPhone, tvPhoneHint, tvTitle,
          tvVoiceIdentify);
    }
    // For example, a layout lacking only tv_phone_hint passes the first eight lookups and then
    // reports a name ending in id/tv_phone_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
