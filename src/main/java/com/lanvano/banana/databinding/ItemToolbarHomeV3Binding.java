/*
 * Holds typed references to the views of the item_toolbar_home_v3 layout so callers can skip
 * repeated id lookups. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up eight child views by id in a fixed order and hands them, with the root, to the private
 * constructor. bind can also be called on a tree that is already inflated. A tree that lacks any
 * listed id makes bind throw, so a partial binding is never returned.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemToolbarHomeV3Binding implements ViewBinding {
  /**
   * The inflated root that getRoot returns. The public field root holds this same object, because
   * bind casts rootView for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnContent;

  @NonNull
  public final FrameLayout btnRight;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object as
   * getRoot().
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vArrow;

  @NonNull
  public final View vTip;

  private ItemToolbarHomeV3Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnContent,
      @NonNull FrameLayout btnRight, @NonNull ImageView ivIcon, @NonNull FrameLayout root,
      @NonNull TextView tvSubTitle, @NonNull TextView tvText, @NonNull TextView tvTitle,
      @NonNull View vArrow, @NonNull View vTip) {
    this.rootView = rootView;
    this.btnContent = btnContent;
    this.btnRight = btnRight;
    this.ivIcon = ivIcon;
    this.root = root;
    this.tvSubTitle = tvSubTitle;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vArrow = vArrow;
    this.vTip = vTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static ItemToolbarHomeV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolbarHomeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here, so the call returns the layout's own root rather
    // than the parent, and the parent only supplies layout params. If attachToParent is true,
    // parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.item_toolbar_home_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolbarHomeV3Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    // Lookups run in this order, and id always holds the last one tried, so a break names the
    // first absent view. For example, if btn_content is found and btn_right is not, the exception
    // reports btn_right even if later ids are also missing.
    missingId: {
      id = R.id.btn_content;
      LinearLayout btnContent = ViewBindings.findChildViewById(rootView, id);
      if (btnContent == null) {
        break missingId;
      }

      id = R.id.btn_right;
      FrameLayout btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the passed tree is not a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_arrow;
      View vArrow = ViewBindings.findChildViewById(rootView, id);
      if (vArrow == null) {
        break missingId;
      }

      id = R.id.v_tip;
      View vTip = ViewBindings.findChildViewById(rootView, id);
      if (vTip == null) {
        break missingId;
      }

      return new ItemToolbarHomeV3Binding((FrameLayout) rootView, btnContent, btnRight, ivIcon,
          root, tvSubTitle, tvText, tvTitle, vArrow, vTip);
    }
    // getResourceName turns the int id into its package:type/name form, such as ending in
    // id/btn_right, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
