package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class LayoutScreenshotFloatingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnComplaint;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivScreenshot;

  private LayoutScreenshotFloatingViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnComplaint, @NonNull TextView btnSave, @NonNull ImageView ivScreenshot) {
    this.rootView = rootView;
    this.btnComplaint = btnComplaint;
    this.btnSave = btnSave;
    this.ivScreenshot = ivScreenshot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenshotFloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenshotFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_screenshot_floating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenshotFloatingViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_complaint;
      TextView btnComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnComplaint == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_screenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      return new LayoutScreenshotFloatingViewBinding((LinearLayout) rootView, btnComplaint, btnSave,
          ivScreenshot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
