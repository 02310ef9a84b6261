/*
 * Binds the views of the item_home_df_credit_detail layout to typed final fields. Either inflate
 * overload creates the view tree and hands its root to bind, and bind can also take a root
 * inflated elsewhere. bind looks up the children by id in a fixed order, throws a
 * NullPointerException naming the first id it cannot find, and otherwise casts the root to
 * LinearLayout and builds the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemHomeDfCreditDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivCard;

  /**
   * This is the same object that getRoot() returns, because bind assigns the cast root here
   * instead of searching for a child.
   */
  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFeature;

  @NonNull
  public final TextView tvName;

  private ItemHomeDfCreditDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivCard, @NonNull LinearLayout llDesc,
      @NonNull TextView tvDesc, @NonNull TextView tvFeature, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivCard = ivCard;
    this.llDesc = llDesc;
    this.tvDesc = tvDesc;
    this.tvFeature = tvFeature;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDfCreditDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's XML layout attributes into LayoutParams,
    // and the returned view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDfCreditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while leaving
    // the adding to the step below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_df_credit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDfCreditDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_arrow_right;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // A view with this id but of another type fails the cast with ClassCastException.
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      // This line cannot miss, but a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout llDesc = (LinearLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_feature;
      TextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemHomeDfCreditDetailBinding((LinearLayout) rootView, ivArrowRight, ivCard,
          llDesc, tvDesc, tvFeature, tvName);
    }
    // This turns the numeric id left by the last assignment into its resource name, such as
    // com.lanvano.banana:id/tv_desc when only tv_desc was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
