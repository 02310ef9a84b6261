/*
 * Binds the password screen's three inputs, three visibility toggles, the strength icon and the
 * confirm button onto the activity's fields, and routes confirm clicks to
 * yqdModifyPasswordConfirm. Each lookup is required and throws when the id is absent or the view
 * has another class. unbind may run once: it nulls target, the fields and the click listener.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaModifyPasswordActivity_ViewBinding implements Unbinder {
  private BananaModifyPasswordActivity target;

  private View confirmButtonView;

  @UiThread
  public BananaModifyPasswordActivity_ViewBinding(BananaModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BananaModifyPasswordActivity_ViewBinding(final BananaModifyPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.ivPwdLevel = Utils.findRequiredViewAsType(source, R.id.iv_pwd_level, "field 'ivPwdLevel'", ImageView.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.tbOldPassword = Utils.findRequiredViewAsType(source, R.id.tb_old_password, "field 'tbOldPassword'", ToggleButton.class);
    target.tbNewPassword = Utils.findRequiredViewAsType(source, R.id.tb_new_password, "field 'tbNewPassword'", ToggleButton.class);
    target.tbConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tb_confirm_password, "field 'tbConfirmPassword'", ToggleButton.class);
    // One view serves both as the btnConfirm field and as the click target, so it is found once
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.btn_modify_password_confirm, "field 'btnConfirm' and method 'yqdModifyPasswordConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_modify_password_confirm, "field 'btnConfirm'", TextView.class);
    confirmButtonView = view;
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so a double
    // tap starts only one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.yqdModifyPasswordConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BananaModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reading target into a local first lets the fields be cleared after this.target is nulled.
    this.target = null;

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.ivPwdLevel = null;
    target.etConfirmPassword = null;
    target.tbOldPassword = null;
    target.tbNewPassword = null;
    target.tbConfirmPassword = null;
    target.btnConfirm = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
