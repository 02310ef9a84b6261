/*
 * Assigns BaseBottomWheelSelectDialog's title, cancel and confirm text views from its layout,
 * requiring each to exist with the right type. It attaches no listeners, because the dialog wires
 * its buttons itself in initView. unbind nulls the three fields and may run only once.
 */
package com.lanvano.generalloanlib.widgets.dialog.bottomSelect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;

public class BaseBottomWheelSelectDialog_ViewBinding implements Unbinder {
  private BaseBottomWheelSelectDialog target;

  @UiThread
  public BaseBottomWheelSelectDialog_ViewBinding(BaseBottomWheelSelectDialog target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseBottomWheelSelectDialog_ViewBinding(BaseBottomWheelSelectDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBottomWheelSelectDialog target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
