/*
 * Binds the error view layout: a LinearLayout root holding a retry Button, an error message
 * TextView and a plain View named vErrorImg. Either inflate overload creates layout_error_view and
 * forwards to bind. bind finds the three children in order and throws on the first one missing,
 * naming its resource.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView tvErrorMsg;

  /**
   * Kept as a plain View, so callers needing a narrower type must cast it themselves.
   */
  @NonNull
  public final View vErrorImg;

  private LayoutErrorViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull TextView tvErrorMsg, @NonNull View vErrorImg) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.tvErrorMsg = tvErrorMsg;
    this.vErrorImg = vErrorImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params during inflation. Attachment happens through addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      // btn_retry is checked first: if both it and tv_error_msg are missing, only btn_retry is
      // reported.
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.v_error_img;
      View vErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (vErrorImg == null) {
        break missingId;
      }

      // Cast to LinearLayout only after all three lookups succeed.
      return new LayoutErrorViewBinding((LinearLayout) rootView, btnRetry, tvErrorMsg, vErrorImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
