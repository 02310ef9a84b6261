/*
 * Binds the ten annotated views of a VIP card controller by looking each one up by id in the
 * source layout, and clears them on unbind. A missing view, or one of the wrong widget type, makes
 * the constructor fail with an error that names the field. unbind nulls every field and the stored
 * target.
 */
package com.lanvano.banana.modules.loan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class VipCardViewV2_ViewBinding implements Unbinder {
  private VipCardViewV2 target;

  @UiThread
  public VipCardViewV2_ViewBinding(VipCardViewV2 target, View source) {
    this.target = target;

    // The class argument checks the view's type before it is assigned, so a layout that uses
    // another widget for this id fails here.
    target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tvVipTitle'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tvVipCardInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_info1, "field 'tvVipCardInfo1'", TextView.class);
    target.tvVipCardInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_info2, "field 'tvVipCardInfo2'", TextView.class);
    target.tvVipCardInfo3 = Utils.findRequiredViewAsType(source, R.id.tv_vip_info3, "field 'tvVipCardInfo3'", TextView.class);
    target.tvVipCardInfo4 = Utils.findRequiredViewAsType(source, R.id.tv_vip_info4, "field 'tvVipCardInfo4'", TextView.class);
    target.cbVip = Utils.findRequiredViewAsType(source, R.id.cb_vip, "field 'cbVip'", CheckBox.class);
    target.tvVipRemind = Utils.findRequiredViewAsType(source, R.id.tv_vip_remind, "field 'tvVipRemind'", TextView.class);
    target.ivVipMore = Utils.findRequiredViewAsType(source, R.id.iv_vip_more, "field 'ivVipMore'", ImageView.class);
    // Both checkbox fields must be CheckBox instances, because VipCardViewV2 calls
    // setButtonDrawable and isChecked on them.
    target.cbVipPayImmediately = Utils.findRequiredViewAsType(source, R.id.cb_vip_pay_immediately, "field 'cbVipPayImmediately'",
        CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardViewV2 target = this.target;
    // A null target means this binding was already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipTitle = null;
    target.ivBackground = null;
    target.tvVipCardInfo1 = null;
    target.tvVipCardInfo2 = null;
    target.tvVipCardInfo3 = null;
    target.tvVipCardInfo4 = null;
    target.cbVip = null;
    target.tvVipRemind = null;
    target.ivVipMore = null;
    target.cbVipPayImmediately = null;
  }
}
