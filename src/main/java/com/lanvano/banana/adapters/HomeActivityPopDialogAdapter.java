/*
 * Fills a full-screen advertisement dialog once FullScreenDialog reports that its view is ready.
 * The image is stretched to screen width and the close button may be repositioned. The image then
 * loads from the ad's URL, and taps on the image and the close button go to optional listeners.
 * Those listeners are read only when a tap happens, so they can be set before or after the dialog
 * is ready. The load outcome goes to the callback given to the constructor.
 */
package com.lanvano.banana.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvano.banana.R;
import com.lanvano.banana.common.dialog.FullScreenDialog;
import com.lanvano.banana.models.AdComponent;
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.caldevio.android.bananalibrary.common.imageLoader.IImageLoader;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.selberio.statistics.annotation.NonDataTrack;

public class HomeActivityPopDialogAdapter implements FullScreenDialog.ICompanyContactCallBack<AdComponent> {

    @BindView(R.id.iv_ad_close)
    ImageView ivAdClose;
    @BindView(R.id.iv_ad_image)
    ImageView ivAdImage;
    private Activity activity;
    private FullScreenDialog dialog;
    private AdComponent adComponent;
    private BaseDialog.OnClickListener negativeListener, positiveListener;
    private InnerHandlerInterface imageLoadCallback;
    private String pageSource; // 页面来源

    private void adjustCloseButton() {
        //关闭按钮帅选
        AdComponent.CancelButton cancelButton = adComponent.cancelButton;
        // Missing cancel button data, or an empty position, leaves the button where the layout
        // puts it.
        if (cancelButton == null || TextUtils.isEmpty(cancelButton.closeButtonSite)) {
            return;
        }
        // Only TOP_RIGHT changes the layout; any other value keeps the default placement.
        if ("TOP_RIGHT".equals(adComponent.cancelButton.closeButtonSite)) {
            //弹窗关闭按钮的位置 这里需要进行兼容：对于关闭按钮位置为：TOP_RIGHT，代表为右上角，此时需根据规格进行对应的布局
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivAdClose.getLayoutParams();
            // The rules that place the button below the image and centred are removed, so it sits
            // above the image at the parent's end, 45dp from the right edge.
            layoutParams.removeRule(RelativeLayout.BELOW);
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.iv_ad_image);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.rightMargin = ScreenUtils.dpToPx(activity, 45);
            ivAdClose.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDialogReady(Activity activity, FullScreenDialog dialog, View decorView, AdComponent adComponent) {
        this.activity = activity;
        this.dialog = dialog;
        this.adComponent = adComponent;
        // Assigns ivAdClose and ivAdImage from decorView; every later step in this method uses
        // them.
        ButterKnife.bind(this, decorView);
        // Only the width changes, to the full screen width; the height stays as the layout sets
        // it.
        ViewGroup.LayoutParams lp = ivAdImage.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(activity);
        ivAdImage.setLayoutParams(lp);
        adjustCloseButton();
        loadImage();
        bindClickListeners(dialog);
    }

    public HomeActivityPopDialogAdapter(InnerHandlerInterface imageLoadCallback) {
        this.imageLoadCallback = imageLoadCallback;
    }

    public void setNegativeListener(BaseDialog.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(BaseDialog.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setPageSource(String pageSource){
        this.pageSource = pageSource;
    }

    private void loadImage() {
        Imager.getLoader()
                .loadUrlWithCallback(activity, this.adComponent.imageUrl, ivAdImage, new IImageLoader.IImageLoaderListener<String>() {
                    @Override
                    public boolean onLoadFailed(Exception e, String model) {
                        if (imageLoadCallback != null) {
                            imageLoadCallback.onImageLoadFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(String model) {
                        if (imageLoadCallback != null) {
                            imageLoadCallback.onImageLoadSuccess();
                        }
                        return false;
                    }
                });
    }

    private void bindClickListeners(FullScreenDialog dialog) {
        ivAdImage.setOnClickListener(new View.OnClickListener() {
            @NonDataTrack
            @Override
            public void onClick(View v) {
                if(positiveListener != null){
                    // With a positive listener, the dialog closes only if the listener returns
                    // true; with none, any tap on the image closes it.
                    if(positiveListener.onClick(dialog, -1)){
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });
        ivAdClose.setOnClickListener(new View.OnClickListener() {
            @NonDataTrack
            @Override
            public void onClick(View v) {
                if(negativeListener != null){
                    // Same rule for the close button with code -2: a listener that returns false
                    // keeps the dialog open.
                    if (negativeListener.onClick(dialog, -2)) {
                        dialog.dismiss();
                    }
                }else{
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Receives the outcome of the ad image load started in loadImage.
     */
    public interface InnerHandlerInterface {
        void onImageLoadSuccess();

        void onImageLoadFailed();
    }

}
