/*
 * Binds the loanmkt_item_text_option layout to typed fields: a ConstraintLayout root holding an
 * EditText, a title TextView and an ImageView. inflate creates the tree and always routes through
 * bind. bind resolves each child by id and throws on the first one absent, so a returned binding
 * never has a null field.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class LoanmktItemTextOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etOptionContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vRedpoint;

  private LoanmktItemTextOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etOptionContent, @NonNull TextView tvTitle, @NonNull ImageView vRedpoint) {
    this.rootView = rootView;
    this.etOptionContent = etOptionContent;
    this.tvTitle = tvTitle;
    this.vRedpoint = vRedpoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanmktItemTextOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanmktItemTextOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root instead of parent, while parent still shapes
    // layout params. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.loanmkt_item_text_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanmktItemTextOptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups stop at the first miss. With et_option_content missing, id is still
    // R.id.et_option_content, and the later views are never searched.
    missingId: {
      id = R.id.et_option_content;
      EditText etOptionContent = ViewBindings.findChildViewById(rootView, id);
      if (etOptionContent == null) {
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

      // The cast assumes a ConstraintLayout root. Any other root type throws ClassCastException.
      return new LoanmktItemTextOptionBinding((ConstraintLayout) rootView, etOptionContent,
          tvTitle, vRedpoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
