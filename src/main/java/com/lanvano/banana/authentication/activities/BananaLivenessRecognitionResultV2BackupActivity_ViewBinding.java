/*
 * Connects the activity's views to its fields: it looks up the button and the result text by id,
 * and sends debounced clicks on the button to reUploadIdentityInfo. unbind nulls those fields and
 * removes the listener; calling it a second time throws IllegalStateException.
 */
package com.lanvano.banana.authentication.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaLivenessRecognitionResultV2BackupActivity_ViewBinding implements Unbinder {
  private BananaLivenessRecognitionResultV2BackupActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields are cleared.
   */
  private View reUploadView;

  public BananaLivenessRecognitionResultV2BackupActivity_ViewBinding(BananaLivenessRecognitionResultV2BackupActivity target) {
    // Without an explicit source, the window's decor view is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public BananaLivenessRecognitionResultV2BackupActivity_ViewBinding(final BananaLivenessRecognitionResultV2BackupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_re_upload_identity_info, "field 'btnReUploadIdentityInfo' and method 'reUploadIdentityInfo'");
    target.btnReUploadIdentityInfo = Utils.castView(view, R.id.btn_re_upload_identity_info, "field 'btnReUploadIdentityInfo'", Button.class);
    reUploadView = view;
    // The debouncing listener drops clicks that follow too closely, in addition to the target's
    // own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.reUploadIdentityInfo(clickedView);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    BananaLivenessRecognitionResultV2BackupActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReUploadIdentityInfo = null;
    target.tvResult = null;

    reUploadView.setOnClickListener(null);
    reUploadView = null;
  }
}
