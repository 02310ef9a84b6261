/*
 * Binds the item_home_order_detail layout, a CardView root that holds twelve required views: a
 * button, an image, two LinearLayouts, a RelativeLayout and seven TextViews. The flow is the same
 * as the other bindings here. inflate creates the tree, optionally attaches it, and calls bind.
 * bind looks up each id in a fixed sequence and leaves the labelled block on the first miss. The
 * exception then carries the missing view's resource name. Only when all twelve lookups succeed is
 * the root cast to CardView and passed, with the views, to the private constructor. That
 * constructor is the only place the final fields are assigned.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemHomeOrderDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button repayButton;

  @NonNull
  public final ImageView fundingLogo;

  @NonNull
  public final LinearLayout fundingContainer;

  @NonNull
  public final LinearLayout loanRepayTip;

  @NonNull
  public final RelativeLayout loanDetails;

  @NonNull
  public final TextView bottomTip;

  @NonNull
  public final TextView evaluation;

  @NonNull
  public final TextView funding;

  @NonNull
  public final TextView loanAmount;

  @NonNull
  public final TextView topLeft;

  @NonNull
  public final TextView topRight;

  @NonNull
  public final TextView topTip;

  /**
   * Twelve views plus the root are passed positionally. Seven of them share the TextView type, so
   * reordering parameters without matching the call in bind still compiles but binds the wrong
   * text views.
   */
  private ItemHomeOrderDetailBinding(@NonNull CardView rootView, @NonNull Button repayButton,
      @NonNull ImageView fundingLogo, @NonNull LinearLayout fundingContainer,
      @NonNull LinearLayout loanRepayTip, @NonNull RelativeLayout loanDetails,
      @NonNull TextView bottomTip, @NonNull TextView evaluation, @NonNull TextView funding,
      @NonNull TextView loanAmount, @NonNull TextView topLeft, @NonNull TextView topRight,
      @NonNull TextView topTip) {
    this.rootView = rootView;
    this.repayButton = repayButton;
    this.fundingLogo = fundingLogo;
    this.fundingContainer = fundingContainer;
    this.loanRepayTip = loanRepayTip;
    this.loanDetails = loanDetails;
    this.bottomTip = bottomTip;
    this.evaluation = evaluation;
    this.funding = funding;
    this.loanAmount = loanAmount;
    this.topLeft = topLeft;
    this.topRight = topRight;
    this.topTip = topTip;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree has no parent; CardView root layout attributes from the file are not
    // applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to generate the root's layout parameters. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_home_order_detail, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOrderDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Lookup sequence: btn_repay, iv_funding_logo, ll_funding_container, ll_loan_repay_tip,
    // rl_loan_details, tv_bottom_tip, tv_evaluation, tv_funding, tv_loan_amount, tv_top_left,
    // tv_top_right, tv_top_tip. For example, a layout missing only tv_top_right passes ten lookups
    // and reports tv_top_right.
    missingId: {
      // A view found under an id but of a different class than the variable fails with
      // ClassCastException here, not with the missing-view message.
      Button repayButton = ViewBindings.findChildViewById(rootView, R.id.btn_repay);
      if (repayButton == null) {
        id = R.id.btn_repay;
        break missingId;
      }

      ImageView fundingLogo = ViewBindings.findChildViewById(rootView, R.id.iv_funding_logo);
      if (fundingLogo == null) {
        id = R.id.iv_funding_logo;
        break missingId;
      }

      LinearLayout fundingContainer = ViewBindings.findChildViewById(rootView, R.id.ll_funding_container);
      if (fundingContainer == null) {
        id = R.id.ll_funding_container;
        break missingId;
      }

      LinearLayout loanRepayTip = ViewBindings.findChildViewById(rootView, R.id.ll_loan_repay_tip);
      if (loanRepayTip == null) {
        id = R.id.ll_loan_repay_tip;
        break missingId;
      }

      RelativeLayout loanDetails = ViewBindings.findChildViewById(rootView, R.id.rl_loan_details);
      if (loanDetails == null) {
        id = R.id.rl_loan_details;
        break missingId;
      }

      TextView bottomTip = ViewBindings.findChildViewById(rootView, R.id.tv_bottom_tip);
      if (bottomTip == null) {
        id = R.id.tv_bottom_tip;
        break missingId;
      }

      TextView evaluation = ViewBindings.findChildViewById(rootView, R.id.tv_evaluation);
      if (evaluation == null) {
        id = R.id.tv_evaluation;
        break missingId;
      }

      TextView funding = ViewBindings.findChildViewById(rootView, R.id.tv_funding);
      if (funding == null) {
        id = R.id.tv_funding;
        break missingId;
      }

      TextView loanAmount = ViewBindings.findChildViewById(rootView, R.id.tv_loan_amount);
      if (loanAmount == null) {
        id = R.id.tv_loan_amount;
        break missingId;
      }

      TextView topLeft = ViewBindings.findChildViewById(rootView, R.id.tv_top_left);
      if (topLeft == null) {
        id = R.id.tv_top_left;
        break missingId;
      }

      TextView topRight = ViewBindings.findChildViewById(rootView, R.id.tv_top_right);
      if (topRight == null) {
        id = R.id.tv_top_right;
        break missingId;
      }

      // Last check; reaching the line after it means all twelve ids resolved to non-null views.
      TextView topTip = ViewBindings.findChildViewById(rootView, R.id.tv_top_tip);
      if (topTip == null) {
        id = R.id.tv_top_tip;
        break missingId;
      }

      // The CardView cast comes after every child lookup, so a missing child is reported before a
      // wrong root type.
      return new ItemHomeOrderDetailBinding((CardView) rootView, repayButton, fundingLogo,
          fundingContainer, loanRepayTip, loanDetails, bottomTip, evaluation, funding, loanAmount,
          topLeft, topRight, topTip);
    }
    // getResourceName would throw Resources.NotFoundException for an id it cannot resolve; every
    // id here comes from R, so it refers to a packaged resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
