package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemHomeLoanCardV4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vTopBackground;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView btnLoan;

  @NonNull
  public final TextView tvCornerTip;

  @NonNull
  public final TextView tvBottomEntrance;

  private ItemHomeLoanCardV4Binding(@NonNull LinearLayout rootView, @NonNull View vTopBackground, @NonNull TextView tvTitle, @NonNull TextView tvAmount, @NonNull TextView tvSubTitle, @NonNull TextView btnLoan, @NonNull TextView tvCornerTip, @NonNull TextView tvBottomEntrance) {
    this.rootView = rootView;
    this.vTopBackground = vTopBackground;
    this.tvTitle = tvTitle;
    this.tvAmount = tvAmount;
    this.tvSubTitle = tvSubTitle;
    this.btnLoan = btnLoan;
    this.tvCornerTip = tvCornerTip;
    this.tvBottomEntrance = tvBottomEntrance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeLoanCardV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeLoanCardV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_loan_card_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeLoanCardV4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.v_top_background;
      View vTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (vTopBackground == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.btn_loan;
      TextView btnLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnLoan == null) {
        break missingId;
      }

      id = R.id.tv_corner_tip;
      TextView tvCornerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerTip == null) {
        break missingId;
      }

      id = R.id.tv_bottom_entrance;
      TextView tvBottomEntrance = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomEntrance == null) {
        break missingId;
      }

      return new ItemHomeLoanCardV4Binding((LinearLayout) rootView, vTopBackground, tvTitle, tvAmount, tvSubTitle, btnLoan, tvCornerTip, tvBottomEntrance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
