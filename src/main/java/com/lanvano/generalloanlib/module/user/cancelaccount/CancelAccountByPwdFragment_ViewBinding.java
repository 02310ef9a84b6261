/*
 * Connects CancelAccountByPwdFragment to its layout: the constructor looks up each required view
 * by id, casts it and stores it in the fragment's fields, then attaches debouncing click listeners
 * that call onRetrievePasswordClick and onCloseAccountClick. unbind reverses this, nulling the
 * fragment fields and removing both listeners. The constructor must run before the fragment uses
 * its views, and unbind may succeed only once.
 */
package com.lanvano.generalloanlib.module.user.cancelaccount;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.editTextBridge.clearableEditText.ClearableEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.IdCardEditText;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.SeparatorClearableEditText;

public class CancelAccountByPwdFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private CancelAccountByPwdFragment target;

  /**
   * This view and viewSubmit are held only so unbind can remove the click listener from the same
   * view it was set on.
   */
  private View viewRetrievePassword;

  private View viewSubmit;

  @UiThread
  public CancelAccountByPwdFragment_ViewBinding(final CancelAccountByPwdFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", SeparatorClearableEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearableEditText.class);
    target.etIdCardNumber = Utils.findRequiredViewAsType(source, R.id.et_id_card_number, "field 'etIdCardNumber'", IdCardEditText.class);
    target.llIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'llIdCard'", ViewGroup.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    // This view is both a field and a click target, so it is fetched once and cast separately; the
    // debouncing listener ignores rapid repeat clicks on top of the fragment's own isFastClick
    // check.
    view = Utils.findRequiredView(source, R.id.tv_retrieve_password, "field 'tvRetrievePassword' and method 'onRetrievePasswordClick'");
    target.tvRetrievePassword = Utils.castView(view, R.id.tv_retrieve_password, "field 'tvRetrievePassword'", TextView.class);
    viewRetrievePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetrievePasswordClick();
      }
    });
    // btnSubmit is declared as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onCloseAccountClick'");
    target.btnSubmit = view;
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseAccountClick();
      }
    });
    target.cbShowPassword = Utils.findRequiredViewAsType(source, R.id.cb_show_password, "field 'cbShowPassword'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAccountByPwdFragment target = this.target;
    // Guards against a second unbind; the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etPassword = null;
    target.etIdCardNumber = null;
    target.llIdCard = null;
    target.tvWarning = null;
    target.tvRetrievePassword = null;
    target.btnSubmit = null;
    target.cbShowPassword = null;

    // Removing the listeners drops their references to the fragment, whose view fields were just
    // nulled.
    viewRetrievePassword.setOnClickListener(null);
    viewRetrievePassword = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
