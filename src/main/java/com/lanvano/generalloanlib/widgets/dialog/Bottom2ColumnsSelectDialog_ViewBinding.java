/*
 * Binds the two wheels and two marquee text views of Bottom2ColumnsSelectDialog by id, on top of
 * the base binding. unbind clears them and then defers to the base class.
 */
package com.lanvano.generalloanlib.widgets.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.dialog.bottomSelect.BaseBottomWheelSelectDialog_ViewBinding;
import com.lanvano.supertoolkit.widgets.wheelView.WheelView;

public class Bottom2ColumnsSelectDialog_ViewBinding extends BaseBottomWheelSelectDialog_ViewBinding {
  private Bottom2ColumnsSelectDialog target;

  @UiThread
  public Bottom2ColumnsSelectDialog_ViewBinding(Bottom2ColumnsSelectDialog target) {
    // Without an explicit source view, lookups start from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    Bottom2ColumnsSelectDialog target = this.target;
    if (target == null) {
      // A repeated unbind throws, so each binding can be cleared only once.
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    // Nulls every view field set in the constructor so the dialog stops referencing its views.
    target.wvFirst = null;
    target.wvSecond = null;
    target.mqFirst = null;
    target.mqSecond = null;

    super.unbind();
  }

  @UiThread
  public Bottom2ColumnsSelectDialog_ViewBinding(Bottom2ColumnsSelectDialog target, View source) {
    // The base class binds its fields before this constructor binds the subclass views.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given type.
    target.wvFirst = Utils.findRequiredViewAsType(source, R.id.wv_first, "field 'wvFirst'", WheelView.class);
    target.wvSecond = Utils.findRequiredViewAsType(source, R.id.wv_second, "field 'wvSecond'", WheelView.class);
    target.mqFirst = Utils.findRequiredViewAsType(source, R.id.tv_marquee_first, "field 'mqFirst'", TextView.class);
    target.mqSecond = Utils.findRequiredViewAsType(source, R.id.tv_marquee_second, "field 'mqSecond'", TextView.class);
  }
}
