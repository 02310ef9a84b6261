/*
 * Turns the item_amount_info_row layout into a holder with typed references to its root and to its
 * title and content TextViews. Both inflate overloads create the view and pass it to bind. Callers
 * can also use bind on a root inflated elsewhere. bind throws at once if either child is absent.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemAmountInfoRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  private ItemAmountInfoRowBinding(@NonNull ConstraintLayout root, @NonNull TextView content,
      @NonNull TextView title) {
    this.root = root;
    this.content = content;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAmountInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAmountInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies layout params. Attaching happens
    // separately, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_amount_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAmountInfoRowBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the label leaves id on the lookup that failed, so the message names that
    // view. For example, it names tv_title when only tv_content is found.
    missingId: {
      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemAmountInfoRowBinding((ConstraintLayout) rootView, content, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
