/*
 * Read-only data contract for a banner item. Every accessor has a default, so an implementation
 * overrides only the values it supplies. Text, color, URL, list and popup getters return null, the
 * coupon count returns 0, isV4NewVersion returns false, and getBannerType returns
 * BANNER_TYPE_IMAGE.
 */
package com.lanvano.generalloanlib.interfaces;

import androidx.annotation.Nullable;

import com.lanvano.generalloanlib.models.BananaSingleDialogInfo;
import com.lanvano.generalloanlib.models.BannerItem;
import com.lanvano.generalloanlib.models.DialogInfoWrapper;

import java.util.List;

public interface IBanner {
    /**
     * Banner type values. An implementation that does not override getBannerType reports the image
     * type.
     */
    String BANNER_TYPE_IMAGE = "TYPE_IMAGE";
    String BANNER_TYPE_MIXED_TEXT_CENTER = "TYPE_MIXED_TEXT_CENTER";

    String BANNER_TYPE_INTEREST_CUT = "TYPE_INTEREST_CUT";
    String BANNER_TYPE_OPERATION = "TYPE_OPERATION";

    String BANNER_FRONT = "FRONT";

    default String getTitle() { return null; }

    default String getSubTitle() { return null; }

    default String getTitleColor() { return null; }

    default String getSubTitleColor() { return null; }

    default String getSubTitleBackgroundColor() { return null; }

    default String getActionUrl() { return null; }

    default String getImageUrl() { return null; }

    default String getRightIconUrl() { return null; }

    default List<BannerItem.Tip> getTips() { return null; }

    default String getTitleUnderLineIconPosition() { return null; }

    default String getSubtitleHighlight() { return null; }

    default String getSubtitleHighlightColor() { return null; }

    default List<String> getTitleHighlights() { return null; }

    default String getButtonText() { return null; }

    default String getBubble() { return null; }

    default int getCouponCount() { return 0; }

    default String getBannerType() { return BANNER_TYPE_IMAGE; }

    default String getType() { return null; }

    /**
     * The popup component may be null, which is also what the default returns.
     */
    @Nullable
    default DialogInfoWrapper<BananaSingleDialogInfo> getPopupComponent() { return null; }

    default boolean isV4NewVersion() { return false; }

    default String getPictureName() { return null; }
}
