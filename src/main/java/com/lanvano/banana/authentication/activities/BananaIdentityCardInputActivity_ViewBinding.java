/*
 * Binds nine views of BananaIdentityCardInputActivity into its fields with ButterKnife. It
 * implements Unbinder directly rather than extending another binding. It installs no click
 * handlers, so unbind only has to null the fields. Views are looked up under the given root, the
 * activity's decor view by default. A missing id or wrong view type fails while binding.
 */
package com.lanvano.banana.authentication.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.IdCardEditText;

public final class BananaIdentityCardInputActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private BananaIdentityCardInputActivity target;

  @UiThread
  public BananaIdentityCardInputActivity_ViewBinding(
      BananaIdentityCardInputActivity target) {
    // Delegates with the decor view so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BananaIdentityCardInputActivity_ViewBinding(BananaIdentityCardInputActivity target,
      View source) {
    // Set before the lookups; nothing here depends on a parent binding, since this class has none.
    this.target = target;

    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'tvMobileNumber'", TextView.class);
    // The view is cast to TextView here, so whatever is declared in the layout under this id must
    // be a TextView or a subclass.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etIdCardNumber = Utils.findRequiredViewAsType(source, R.id.et_id_card_number, "field 'etIdCardNumber'", IdCardEditText.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", MarkdownCheckBox.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // A ConstraintLayout Group, which controls visibility of several views together.
    target.groupMobile = Utils.findRequiredViewAsType(source, R.id.group_mobile, "field 'groupMobile'", Group.class);
  }

  @Override
  public void unbind() {
    BananaIdentityCardInputActivity target = this.target;
    // The same guard as the other bindings: a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared; with no listeners installed, there is nothing else to detach.
    target.tvMobileNumber = null;
    target.etName = null;
    target.etIdCardNumber = null;
    target.ivCamera = null;
    target.tvNext = null;
    target.cbProtocol = null;
    target.tvTips = null;
    target.tvContent = null;
    target.groupMobile = null;
  }
}
