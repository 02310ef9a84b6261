/*
 * Butter Knife binding for BaseVipCardView. The constructor looks up six views in source by id and
 * writes them straight into the target's package-level fields. unbind nulls the same fields and
 * drops the target, so the target must not touch its views afterwards.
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

public class BaseVipCardView_ViewBinding implements Unbinder {
    private BaseVipCardView target;

    @UiThread
    public BaseVipCardView_ViewBinding(BaseVipCardView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type. The
        // quoted field name appears in that error message.
        target.tvVipCardInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_info1, "field \'tvVipCardInfo1\'", TextView.class);
        target.tvVipCardInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_info2, "field \'tvVipCardInfo2\'", TextView.class);
        target.cbVip = Utils.findRequiredViewAsType(source, R.id.cb_vip, "field \'cbVip\'", CheckBox.class);
        target.tvVipRemind = Utils.findRequiredViewAsType(source, R.id.tv_vip_remind, "field \'tvVipRemind\'", TextView.class);
        target.ivVipMore = Utils.findRequiredViewAsType(source, R.id.iv_vip_more, "field \'ivVipMore\'", ImageView.class);
        target.cbVipPayImmediately = Utils.findRequiredViewAsType(source, R.id.cb_vip_pay_immediately, "field \'cbVipPayImmediately\'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second unbind throws instead of silently
        // nulling again.
        BaseVipCardView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvVipCardInfo1 = null;
        target.tvVipCardInfo2 = null;
        target.cbVip = null;
        target.tvVipRemind = null;
        target.ivVipMore = null;
        target.cbVipPayImmediately = null;
    }
}
