/*
 * Turns the item_main_page_bottom_tab layout into typed view references. inflate builds the view
 * tree and hands its root to bind. bind finds the badge, icon and text1 views and only then calls
 * the private constructor, so every field is non-null on any instance. The root must be a
 * LinearLayout, because bind casts it to one.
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

public final class ItemMainPageBottomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView text1;

  private ItemMainPageBottomTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBadge,
      @NonNull ImageView ivIcon, @NonNull TextView text1) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.ivIcon = ivIcon;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainPageBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainPageBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets a non-null parent supply layout parameters without attaching the
    // view. Attaching happens on the next lines, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_page_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainPageBottomTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This is a framework id, so when it is missing it is reported as android:id/text1.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new ItemMainPageBottomTabBinding((LinearLayout) rootView, ivBadge, ivIcon, text1);
    }
    // Only the first failed lookup is named: with iv_icon and text1 both absent, the message cites
    // iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
