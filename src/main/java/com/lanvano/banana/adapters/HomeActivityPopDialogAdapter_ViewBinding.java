/*
 * Looks up the popup adapter's close button and ad image in the dialog's view, and clears them on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.lanvano.banana.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class HomeActivityPopDialogAdapter_ViewBinding implements Unbinder {
  private HomeActivityPopDialogAdapter target;

  @UiThread
  public HomeActivityPopDialogAdapter_ViewBinding(HomeActivityPopDialogAdapter target, View source) {
    this.target = target;

    // Both lookups fail with an error naming the field if the view is missing or is not an
    // ImageView, so the dialog layout must contain both IDs.
    target.ivAdClose = Utils.findRequiredViewAsType(source, R.id.iv_ad_close, "field 'ivAdClose'", ImageView.class);
    target.ivAdImage = Utils.findRequiredViewAsType(source, R.id.iv_ad_image, "field 'ivAdImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivityPopDialogAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdClose = null;
    target.ivAdImage = null;
  }
}
