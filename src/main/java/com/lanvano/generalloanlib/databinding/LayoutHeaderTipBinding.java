/*
 * Wraps the layout_header_tip layout, whose root is a single TextView, so root and textView are
 * the same view. bind performs no id lookups.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvano.generalloanlib.R;

public final class LayoutHeaderTipBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView textView;

  private LayoutHeaderTipBinding(@NonNull TextView root, @NonNull TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHeaderTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; addView below attaches it and needs a non-null
    // parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_header_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderTipBinding bind(@NonNull View rootView) {
    // A cast alone would let a null rootView through into a binding with null fields, so null is
    // rejected here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new LayoutHeaderTipBinding((TextView) rootView, textView);
  }
}
