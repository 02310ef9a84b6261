/*
 * Binds the loanmkt_item_email_option layout to typed fields: a ConstraintLayout root holding an
 * EmailAutoCompleteTextView, a title TextView and an ImageView. Both inflate overloads end in
 * bind. bind looks up each required child by id and either builds the binding or throws, naming
 * the first missing view, so every public field is non-null once an instance exists.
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
import com.lanvano.generalloanlib.widgets.EmailAutoCompleteTextView;

public final class LoanmktItemEmailOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmailAutoCompleteTextView autoTvOptionContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vRedpoint;

  private LoanmktItemEmailOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmailAutoCompleteTextView autoTvOptionContent, @NonNull TextView tvTitle,
      @NonNull ImageView vRedpoint) {
    this.rootView = rootView;
    this.autoTvOptionContent = autoTvOptionContent;
    this.tvTitle = tvTitle;
    this.vRedpoint = vRedpoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanmktItemEmailOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated view detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanmktItemEmailOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, while parent
    // still supplies layout params. Attaching is done by hand below. attachToParent true with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.loanmkt_item_email_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanmktItemEmailOptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order and stop at the first null. For example, if autoTv_option_content
    // is found but tv_title is not, id still equals R.id.tv_title at the break, so the message
    // names tv_title.
    missingId: {
      id = R.id.autoTv_option_content;
      EmailAutoCompleteTextView autoTvOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (autoTvOptionContent == null) {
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LoanmktItemEmailOptionBinding((ConstraintLayout) rootView, autoTvOptionContent,
          tvTitle, vRedpoint);
    }
    // getResourceName turns the numeric id into its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
