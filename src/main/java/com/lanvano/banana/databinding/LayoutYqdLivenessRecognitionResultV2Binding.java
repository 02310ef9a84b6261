package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutYqdLivenessRecognitionResultV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReUploadIdentityInfo;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvResult;

  private LayoutYqdLivenessRecognitionResultV2Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnReUploadIdentityInfo, @NonNull ImageView ivResult,
      @NonNull LinearLayout llRoot, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnReUploadIdentityInfo = btnReUploadIdentityInfo;
    this.ivResult = ivResult;
    this.llRoot = llRoot;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYqdLivenessRecognitionResultV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdLivenessRecognitionResultV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_yqd_liveness_recognition_result_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYqdLivenessRecognitionResultV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_re_upload_identity_info;
      Button btnReUploadIdentityInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnReUploadIdentityInfo == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new LayoutYqdLivenessRecognitionResultV2Binding((LinearLayout) rootView,
          btnReUploadIdentityInfo, ivResult, llRoot, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
