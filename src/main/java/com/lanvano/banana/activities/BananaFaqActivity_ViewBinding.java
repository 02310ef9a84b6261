/*
 * Binds ivRightIcon to the iv_right_icon view under the window's decor view or a given root,
 * throwing if that view is missing or is not an ImageView. unbind clears the field and may run
 * once; a second call throws IllegalStateException because target is already null.
 */
package com.lanvano.banana.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaFaqActivity_ViewBinding implements Unbinder {
  private BananaFaqActivity target;

  @UiThread
  public BananaFaqActivity_ViewBinding(BananaFaqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BananaFaqActivity_ViewBinding(BananaFaqActivity target, View source) {
    this.target = target;

    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BananaFaqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRightIcon = null;
  }
}
