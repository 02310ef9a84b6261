/*
 * Gives typed access to the start button and the three text views of the
 * layout_yqd_liveness_recognition_preview layout. The inflate overloads inflate that resource
 * without attaching, optionally add the root to a parent, and then call bind. bind finds the four
 * children in a fixed order. It either throws for the first one missing or builds the binding
 * around the LinearLayout root, which getRoot returns.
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

import com.lanvano.banana.R;

public final class LayoutYqdLivenessRecognitionPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStartRecognition;

  @NonNull
  public final TextView tvAuthTipBar;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvHeaderTip;

  private LayoutYqdLivenessRecognitionPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartRecognition, @NonNull TextView tvAuthTipBar,
      @NonNull TextView tvBottomTip, @NonNull TextView tvHeaderTip) {
    this.rootView = rootView;
    this.btnStartRecognition = btnStartRecognition;
    this.tvAuthTipBar = tvAuthTipBar;
    this.tvBottomTip = tvBottomTip;
    this.tvHeaderTip = tvHeaderTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYqdLivenessRecognitionPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdLivenessRecognitionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false returns the layout's own root for bind to search and cast. attachToRoot true
    // requires a non-null parent, which the next lines use directly.
    View root = inflater.inflate(R.layout.layout_yqd_liveness_recognition_preview, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYqdLivenessRecognitionPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID currently being looked up, so after a break it names the missing
    // view. Example: with tv_bottom_tip absent, btn_start_recognition and tv_auth_tip_bar resolve,
    // the tv_bottom_tip lookup returns null, and tv_header_tip is never searched.
    missingId: {
      id = R.id.btn_start_recognition;
      Button btnStartRecognition = rootView.findViewById(id);
      if (btnStartRecognition == null) {
        break missingId;
      }

      id = R.id.tv_auth_tip_bar;
      TextView tvAuthTipBar = rootView.findViewById(id);
      if (tvAuthTipBar == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = rootView.findViewById(id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_header_tip;
      TextView tvHeaderTip = rootView.findViewById(id);
      if (tvHeaderTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. The arguments follow the constructor's
      // order; three of them are TextViews, so a swap would compile unnoticed.
      return new LayoutYqdLivenessRecognitionPreviewBinding((LinearLayout) rootView,
          btnStartRecognition, tvAuthTipBar, tvBottomTip, tvHeaderTip);
    }
    // getResourceName gives the package:type/entry form of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
