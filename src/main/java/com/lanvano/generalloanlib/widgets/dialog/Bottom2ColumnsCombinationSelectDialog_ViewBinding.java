/*
 * Binds the two wheels and two marquee text views of Bottom2ColumnsCombinationSelectDialog by id,
 * after the base binding has bound its own fields. unbind clears these four fields and then lets
 * the base class clear its own.
 */
package com.lanvano.generalloanlib.widgets.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.dialog.bottomSelect.BaseBottomWheelSelectDialog_ViewBinding;
import com.lanvano.supertoolkit.widgets.wheelView.WheelView;

public class Bottom2ColumnsCombinationSelectDialog_ViewBinding extends BaseBottomWheelSelectDialog_ViewBinding {
  private Bottom2ColumnsCombinationSelectDialog target;

  @UiThread
  public Bottom2ColumnsCombinationSelectDialog_ViewBinding(Bottom2ColumnsCombinationSelectDialog target) {
    // Without an explicit source view, lookups start from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    Bottom2ColumnsCombinationSelectDialog target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // The target reference is cleared first, so this binding no longer holds the dialog.
    this.target = null;

    target.wvFirst = null;
    target.wvSecond = null;
    target.mqFirst = null;
    target.mqSecond = null;

    super.unbind();
  }

  @UiThread
  public Bottom2ColumnsCombinationSelectDialog_ViewBinding(Bottom2ColumnsCombinationSelectDialog target, View source) {
    // The base binding runs first, so inherited fields are bound before this class's views.
    super(target, source);

    this.target = target;

    // ButterKnife's required lookup fails with an exception if the id is missing or the view has
    // another type.
    target.wvFirst = Utils.findRequiredViewAsType(source, R.id.wv_first, "field 'wvFirst'", WheelView.class);
    target.wvSecond = Utils.findRequiredViewAsType(source, R.id.wv_second, "field 'wvSecond'", WheelView.class);
    target.mqFirst = Utils.findRequiredViewAsType(source, R.id.tv_marquee_first, "field 'mqFirst'", TextView.class);
    target.mqSecond = Utils.findRequiredViewAsType(source, R.id.tv_marquee_second, "field 'mqSecond'", TextView.class);
  }
}
