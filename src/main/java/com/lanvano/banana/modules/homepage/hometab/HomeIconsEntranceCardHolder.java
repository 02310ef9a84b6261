/*
 * Shows up to four entrance icons from homeBody.iconInfos. Each shown slot gets an image, an
 * optional red tip text, a title and a click that opens the item's redirect URL and reports the
 * click to two analytics trackers. Slots beyond the list size are made invisible rather than
 * removed, so the remaining icons stay in their fixed positions. A null body or an empty list
 * hides the whole root.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindViews;

import com.lanvano.banana.R;
import com.lanvano.banana.models.response.BananaHomeResponse;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.selberio.statistics.AutoTrackHelper;

import java.util.List;

public class HomeIconsEntranceCardHolder extends HomeBaseViewHolder {
    /**
     * Matches the four views bound in each list below; icons past this count are never shown.
     */
    private static final int ICON_COUNT = 4;
    @BindViews({R.id.cl_container1, R.id.cl_container2, R.id.cl_container3, R.id.cl_container4})
    List<ConstraintLayout> clContainerList;
    @BindViews({R.id.iv_icon1, R.id.iv_icon2, R.id.iv_icon3, R.id.iv_icon4})
    List<ImageView> ivIconList;
    @BindViews({R.id.tv_remind1, R.id.tv_remind2, R.id.tv_remind3, R.id.tv_remind4})
    List<TextView> tvRemindList;
    @BindViews({R.id.tv_name1, R.id.tv_name2, R.id.tv_name3, R.id.tv_name4})
    List<TextView> tvNameList;

    public HomeIconsEntranceCardHolder(Context context, @NonNull View rootView) {
        super(context, rootView);
    }

    @Override
    public void setHomeBody(BananaHomeResponse.HomeBody homeBody) {
        super.setHomeBody(homeBody);
        // A null body and an empty or null icon list are both treated as nothing to show.
        if (homeBody == null || CollectionUtils.isEmpty(homeBody.iconInfos)) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            // For example, 2 items bind slots 0 and 1 and hide slots 2 and 3, while 6 items bind
            // only slots 0 to 3 and the rest are dropped.
            int iconNum = Math.min(ICON_COUNT, homeBody.iconInfos.size());
            for (int i = 0; i < iconNum; i++) {
                bindIconItem(clContainerList.get(i),
                        ivIconList.get(i),
                        tvRemindList.get(i),
                        tvNameList.get(i),
                        homeBody.iconInfos.get(i));
            }
            // Runs zero times when the list has four or more items.
            for (int i = iconNum; i < ICON_COUNT; i++) {
                hideView(clContainerList.get(i));
            }
        }
    }

    private void bindIconItem(View container, ImageView iconIv, TextView tipTv, TextView nameTv, BananaHomeResponse.IconItem iconItem) {
        // Made visible again because an earlier bind with fewer items may have hidden this slot.
        container.setVisibility(View.VISIBLE);
        Imager.getLoader().loadImage(context, iconItem.iconUrl, iconIv);

        // An empty tip sets the view to INVISIBLE, not GONE, so the name below keeps the same
        // position in every slot.
        if (TextUtils.isEmpty(iconItem.redTipText)) {
            //配置了空，占用位置但不展示
            tipTv.setVisibility(View.INVISIBLE);
        } else {
            //配置了文字的红点
            tipTv.setVisibility(View.VISIBLE);
            tipTv.setText(iconItem.redTipText);
        }

        nameTv.setText(iconItem.title);
        // Replaces any earlier listener on this container; the lambda keeps the item from this
        // bind.
        container.setOnClickListener(v -> onIconClicked(iconItem, v));
    }

    /**
     * The annotation and the two track calls report the same click to both analytics trackers
     * after navigation starts.
     */
    @SensorsDataInstrumented
    private void onIconClicked(BananaHomeResponse.IconItem iconItem, View view) {
        openUrl(iconItem.redirectUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }

    private void hideView(View view) {
        // INVISIBLE keeps the slot's space, so the shown icons do not shift.
        view.setVisibility(View.INVISIBLE);
    }
}
