/*
 * Wraps a progress-item layout whose ConstraintLayout root holds a frame, a progress bar, a text
 * view and a dot view, and exposes each of those children as a final field. Both inflate overloads
 * end in bind. bind looks up the four children by id and throws if any is absent; otherwise it
 * builds the holder through the private constructor, and the holder never changes afterward. Other
 * bindings, such as the operation banner, call bind directly on a subtree that is already
 * inflated.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemNewbieGiftProgressBarBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, so callers attach, measure or remove
   * the item through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flAuthProgress;

  @NonNull
  public final ProgressBar pbAuthProgress;

  @NonNull
  public final TextView tvAuthProgress;

  @NonNull
  public final View vDot;

  private ItemNewbieGiftProgressBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flAuthProgress, @NonNull ProgressBar pbAuthProgress,
      @NonNull TextView tvAuthProgress, @NonNull View vDot) {
    this.rootView = rootView;
    this.flAuthProgress = flAuthProgress;
    this.pbAuthProgress = pbAuthProgress;
    this.tvAuthProgress = tvAuthProgress;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewbieGiftProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewbieGiftProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The view is added afterward only when attachToParent is true, and a null parent with
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_newbie_gift_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewbieGiftProgressBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_auth_progress;
      FrameLayout flAuthProgress = ViewBindings.findChildViewById(rootView, id);
      if (flAuthProgress == null) {
        break missingId;
      }

      id = R.id.pb_auth_progress;
      ProgressBar pbAuthProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbAuthProgress == null) {
        break missingId;
      }

      id = R.id.tv_auth_progress;
      TextView tvAuthProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthProgress == null) {
        break missingId;
      }

      id = R.id.v_dot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; binding a view of any
      // other type throws ClassCastException here.
      return new ItemNewbieGiftProgressBarBinding((ConstraintLayout) rootView, flAuthProgress,
          pbAuthProgress, tvAuthProgress, vDot);
    }
    // getResourceName turns the numeric id into its full resource name, so when the dot view is
    // missing the message ends with "id/v_dot".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
