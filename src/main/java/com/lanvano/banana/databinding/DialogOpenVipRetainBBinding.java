package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class DialogOpenVipRetainBBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout featureContainer;

  @NonNull
  public final LinearLayout llBtnContainer;

  @NonNull
  public final View mainTitleView;

  @NonNull
  public final View subTitleView;

  @NonNull
  public final View timeLimitView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipInfo;

  private DialogOpenVipRetainBBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout featureContainer, @NonNull LinearLayout llBtnContainer,
      @NonNull View mainTitleView, @NonNull View subTitleView, @NonNull View timeLimitView,
      @NonNull TextView tvTitle, @NonNull TextView tvVipInfo) {
    this.rootView = rootView;
    this.featureContainer = featureContainer;
    this.llBtnContainer = llBtnContainer;
    this.mainTitleView = mainTitleView;
    this.subTitleView = subTitleView;
    this.timeLimitView = timeLimitView;
    this.tvTitle = tvTitle;
    this.tvVipInfo = tvVipInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenVipRetainBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenVipRetainBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_open_vip_retain_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenVipRetainBBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.feature_container;
      LinearLayout featureContainer = ViewBindings.findChildViewById(rootView, id);
      if (featureContainer == null) {
        break missingId;
      }

      id = R.id.ll_btn_container;
      LinearLayout llBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnContainer == null) {
        break missingId;
      }

      id = R.id.main_title_view;
      View mainTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleView == null) {
        break missingId;
      }

      id = R.id.sub_title_view;
      View subTitleView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleView == null) {
        break missingId;
      }

      id = R.id.time_limit_view;
      View timeLimitView = ViewBindings.findChildViewById(rootView, id);
      if (timeLimitView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_info;
      TextView tvVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInfo == null) {
        break missingId;
      }

      return new DialogOpenVipRetainBBinding((LinearLayout) rootView, featureContainer,
          llBtnContainer, mainTitleView, subTitleView, timeLimitView, tvTitle, tvVipInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
