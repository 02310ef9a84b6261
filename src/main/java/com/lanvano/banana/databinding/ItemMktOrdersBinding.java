/*
 * Maps the item_mkt_orders layout onto typed references to a logo image, two linear containers and
 * six text views, one of them an AppCompatTextView. inflate builds the tree from that layout and
 * passes its root to bind. bind finds the nine children in declaration order and calls the private
 * constructor only when all are present, so every field is non-null. A missing id raises a
 * NullPointerException naming the first absent view, and the root is cast to RelativeLayout.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemMktOrdersBinding implements ViewBinding {
  /**
   * The same RelativeLayout that bind received, handed back as-is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTopContainer;

  /**
   * Typed as AppCompatTextView, narrower than the other text fields, so tv_amount must be that
   * class or a subclass or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOverdue;

  @NonNull
  public final TextView tvRemainingDays;

  @NonNull
  public final TextView tvRepay;

  @NonNull
  public final TextView tvRepayDate;

  private ItemMktOrdersBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTopContainer,
      @NonNull AppCompatTextView tvAmount, @NonNull TextView tvName, @NonNull TextView tvOverdue,
      @NonNull TextView tvRemainingDays, @NonNull TextView tvRepay, @NonNull TextView tvRepayDate) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llContent = llContent;
    this.llTopContainer = llTopContainer;
    this.tvAmount = tvAmount;
    this.tvName = tvName;
    this.tvOverdue = tvOverdue;
    this.tvRemainingDays = tvRemainingDays;
    this.tvRepay = tvRepay;
    this.tvRepayDate = tvRepayDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMktOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes yield no layout parameters, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMktOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result the item's root even when a parent is
    // given. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_mkt_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMktOrdersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Each lookup searches the subtrees below the root, not only its direct children, so the
      // containers can be nested anywhere in the layout.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_top_container;
      LinearLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_overdue;
      TextView tvOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
        break missingId;
      }

      id = R.id.tv_remaining_days;
      TextView tvRemainingDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDays == null) {
        break missingId;
      }

      id = R.id.tv_repay;
      TextView tvRepay = ViewBindings.findChildViewById(rootView, id);
      if (tvRepay == null) {
        break missingId;
      }

      id = R.id.tv_repay_date;
      TextView tvRepayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRepayDate == null) {
        break missingId;
      }

      // Reached only after the ninth lookup succeeds; the cast then assumes the root is a
      // RelativeLayout.
      return new ItemMktOrdersBinding((RelativeLayout) rootView, ivLogo, llContent, llTopContainer,
          tvAmount, tvName, tvOverdue, tvRemainingDays, tvRepay, tvRepayDate);
    }
    // The name has the form package:type/entry, e.g. com.lanvano.banana:id/tv_repay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
