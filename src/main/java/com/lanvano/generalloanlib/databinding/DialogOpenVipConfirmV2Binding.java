/*
 * Gives typed access to the fourteen required views of the dialog_open_vip_confirm_v2 layout,
 * whose root is a CardView. Both inflate overloads end in bind, which resolves every id in a fixed
 * order through ViewBindings.findChildViewById. It then calls the private constructor with the
 * results. The first id that resolves to null stops the lookups and becomes a NullPointerException
 * carrying that id's resource name, so a returned binding has no null fields.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

/**
 * Each public field is final and set once by the private constructor, so the references stay tied
 * to the view tree that bind received.
 */
public final class DialogOpenVipConfirmV2Binding implements ViewBinding {
  /**
   * Private and read through getRoot; its CardView type matches the cast bind applies to the root
   * view.
   */
  @NonNull
  private final CardView rootLayout;

  @NonNull
  public final ImageView label1Image;

  @NonNull
  public final ImageView label2Image;

  @NonNull
  public final ImageView label3Image;

  @NonNull
  public final ImageView vipMoreImage;

  @NonNull
  public final RelativeLayout confirmContainer;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView remindText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView vipInfo1Text;

  @NonNull
  public final TextView vipInfo2Text;

  @NonNull
  public final ViewFlipper purchaseHistoryFlipper;

  private DialogOpenVipConfirmV2Binding(@NonNull CardView rootLayout,
      @NonNull ImageView label1Image, @NonNull ImageView label2Image,
      @NonNull ImageView label3Image, @NonNull ImageView vipMoreImage,
      @NonNull RelativeLayout confirmContainer, @NonNull Space spacer,
      @NonNull TextView cancelText, @NonNull Button confirmButton, @NonNull TextView remindText,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView vipInfo1Text,
      @NonNull TextView vipInfo2Text, @NonNull ViewFlipper purchaseHistoryFlipper) {
    this.rootLayout = rootLayout;
    this.label1Image = label1Image;
    this.label2Image = label2Image;
    this.label3Image = label3Image;
    this.vipMoreImage = vipMoreImage;
    this.confirmContainer = confirmContainer;
    this.spacer = spacer;
    this.cancelText = cancelText;
    this.confirmButton = confirmButton;
    this.remindText = remindText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.vipInfo1Text = vipInfo1Text;
    this.vipInfo2Text = vipInfo2Text;
    this.purchaseHistoryFlipper = purchaseHistoryFlipper;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogOpenVipConfirmV2Binding inflate(@NonNull LayoutInflater inflater) {
    // The short overload passes a null parent and no attaching, so the CardView comes back
    // detached and without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenVipConfirmV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach here; parent, when given, only shapes the layout parameters, and
    // attaching happens in the step below.
    View root = inflater.inflate(R.layout.dialog_open_vip_confirm_v2, parent, false);
    // Attaching requires a non-null parent; a true flag with null reaches parent.addView and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenVipConfirmV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error below.
    int id;
    // All fourteen lookups share this one exit: a break skips the constructor call and falls
    // through to the name lookup and throw after the block.
    missingId: {
      // Lookups run in this fixed order, so with both iv_label2 and tv_title absent the error
      // names iv_label2, the earlier one.
      id = R.id.iv_label1;
      ImageView label1Image = ViewBindings.findChildViewById(rootView, id);
      if (label1Image == null) {
        break missingId;
      }

      id = R.id.iv_label2;
      ImageView label2Image = ViewBindings.findChildViewById(rootView, id);
      if (label2Image == null) {
        break missingId;
      }

      id = R.id.iv_label3;
      ImageView label3Image = ViewBindings.findChildViewById(rootView, id);
      if (label3Image == null) {
        break missingId;
      }

      id = R.id.iv_vip_more;
      ImageView vipMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (vipMoreImage == null) {
        break missingId;
      }

      id = R.id.rl_confirm_container;
      RelativeLayout confirmContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmContainer == null) {
        break missingId;
      }

      id = R.id.space;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // The id tv_confirm is read as a Button: the generic lookup result is cast on assignment, so
      // a view of another class at that id throws ClassCastException here rather than reaching the
      // null check.
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView remindText = ViewBindings.findChildViewById(rootView, id);
      if (remindText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_vip_info1;
      TextView vipInfo1Text = ViewBindings.findChildViewById(rootView, id);
      if (vipInfo1Text == null) {
        break missingId;
      }

      id = R.id.tv_vip_info2;
      TextView vipInfo2Text = ViewBindings.findChildViewById(rootView, id);
      if (vipInfo2Text == null) {
        break missingId;
      }

      id = R.id.vf_purchase_history;
      ViewFlipper purchaseHistoryFlipper = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHistoryFlipper == null) {
        break missingId;
      }

      // The root must be a CardView for this cast, which is checked only after all fourteen views
      // are found.
      return new DialogOpenVipConfirmV2Binding((CardView) rootView, label1Image, label2Image,
          label3Image, vipMoreImage, confirmContainer, spacer, cancelText, confirmButton,
          remindText, subtitleText, titleText, vipInfo1Text, vipInfo2Text, purchaseHistoryFlipper);
    }
    // getResourceName returns the package:id/entry form, so a missing vf_purchase_history produces
    // a message ending in id/vf_purchase_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
