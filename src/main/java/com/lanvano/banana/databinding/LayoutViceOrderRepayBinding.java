/*
 * Binds a LinearLayout-rooted layout with a Button, a LinearLayout, a RelativeLayout, four
 * TextViews and a ViewStub to typed final fields. Both inflate overloads funnel into bind, which
 * checks these eight children in a fixed order and throws on the first one missing. A binding
 * object therefore exists only with every field set, and each field keeps the view found at bind
 * time.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutViceOrderRepayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSuborderRepay;

  @NonNull
  public final LinearLayout llLoanRepayTip;

  @NonNull
  public final RelativeLayout rlLoanDetails;

  @NonNull
  public final TextView tvLoanAmount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWaitRepay;

  @NonNull
  public final TextView tvWaitRepayTip;

  /**
   * Holds the stub itself, not the view it inflates; once ViewStub.inflate runs, the stub leaves
   * the hierarchy, so this reference no longer points into the live tree.
   */
  @NonNull
  public final ViewStub vsDegreeInner;

  private LayoutViceOrderRepayBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSuborderRepay, @NonNull LinearLayout llLoanRepayTip,
      @NonNull RelativeLayout rlLoanDetails, @NonNull TextView tvLoanAmount,
      @NonNull TextView tvTitle, @NonNull TextView tvWaitRepay, @NonNull TextView tvWaitRepayTip,
      @NonNull ViewStub vsDegreeInner) {
    this.rootView = rootView;
    this.btnSuborderRepay = btnSuborderRepay;
    this.llLoanRepayTip = llLoanRepayTip;
    this.rlLoanDetails = rlLoanDetails;
    this.tvLoanAmount = tvLoanAmount;
    this.tvTitle = tvTitle;
    this.tvWaitRepay = tvWaitRepay;
    this.tvWaitRepayTip = tvWaitRepayTip;
    this.vsDegreeInner = vsDegreeInner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViceOrderRepayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViceOrderRepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the parent only shapes layout params, and the
    // manual addView runs only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_vice_order_repay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViceOrderRepayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The id variable is set before each lookup, so a break leaves it on the failed child: if
    // everything through tv_title is present but tv_wait_repay is absent, the message names
    // tv_wait_repay.
    missingId: {
      id = R.id.btn_suborder_repay;
      Button btnSuborderRepay = ViewBindings.findChildViewById(rootView, id);
      if (btnSuborderRepay == null) {
        break missingId;
      }

      id = R.id.ll_loan_repay_tip;
      LinearLayout llLoanRepayTip = ViewBindings.findChildViewById(rootView, id);
      if (llLoanRepayTip == null) {
        break missingId;
      }

      id = R.id.rl_loan_details;
      RelativeLayout rlLoanDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlLoanDetails == null) {
        break missingId;
      }

      id = R.id.tv_loan_amount;
      TextView tvLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAmount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wait_repay;
      TextView tvWaitRepay = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitRepay == null) {
        break missingId;
      }

      id = R.id.tv_wait_repay_tip;
      TextView tvWaitRepayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitRepayTip == null) {
        break missingId;
      }

      // Binding must happen while the stub is still in the tree; after the stub has been inflated
      // it is gone from the hierarchy, and this lookup fails.
      id = R.id.vs_degree_inner;
      ViewStub vsDegreeInner = ViewBindings.findChildViewById(rootView, id);
      if (vsDegreeInner == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new LayoutViceOrderRepayBinding((LinearLayout) rootView, btnSuborderRepay,
          llLoanRepayTip, rlLoanDetails, tvLoanAmount, tvTitle, tvWaitRepay, tvWaitRepayTip,
          vsDegreeInner);
    }
    // Turns the failing id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
