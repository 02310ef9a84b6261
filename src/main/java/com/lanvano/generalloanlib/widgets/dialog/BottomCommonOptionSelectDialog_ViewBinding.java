/*
 * Assigns the dialog's wheel view from its layout after the base binding has bound the base-class
 * fields, and clears it on unbind.
 */
package com.lanvano.generalloanlib.widgets.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.dialog.bottomSelect.BaseBottomWheelSelectDialog_ViewBinding;
import com.lanvano.supertoolkit.widgets.wheelView.WheelView;

public class BottomCommonOptionSelectDialog_ViewBinding extends BaseBottomWheelSelectDialog_ViewBinding {
  private BottomCommonOptionSelectDialog target;

  @UiThread
  public BottomCommonOptionSelectDialog_ViewBinding(BottomCommonOptionSelectDialog target) {
    // Uses the dialog window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    BottomCommonOptionSelectDialog dialog = target;
    if (dialog == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    target = null;

    dialog.wvWheel = null;

    super.unbind();
  }

  @UiThread
  public BottomCommonOptionSelectDialog_ViewBinding(BottomCommonOptionSelectDialog target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is of another type.
    target.wvWheel = Utils.findRequiredViewAsType(source, R.id.wv_first, "field 'wvWheel'", WheelView.class);
  }
}
