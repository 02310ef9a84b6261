/*
 * Shows an ad row of one or two images, each inside a card, in the home page's dynamic list. bind
 * chooses the layout from the size of the model's list. With one item, only the left card shows,
 * with no margins. With two or more, the first two sit side by side, each with one gap on its
 * inner side. With none, both cards are hidden. updateImageHeight sizes both images from the
 * screen width before anything loads. Each click opens the url of the item at the same index and
 * reports the click to two analytics helpers.
 */
package com.lanvano.banana.modules.homepage.dynamicflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.lanvano.banana.R;
import com.lanvano.banana.activities.BananaMainActivity;
import com.lanvano.generalloanlib.models.DFHomeAdVO;
import com.lanvano.generalloanlib.models.DFHomeImageVO;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.selberio.statistics.AutoTrackHelper;

/**
 * 广告位
 */
public class YqdHomeDFAdHolder extends YqdHomeDynamicFlowBaseViewHolder<DFHomeAdVO> {


    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_ad_left)
    ImageView ivLeft;
    @BindView(R.id.iv_ad_right)
    ImageView ivRight;

    @BindView(R.id.cv_left)
    CardView cvLeft;
    @BindView(R.id.cv_right)
    CardView cvRight;

    /**
     * Five dp converted to pixels. Each card gets it as a margin on its inner side, so the space
     * between the two cards is twice this value.
     */
    private int gap = ScreenUtils.dpToPx(5);
    private int containerWidth;

    public YqdHomeDFAdHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
    }

    /**
     * Recomputes containerWidth on every call and writes the height straight into both images'
     * existing layout params. For example, a 1000 px container with a 15 px gap gives 250 for a
     * single ad and (1000 - 30) / 4 = 242 for two. The cast requires the holder's context to be a
     * BananaMainActivity, or it throws ClassCastException.
     */
    private void updateImageHeight(boolean isSingleAd) {

        //单张图的话4:1
        //两张图的话=（屏幕-间距）/4
        containerWidth = ScreenUtils.getScreenWidth((BananaMainActivity) context) - llContainer.getPaddingLeft() - llContainer.getPaddingRight();
        int imageHeight;
        if (isSingleAd) {
            imageHeight = containerWidth / 4;
        } else {
            // Subtracts both inner margins, so side-by-side images come out slightly shorter than
            // a single one.
            imageHeight = (containerWidth - gap * 2) / 4;
        }

        ViewGroup.LayoutParams leftParams = ivLeft.getLayoutParams();
        leftParams.height = imageHeight;

        ViewGroup.LayoutParams rightParams = ivRight.getLayoutParams();
        rightParams.height = imageHeight;
    }

    @Override
    public void bind(DFHomeAdVO model, int position) {

        // dataList must be non-null here, because size() is called on it directly.
        if (model.dataList.size() == 1) {
            DFHomeImageVO leftImageVO = model.dataList.get(0);
            updateImageHeight(true);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cvLeft.getLayoutParams();
            // Clears margins that may be left over from an earlier two-item bind of this reused
            // holder.
            params.setMargins(0, 0, 0, 0);
            cvLeft.setVisibility(View.VISIBLE);
            cvRight.setVisibility(View.GONE);
            Imager.getLoader().loadImage(context, leftImageVO.imageUrl, ivLeft);
        } else if (model.dataList.size() > 1) {
            DFHomeImageVO leftImageVO = model.dataList.get(0);
            // Items after the second are never shown.
            DFHomeImageVO rightImageVO = model.dataList.get(1);
            updateImageHeight(false);

            LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) cvLeft.getLayoutParams();
            leftParams.setMargins(0, 0, gap, 0);

            LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) cvRight.getLayoutParams();
            rightParams.setMargins(gap, 0, 0, 0);

            cvLeft.setVisibility(View.VISIBLE);
            cvRight.setVisibility(View.VISIBLE);
            Imager.getLoader().loadImage(context, leftImageVO.imageUrl, ivLeft);
            Imager.getLoader().loadImage(context, rightImageVO.imageUrl, ivRight);
        } else {
            cvLeft.setVisibility(View.GONE);
            cvRight.setVisibility(View.GONE);
        }

        // Both listeners are set on every bind and capture the current model, replacing those from
        // any earlier bind.
        ivLeft.setOnClickListener(v -> onLeftAdClick(model, v));
        ivRight.setOnClickListener(v -> onRightAdClick(model, v));
    }


    /**
     * Opens the url of the first list item, then reports the clicked view to both tracking
     * helpers.
     */
    @SensorsDataInstrumented
    private void onLeftAdClick(DFHomeAdVO model, View v) {
        openUrl(model.dataList.get(0).url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Same as the left handler, but for the item at index 1.
     */
    @SensorsDataInstrumented
    private void onRightAdClick(DFHomeAdVO model, View v) {
        openUrl(model.dataList.get(1).url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AutoTrackHelper.trackViewOnClick(v);
    }
}
