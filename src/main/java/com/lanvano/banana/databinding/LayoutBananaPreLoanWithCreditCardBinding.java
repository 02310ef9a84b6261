/*
 * Gives typed access to the views of the layout_banana_pre_loan_with_credit_card layout, rooted at
 * a NestedScrollView. Either inflate overload builds the tree and hands its root to bind, which
 * finds eleven required children by id and passes them with the root to the private constructor.
 * The fields are final and set once, so a binding stays tied to the tree it was made from. If a
 * child is absent, bind throws and no binding is returned.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutBananaPreLoanWithCreditCardBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind casts its argument to NestedScrollView, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * Guideline is a ConstraintLayout helper view with no drawing of its own; it is still looked up
   * and required like the other children.
   */
  @NonNull
  public final Guideline guidelineH;

  @NonNull
  public final Guideline guidelineV;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvHomeBottomTip;

  @NonNull
  public final TextView tvLoanAmount;

  @NonNull
  public final TextView tvLoanTip;

  @NonNull
  public final TextView tvWordIcon;

  @NonNull
  public final LinearLayout vgViceorderBottom;

  @NonNull
  public final LinearLayout vgViceorderTop;

  /**
   * The stub object, not its later content: once the stub is inflated it leaves the hierarchy, so
   * bind must run while vs_degree is still there or its lookup breaks out.
   */
  @NonNull
  public final ViewStub vsDegree;

  /**
   * Private, so only bind creates instances, once all eleven lookups have returned non-null.
   */
  private LayoutBananaPreLoanWithCreditCardBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnConfirm, @NonNull Guideline guidelineH, @NonNull Guideline guidelineV,
      @NonNull TextView tvCoupon, @NonNull TextView tvHomeBottomTip,
      @NonNull TextView tvLoanAmount, @NonNull TextView tvLoanTip, @NonNull TextView tvWordIcon,
      @NonNull LinearLayout vgViceorderBottom, @NonNull LinearLayout vgViceorderTop,
      @NonNull ViewStub vsDegree) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.guidelineH = guidelineH;
    this.guidelineV = guidelineV;
    this.tvCoupon = tvCoupon;
    this.tvHomeBottomTip = tvHomeBottomTip;
    this.tvLoanAmount = tvLoanAmount;
    this.tvLoanTip = tvLoanTip;
    this.tvWordIcon = tvWordIcon;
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
  public static LayoutBananaPreLoanWithCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBananaPreLoanWithCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only reads parent for layout params; attaching, if asked,
    // happens below by addView, and bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.layout_banana_pre_loan_with_credit_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBananaPreLoanWithCreditCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // id is updated before each search, so a break carries the first missing view's id: with
    // guideline_v absent, btn_confirm and guideline_h are found, the break leaves id =
    // R.id.guideline_v, and the eight later lookups never run.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.guideline_h;
      Guideline guidelineH = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH == null) {
        break missingId;
      }

      id = R.id.guideline_v;
      Guideline guidelineV = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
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

      id = R.id.tv_word_icon;
      TextView tvWordIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvWordIcon == null) {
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

      // Reached only if none of the eleven lookups broke out.
      return new LayoutBananaPreLoanWithCreditCardBinding((NestedScrollView) rootView, btnConfirm,
          guidelineH, guidelineV, tvCoupon, tvHomeBottomTip, tvLoanAmount, tvLoanTip, tvWordIcon,
          vgViceorderBottom, vgViceorderTop, vsDegree);
    }
    // getResourceName gives the id's full package:type/entry name, so the error message names the
    // view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
