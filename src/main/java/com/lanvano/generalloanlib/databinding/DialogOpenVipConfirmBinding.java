/*
 * Holds the views of the dialog_open_vip_confirm layout in final fields, so callers do not have to
 * look them up again. That layout is a card with a title, a subtitle, two info lines, an image,
 * and cancel and confirm controls. Both inflate overloads end in bind, which finds each required
 * child by id. It then either builds the binding or throws an exception naming the first id it
 * could not find. The root view must be a CardView.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lanvano.generalloanlib.R;

public final class DialogOpenVipConfirmBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivVipMore;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipInfo1;

  @NonNull
  public final TextView tvVipInfo2;

  /**
   * Private, so an instance exists only after bind has found every view non-null.
   */
  private DialogOpenVipConfirmBinding(@NonNull CardView rootView, @NonNull ImageView ivVipMore,
      @NonNull TextView tvCancel, @NonNull Button tvConfirm, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvVipInfo1, @NonNull TextView tvVipInfo2) {
    this.rootView = rootView;
    this.ivVipMore = ivVipMore;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvVipInfo1 = tvVipInfo1;
    this.tvVipInfo2 = tvVipInfo2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenVipConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenVipConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_open_vip_confirm, parent, false);
    if (attachToParent) {
      // A caller that passes attachToParent true with a null parent gets a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenVipConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the id that failed,
    // which the error path reports.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is named.
      id = R.id.iv_vip_more;
      ImageView ivVipMore = rootView.findViewById(id);
      if (ivVipMore == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      Button tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_info1;
      TextView tvVipInfo1 = rootView.findViewById(id);
      if (tvVipInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_vip_info2;
      TextView tvVipInfo2 = rootView.findViewById(id);
      if (tvVipInfo2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a CardView.
      return new DialogOpenVipConfirmBinding((CardView) rootView, ivVipMore, tvCancel, tvConfirm,
          tvSubtitle, tvTitle, tvVipInfo1, tvVipInfo2);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/tv_cancel,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
