/*
 * Connects LoanMktOrderDetailActivity's view fields to widgets found by resource id under a root
 * view, and sends taps on six of those widgets to the activity's click methods, using
 * ButterKnife's Utils lookups and DebouncingOnClickListener. The constructor fills every field and
 * installs the listeners. unbind later nulls the same fields and detaches the listeners. The
 * binding holds the activity in target and the six clickable views in private fields, which is
 * exactly the state unbind needs. Each instance can be unbound only once.
 */
package com.lanvano.banana.loanmarket.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.RepaymentProgressBar;

public class LoanMktOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, which also marks the binding
   * as released, so a second unbind fails fast.
   */
  private LoanMktOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the listener installed on this view. The other five View fields
   * below do the same for their own clickable views.
   */
  private View topContainerView;

  private View checkProtocolView;

  private View repayView;

  private View checkLenderListView;

  private View addEmailView;

  private View uploadVoucherView;

  @UiThread
  public LoanMktOrderDetailActivity_ViewBinding(LoanMktOrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set. Otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is absent under source, or the found view is not of the
   * requested class, ButterKnife throws, and the quoted description (such as "field 'tvStatus'")
   * names the failing binding in the message. Binding stops at the first failure, so fields
   * assigned before it stay set on the activity.
   */
  @UiThread
  public LoanMktOrderDetailActivity_ViewBinding(final LoanMktOrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable widget. Its raw View is found once, cast for the typed field,
    // stored for unbind and given a listener.
    View view;
    target.tvHeaderTip = Utils.findRequiredViewAsType(source, R.id.tv_header_tip, "field 'tvHeaderTip'", TextView.class);
    target.repaymentProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'repaymentProgressBar'", RepaymentProgressBar.class);
    target.tvLoanAmountTip = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount_tip, "field 'tvLoanAmountTip'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    // For a view that is both a field and a click target, the raw lookup comes first, so one
    // instance feeds the typed field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.rl_top_container, "field 'rlTopContainer' and method 'clickTopContainer'");
    target.rlTopContainer = Utils.castView(view, R.id.rl_top_container, "field 'rlTopContainer'", RelativeLayout.class);
    topContainerView = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables clicking,
    // so rapid repeated taps do not call clickTopContainer several times. The anonymous listener
    // captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTopContainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_protocol, "field 'tvCheckProtocol' and method 'clickProtocol'");
    target.tvCheckProtocol = Utils.castView(view, R.id.tv_check_protocol, "field 'tvCheckProtocol'", TextView.class);
    checkProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProtocol();
      }
    });
    target.llRepaidInstalments = Utils.findRequiredViewAsType(source, R.id.ll_repaid_instalments, "field 'llRepaidInstalments'", LinearLayout.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'llTopContainer'", LinearLayout.class);
    target.tvUnpaidInstalmentsTitle = Utils.findRequiredViewAsType(source, R.id.tv_unpaid_instalments_title, "field 'tvUnpaidInstalmentsTitle'", TextView.class);
    target.rvUnpaidInstalments = Utils.findRequiredViewAsType(source, R.id.rv_unpaid_instalments, "field 'rvUnpaidInstalments'", RecyclerView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", AppCompatCheckBox.class);
    target.tvRepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'tvRepayAmount'", TextView.class);
    // Same pattern as the top container: the repay button is a field and a click target, and each
    // accepted tap calls clickRepay on the activity.
    view = Utils.findRequiredView(source, R.id.tv_repay, "field 'tvRepay' and method 'clickRepay'");
    target.tvRepay = Utils.castView(view, R.id.tv_repay, "field 'tvRepay'", TextView.class);
    repayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRepay();
      }
    });
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
    target.tvOrderDetailDescription = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_description, "field 'tvOrderDetailDescription'", TextView.class);
    target.llRepaidTitle = Utils.findRequiredViewAsType(source, R.id.ll_repaid_title, "field 'llRepaidTitle'", LinearLayout.class);
    target.tvProcessingInfo = Utils.findRequiredViewAsType(source, R.id.tv_processing_info, "field 'tvProcessingInfo'", TextView.class);
    target.llDashboard = Utils.findRequiredViewAsType(source, R.id.ll_dashboard, "field 'llDashboard'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_lender_list, "field 'tvCheckLenderList' and method 'clickLenderList'");
    target.tvCheckLenderList = Utils.castView(view, R.id.tv_check_lender_list, "field 'tvCheckLenderList'", TextView.class);
    checkLenderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLenderList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_email, "field 'tvAddEmail' and method 'clickAddEmail'");
    target.tvAddEmail = Utils.castView(view, R.id.tv_add_email, "field 'tvAddEmail'", TextView.class);
    addEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddEmail();
      }
    });
    // Last of the six clickable views. After this, every private View field holds a non-null view
    // with a listener, which unbind relies on when it calls setOnClickListener without null
    // checks.
    view = Utils.findRequiredView(source, R.id.tv_upload_voucher, "field 'tvUploadVoucher' and method 'clickUploadVoucher'");
    target.tvUploadVoucher = Utils.castView(view, R.id.tv_upload_voucher, "field 'tvUploadVoucher'", TextView.class);
    uploadVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUploadVoucher();
      }
    });
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tvDisclaimer'", TextView.class);
  }

  /**
   * Reads and clears target before touching anything else, so a second call throws
   * IllegalStateException instead of running on half-cleared state. The activity's fields are
   * nulled first, and then each stored view loses its listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoanMktOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTip = null;
    target.repaymentProgressBar = null;
    target.tvLoanAmountTip = null;
    target.tvStatus = null;
    target.ivExpand = null;
    target.rlTopContainer = null;
    target.tvCheckProtocol = null;
    target.llRepaidInstalments = null;
    target.llOrderDetail = null;
    target.llTopContainer = null;
    target.tvUnpaidInstalmentsTitle = null;
    target.rvUnpaidInstalments = null;
    target.cbSelectAll = null;
    target.tvRepayAmount = null;
    target.tvRepay = null;
    target.rlBottomBar = null;
    target.tvOrderDetailDescription = null;
    target.llRepaidTitle = null;
    target.tvProcessingInfo = null;
    target.llDashboard = null;
    target.tvCheckLenderList = null;
    target.tvAddEmail = null;
    target.tvUploadVoucher = null;
    target.tvDisclaimer = null;

    // Removing the listener matters because the listener holds the activity. Nulling only this
    // binding's reference would leave the activity reachable from the view tree.
    topContainerView.setOnClickListener(null);
    topContainerView = null;
    checkProtocolView.setOnClickListener(null);
    checkProtocolView = null;
    repayView.setOnClickListener(null);
    repayView = null;
    checkLenderListView.setOnClickListener(null);
    checkLenderListView = null;
    addEmailView.setOnClickListener(null);
    addEmailView = null;
    uploadVoucherView.setOnClickListener(null);
    uploadVoucherView = null;
  }
}
