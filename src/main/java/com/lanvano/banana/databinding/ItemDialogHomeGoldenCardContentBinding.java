/*
 * Binds the item_dialog_home_golden_card_content layout: a LinearLayout root with an ImageView and
 * a TextView found by the IDs ivIcon and tvContent. inflate creates the tree, optionally attaches
 * it, and passes the root to bind. bind checks ivIcon first and then tvContent, and throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class ItemDialogHomeGoldenCardContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  private ItemDialogHomeGoldenCardContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogHomeGoldenCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogHomeGoldenCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the layout root comes back; parent only lends layout params
    // unless attachToParent asks for the manual addView.
    View root = inflater.inflate(R.layout.item_dialog_home_golden_card_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogHomeGoldenCardContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was missing;
    // if both are absent, only ivIcon is reported.
    missingId: {
      id = R.id.ivIcon;
      // The assignment types the generic lookup, so a view with this ID that is not an ImageView
      // throws ClassCastException.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast fails with ClassCastException for a
      // non-LinearLayout root.
      return new ItemDialogHomeGoldenCardContentBinding((LinearLayout) rootView, ivIcon, tvContent);
    }
    // getResourceName converts the integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
