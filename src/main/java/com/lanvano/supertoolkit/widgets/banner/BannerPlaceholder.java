/*
 * Declares an empty final class with no members.
 */
package com.lanvano.supertoolkit.widgets.banner;

public final class BannerPlaceholder {
}
