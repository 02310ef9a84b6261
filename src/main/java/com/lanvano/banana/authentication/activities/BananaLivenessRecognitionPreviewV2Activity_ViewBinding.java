package com.lanvano.banana.authentication.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;

public class BananaLivenessRecognitionPreviewV2Activity_ViewBinding implements Unbinder {
  private BananaLivenessRecognitionPreviewV2Activity target;

  private View startRecognitionView;

  public BananaLivenessRecognitionPreviewV2Activity_ViewBinding(BananaLivenessRecognitionPreviewV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BananaLivenessRecognitionPreviewV2Activity_ViewBinding(final BananaLivenessRecognitionPreviewV2Activity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_start_recognition, "field 'btnSubmit' and method 'onStartClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_start_recognition, "field 'btnSubmit'", Button.class);
    startRecognitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartClicked();
      }
    });
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", MarkdownCheckBox.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'ivRightIcon'", ImageView.class);
    target.tvAuthTipBar = Utils.findRequiredViewAsType(source, R.id.tv_auth_tip_bar, "field 'tvAuthTipBar'", TextView.class);
    target.tvHeaderTip = Utils.findRequiredViewAsType(source, R.id.tv_header_tip, "field 'tvHeaderTip'", TextView.class);
  }

  @Override
  public void unbind() {
    BananaLivenessRecognitionPreviewV2Activity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnSubmit = null;
    target.cbProtocol = null;
    target.ivRightIcon = null;
    target.tvAuthTipBar = null;
    target.tvHeaderTip = null;

    startRecognitionView.setOnClickListener(null);
    startRecognitionView = null;
  }
}
