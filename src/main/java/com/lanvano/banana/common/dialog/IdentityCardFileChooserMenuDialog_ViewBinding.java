/*
 * Connects the NFC entry and an optional camera icon to the dialog's fields after the base binding
 * has connected its own views, and undoes this on unbind. The one-argument constructor binds
 * against the dialog window's decor view. tv_nfc_read is required and must be a ConstraintLayout,
 * while tv_camera_icon may be absent and leave tvCameraIcon null. unbind works once: it clears
 * target first, so a second call throws IllegalStateException.
 */
package com.lanvano.banana.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.module.web.BaseFileChooserMenuDialog_ViewBinding;

public final class IdentityCardFileChooserMenuDialog_ViewBinding extends BaseFileChooserMenuDialog_ViewBinding {
  private IdentityCardFileChooserMenuDialog target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View nfcReadView;

  public IdentityCardFileChooserMenuDialog_ViewBinding(IdentityCardFileChooserMenuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentityCardFileChooserMenuDialog_ViewBinding(final IdentityCardFileChooserMenuDialog target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_nfc_read, "method 'onNfcClicked'");
    // The same id serves as both the click target and clNfcContainer, so a non-ConstraintLayout
    // view there makes castView fail.
    target.clNfcContainer = Utils.castView(view, R.id.tv_nfc_read, "field 'clNfcContainer'", ConstraintLayout.class);
    nfcReadView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so
    // onNfcClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNfcClicked(clickedView);
      }
    });
    target.tvCameraIcon = Utils.findOptionalViewAsType(source, R.id.tv_camera_icon, "field 'tvCameraIcon'", TextView.class);
  }

  @Override
  public void unbind() {
    IdentityCardFileChooserMenuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clNfcContainer = null;
    target.tvCameraIcon = null;

    nfcReadView.setOnClickListener(null);
    nfcReadView = null;

    // The base class is unbound last, after this class has cleared its own fields and listener.
    super.unbind();
  }
}
