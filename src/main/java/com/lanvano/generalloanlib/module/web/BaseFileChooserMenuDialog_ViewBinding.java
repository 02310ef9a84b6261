package com.lanvano.generalloanlib.module.web;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;

/**
 * Used by ButterKnife.bind for BaseFileChooserMenuDialog. Each of the three menu views gets a
 * debouncing click listener that calls the matching handler on the target, and unbind detaches
 * them all again. The view references are kept only so that unbind can clear their listeners.
 * Calling unbind a second time throws.
 */
public class BaseFileChooserMenuDialog_ViewBinding implements Unbinder {
  private BaseFileChooserMenuDialog target;

  private View cameraView;

  private View selectFileView;

  private View cancelView;

  @UiThread
  public BaseFileChooserMenuDialog_ViewBinding(BaseFileChooserMenuDialog target) {
    // Binds against the window's decor view, so the dialog's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @CallSuper
  @Override
  public void unbind() {
    BaseFileChooserMenuDialog target = this.target;
    // A null target means unbind already ran. The second call fails instead of silently doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so the dialog is no longer referenced even though listener
    // removal follows.
    this.target = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    selectFileView.setOnClickListener(null);
    selectFileView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }

  @UiThread
  public BaseFileChooserMenuDialog_ViewBinding(final BaseFileChooserMenuDialog target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws with the quoted description if the layout lacks tv_camera.
    view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onCameraClicked'");
    cameraView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has been released on the main thread, so a quick double tap cannot fire two handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_file, "method 'onSelectFileClicked'");
    selectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectFileClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
  }
}
