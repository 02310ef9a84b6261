/*
 * Binds the liveness result activity to its layout. It finds the re-upload button, the result
 * image and the result text by id, stores them in the activity's fields, and sends debounced
 * clicks on the button to reUploadIdentityInfo. unbind undoes all of this and can succeed only
 * once.
 */
package com.lanvano.banana.authentication.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaLivenessRecognitionResultActivity_ViewBinding implements Unbinder {
  private BananaLivenessRecognitionResultActivity target;

  private View reUploadIdentityInfoView;

  public BananaLivenessRecognitionResultActivity_ViewBinding(
      BananaLivenessRecognitionResultActivity target) {
    // Binding against the window's decor view means the activity's content view must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BananaLivenessRecognitionResultActivity_ViewBinding(
      final BananaLivenessRecognitionResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_re_upload_identity_info, "field 'btnReUploadIdentityInfo' and method 'reUploadIdentityInfo'");
    target.btnReUploadIdentityInfo = Utils.castView(view, R.id.btn_re_upload_identity_info, "field 'btnReUploadIdentityInfo'", Button.class);
    // The button view is held separately so that unbind can detach its listener after the
    // activity's field has been cleared.
    reUploadIdentityInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clicked) {
        target.reUploadIdentityInfo(clicked);
      }
    });
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result_image, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    BananaLivenessRecognitionResultActivity target = this.target;
    // The first call clears target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReUploadIdentityInfo = null;
    target.ivResult = null;
    target.tvResult = null;

    reUploadIdentityInfoView.setOnClickListener(null);
    reUploadIdentityInfoView = null;
  }
}
