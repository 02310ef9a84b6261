/*
 * Binds the item_authorized_bottom_sheet layout, whose RelativeLayout root is exposed both through
 * getRoot and as the public layout field, plus one TextView. Unlike the multi-child bindings, bind
 * needs no labeled block: it does a single lookup and throws directly.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemAuthorizedBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView sheetItem;

  private ItemAuthorizedBottomSheetBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout layout, @NonNull TextView sheetItem) {
    this.root = root;
    this.layout = layout;
    this.sheetItem = sheetItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAuthorizedBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthorizedBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_authorized_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorizedBottomSheetBinding bind(@NonNull View rootView) {
    // The root itself becomes the layout field, so root and layout are the same object. This cast
    // runs first, so a root of another type fails with ClassCastException before the TextView is
    // searched.
    RelativeLayout layout = (RelativeLayout) rootView;

    int id = R.id.tv_sheet_item;
    TextView sheetItem = ViewBindings.findChildViewById(rootView, id);
    if (sheetItem == null) {
      // getResourceName returns the full name in the form package:id/tv_sheet_item, which goes
      // into the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemAuthorizedBottomSheetBinding((RelativeLayout) rootView, layout, sheetItem);
  }
}
