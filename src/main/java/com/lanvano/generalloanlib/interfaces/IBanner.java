package com.lanvano.generalloanlib.interfaces;

import androidx.annotation.Nullable;

import com.lanvano.generalloanlib.models.BananaSingleDialogInfo;
import com.lanvano.generalloanlib.models.BannerItem;
import com.lanvano.generalloanlib.models.DialogInfoWrapper;

import java.util.List;

public interface IBanner {
    /**
     * Banner type values are plain Strings, so compare them with equals rather than ==. A value
     * that differs in any character will not match.
     */
    String BANNER_TYPE_IMAGE = "TYPE_IMAGE";
    String BANNER_TYPE_MIXED_TEXT_CENTER = "TYPE_MIXED_TEXT_CENTER";

    String BANNER_TYPE_INTEREST_CUT = "TYPE_INTEREST_CUT";
    String BANNER_TYPE_OPERATION = "TYPE_OPERATION";

    /**
     * BANNER_FRONT is a separate constant from the TYPE_ values above.
     */
    String BANNER_FRONT = "FRONT";

    String getTitle();

    String getSubTitle();

    String getTitleColor();

    String getSubTitleColor();

    String getSubTitleBackgroundColor();

    String getActionUrl();

    String getImageUrl();

    String getRightIconUrl();

    List<BannerItem.Tip> getTips();

    String getTitleUnderLineIconPosition();

    String getSubtitleHighlight();

    String getSubtitleHighlightColor();

    List<String> getTitleHighlights();

    String getButtonText();

    String getBubble();

    /**
     * This is an int count, not a string, unlike most getters here.
     */
    int getCouponCount();

    String getBannerType();

    String getType();

    /**
     * May return null, so callers must check before showing the popup.
     */
    @Nullable
    DialogInfoWrapper<BananaSingleDialogInfo> getPopupComponent();

    boolean isV4NewVersion();

    String getPictureName();
}
