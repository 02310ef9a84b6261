/*
 * Provides static fallback values for IBanner fields, one method per field. Every method ignores
 * the banner passed in and returns a fixed constant, mostly null, so results never depend on the
 * banner's state.
 */
package app.banner;

import androidx.annotation.Nullable;

import com.lanvano.generalloanlib.interfaces.IBanner;
import com.lanvano.generalloanlib.models.DialogInfoWrapper;

import java.util.List;

public final class BannerDefaults {

    public static int getSortOrder(IBanner iBanner) {
        // Every banner gets sort order 0, so this value never separates two banners.
        return 0;
    }

    public static String getAction(IBanner iBanner) {
        return null;
    }

    public static String getIconUrl(IBanner iBanner) {
        return null;
    }

    /**
     * Marked nullable, and like the other object-returning defaults here it always returns null.
     */
    @Nullable
    public static DialogInfoWrapper getDialogInfo(IBanner iBanner) {
        return null;
    }

    public static String getJumpUrl(IBanner iBanner) {
        return null;
    }

    public static String getBannerId(IBanner iBanner) {
        return null;
    }

    public static String getTrackingId(IBanner iBanner) {
        return null;
    }

    public static String getBannerType(IBanner iBanner) {
        // The only non-null text default: a banner counts as the image type.
        return "TYPE_IMAGE";
    }

    /**
     * Tag and item lists default to null rather than an empty list, so callers must check before
     * iterating.
     */
    public static List getTags(IBanner iBanner) {
        return null;
    }

    public static String getBackgroundColor(IBanner iBanner) {
        return null;
    }

    public static String getTitle(IBanner iBanner) {
        return null;
    }

    public static String getSubtitle(IBanner iBanner) {
        return null;
    }

    public static String getImageUrl(IBanner iBanner) {
        return null;
    }

    public static String getDescription(IBanner iBanner) {
        return null;
    }

    public static String getLinkUrl(IBanner iBanner) {
        return null;
    }

    public static boolean isVisible(IBanner iBanner) {
        // Banners are hidden by default.
        return false;
    }

    public static String getLabel(IBanner iBanner) {
        return null;
    }

    public static String getCategory(IBanner iBanner) {
        return null;
    }

    public static List getItems(IBanner iBanner) {
        return null;
    }
}
