/*
 * Binds the loanmkt_item_select_option layout to typed fields: a ConstraintLayout root with two
 * ImageViews and two TextViews. Each inflate overload creates the tree and passes the root to
 * bind. bind resolves the four children by id in a fixed order and either returns the binding or
 * throws with the resource name of the first view it could not find.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class LoanmktItemSelectOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvLoanUse;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vRedpoint;

  private LoanmktItemSelectOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore, @NonNull TextView tvLoanUse, @NonNull TextView tvTitle,
      @NonNull ImageView vRedpoint) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvLoanUse = tvLoanUse;
    this.tvTitle = tvTitle;
    this.vRedpoint = vRedpoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanmktItemSelectOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanmktItemSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root itself, which bind needs.
    // Attachment, when asked for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.loanmkt_item_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanmktItemSelectOptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Order is iv_more, tv_loan_use, tv_title, v_redpoint. For example, a layout lacking
    // tv_loan_use and tv_title breaks after the second lookup, so only tv_loan_use is reported.
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_loan_use;
      TextView tvLoanUse = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanUse == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_redpoint;
      ImageView vRedpoint = ViewBindings.findChildViewById(rootView, id);
      if (vRedpoint == null) {
        break missingId;
      }

      // The binding is only built after all four lookups return non-null. The cast fails with
      // ClassCastException for a non-ConstraintLayout root.
      return new LoanmktItemSelectOptionBinding((ConstraintLayout) rootView, ivMore, tvLoanUse,
          tvTitle, vRedpoint);
    }
    // The id left from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
