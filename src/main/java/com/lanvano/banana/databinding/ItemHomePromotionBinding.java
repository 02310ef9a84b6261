/*
 * Wraps the item_home_promotion layout in an object that holds typed references to its root
 * ConstraintLayout, one ImageView and four TextViews. inflate(inflater) delegates to the
 * three-argument inflate, which inflates the layout and passes the result to bind. bind can also
 * be called directly on a view inflated elsewhere. It finds all five children before building the
 * instance, so no field is ever left unset.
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

public final class ItemHomePromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView promotion;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  private ItemHomePromotionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView desc, @NonNull TextView promotion, @NonNull TextView tag,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.desc = desc;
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
  public static ItemHomePromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-generated layout params, so layout_
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attaching separate from inflating;
    // attachToParent true requires a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_home_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePromotionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run iv_icon, tv_desc, tv_promotion, tv_tag, tv_title. For example, if tv_tag and
    // tv_title are both absent, the break happens at tv_tag, so only tv_tag is named in the
    // exception.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemHomePromotionBinding((ConstraintLayout) rootView, icon, desc, promotion, tag,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
