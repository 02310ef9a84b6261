/*
 * Binds a promotion bar whose LinearLayout root holds a label container, a countdown icon, a
 * content text, a countdown text widget and a label title. Both inflate overloads end in bind,
 * which resolves the five ids in declaration order. The first absent id stops the search, and its
 * name goes into a NullPointerException. On success the private constructor stores every reference
 * once, and the holder never changes afterward.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

public final class ItemOperationBarPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLabelContent;

  @NonNull
  public final ImageView ivCountdownIcon;

  @NonNull
  public final TextView tvContent;

  /**
   * This field is typed as the project's countdown text view, so bind throws ClassCastException if
   * the layout places a plain TextView at tv_label_content.
   */
  @NonNull
  public final ConfirmLoanTipBarCountDownTextView tvLabelContent;

  @NonNull
  public final TextView tvLabelTitle;

  private ItemOperationBarPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLabelContent, @NonNull ImageView ivCountdownIcon,
      @NonNull TextView tvContent, @NonNull ConfirmLoanTipBarCountDownTextView tvLabelContent,
      @NonNull TextView tvLabelTitle) {
    this.rootView = rootView;
    this.clLabelContent = clLabelContent;
    this.ivCountdownIcon = ivCountdownIcon;
    this.tvContent = tvContent;
    this.tvLabelContent = tvLabelContent;
    this.tvLabelTitle = tvLabelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationBarPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationBarPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params. The view is added
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_operation_bar_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationBarPromotionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_label_content;
      ConstraintLayout clLabelContent = ViewBindings.findChildViewById(rootView, id);
      if (clLabelContent == null) {
        break missingId;
      }

      id = R.id.iv_countdown_icon;
      ImageView ivCountdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdownIcon == null) {
        break missingId;
      }

      // The operation bar layout also uses the id name tv_content. The lookup searches only inside
      // this root, so the two layouts do not pick up each other's views.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_label_content;
      ConfirmLoanTipBarCountDownTextView tvLabelContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelContent == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      return new ItemOperationBarPromotionBinding((LinearLayout) rootView, clLabelContent,
          ivCountdownIcon, tvContent, tvLabelContent, tvLabelTitle);
    }
    // Example: a layout lacking iv_countdown_icon passes the cl_label_content check, then exits
    // with id set to R.id.iv_countdown_icon, so the message ends in id/iv_countdown_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
