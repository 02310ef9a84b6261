/*
 * Binds a MarkdownView and a ProgressBar from the layout_privacy_policy_content_dialog layout. The
 * layout's children are inflated straight into a parent the caller passes, not under a root of
 * their own. The parent itself therefore serves as the binding's root, and only an inflate
 * overload that requires a parent is offered.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import br.tiagohm.markdownview.MarkdownView;

import com.lanvano.generalloanlib.R;

public final class LayoutPrivacyPolicyContentDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MarkdownView mkdView;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutPrivacyPolicyContentDialogBinding(@NonNull View rootView,
      @NonNull MarkdownView mkdView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.mkdView = mkdView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyPolicyContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this check fails fast, naming the
    // parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches because its root is non-null, so the layout's children are
    // added directly to parent.
    inflater.inflate(R.layout.layout_privacy_policy_content_dialog, parent);
    // Binding the parent finds the children that were just added to it.
    return bind(parent);
  }

  @NonNull
  public static LayoutPrivacyPolicyContentDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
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

      // No cast is made here; the root stays a plain View, whatever container type the caller
      // passed.
      return new LayoutPrivacyPolicyContentDialogBinding(rootView, mkdView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
