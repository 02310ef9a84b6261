/*
 * Shows a dialog made of one image and one close button, both driven by an ICommonPicDialogData.
 * The Builder collects the data, two click listeners and an id, and build copies them into a new
 * dialog. onCreate then loads the image, styles the button and wires both views. Tapping the image
 * opens the data's action URL and calls the positive listener, while tapping the button opens its
 * button URL and calls the negative listener. Each tap then dismisses the dialog and records the
 * click for analytics.
 */
package com.lanvano.generalloanlib.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.databinding.DialogCommonPicBinding;
import com.lanvano.generalloanlib.interfaces.ICommonPicDialogData;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.selberio.statistics.AutoTrackHelper;

import org.jetbrains.annotations.Nullable;

/**
 *  通用图片弹窗对话框
 */

public class CommonPicDialog extends BaseDialogV2<DialogCommonPicBinding> {

  public interface OnClickListener {
    void onClick(DialogInterface dialog, View view, ICommonPicDialogData dialogObj);
  }

  public static class Builder {

    private Context context;

    private ICommonPicDialogData data;

    private CommonPicDialog.OnClickListener negativeClickListener;

    private CommonPicDialog.OnClickListener positiveClickListener;

    private String dialogId;

    public Builder(Context context) {
      this.context = context;
    }

    public CommonPicDialog.Builder setData(ICommonPicDialogData data) {
      this.data = data;
      return this;
    }

    public CommonPicDialog.Builder setNegativeClickListener(CommonPicDialog.OnClickListener listener) {
      this.negativeClickListener = listener;
      return this;
    }

    public CommonPicDialog.Builder setPositiveClickListener(CommonPicDialog.OnClickListener listener) {
      positiveClickListener = listener;
      return this;
    }

    public CommonPicDialog.Builder setDialogId(String id) {
      this.dialogId = id;
      return this;
    }

    private void validate() {
      // nothing
    }

    /**
     * Each call creates a new dialog; a dialogId set on the Builder wins, otherwise the data's own
     * id is used and written back into the Builder.
     */
    public CommonPicDialog build() {
      CommonPicDialog commonPicDialog = new CommonPicDialog(context);
      commonPicDialog.data = data;
      commonPicDialog.onNegativeClickListener = negativeClickListener;
      commonPicDialog.onPositiveClickListener = positiveClickListener;

      if (TextUtils.isEmpty(dialogId) && data != null) {
        this.dialogId = data.getDialogId();
      }
      validate();
      commonPicDialog.setId(dialogId);
      // Taps outside the window do not close it.
      commonPicDialog.setCanceledOnTouchOutside(false);
      return commonPicDialog;
    }

    public void show() {
      build().show();
    }
  }

  private CommonPicDialog(@NonNull Context context) {
    super(context);
  }

  // data
  private ICommonPicDialogData data;

  // listener
  private CommonPicDialog.OnClickListener onNegativeClickListener;
  private CommonPicDialog.OnClickListener onPositiveClickListener;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
  }

  private void initView() {
    // Both views get the dialog id as an analytics tag before the null check, so they carry it
    // even when data is absent.
    binding.topBackground.setTag(R.id.analytics_tag_view_id_prefix, this.getId());
    binding.closeText.setTag(R.id.analytics_tag_view_id_prefix, this.getId());
    // Without data no image is loaded and no click handlers are attached.
    if (data == null) {
      return;
    }

    Imager.getLoader().loadImage(getContext(), data.getImageUrl(), binding.topBackground);

    // No button text turns the button into a 26dp square close icon; otherwise the text is shown
    // at the layout's size.
    if (TextUtils.isEmpty(data.getButtonText())) {
      ViewGroup.LayoutParams lp = binding.closeText.getLayoutParams();
      lp.width = ScreenUtils.dpToPx(getContext(), 26);
      lp.height = ScreenUtils.dpToPx(getContext(), 26);
      binding.closeText.setLayoutParams(lp);
      binding.closeText.setBackgroundResource(R.drawable.icon_yqd_close);
    } else {
      binding.closeText.setText(data.getButtonText());
    }

    binding.topBackground.setOnClickListener(this::onIvTopBgClick);
    binding.closeText.setOnClickListener(this::onCloseBtnClicked);
  }

  /**
   * Order: navigate, notify the listener, dismiss, then record the click; when this is attached by
   * initView, data is non-null.
   */
  @SensorsDataInstrumented
  public void onCloseBtnClicked(View view) {
    UriHandler.navigate(getContext(), data.getButtonUrl());
    if (onNegativeClickListener != null) {
      onNegativeClickListener.onClick(this, view, data);
    }
    dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    AutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  public void onIvTopBgClick(View view) {
    // Same order as the close button, but with the action URL and the positive listener.
    UriHandler.navigate(getContext(), data.getActionUrl());
    if (onPositiveClickListener != null) {
      onPositiveClickListener.onClick(this, view, data);
    }
    dismiss();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    AutoTrackHelper.trackViewOnClick(view);
  }
}
