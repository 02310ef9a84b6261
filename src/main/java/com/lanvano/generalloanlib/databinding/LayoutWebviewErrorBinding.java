/*
 * Binds the web-view error layout, a LinearLayout root with a retry Button and two TextViews for
 * the error description and URL. inflate produces the root view, and bind resolves the three
 * children in order. bind stops at the first missing child and reports its resource name in a
 * NullPointerException.
 */
package com.lanvano.generalloanlib.databinding;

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

import com.lanvano.generalloanlib.R;

public final class LayoutWebviewErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView errorDesc;

  @NonNull
  public final TextView errorUrl;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private LayoutWebviewErrorBinding(@NonNull LinearLayout rootView, @NonNull Button retryButton,
      @NonNull TextView errorDesc, @NonNull TextView errorUrl) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.errorDesc = errorDesc;
    this.errorUrl = errorUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given, so the parent only supplies
    // layout params. addView then attaches the root when asked, which fails on a null parent.
    View root = inflater.inflate(R.layout.layout_webview_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewErrorBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required child view that is missing.
    int id;
    // Lookups run in field order: btn_retry, tv_error_desc, tv_error_url. So if both TextViews are
    // missing, the error names tv_error_desc.
    missingId: {
      id = R.id.btn_retry;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.tv_error_desc;
      TextView errorDesc = ViewBindings.findChildViewById(rootView, id);
      if (errorDesc == null) {
        break missingId;
      }

      id = R.id.tv_error_url;
      TextView errorUrl = ViewBindings.findChildViewById(rootView, id);
      if (errorUrl == null) {
        break missingId;
      }

      return new LayoutWebviewErrorBinding((LinearLayout) rootView, retryButton, errorDesc,
          errorUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
