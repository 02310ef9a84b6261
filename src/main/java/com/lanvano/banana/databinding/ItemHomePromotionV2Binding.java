/*
 * Wraps the item_home_promotion_v2 layout in an object that holds typed references to its root
 * ConstraintLayout, an ImageView taken from iv_mask and four TextViews. The inflate overloads
 * inflate the layout and then call bind, while bind alone looks up the children and calls the
 * private constructor. Every field is final and non-null, so callers can use the views without
 * checks once an instance exists.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemHomePromotionV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mask;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView promotion;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  private ItemHomePromotionV2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView mask,
      @NonNull TextView amount, @NonNull TextView promotion, @NonNull TextView tag,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.mask = mask;
    this.amount = amount;
    this.promotion = promotion;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePromotionV2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-generated layout params, so layout_ attributes on the layout's
    // root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePromotionV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attaching separate from inflating;
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_home_promotion_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePromotionV2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks out of this block with id naming the failed child; lookups go in
    // alphabetical order of id name, iv_mask first.
    missingId: {
      id = R.id.iv_mask;
      // findChildViewById is generic, so a view with this id that is not an ImageView throws
      // ClassCastException at this assignment rather than yielding null.
      ImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      TextView promotion = ViewBindings.findChildViewById(rootView, id);
      if (promotion == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemHomePromotionV2Binding((ConstraintLayout) rootView, mask, amount, promotion,
          tag, title);
    }
    // getResourceName turns the int id back into its package:type/entry name, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
