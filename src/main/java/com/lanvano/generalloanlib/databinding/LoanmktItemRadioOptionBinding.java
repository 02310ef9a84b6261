/*
 * Binds the loanmkt_item_radio_option layout to typed fields: a ConstraintLayout root with a
 * MultiLineRadioGroup, a title TextView and an ImageView. inflate creates the view tree and hands
 * it to bind. bind resolves each child by id and fails fast with the first missing id, so a
 * returned binding always has all three children set.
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
import com.lanvano.generalloanlib.widgets.MultiLineRadioGroup;

public final class LoanmktItemRadioOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiLineRadioGroup rgItemRadio;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vRedpoint;

  private LoanmktItemRadioOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiLineRadioGroup rgItemRadio, @NonNull TextView tvTitle,
      @NonNull ImageView vRedpoint) {
    this.rootView = rootView;
    this.rgItemRadio = rgItemRadio;
    this.tvTitle = tvTitle;
    this.vRedpoint = vRedpoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoanmktItemRadioOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view, since parent is null and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoanmktItemRadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind. A true attachToParent needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.loanmkt_item_radio_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoanmktItemRadioOptionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Checked in the order rg_item_radio, tv_title, v_redpoint. If only v_redpoint is absent, the
    // first two succeed, id becomes R.id.v_redpoint, and the exception reports that name.
    missingId: {
      id = R.id.rg_item_radio;
      MultiLineRadioGroup rgItemRadio = ViewBindings.findChildViewById(rootView, id);
      if (rgItemRadio == null) {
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

      // A root that is not a ConstraintLayout raises ClassCastException here instead of the
      // missing-view error.
      return new LoanmktItemRadioOptionBinding((ConstraintLayout) rootView, rgItemRadio, tvTitle,
          vRedpoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
