/*
 * Gives typed, non-null access to the views of layout activity_identivy_card_input, whose root is
 * a ConstraintLayout. The inflate methods build the tree and pass its root to bind, which finds
 * each required child by ID. It builds the binding only when all of them are present; otherwise it
 * throws, naming the first missing ID. Besides ordinary widgets, it binds a ConstraintLayout Group
 * and two dividers typed only as View.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.IdCardEditText;

public final class ActivityIdentivyCardInputBinding implements ViewBinding {
  /**
   * bind casts the supplied view to ConstraintLayout, so it must be the root of this layout, not
   * one of its children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MarkdownCheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout clInputContainer;

  @NonNull
  public final View dividerMobile;

  @NonNull
  public final View dividerName;

  /**
   * Declared with the library IdCardEditText type. If the layout declares a different class for
   * et_id_card_number, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IdCardEditText etIdCardNumber;

  @NonNull
  public final EditText etName;

  /**
   * A ConstraintLayout Group is itself a view in the tree, so it is found by ID like any widget.
   * Setting its visibility applies to the views it references.
   */
  @NonNull
  public final Group groupMobile;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIdCardNumberTitle;

  @NonNull
  public final TextView tvMobileNumber;

  @NonNull
  public final TextView tvMobileTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTips;

  /**
   * Called only from bind, after all 15 child lookups have returned non-null views.
   */
  private ActivityIdentivyCardInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarkdownCheckBox cbProtocol, @NonNull ConstraintLayout clInputContainer,
      @NonNull View dividerMobile, @NonNull View dividerName, @NonNull IdCardEditText etIdCardNumber,
      @NonNull EditText etName, @NonNull Group groupMobile, @NonNull ImageView ivCamera,
      @NonNull TextView tvContent, @NonNull TextView tvIdCardNumberTitle,
      @NonNull TextView tvMobileNumber, @NonNull TextView tvMobileTitle,
      @NonNull TextView tvNameTitle, @NonNull TextView tvNext, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.clInputContainer = clInputContainer;
    this.dividerMobile = dividerMobile;
    this.dividerName = dividerName;
    this.etIdCardNumber = etIdCardNumber;
    this.etName = etName;
    this.groupMobile = groupMobile;
    this.ivCamera = ivCamera;
    this.tvContent = tvContent;
    this.tvIdCardNumberTitle = tvIdCardNumberTitle;
    this.tvMobileNumber = tvMobileNumber;
    this.tvMobileTitle = tvMobileTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvNext = tvNext;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentivyCardInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentivyCardInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs. A
    // non-null parent only supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_identivy_card_input, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentivyCardInputBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching. A break therefore leaves id set to the
    // failing ID for the error message after the block.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing; cb_protocol is
      // checked first.
      id = R.id.cb_protocol;
      MarkdownCheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cl_input_container;
      ConstraintLayout clInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInputContainer == null) {
        break missingId;
      }

      id = R.id.divider_mobile;
      View dividerMobile = ViewBindings.findChildViewById(rootView, id);
      if (dividerMobile == null) {
        break missingId;
      }

      id = R.id.divider_name;
      View dividerName = ViewBindings.findChildViewById(rootView, id);
      if (dividerName == null) {
        break missingId;
      }

      id = R.id.et_id_card_number;
      IdCardEditText etIdCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdCardNumber == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.group_mobile;
      Group groupMobile = ViewBindings.findChildViewById(rootView, id);
      if (groupMobile == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_id_card_number_title;
      TextView tvIdCardNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      TextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tv_mobile_title;
      TextView tvMobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_title;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after all lookups. A wrongly typed root is
      // therefore detected only when every child was found.
      return new ActivityIdentivyCardInputBinding((ConstraintLayout) rootView, cbProtocol,
          clInputContainer, dividerMobile, dividerName, etIdCardNumber, etName, groupMobile, ivCamera,
          tvContent, tvIdCardNumberTitle, tvMobileNumber, tvMobileTitle, tvNameTitle, tvNext, tvTips);
    }
    // getResourceName returns the full package:id/entry name; for example, the message ends in
    // id/tv_tips when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
