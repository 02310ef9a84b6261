/*
 * Looks up four required views of the main activity by id and writes them into its fields, then
 * nulls them again on unbind. The one-argument constructor searches the whole window through its
 * decor view, and the two-argument one searches source. Each lookup fails if the view is missing,
 * or, for the typed fields, if it has another class.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.TouchDelegateLayout;

public class BananaMainActivity_ViewBinding implements Unbinder {
  private BananaMainActivity target;

  @UiThread
  public BananaMainActivity_ViewBinding(BananaMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BananaMainActivity_ViewBinding(BananaMainActivity target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vBottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'vBottomDivider'");
    target.webDialogContainer = Utils.findRequiredViewAsType(source, R.id.webDialogContainer, "field 'webDialogContainer'", TouchDelegateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BananaMainActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw here rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;
    target.tabLayout = null;
    target.vBottomDivider = null;
    target.webDialogContainer = null;
  }
}
