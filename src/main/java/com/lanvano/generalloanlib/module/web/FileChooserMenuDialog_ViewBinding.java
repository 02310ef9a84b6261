/*
 * Extends the base binding with the tv_video click. The superclass constructor binds the three
 * shared entries before this one adds the video entry. unbind releases the video view first and
 * then delegates to the base unbind for the rest.
 */
package com.lanvano.generalloanlib.module.web;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.generalloanlib.R;

public class FileChooserMenuDialog_ViewBinding extends BaseFileChooserMenuDialog_ViewBinding {
  /**
   * Kept separately because the base class's target field is private. It also serves as this
   * level's already-unbound marker.
   */
  private FileChooserMenuDialog target5;

  private View videoView;

  @UiThread
  public FileChooserMenuDialog_ViewBinding(FileChooserMenuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    FileChooserMenuDialog target = this.target5;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target5 = null;
    videoView.setOnClickListener(null);
    videoView = null;
    // Runs last, so the base class's own check and cleanup still apply after the video listener is
    // removed.
    super.unbind();
  }

  @UiThread
  public FileChooserMenuDialog_ViewBinding(final FileChooserMenuDialog target, View source) {
    super(target, source);

    this.target5 = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'onVideoClicked'");
    videoView = view;
    // Debounced in the same way as the base entries, so a double tap cannot open the video capture
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoClicked(p0);
      }
    });
  }
}
