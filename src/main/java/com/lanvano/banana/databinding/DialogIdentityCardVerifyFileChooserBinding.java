/*
 * Binds the dialog_identity_card_verify_file_chooser layout to one object whose fields hold the
 * chooser rows and their text views. Here the root is a LinearLayout, and the same root object is
 * also exposed as chooserLayout. inflate builds the hierarchy and hands it to bind. bind takes the
 * root, looks up the six remaining ids in order, and throws naming the first one it cannot find.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class DialogIdentityCardVerifyFileChooserBinding implements ViewBinding {
  /**
   * The same object as chooserLayout; bind casts the root to LinearLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id; it is the root view itself, so getRoot() and this field return the same
   * object.
   */
  @NonNull
  public final LinearLayout chooserLayout;

  @NonNull
  public final ConstraintLayout tvCamera;

  @NonNull
  public final TextView tvCameraContent;

  @NonNull
  public final TextView tvCameraIcon;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ConstraintLayout tvSelectFile;

  @NonNull
  public final TextView tvSelectFileContent;

  private DialogIdentityCardVerifyFileChooserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chooserLayout, @NonNull ConstraintLayout tvCamera,
      @NonNull TextView tvCameraContent, @NonNull TextView tvCameraIcon, @NonNull TextView tvCancel,
      @NonNull ConstraintLayout tvSelectFile, @NonNull TextView tvSelectFileContent) {
    this.rootView = rootView;
    this.chooserLayout = chooserLayout;
    this.tvCamera = tvCamera;
    this.tvCameraContent = tvCameraContent;
    this.tvCameraIcon = tvCameraIcon;
    this.tvCancel = tvCancel;
    this.tvSelectFile = tvSelectFile;
    this.tvSelectFileContent = tvSelectFileContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdentityCardVerifyFileChooserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdentityCardVerifyFileChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; attaching is done by
    // addView below when the flag is set.
    View root = inflater.inflate(R.layout.dialog_identity_card_verify_file_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdentityCardVerifyFileChooserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      // Casting the root cannot take the missing-view path; the first check that can fail is
      // tv_camera, so id is always assigned before any break.
      LinearLayout chooserLayout = (LinearLayout) rootView;

      id = R.id.tv_camera;
      // tvCamera and tvSelectFile are typed ConstraintLayout, and the generic lookup casts to that
      // type, so the layout must use that class under these ids.
      ConstraintLayout tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_camera_content;
      TextView tvCameraContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraContent == null) {
        break missingId;
      }

      id = R.id.tv_camera_icon;
      TextView tvCameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraIcon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_select_file;
      ConstraintLayout tvSelectFile = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFile == null) {
        break missingId;
      }

      id = R.id.tv_select_file_content;
      TextView tvSelectFileContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFileContent == null) {
        break missingId;
      }

      // The root is passed twice: once as the root and once as chooserLayout.
      return new DialogIdentityCardVerifyFileChooserBinding((LinearLayout) rootView, chooserLayout,
          tvCamera, tvCameraContent, tvCameraIcon, tvCancel, tvSelectFile, tvSelectFileContent);
    }
    // Builds the message from the id's full resource name; if several ids are missing, only the
    // first one in check order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
