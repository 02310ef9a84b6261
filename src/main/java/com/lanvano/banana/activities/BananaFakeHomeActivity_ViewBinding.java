/*
 * Binds the optional tab layout of BananaFakeHomeActivity from a view tree and clears it on
 * unbind.
 */
package com.lanvano.banana.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanvano.banana.R;

public final class BananaFakeHomeActivity_ViewBinding implements Unbinder {
  private BananaFakeHomeActivity target;

  @UiThread
  public BananaFakeHomeActivity_ViewBinding(BananaFakeHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BananaFakeHomeActivity_ViewBinding(BananaFakeHomeActivity target, View source) {
    this.target = target;

    // The optional lookup leaves the field null, rather than throwing, when the layout has no
    // tab_layout, so code using tabLayout must handle null.
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    BananaFakeHomeActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
