/*
 * Gives typed access to the button, image, text container and result text of the
 * layout_yqd_liveness_recognition_result layout. Its root is a RelativeLayout, which bind casts to
 * and getRoot returns. The inflate overloads create the view tree from that resource and delegate
 * to bind. bind throws, naming the first required child it cannot find, or else builds the
 * binding.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;

public final class LayoutYqdLivenessRecognitionResultBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so bind throws ClassCastException if the layout's top-level view becomes
   * another container while this class still expects a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReUploadIdentityInfo;

  @NonNull
  public final ImageView ivResultImage;

  @NonNull
  public final LinearLayout llResultText;

  @NonNull
  public final TextView tvResult;

  private LayoutYqdLivenessRecognitionResultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnReUploadIdentityInfo, @NonNull ImageView ivResultImage,
      @NonNull LinearLayout llResultText, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnReUploadIdentityInfo = btnReUploadIdentityInfo;
    this.ivResultImage = ivResultImage;
    this.llResultText = llResultText;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYqdLivenessRecognitionResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdLivenessRecognitionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Attaching is kept separate from inflation so the returned view is this layout's root, not
    // the parent. A true attachToRoot requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.layout_yqd_liveness_recognition_result, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYqdLivenessRecognitionResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id first, so the code after this block reports exactly the view that
    // caused the break. Views checked after it are never searched.
    missingId: {
      id = R.id.btn_re_upload_identity_info;
      Button btnReUploadIdentityInfo = rootView.findViewById(id);
      if (btnReUploadIdentityInfo == null) {
        break missingId;
      }

      id = R.id.iv_result_image;
      ImageView ivResultImage = rootView.findViewById(id);
      if (ivResultImage == null) {
        break missingId;
      }

      id = R.id.ll_result_text;
      LinearLayout llResultText = rootView.findViewById(id);
      if (llResultText == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // The argument order must match the constructor, which stores the references without any
      // further checks.
      return new LayoutYqdLivenessRecognitionResultBinding((RelativeLayout) rootView,
          btnReUploadIdentityInfo, ivResultImage, llResultText, tvResult);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
