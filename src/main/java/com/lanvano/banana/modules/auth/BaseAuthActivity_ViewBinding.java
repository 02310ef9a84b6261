/*
 * Binds the two views of BaseAuthActivity to its fields and clears them again on unbind.
 */
package com.lanvano.banana.modules.auth;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BaseAuthActivity_ViewBinding implements Unbinder {
  private BaseAuthActivity target;

  @UiThread
  public BaseAuthActivity_ViewBinding(BaseAuthActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAuthActivity_ViewBinding(BaseAuthActivity target, View source) {
    this.target = target;

    // The tip bar lookup throws if the id is missing from the layout. The right menu lookup
    // returns null instead, which matches its @Nullable field.
    target.tvAuthTipBar = Utils.findRequiredViewAsType(source, R.id.tv_auth_tip_bar, "field 'tvAuthTipBar'", TextView.class);
    target.tvRightMenu = Utils.findOptionalViewAsType(source, R.id.tv_right_menu, "field 'tvRightMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAuthActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthTipBar = null;
    target.tvRightMenu = null;
  }
}
