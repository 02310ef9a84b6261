/*
 * Binds the layout_dialog_file_chooser layout, a LinearLayout root with camera, cancel,
 * select-file and video TextViews and a divider View. Callers obtain a binding through inflate or,
 * for an existing tree, through bind. bind checks five ids in a fixed order. It throws a
 * NullPointerException naming the first absent id, so a returned binding has every field set.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class LayoutDialogFileChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectFile;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final View vDivider;

  private LayoutDialogFileChooserBinding(@NonNull LinearLayout root, @NonNull TextView tvCamera,
      @NonNull TextView tvCancel, @NonNull TextView tvSelectFile, @NonNull TextView tvVideo,
      @NonNull View vDivider) {
    this.root = root;
    this.tvCamera = tvCamera;
    this.tvCancel = tvCancel;
    this.tvSelectFile = tvSelectFile;
    this.tvVideo = tvVideo;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDialogFileChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot resolve the root's layout_* attributes against a
    // container, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFileChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root here; addView below does, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_file_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFileChooserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order is tv_camera, tv_cancel, tv_select_file, tv_video, v_divider. A layout lacking
    // both tv_video and v_divider therefore reports only tv_video.
    missingId: {
      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_file;
      TextView tvSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFile == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // vDivider is typed as a plain View, so a view of any type carrying this id satisfies the
      // lookup.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new LayoutDialogFileChooserBinding((LinearLayout) rootView, tvCamera, tvCancel,
          tvSelectFile, tvVideo, vDivider);
    }
    // Example: with tv_select_file missing, the message reads "Missing required view with ID: "
    // followed by the package:id/tv_select_file name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
