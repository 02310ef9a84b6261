/*
 * Gives typed access to seven required views of the dialog_open_vip_second_retain layout, rooted
 * in a CardView. Inflating passes the root to bind, which resolves each id in turn and hands the
 * results to the private constructor. The first id with no matching descendant ends the lookups
 * and is reported by resource name in a NullPointerException.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

/**
 * A binding is built only through bind, since the constructor is private, and its final fields
 * keep the views from that one bind call.
 */
public final class DialogOpenVipSecondRetainBinding implements ViewBinding {
  @NonNull
  private final CardView rootLayout;

  @NonNull
  public final ImageView vipMoreImage;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView vipInfo1Text;

  @NonNull
  public final TextView vipInfo2Text;

  @NonNull
  public final ViewFlipper purchaseHistoryFlipper;

  private DialogOpenVipSecondRetainBinding(@NonNull CardView rootLayout,
      @NonNull ImageView vipMoreImage, @NonNull TextView cancelText,
      @NonNull Button confirmButton, @NonNull TextView titleText, @NonNull TextView vipInfo1Text,
      @NonNull TextView vipInfo2Text, @NonNull ViewFlipper purchaseHistoryFlipper) {
    this.rootLayout = rootLayout;
    this.vipMoreImage = vipMoreImage;
    this.cancelText = cancelText;
    this.confirmButton = confirmButton;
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
  public static DialogOpenVipSecondRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached and carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenVipSecondRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters at this point; attaching is left to the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_open_vip_second_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenVipSecondRetainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error below.
    int id;
    // The label and the later String missingId can share a name because labels live in a separate
    // namespace; every break lands on the code that builds the error.
    missingId: {
      id = R.id.iv_vip_more;
      ImageView vipMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (vipMoreImage == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // tv_confirm is read as a Button here, so a view of another class under that id throws
      // ClassCastException on this assignment instead of reaching the null check.
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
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

      // The cast requires a CardView root and is reached only after all seven views are found.
      return new DialogOpenVipSecondRetainBinding((CardView) rootView, vipMoreImage, cancelText,
          confirmButton, titleText, vipInfo1Text, vipInfo2Text, purchaseHistoryFlipper);
    }
    // With vf_purchase_history missing, this yields a name in package:id/vf_purchase_history form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
