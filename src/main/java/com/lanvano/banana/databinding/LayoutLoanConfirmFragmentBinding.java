/*
 * Binds the views of the layout_loan_confirm_fragment layout to typed, final fields, so callers
 * reach each widget without repeated lookups. The two inflate methods turn that layout resource
 * into a view tree and hand its root to bind. bind finds every required child by ID in a fixed
 * order and throws as soon as one is absent. Otherwise it passes all 48 children to the private
 * constructor, and the root stays reachable through getRoot. Every field is final and non-null
 * once construction succeeds, so a binding is either complete or never created.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.tiagohm.markdownview.MarkdownView;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.MultiLineRadioGroup;

/**
 * Holds one public final reference per required child view. Instances come only from bind, because
 * the constructor is private.
 */
public final class LayoutLoanConfirmFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows ViewBinding's View return type to
   * LinearLayout. bind casts the passed root to this type, so the layout's top-level view must be
   * a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAmount;

  @NonNull
  public final Button btnLoanConfirm;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etLoanAmount;

  @NonNull
  public final FrameLayout flVipCardContainer;

  @NonNull
  public final ImageView ivFundingLogo;

  @NonNull
  public final ImageView ivTipBarClose;

  @NonNull
  public final LinearLayout llCbWrapper;

  @NonNull
  public final LinearLayout llDetailCard;

  @NonNull
  public final LinearLayout llFundingDynamic;

  /**
   * Typed RelativeLayout, unlike the other ll fields, which are LinearLayout. bind assigns the
   * found view to a RelativeLayout, so changing this widget's class in the layout without changing
   * this declaration ends in a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RelativeLayout llLoanAmount;

  @NonNull
  public final LinearLayout llPeriodCard;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final MarkdownView mkLoanProtocol;

  @NonNull
  public final NestedScrollView nsvWrapper;

  @NonNull
  public final MultiLineRadioGroup rgTermRadio;

  @NonNull
  public final RelativeLayout rlAddressConfig;

  @NonNull
  public final RelativeLayout rlBankCardContainer;

  @NonNull
  public final RelativeLayout rlFunding;

  @NonNull
  public final RelativeLayout rlLoanUse;

  @NonNull
  public final RelativeLayout rlRateContainer;

  @NonNull
  public final RelativeLayout rlTipBarContainer;

  @NonNull
  public final RelativeLayout rlVipContainer;

  /**
   * Both RecyclerView fields are handed over exactly as inflated; nothing in this class gives them
   * an adapter or layout manager, so the caller must set those before any rows appear.
   */
  @NonNull
  public final RecyclerView rvLoanTrial;

  @NonNull
  public final RecyclerView rvRepaymentDetail;

  /**
   * The AppCompatTextView fields require the view found under their ID to be an AppCompatTextView
   * or a subclass; a plain TextView there would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvAddressContent;

  @NonNull
  public final TextView tvAddressLabel;

  @NonNull
  public final TextView tvAmountIcon;

  @NonNull
  public final AppCompatTextView tvBankCardNumber;

  @NonNull
  public final TextView tvBankLabel;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final AppCompatTextView tvFunding;

  @NonNull
  public final TextView tvFundingLabel;

  @NonNull
  public final TextView tvFundingTips;

  @NonNull
  public final TextView tvLoanAmount;

  @NonNull
  public final TextView tvLoanPeriod;

  @NonNull
  public final TextView tvLoanRange;

  @NonNull
  public final TextView tvLoanTerm;

  @NonNull
  public final TextView tvLoanUse;

  @NonNull
  public final TextView tvLoanUseLabel;

  @NonNull
  public final AppCompatTextView tvRate;

  @NonNull
  public final TextView tvRateDiscount;

  @NonNull
  public final TextView tvRateLabel;

  @NonNull
  public final AppCompatTextView tvRealRate;

  @NonNull
  public final TextView tvRiskWarning;

  @NonNull
  public final TextView tvTipBar;

  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final TextView tvVipLabel;

  /**
   * Takes the root and every child in the order bind passes them. Only bind calls it, after
   * checking each argument for null, so the constructor does no checks of its own and just stores
   * references.
   */
  private LayoutLoanConfirmFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnAmount,
      @NonNull Button btnLoanConfirm, @NonNull CheckBox cbProtocol, @NonNull EditText etLoanAmount,
      @NonNull FrameLayout flVipCardContainer, @NonNull ImageView ivFundingLogo,
      @NonNull ImageView ivTipBarClose, @NonNull LinearLayout llCbWrapper,
      @NonNull LinearLayout llDetailCard, @NonNull LinearLayout llFundingDynamic,
      @NonNull RelativeLayout llLoanAmount, @NonNull LinearLayout llPeriodCard,
      @NonNull LinearLayout llProtocol, @NonNull MarkdownView mkLoanProtocol,
      @NonNull NestedScrollView nsvWrapper, @NonNull MultiLineRadioGroup rgTermRadio,
      @NonNull RelativeLayout rlAddressConfig, @NonNull RelativeLayout rlBankCardContainer,
      @NonNull RelativeLayout rlFunding, @NonNull RelativeLayout rlLoanUse,
      @NonNull RelativeLayout rlRateContainer, @NonNull RelativeLayout rlTipBarContainer,
      @NonNull RelativeLayout rlVipContainer, @NonNull RecyclerView rvLoanTrial,
      @NonNull RecyclerView rvRepaymentDetail, @NonNull AppCompatTextView tvAddressContent,
      @NonNull TextView tvAddressLabel, @NonNull TextView tvAmountIcon,
      @NonNull AppCompatTextView tvBankCardNumber, @NonNull TextView tvBankLabel,
      @NonNull TextView tvCoupon, @NonNull AppCompatTextView tvFunding,
      @NonNull TextView tvFundingLabel, @NonNull TextView tvFundingTips,
      @NonNull TextView tvLoanAmount, @NonNull TextView tvLoanPeriod, @NonNull TextView tvLoanRange,
      @NonNull TextView tvLoanTerm, @NonNull TextView tvLoanUse, @NonNull TextView tvLoanUseLabel,
      @NonNull AppCompatTextView tvRate, @NonNull TextView tvRateDiscount,
      @NonNull TextView tvRateLabel, @NonNull AppCompatTextView tvRealRate,
      @NonNull TextView tvRiskWarning, @NonNull TextView tvTipBar, @NonNull TextView tvVipContent,
      @NonNull TextView tvVipLabel) {
    this.rootView = rootView;
    this.btnAmount = btnAmount;
    this.btnLoanConfirm = btnLoanConfirm;
    this.cbProtocol = cbProtocol;
    this.etLoanAmount = etLoanAmount;
    this.flVipCardContainer = flVipCardContainer;
    this.ivFundingLogo = ivFundingLogo;
    this.ivTipBarClose = ivTipBarClose;
    this.llCbWrapper = llCbWrapper;
    this.llDetailCard = llDetailCard;
    this.llFundingDynamic = llFundingDynamic;
    this.llLoanAmount = llLoanAmount;
    this.llPeriodCard = llPeriodCard;
    this.llProtocol = llProtocol;
    this.mkLoanProtocol = mkLoanProtocol;
    this.nsvWrapper = nsvWrapper;
    this.rgTermRadio = rgTermRadio;
    this.rlAddressConfig = rlAddressConfig;
    this.rlBankCardContainer = rlBankCardContainer;
    this.rlFunding = rlFunding;
    this.rlLoanUse = rlLoanUse;
    this.rlRateContainer = rlRateContainer;
    this.rlTipBarContainer = rlTipBarContainer;
    this.rlVipContainer = rlVipContainer;
    this.rvLoanTrial = rvLoanTrial;
    this.rvRepaymentDetail = rvRepaymentDetail;
    this.tvAddressContent = tvAddressContent;
    this.tvAddressLabel = tvAddressLabel;
    this.tvAmountIcon = tvAmountIcon;
    this.tvBankCardNumber = tvBankCardNumber;
    this.tvBankLabel = tvBankLabel;
    this.tvCoupon = tvCoupon;
    this.tvFunding = tvFunding;
    this.tvFundingLabel = tvFundingLabel;
    this.tvFundingTips = tvFundingTips;
    this.tvLoanAmount = tvLoanAmount;
    this.tvLoanPeriod = tvLoanPeriod;
    this.tvLoanRange = tvLoanRange;
    this.tvLoanTerm = tvLoanTerm;
    this.tvLoanUse = tvLoanUse;
    this.tvLoanUseLabel = tvLoanUseLabel;
    this.tvRate = tvRate;
    this.tvRateDiscount = tvRateDiscount;
    this.tvRateLabel = tvRateLabel;
    this.tvRealRate = tvRealRate;
    this.tvRiskWarning = tvRiskWarning;
    this.tvTipBar = tvTipBar;
    this.tvVipContent = tvVipContent;
    this.tvVipLabel = tvVipLabel;
  }

  /**
   * Returns the same root view bind received. With the single-argument inflate it has no parent,
   * so the caller must add it to a container or hand it to whatever hosts it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout attributes therefore have no
   * container to build layout parameters from until the caller adds the view somewhere.
   */
  @NonNull
  public static LayoutLoanConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is passed to the inflater only so the root receives layout parameters suited to
   * it; attaching is done separately below. attachToRoot true requires a non-null parent, since
   * parent.addView is called on it directly.
   */
  @NonNull
  public static LayoutLoanConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout's own
    // root and not the parent, which bind needs to cast and search.
    View root = inflater.inflate(R.layout.layout_loan_confirm_fragment, parent, false);
    if (attachToRoot) {
      // Adds the root as the parent's last child, using the layout parameters produced during
      // inflation.
      parent.addView(root);
    }
    // Any required view missing from the freshly inflated tree makes bind throw here, so a
    // mismatch between the layout and this class shows up at inflation time.
    return bind(root);
  }

  /**
   * Can also wrap a view tree inflated elsewhere from this layout. rootView must be the layout's
   * top-level LinearLayout, because it is cast to that type. findViewById searches rootView and
   * all of its descendants.
   */
  @NonNull
  public static LayoutLoanConfirmFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup. So when a check breaks out of this labeled block, id
    // still holds the ID of the view that was not found, and the code after the block can name it.
    missingId: {
      id = R.id.btn_amount;
      // findViewById returns null when no view in the tree has this ID, which the next check
      // catches. If a view exists but is of another class, the implicit cast on assignment throws
      // ClassCastException instead.
      Button btnAmount = rootView.findViewById(id);
      if (btnAmount == null) {
        break missingId;
      }

      id = R.id.btn_loan_confirm;
      Button btnLoanConfirm = rootView.findViewById(id);
      if (btnLoanConfirm == null) {
        break missingId;
      }

      // Example: if cb_protocol and tv_vip_label are both absent, the first three lookups succeed
      // and this one returns null. The break leaves id at R.id.cb_protocol, none of the later
      // lookups run, and only cb_protocol appears in the exception message.
      id = R.id.cb_protocol;
      CheckBox cbProtocol = rootView.findViewById(id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.et_loan_amount;
      EditText etLoanAmount = rootView.findViewById(id);
      if (etLoanAmount == null) {
        break missingId;
      }

      id = R.id.fl_vip_card_container;
      FrameLayout flVipCardContainer = rootView.findViewById(id);
      if (flVipCardContainer == null) {
        break missingId;
      }

      id = R.id.iv_funding_logo;
      ImageView ivFundingLogo = rootView.findViewById(id);
      if (ivFundingLogo == null) {
        break missingId;
      }

      id = R.id.iv_tip_bar_close;
      ImageView ivTipBarClose = rootView.findViewById(id);
      if (ivTipBarClose == null) {
        break missingId;
      }

      id = R.id.ll_cb_wrapper;
      LinearLayout llCbWrapper = rootView.findViewById(id);
      if (llCbWrapper == null) {
        break missingId;
      }

      id = R.id.ll_detail_card;
      LinearLayout llDetailCard = rootView.findViewById(id);
      if (llDetailCard == null) {
        break missingId;
      }

      id = R.id.ll_funding_dynamic;
      LinearLayout llFundingDynamic = rootView.findViewById(id);
      if (llFundingDynamic == null) {
        break missingId;
      }

      // ll_loan_amount is looked up as a RelativeLayout to match its field, so the layout must
      // declare a RelativeLayout or a subclass under this ID.
      id = R.id.ll_loan_amount;
      RelativeLayout llLoanAmount = rootView.findViewById(id);
      if (llLoanAmount == null) {
        break missingId;
      }

      id = R.id.ll_period_card;
      LinearLayout llPeriodCard = rootView.findViewById(id);
      if (llPeriodCard == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = rootView.findViewById(id);
      if (llProtocol == null) {
        break missingId;
      }

      // MarkdownView and the MultiLineRadioGroup below follow the same rule as the framework
      // widgets: the class declared in the layout must be, or extend, the type named here.
      id = R.id.mk_loan_protocol;
      MarkdownView mkLoanProtocol = rootView.findViewById(id);
      if (mkLoanProtocol == null) {
        break missingId;
      }

      id = R.id.nsv_wrapper;
      NestedScrollView nsvWrapper = rootView.findViewById(id);
      if (nsvWrapper == null) {
        break missingId;
      }

      id = R.id.rg_term_radio;
      MultiLineRadioGroup rgTermRadio = rootView.findViewById(id);
      if (rgTermRadio == null) {
        break missingId;
      }

      id = R.id.rl_address_config;
      RelativeLayout rlAddressConfig = rootView.findViewById(id);
      if (rlAddressConfig == null) {
        break missingId;
      }

      id = R.id.rl_bank_card_container;
      RelativeLayout rlBankCardContainer = rootView.findViewById(id);
      if (rlBankCardContainer == null) {
        break missingId;
      }

      id = R.id.rl_funding;
      RelativeLayout rlFunding = rootView.findViewById(id);
      if (rlFunding == null) {
        break missingId;
      }

      id = R.id.rl_loan_use;
      RelativeLayout rlLoanUse = rootView.findViewById(id);
      if (rlLoanUse == null) {
        break missingId;
      }

      id = R.id.rl_rate_container;
      RelativeLayout rlRateContainer = rootView.findViewById(id);
      if (rlRateContainer == null) {
        break missingId;
      }

      id = R.id.rl_tip_bar_container;
      RelativeLayout rlTipBarContainer = rootView.findViewById(id);
      if (rlTipBarContainer == null) {
        break missingId;
      }

      id = R.id.rl_vip_container;
      RelativeLayout rlVipContainer = rootView.findViewById(id);
      if (rlVipContainer == null) {
        break missingId;
      }

      id = R.id.rv_loan_trial;
      RecyclerView rvLoanTrial = rootView.findViewById(id);
      if (rvLoanTrial == null) {
        break missingId;
      }

      id = R.id.rv_repayment_detail;
      RecyclerView rvRepaymentDetail = rootView.findViewById(id);
      if (rvRepaymentDetail == null) {
        break missingId;
      }

      // AppCompatTextView lookups, here and for the bank card number, funding, rate and real rate,
      // succeed only for views of that class or a subclass.
      id = R.id.tv_address_content;
      AppCompatTextView tvAddressContent = rootView.findViewById(id);
      if (tvAddressContent == null) {
        break missingId;
      }

      id = R.id.tv_address_label;
      TextView tvAddressLabel = rootView.findViewById(id);
      if (tvAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_amount_icon;
      TextView tvAmountIcon = rootView.findViewById(id);
      if (tvAmountIcon == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_number;
      AppCompatTextView tvBankCardNumber = rootView.findViewById(id);
      if (tvBankCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_bank_label;
      TextView tvBankLabel = rootView.findViewById(id);
      if (tvBankLabel == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_funding;
      AppCompatTextView tvFunding = rootView.findViewById(id);
      if (tvFunding == null) {
        break missingId;
      }

      id = R.id.tv_funding_label;
      TextView tvFundingLabel = rootView.findViewById(id);
      if (tvFundingLabel == null) {
        break missingId;
      }

      id = R.id.tv_funding_tips;
      TextView tvFundingTips = rootView.findViewById(id);
      if (tvFundingTips == null) {
        break missingId;
      }

      id = R.id.tv_loan_amount;
      TextView tvLoanAmount = rootView.findViewById(id);
      if (tvLoanAmount == null) {
        break missingId;
      }

      id = R.id.tv_loan_period;
      TextView tvLoanPeriod = rootView.findViewById(id);
      if (tvLoanPeriod == null) {
        break missingId;
      }

      id = R.id.tv_loan_range;
      TextView tvLoanRange = rootView.findViewById(id);
      if (tvLoanRange == null) {
        break missingId;
      }

      id = R.id.tv_loan_term;
      TextView tvLoanTerm = rootView.findViewById(id);
      if (tvLoanTerm == null) {
        break missingId;
      }

      id = R.id.tv_loan_use;
      TextView tvLoanUse = rootView.findViewById(id);
      if (tvLoanUse == null) {
        break missingId;
      }

      id = R.id.tv_loan_use_label;
      TextView tvLoanUseLabel = rootView.findViewById(id);
      if (tvLoanUseLabel == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      AppCompatTextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_rate_discount;
      TextView tvRateDiscount = rootView.findViewById(id);
      if (tvRateDiscount == null) {
        break missingId;
      }

      id = R.id.tv_rate_label;
      TextView tvRateLabel = rootView.findViewById(id);
      if (tvRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_real_rate;
      AppCompatTextView tvRealRate = rootView.findViewById(id);
      if (tvRealRate == null) {
        break missingId;
      }

      id = R.id.tv_risk_warning;
      TextView tvRiskWarning = rootView.findViewById(id);
      if (tvRiskWarning == null) {
        break missingId;
      }

      id = R.id.tv_tip_bar;
      TextView tvTipBar = rootView.findViewById(id);
      if (tvTipBar == null) {
        break missingId;
      }

      id = R.id.tv_vip_content;
      TextView tvVipContent = rootView.findViewById(id);
      if (tvVipContent == null) {
        break missingId;
      }

      // This is the last required lookup. Getting past this check means every one of the 48 IDs
      // resolved, and the binding can be built.
      id = R.id.tv_vip_label;
      TextView tvVipLabel = rootView.findViewById(id);
      if (tvVipLabel == null) {
        break missingId;
      }

      // The cast succeeds only if rootView is a LinearLayout. Arguments must follow the
      // constructor's parameter order exactly: many parameters share a type, so a swapped pair
      // would still compile and silently bind the wrong views.
      return new LayoutLoanConfirmFragmentBinding((LinearLayout) rootView, btnAmount, btnLoanConfirm,
          cbProtocol, etLoanAmount, flVipCardContainer, ivFundingLogo, ivTipBarClose, llCbWrapper,
          llDetailCard, llFundingDynamic, llLoanAmount, llPeriodCard, llProtocol, mkLoanProtocol,
          nsvWrapper, rgTermRadio, rlAddressConfig, rlBankCardContainer, rlFunding, rlLoanUse,
          rlRateContainer, rlTipBarContainer, rlVipContainer, rvLoanTrial, rvRepaymentDetail,
          tvAddressContent, tvAddressLabel, tvAmountIcon, tvBankCardNumber, tvBankLabel, tvCoupon,
          tvFunding, tvFundingLabel, tvFundingTips, tvLoanAmount, tvLoanPeriod, tvLoanRange,
          tvLoanTerm, tvLoanUse, tvLoanUseLabel, tvRate, tvRateDiscount, tvRateLabel, tvRealRate,
          tvRiskWarning, tvTipBar, tvVipContent, tvVipLabel);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound object. A
    // caller that must cope with a missing view has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
