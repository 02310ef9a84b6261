/*
 * Assigns the title, content, cancel and confirm text views of the dialog from its layout and
 * nulls them again on unbind.
 */
package com.lanvano.generalloanlib.widgets.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;

public class IdCardNotAroundDialog_ViewBinding implements Unbinder {
  private IdCardNotAroundDialog target;

  @UiThread
  public IdCardNotAroundDialog_ViewBinding(IdCardNotAroundDialog target) {
    // The dialog window's decor view is the root searched for the four views.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    IdCardNotAroundDialog dialog = target;
    if (dialog == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeated unbind throw.
    target = null;

    dialog.tvTitle = null;
    dialog.tvContent = null;
    dialog.tvCancel = null;
    dialog.tvConfirm = null;
  }

  @UiThread
  public IdCardNotAroundDialog_ViewBinding(IdCardNotAroundDialog target, View source) {
    this.target = target;

    // Lookups are optional: a view absent from the layout leaves its field null, so code using
    // these fields must allow for null.
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCancel = Utils.findOptionalViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findOptionalViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }
}
