/*
 * Maps the item_mkt_option layout onto typed references to an editable text field, an image and
 * two text views. inflate builds the tree and passes its root to bind. bind finds each child in a
 * fixed order and constructs the binding only if all four exist, so every field is non-null. It
 * also casts the root to LinearLayout, and the first missing id ends binding with a
 * NullPointerException.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemMktOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The et_option_content view must be an EditText or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final EditText etOptionContent;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvLoanUse;

  @NonNull
  public final TextView tvTitle;

  private ItemMktOptionBinding(@NonNull LinearLayout rootView, @NonNull EditText etOptionContent,
      @NonNull ImageView ivMore, @NonNull TextView tvLoanUse, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etOptionContent = etOptionContent;
    this.ivMore = ivMore;
    this.tvLoanUse = tvLoanUse;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMktOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMktOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated root, not the parent. Attaching follows
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mkt_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMktOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.et_option_content;
      EditText etOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (etOptionContent == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_loan_use;
      TextView tvLoanUse = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanUse == null) {
        break missingId;
      }

      // This is the last lookup: if only tv_title is missing, the three earlier views are found
      // and then discarded before the exception.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMktOptionBinding((LinearLayout) rootView, etOptionContent, ivMore, tvLoanUse,
          tvTitle);
    }
    // The name has the form package:type/entry, e.g. com.lanvano.banana:id/iv_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
