/*
 * Binds a common title-and-image item. It inflates the layout or takes an existing root, finds a
 * required ImageView and TextView by id, and exposes them beside the ConstraintLayout root. Both
 * inflate overloads return bind's result. bind throws a NullPointerException naming the missing
 * id, so neither view field can be null.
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

public final class ItemHomeV4r1CommonTitleImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeV4r1CommonTitleImageBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivContent, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivContent = ivContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeV4r1CommonTitleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root has no parent LayoutParams and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeV4r1CommonTitleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_v4r1_common_title_image, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeV4r1CommonTitleImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Control leaves this block early only on a null lookup; otherwise it returns the finished
    // binding from inside it.
    missingId: {
      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemHomeV4r1CommonTitleImageBinding((ConstraintLayout) rootView, ivContent,
          tvTitle);
    }
    // For example, a root lacking only tv_title reaches here with id set to R.id.tv_title, and
    // that resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
