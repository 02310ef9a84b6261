/*
 * Gives typed access to the views of the layout_banana_pre_loan_processing_fragment layout, whose
 * root is a NestedScrollView. Both inflate overloads build the tree and delegate to bind, which
 * looks up nine required children by id and passes them with the root to the private constructor.
 * Each field is final and assigned once, so a binding belongs to exactly one inflated tree. A
 * missing child makes bind throw, naming the id of the first lookup that failed.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutBananaPreLoanProcessingFragmentBinding implements ViewBinding {
  /**
   * The root, returned by getRoot(); bind casts its argument to NestedScrollView, so binding a
   * root of another type throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final RelativeLayout rlLoanCmount;

  @NonNull
  public final TextView tvHomeBottomTip;

  @NonNull
  public final TextView tvLoanAmount;

  @NonNull
  public final TextView tvLoanTip;

  @NonNull
  public final TextView tvMaxLoanAmountTip;

  @NonNull
  public final LinearLayout vgViceorderBottom;

  @NonNull
  public final LinearLayout vgViceorderTop;

  /**
   * Holds the ViewStub object itself, not what it later inflates; since a stub removes itself from
   * the hierarchy when inflated, bind has to run while vs_degree is still in the tree or its
   * lookup fails.
   */
  @NonNull
  public final ViewStub vsDegree;

  /**
   * Private: only bind builds instances, and only after all nine lookups succeed.
   */
  private LayoutBananaPreLoanProcessingFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnConfirm, @NonNull RelativeLayout rlLoanCmount,
      @NonNull TextView tvHomeBottomTip, @NonNull TextView tvLoanAmount,
      @NonNull TextView tvLoanTip, @NonNull TextView tvMaxLoanAmountTip,
      @NonNull LinearLayout vgViceorderBottom, @NonNull LinearLayout vgViceorderTop,
      @NonNull ViewStub vsDegree) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rlLoanCmount = rlLoanCmount;
    this.tvHomeBottomTip = tvHomeBottomTip;
    this.tvLoanAmount = tvLoanAmount;
    this.tvLoanTip = tvLoanTip;
    this.tvMaxLoanAmountTip = tvMaxLoanAmountTip;
    this.vgViceorderBottom = vgViceorderBottom;
    this.vgViceorderTop = vgViceorderTop;
    this.vsDegree = vsDegree;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBananaPreLoanProcessingFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBananaPreLoanProcessingFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater uses parent only for layout params; adding the
    // root is done separately below, which keeps one path into bind for both cases.
    View root = inflater.inflate(R.layout.layout_banana_pre_loan_processing_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBananaPreLoanProcessingFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // The lookups run in a fixed order and id is set before each one, so the first missing view
    // decides the message: if tv_loan_tip is absent, btn_confirm through tv_loan_amount are found,
    // the break leaves id = R.id.tv_loan_tip, and the last four lookups are skipped.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rl_loan_cmount;
      RelativeLayout rlLoanCmount = ViewBindings.findChildViewById(rootView, id);
      if (rlLoanCmount == null) {
        break missingId;
      }

      id = R.id.tv_home_bottom_tip;
      TextView tvHomeBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_loan_amount;
      TextView tvLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAmount == null) {
        break missingId;
      }

      id = R.id.tv_loan_tip;
      TextView tvLoanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanTip == null) {
        break missingId;
      }

      id = R.id.tv_max_loan_amount_tip;
      TextView tvMaxLoanAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLoanAmountTip == null) {
        break missingId;
      }

      id = R.id.vg_viceorder_bottom;
      LinearLayout vgViceorderBottom = ViewBindings.findChildViewById(rootView, id);
      if (vgViceorderBottom == null) {
        break missingId;
      }

      id = R.id.vg_viceorder_top;
      LinearLayout vgViceorderTop = ViewBindings.findChildViewById(rootView, id);
      if (vgViceorderTop == null) {
        break missingId;
      }

      id = R.id.vs_degree;
      ViewStub vsDegree = ViewBindings.findChildViewById(rootView, id);
      if (vsDegree == null) {
        break missingId;
      }

      return new LayoutBananaPreLoanProcessingFragmentBinding((NestedScrollView) rootView,
          btnConfirm, rlLoanCmount, tvHomeBottomTip, tvLoanAmount, tvLoanTip, tvMaxLoanAmountTip,
          vgViceorderBottom, vgViceorderTop, vsDegree);
    }
    // Resolves the int id to its package:type/entry name so the error shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
