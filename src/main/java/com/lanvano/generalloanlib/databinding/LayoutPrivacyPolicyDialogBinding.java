/*
 * Holds the views of the layout_privacy_policy_dialog layout: a title, a MarkdownView with a
 * ProgressBar, and cancel and confirm text controls. Callers use an inflate overload, or bind on
 * an already inflated view. bind looks up the five children in a fixed order and returns the
 * binding only when all are found, otherwise it throws naming the missing id.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.tiagohm.markdownview.MarkdownView;

import com.lanvano.generalloanlib.R;

public final class LayoutPrivacyPolicyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarkdownView mkdView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the fields are guaranteed non-null by the lookups in bind.
   */
  private LayoutPrivacyPolicyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MarkdownView mkdView, @NonNull ProgressBar progressBar, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mkdView = mkdView;
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root; the caller decides where getRoot is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params here; the attach step below is separate.
    View root = inflater.inflate(R.layout.layout_privacy_policy_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyPolicyDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null lookup jumps past the constructor to the error path, with id still holding the
    // failing id.
    missingId: {
      id = R.id.mkd_view;
      MarkdownView mkdView = rootView.findViewById(id);
      if (mkdView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // If tv_cancel and tv_title are both missing, only tv_cancel is reported, because it is
      // checked first.
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutPrivacyPolicyDialogBinding((LinearLayout) rootView, mkdView, progressBar,
          tvCancel, tvConfirm, tvTitle);
    }
    // The numeric id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
