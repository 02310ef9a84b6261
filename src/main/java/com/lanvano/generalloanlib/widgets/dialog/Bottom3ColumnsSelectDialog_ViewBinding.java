/*
 * Binds the three wheels and three marquee text views of Bottom3ColumnsSelectDialog by id, after
 * the base binding has bound its own fields. unbind clears all six fields and then lets the base
 * class clear its own.
 */
package com.lanvano.generalloanlib.widgets.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.dialog.bottomSelect.BaseBottomWheelSelectDialog_ViewBinding;
import com.lanvano.supertoolkit.widgets.wheelView.WheelView;

public class Bottom3ColumnsSelectDialog_ViewBinding extends BaseBottomWheelSelectDialog_ViewBinding {
  private Bottom3ColumnsSelectDialog target;

  @UiThread
  public Bottom3ColumnsSelectDialog_ViewBinding(Bottom3ColumnsSelectDialog target) {
    // Without an explicit source view, lookups start from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    Bottom3ColumnsSelectDialog target = this.target;
    // A second unbind call throws rather than clearing the fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Drops the target reference before clearing fields, so the binding releases the dialog.
    this.target = null;

    // Clears every view field set in the constructor, in the same wheel-then-marquee order.
    target.wvFirst = null;
    target.wvSecond = null;
    target.wvThird = null;
    target.mqFirst = null;
    target.mqSecond = null;
    target.mqThird = null;

    super.unbind();
  }

  @UiThread
  public Bottom3ColumnsSelectDialog_ViewBinding(Bottom3ColumnsSelectDialog target, View source) {
    // Inherited fields are bound by the base binding before the six views here.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the requested type.
    target.wvFirst = Utils.findRequiredViewAsType(source, R.id.wv_first, "field 'wvFirst'", WheelView.class);
    target.wvSecond = Utils.findRequiredViewAsType(source, R.id.wv_second, "field 'wvSecond'", WheelView.class);
    target.wvThird = Utils.findRequiredViewAsType(source, R.id.wv_third, "field 'wvThird'", WheelView.class);
    target.mqFirst = Utils.findRequiredViewAsType(source, R.id.tv_marquee_first, "field 'mqFirst'", TextView.class);
    target.mqSecond = Utils.findRequiredViewAsType(source, R.id.tv_marquee_second, "field 'mqSecond'", TextView.class);
    target.mqThird = Utils.findRequiredViewAsType(source, R.id.tv_marquee_third, "field 'mqThird'", TextView.class);
  }
}
