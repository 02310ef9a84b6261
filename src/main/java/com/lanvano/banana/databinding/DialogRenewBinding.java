/*
 * Binds the dialog_renew layout: a ConstraintLayout root that holds a button, a separate inner
 * ConstraintLayout, a close image and three TextViews. The two inflate overloads build the view
 * tree and pass it to bind. bind can also be called on a tree that already exists. bind finds each
 * child in a fixed order and fails on the first one missing, so a returned instance has every
 * field filled.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class DialogRenewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnLoan;

  /**
   * A ConstraintLayout nested under the root, not the root itself, which is held separately and
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; the only caller is bind, after every lookup has succeeded.
   */
  private DialogRenewBinding(@NonNull ConstraintLayout root, @NonNull Button btnLoan,
      @NonNull ConstraintLayout clContentContainer, @NonNull ImageView ivClose,
      @NonNull TextView tvAmount, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnLoan = btnLoan;
    this.clContentContainer = clContentContainer;
    this.ivClose = ivClose;
    this.tvAmount = tvAmount;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRenewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The caller must place the returned
    // root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to inflate, so the returned view is always the dialog's
    // own root and bind gets the tree it expects.
    View root = inflater.inflate(R.layout.dialog_renew, parent, false);
    // Attaches after inflating. A null parent combined with true fails here with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view being looked for.
    // Six lookups run in this order: btn_loan, cl_content_container, iv_close, tv_amount, tv_tips,
    // tv_title. If btn_loan is absent, no later id is tried.
    missingId: {
      id = R.id.btn_loan;
      Button btnLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnLoan == null) {
        break missingId;
      }

      id = R.id.cl_content_container;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast fails if the root is not a
      // ConstraintLayout.
      return new DialogRenewBinding((ConstraintLayout) rootView, btnLoan, clContentContainer,
          ivClose, tvAmount, tvTips, tvTitle);
    }
    // getResourceName gives a readable name for the missing view so the exception message points
    // to it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
