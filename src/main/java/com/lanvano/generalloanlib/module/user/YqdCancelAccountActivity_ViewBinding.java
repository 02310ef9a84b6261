/*
 * Looks up YqdCancelAccountActivity's tab layout, top bar and view pager by id and assigns them to
 * its fields; unbind clears them. No click listeners are bound, so unbind only nulls fields. A
 * missing id makes the constructor throw, with the field named in the message.
 */
package com.lanvano.generalloanlib.module.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanvano.banana.R;

public class YqdCancelAccountActivity_ViewBinding implements Unbinder {
  private YqdCancelAccountActivity target;

  @UiThread
  public YqdCancelAccountActivity_ViewBinding(YqdCancelAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YqdCancelAccountActivity_ViewBinding(YqdCancelAccountActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // topBar is typed as plain View, so no cast or type check is needed.
    target.topBar = Utils.findRequiredView(source, R.id.ll_top_bar, "field 'topBar'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YqdCancelAccountActivity target = this.target;
    // Rejects a second unbind, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.topBar = null;
    target.viewPager = null;
  }
}
