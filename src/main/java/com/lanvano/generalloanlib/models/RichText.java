/*
 * Serializable text with highlight phrases and an optional link URL. getSpannableContent passes
 * content, highlights and a colour to SpannableUtils to build the styled text.
 */
package com.lanvano.generalloanlib.models;

import android.text.SpannableString;

import androidx.annotation.ColorInt;

import com.lanvano.supertoolkit.formattools.SpannableUtils;

import java.io.Serializable;
import java.util.List;

public class RichText implements Serializable {
    public String content;
    public List<String> highlight;

    public String linkUrl;

    public SpannableString getSpannableContent(@ColorInt int color) {
        return SpannableUtils.colorMatchesNoBold(content, highlight, color);
    }
}
