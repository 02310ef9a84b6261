/*
 * Binds the backup liveness result activity to its layout. It finds the re-upload button and the
 * result text by id and routes debounced button clicks to reUploadIdentityInfo. unbind nulls both
 * fields and removes the click listener, and can run only once.
 */
package com.lanvano.banana.authentication.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaLivenessRecognitionResultBackupActivity_ViewBinding implements Unbinder {
  private BananaLivenessRecognitionResultBackupActivity target;

  private View reUploadIdentityInfoView;

  public BananaLivenessRecognitionResultBackupActivity_ViewBinding(
      BananaLivenessRecognitionResultBackupActivity target) {
    // The decor view is used as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BananaLivenessRecognitionResultBackupActivity_ViewBinding(
      final BananaLivenessRecognitionResultBackupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_re_upload_identity_info, "field 'btnReUploadIdentityInfo' and method 'reUploadIdentityInfo'");
    target.btnReUploadIdentityInfo = Utils.castView(view, R.id.btn_re_upload_identity_info, "field 'btnReUploadIdentityInfo'", Button.class);
    // The view is held here so that unbind can clear its listener without going through the
    // activity.
    reUploadIdentityInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked) {
        target.reUploadIdentityInfo(clicked);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    BananaLivenessRecognitionResultBackupActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReUploadIdentityInfo = null;
    target.tvResult = null;

    reUploadIdentityInfoView.setOnClickListener(null);
    reUploadIdentityInfoView = null;
  }
}
