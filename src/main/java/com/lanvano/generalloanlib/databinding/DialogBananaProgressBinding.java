/*
 * Binds the single LottieAnimationView of the dialog_banana_progress layout, under a
 * ConstraintLayout root, to the progressBar field; both inflate overloads end in bind.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvano.generalloanlib.R;

public final class DialogBananaProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView progressBar;

  private DialogBananaProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBananaProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBananaProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_banana_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBananaProgressBinding bind(@NonNull View rootView) {
    // With only one view to find, the check throws directly instead of using a labeled block.
    int id = R.id.progress_bar;
    LottieAnimationView progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      // The message carries the id's full resource name, and because of this throw bind never
      // returns null.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new DialogBananaProgressBinding((ConstraintLayout) rootView, progressBar);
  }
}
