/*
 * Holds one advertising dialog item: its image, title, action link, and where its close button
 * sits. It and its nested close button type are both Serializable.
 */
package com.lanvano.banana.models;

import android.text.TextUtils;

import com.lanvano.generalloanlib.models.BananaHomeDialogInfo;

import java.io.Serializable;

public class AdComponent implements Serializable, BananaHomeDialogInfo {

    public String id;
    public String imageUrl;
    public String title;
    public String actionUrl;
    public CancelButton cancelButton;

    /**
     * The ad counts as absent whenever its image URL is null or empty, whatever the other fields
     * hold.
     */
    public boolean isNull() {
        return TextUtils.isEmpty(imageUrl);
    }

    /**
     * This is an inner, non-static class, so each instance belongs to an AdComponent. The two
     * constants are the site values this class defines.
     */
    public class CancelButton implements Serializable {

        public static final String BUTTON_SITE_TOP_RIGHT = "TOP_RIGHT";
        public static final String BUTTON_SITE_BOTTOM_CENTER = "BOTTOM_CENTER";

        public String closeButtonSite;
    }
}
