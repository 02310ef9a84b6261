/*
 * Connects the bank-card binding screen's views to the activity's fields and click handlers, and
 * later releases them. The constructor finds each view by id under the source view, casts it to
 * the field's type and stores it on the activity. Eight of these views also get a debouncing click
 * listener that calls a method on the activity, and each of those eight is kept in a field of this
 * class. unbind must follow the constructor and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.lanvano.banana.authentication.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.MobileEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.RecognizedBankEditText;

public class BananaBindBankCardActivityV2_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private BananaBindBankCardActivityV2 target;

  /**
   * This field and the seven below it hold each view that got a click listener, so unbind can
   * detach it; the last four of them have no matching field on the activity.
   */
  private View bankLogoView;

  private View bankNameView;

  private View nextStepView;

  private View backCardAdditionalInfoView;

  private View supportBankView;

  private View reservedMobileFaqView;

  private View authorizedTermView;

  private View authorizedLimitView;

  /**
   * Searches the window's decor view, so the layout must already be in place or every required
   * lookup fails.
   */
  public BananaBindBankCardActivityV2_ViewBinding(BananaBindBankCardActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public BananaBindBankCardActivityV2_ViewBinding(final BananaBindBankCardActivityV2 target,
      View source) {
    this.target = target;

    // One temporary holds each clickable view from lookup through casting, storing and listener
    // setup.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given type; the
    // quoted text is used only in that error message.
    target.etBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_card_number, "field 'etBankCardNumber'", RecognizedBankEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_bank_logo, "field 'ivBankLogo' and method 'doSelectBank'");
    target.ivBankLogo = Utils.castView(view, R.id.iv_bank_logo, "field 'ivBankLogo'", ImageView.class);
    bankLogoView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches doSelectBank
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectBank();
      }
    });
    // The logo and the bank name both route to doSelectBank, so tapping either opens the same
    // selection.
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'doSelectBank'");
    target.tvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    bankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectBank();
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.etReservedMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_reserved_mobile_number, "field 'etReservedMobileNumber'", MobileEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'nextStep'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
    target.llBankInfo = Utils.findRequiredViewAsType(source, R.id.ll_bank_info, "field 'llBankInfo'", LinearLayout.class);
    target.cbAuthorized = Utils.findRequiredViewAsType(source, R.id.cb_authorized, "field 'cbAuthorized'", CheckBox.class);
    target.tvAuthorizedTermInfo = Utils.findRequiredViewAsType(source, R.id.tv_authorized_term_info, "field 'tvAuthorizedTermInfo'", TextView.class);
    target.tvAuthorizedLimitInfo = Utils.findRequiredViewAsType(source, R.id.tv_authorized_limit_info, "field 'tvAuthorizedLimitInfo'", TextView.class);
    target.tvPreVerifyTip = Utils.findRequiredViewAsType(source, R.id.tv_pre_verify_tip, "field 'tvPreVerifyTip'", TextView.class);
    target.llEntrustInfo = Utils.findRequiredViewAsType(source, R.id.ll_entrust_info, "field 'llEntrustInfo'", LinearLayout.class);
    // The field name spelled with "Back" stays as it is; changing it here means changing the
    // activity's field as well.
    view = Utils.findRequiredView(source, R.id.ll_bank_card_additional_info, "field 'llBackCardAdditionalInfo' and method 'onBankCardAdditionalInfoClicked'");
    target.llBackCardAdditionalInfo = Utils.castView(view, R.id.ll_bank_card_additional_info, "field 'llBackCardAdditionalInfo'", LinearLayout.class);
    backCardAdditionalInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankCardAdditionalInfoClicked();
      }
    });
    target.tvBackCardAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_additional_info, "field 'tvBackCardAdditionalInfo'", TextView.class);
    target.rlProtocol = Utils.findRequiredViewAsType(source, R.id.rl_protocol, "field 'rlProtocol'", RelativeLayout.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocols, "field 'tvProtocol'", TextView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    target.tvAuthTipBar = Utils.findRequiredViewAsType(source, R.id.tv_auth_tip_bar, "field 'tvAuthTipBar'", TextView.class);
    // From here on, the views are bound only for clicks; no activity field receives them, so the
    // holder fields are their only references here.
    view = Utils.findRequiredView(source, R.id.ll_support_bank, "method 'doShowSupportedBanks'");
    supportBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShowSupportedBanks();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reserved_mobile_faq, "method 'doShowReservedMobileFaq'");
    reservedMobileFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShowReservedMobileFaq();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_authorized_term, "method 'selectTermAuthorized'");
    authorizedTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTermAuthorized();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_authorized_limit, "method 'selectLimitAuthorized'");
    authorizedLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLimitAuthorized();
      }
    });
  }

  @Override
  public void unbind() {
    BananaBindBankCardActivityV2 target = this.target;
    // Reading and nulling target first makes any later call fail fast instead of clearing an
    // already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the view tree be released independently of the
    // activity's fields.
    target.etBankCardNumber = null;
    target.ivBankLogo = null;
    target.tvBankName = null;
    target.tvUserName = null;
    target.etReservedMobileNumber = null;
    target.btnNextStep = null;
    target.llBankInfo = null;
    target.cbAuthorized = null;
    target.tvAuthorizedTermInfo = null;
    target.tvAuthorizedLimitInfo = null;
    target.tvPreVerifyTip = null;
    target.llEntrustInfo = null;
    target.llBackCardAdditionalInfo = null;
    target.tvBackCardAdditionalInfo = null;
    target.rlProtocol = null;
    target.cbProtocol = null;
    target.tvProtocol = null;
    target.tvBottomTip = null;
    target.tvAuthTipBar = null;

    // Each listener is removed before its holder is nulled, because the anonymous listeners
    // capture the activity and would keep it reachable from the view.
    bankLogoView.setOnClickListener(null);
    bankLogoView = null;
    bankNameView.setOnClickListener(null);
    bankNameView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    backCardAdditionalInfoView.setOnClickListener(null);
    backCardAdditionalInfoView = null;
    supportBankView.setOnClickListener(null);
    supportBankView = null;
    reservedMobileFaqView.setOnClickListener(null);
    reservedMobileFaqView = null;
    authorizedTermView.setOnClickListener(null);
    authorizedTermView = null;
    authorizedLimitView.setOnClickListener(null);
    authorizedLimitView = null;
  }
}
