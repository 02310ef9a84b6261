package com.lanvano.banana.authentication.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class BananaLivenessRecognitionResultV2Activity_ViewBinding implements Unbinder {
  private BananaLivenessRecognitionResultV2Activity target;

  private View reUploadView;

  public BananaLivenessRecognitionResultV2Activity_ViewBinding(BananaLivenessRecognitionResultV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BananaLivenessRecognitionResultV2Activity_ViewBinding(final BananaLivenessRecognitionResultV2Activity target,
      View source) {
    this.target = target;

    View view;
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result_image, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_re_upload_identity_info, "field 'btnReUploadIdentityInfo' and method 'reUploadIdentityInfo'");
    target.btnReUploadIdentityInfo = Utils.castView(view, R.id.btn_re_upload_identity_info, "field 'btnReUploadIdentityInfo'", Button.class);
    reUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reUploadIdentityInfo(v);
      }
    });
  }

  @Override
  public void unbind() {
    BananaLivenessRecognitionResultV2Activity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivResult = null;
    target.tvResult = null;
    target.btnReUploadIdentityInfo = null;

    reUploadView.setOnClickListener(null);
    reUploadView = null;
  }
}
