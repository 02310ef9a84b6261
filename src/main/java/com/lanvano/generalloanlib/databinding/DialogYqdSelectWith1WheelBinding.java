/*
 * Inflates or binds the dialog_yqd_select_with_1_wheel layout and exposes its LinearLayout root
 * and the single WheelView with id wv_first. Both inflate overloads go through bind, which is the
 * only path to the private constructor.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;
import com.lanvano.supertoolkit.widgets.wheelView.WheelView;

public final class DialogYqdSelectWith1WheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found beneath the root by id, not at the root, so a layout whose root is itself the wheel
   * would fail to bind.
   */
  @NonNull
  public final WheelView wvFirst;

  private DialogYqdSelectWith1WheelBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView wvFirst) {
    this.rootView = rootView;
    this.wvFirst = wvFirst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYqdSelectWith1WheelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYqdSelectWith1WheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_yqd_select_with_1_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYqdSelectWith1WheelBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; `id` then holds its id.
    int id;
    // With one lookup, the only failure reported is a missing wv_first, as a NullPointerException
    // naming it. A root that is not a ViewGroup also lands there, since nothing can be found under
    // it.
    missingId: {
      id = R.id.wv_first;
      WheelView wvFirst = ViewBindings.findChildViewById(rootView, id);
      if (wvFirst == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout.
      return new DialogYqdSelectWith1WheelBinding((LinearLayout) rootView, wvFirst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
