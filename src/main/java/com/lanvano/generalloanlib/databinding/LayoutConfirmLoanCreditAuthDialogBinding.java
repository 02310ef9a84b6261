package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import br.tiagohm.markdownview.MarkdownView;

import com.lanvano.generalloanlib.R;

/**
 * Holds the views of the layout_confirm_loan_credit_auth_dialog layout: a title, a plain text
 * body, a MarkdownView, and close and confirm controls. The inflate overloads delegate to bind,
 * which looks up all six children by id under a LinearLayout root. It fails with the resource name
 * of the first child it cannot find.
 */
public final class LayoutConfirmLoanCreditAuthDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MarkdownView mkdView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, once all six lookups have returned non-null views.
   */
  private LayoutConfirmLoanCreditAuthDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClose, @NonNull AppCompatTextView btnConfirm, @NonNull ImageView ivClose,
      @NonNull MarkdownView mkdView, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.mkdView = mkdView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfirmLoanCreditAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfirmLoanCreditAuthDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only supplies layout params,
    // and the optional attach happens next.
    View root = inflater.inflate(R.layout.layout_confirm_loan_credit_auth_dialog, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; attachToParent true with parent null ends in a
      // NullPointerException on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfirmLoanCreditAuthDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this block skips the constructor; id keeps the value of the lookup that
    // returned null.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // The result is assigned as AppCompatTextView, so a view with this id of another type throws
      // ClassCastException rather than breaking to the error path.
      AppCompatTextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // MarkdownView comes from the markdownview library, so the layout must declare that exact
      // class for this assignment to succeed.
      id = R.id.mkd_view;
      MarkdownView mkdView = rootView.findViewById(id);
      if (mkdView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type in the layout throws
      // ClassCastException here.
      return new LayoutConfirmLoanCreditAuthDialogBinding((LinearLayout) rootView, btnClose,
          btnConfirm, ivClose, mkdView, tvContent, tvTitle);
    }
    // For example, a missing iv_close gives a message ending in the full resource name for id
    // iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
