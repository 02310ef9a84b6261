/*
 * Binds the single-column dialog's wheel view from its layout, on top of the base binding, and
 * releases it again on unbind.
 */
package com.lanvano.generalloanlib.widgets.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.widgets.dialog.bottomSelect.BaseBottomWheelSelectDialog_ViewBinding;
import com.lanvano.supertoolkit.widgets.wheelView.WheelView;

public class BottomSingleColumnSelectDialog_ViewBinding extends BaseBottomWheelSelectDialog_ViewBinding {
  private BottomSingleColumnSelectDialog target;

  @UiThread
  public BottomSingleColumnSelectDialog_ViewBinding(BottomSingleColumnSelectDialog target) {
    // Searches the dialog window's decor view, the root of its content.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    BottomSingleColumnSelectDialog dialog = target;
    if (dialog == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any repeat unbind throw.
    target = null;

    dialog.wvWheel = null;

    super.unbind();
  }

  @UiThread
  public BottomSingleColumnSelectDialog_ViewBinding(BottomSingleColumnSelectDialog target, View source) {
    // The base binding runs first so the inherited fields are set before this one.
    super(target, source);

    this.target = target;

    target.wvWheel = Utils.findRequiredViewAsType(source, R.id.wv_first, "field 'wvWheel'", WheelView.class);
  }
}
