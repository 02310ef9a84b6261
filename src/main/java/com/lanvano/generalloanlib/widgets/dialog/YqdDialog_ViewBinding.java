/*
 * Assigns YqdDialog's view fields from its layout, looking each up optionally so a layout may
 * leave out any of them. Ids that are absent leave the matching field null instead of throwing, so
 * code that uses these fields has to handle null. No click listeners are attached. unbind nulls
 * every field and may run only once.
 */
package com.lanvano.generalloanlib.widgets.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;

public class YqdDialog_ViewBinding implements Unbinder {
  private YqdDialog target;

  @UiThread
  public YqdDialog_ViewBinding(YqdDialog target) {
    // Takes the dialog window's decor view as the root, so lookups only find views after the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YqdDialog_ViewBinding(YqdDialog target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null for a missing id but still checks the type of a view it
    // does find.
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findOptionalViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCancel = Utils.findOptionalViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findOptionalViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.clDialogContainer = Utils.findOptionalViewAsType(source, R.id.cl_dialog_container, "field 'clDialogContainer'", ViewGroup.class);
    target.svMessageContainer = Utils.findOptionalViewAsType(source, R.id.sv_content_container, "field 'svMessageContainer'", ViewGroup.class);
    // These two are plain findViewById lookups with no type check or description, so a missing
    // view simply leaves the field null.
    target.topIcon = source.findViewById(R.id.v_top_icon);
    target.iconCloseButton = source.findViewById(R.id.v_close_icon);
  }

  @Override
  @CallSuper
  public void unbind() {
    YqdDialog target = this.target;
    // Throws on a repeated unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.clDialogContainer = null;
    target.svMessageContainer = null;
    target.topIcon = null;
    target.iconCloseButton = null;
  }
}
