/*
 * Builds SpannableStrings that style, or add click behaviour to, parts of a text. A method can
 * target a fixed range, the first occurrence of each listed substring, a trailing drawable, or
 * clickable segments appended after the text. Most methods return null for empty text and an
 * unstyled copy when the list is empty. Each call creates a new SpannableString and new span
 * objects. Substring lookups use indexOf, so entries are matched literally and only their first
 * occurrence is styled. Click spans report the entry's list position to an OnSpanClickListener and
 * pass the clicked view to SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package com.lanvano.supertoolkit.formattools;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.widgets.span.CenterVerticalDrawableMarginSpan;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 创建一些spannable的工具
 *
 */
public class SpannableUtils {

    /**
     * Span 点击事件
     */
    public interface OnSpanClickListener {
        /**
         * Span 点击事件
         *
         * @param index span index
         */
        void onSpanClick(int index);
    }

    /**
     * Lets the caller choose the span for each match highlightMatches finds. It receives the
     * shared SpannableString, the entry's list index, the match start, the exclusive end, and the
     * flag to use.
     */
    public interface OnHighlightFoundListener {
        void onHighlightFound(SpannableString str, int index, int start, int end, int flag);
    }

    /**
     * 给text的最后加上一个特定的图片，通过CenterVerticalDrawableMarginSpan实现
     */
    @Nullable
    public static SpannableString appendCenteredDrawable(final String text,
                                                     Drawable drawable,
                                                     final int topPadding,
                                                     final int bottomMargin) {

        // Empty text returns null before the drawable is touched.
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        //给非空的text添加一个空格，用来放置图片
        String spamText = text + " ";
        // Sets the bounds of the passed drawable object itself to its intrinsic size, so anyone
        // else holding that Drawable sees the change.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterVerticalDrawableMarginSpan span = new CenterVerticalDrawableMarginSpan(drawable, topPadding, bottomMargin);

        SpannableString ss = new SpannableString(spamText);
        // The span covers only the added trailing space. For example, "Hi" becomes "Hi " with the
        // image on range 2 to 3.
        ss.setSpan(span, spamText.length() - 1, spamText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 高亮text里出现的字符串
     *
     * @param text     原文本
     * @param regexes  要匹配的字符串列表
     * @param listener 高亮回调
     * @return 高亮字符串
     */
    public static SpannableString highlightMatches(String text,
                                                   List<String> regexes,
                                                   OnHighlightFoundListener listener) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // With nothing to match, an unstyled copy is returned and the listener is never called.
        if (CollectionUtils.isEmpty(regexes)) {
            return new SpannableString(text);
        }

        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < regexes.size(); ++i) {
            String regex = regexes.get(i);
            // Entries are matched as plain text, not as regular expressions, and only the first
            // occurrence counts. For example, "a.b a.b" with the entry "a.b" reports start 0 and
            // end 3.
            int indexOf = text.indexOf(regex);
            if (indexOf >= 0) {
                // Only entries that are found trigger the callback, so reported indexes can skip
                // entries. This method sets no span itself.
                listener.onHighlightFound(spannableString, i, indexOf, indexOf + regex.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }


    /**
     * 添加可点击的 macro 内容，加在text之后
     * {@link ClickableSpan SensorsDataAutoTrackHelper.trackViewOnClick(view)} 埋点
     */
    public static SpannableString createClickableSegments(final String text,
                                                          List<String> macros,
                                                          @ColorInt final int color,
                                                          final OnSpanClickListener listener) {
        // Unlike the other methods, an empty macro list returns null even when the text is
        // non-empty. Null text is treated as "".
        if (CollectionUtils.isEmpty(macros)) {
            return null;
        }
        int startIndex = text == null ? 0 : text.length();
        StringBuilder sb = new StringBuilder(text == null ? "" : text);
        // All macros are appended in order first, so each span's range follows from the running
        // lengths.
        for (int i = 0; i < macros.size(); i++) {
            sb.append(macros.get(i));
        }
        SpannableString ss = new SpannableString(sb.toString());
        for (int i = 0; i < macros.size(); i++) {
            // Copied into a final local so each click reports its own list position.
            final int index = i;
            // For example, text "Read " with macros "Terms" and "Policy" gives "Read TermsPolicy",
            // with index 0 on range 5 to 10 and index 1 on range 10 to 15.
            int endIndex = startIndex + macros.get(i).length();
            ClickableSpan span = new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onSpanClick(index);
                    }
                    // Runs on every click after the listener, including when no listener is set.
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the segment in the given colour without an underline, replacing the
                    // default link look.
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            };
            ss.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            startIndex = endIndex;
        }
        return ss;
    }

    /**
     * 给text里出现的 macro 添加点击
     * {@link ClickableSpan SensorsDataAutoTrackHelper.trackViewOnClick(view)} 埋点
     */
    public static SpannableString createClickableMatches(final String text,
                                                         List<String> macros,
                                                         final @ColorInt int color,
                                                         final OnSpanClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (CollectionUtils.isEmpty(macros)) {
            return new SpannableString(text);
        }

        SpannableString ss = new SpannableString(text);
        for (int i = 0; i < macros.size(); i++) {
            final String macro = macros.get(i);
            final int index = i;
            // Only the first occurrence of each macro gets a click span. Macros that are not found
            // are skipped, but later macros still keep their own list index.
            int ix = text.indexOf(macro);
            if (ix >= 0) {
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        if (listener != null) {
                            listener.onSpanClick(index);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                };
                ss.setSpan(span, ix, ix + macro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * 加粗字体
     */
    public static SpannableString highlightRange(String text, int start, int end) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        SpannableString spannableString = new SpannableString(text);
        // Callers must pass 0 <= start <= end <= text.length(). Nothing checks this here, and
        // setSpan rejects out-of-range values with IndexOutOfBoundsException.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 加粗 macro
     * 例如：请在 7 天内完成还款
     * 其中macros为"7"，则"7"部分显示为加粗
     */
    public static SpannableString boldMatches(String text, List<String> macros) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (CollectionUtils.isEmpty(macros)) {
            return new SpannableString(text);
        }

        SpannableString spannableString = new SpannableString(text);
        for (String macro : macros) {
            // A repeated entry finds the same first occurrence again and adds another bold span on
            // top.
            int indexOf = text.indexOf(macro);
            if (indexOf >= 0) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), indexOf, indexOf + macro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 将指定范围的文字设为指定的颜色
     */
    public static SpannableString colorRange(String text, int start, int end, int color) {
        // Invalid ranges return null instead of throwing. For example, "abc" with start 1 and end
        // 1 is rejected because start must be below end.
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }

        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 给 macro 着色，可选加粗
     */
    @Nullable
    public static SpannableString colorMatches(@Nullable String text,
                                               @Nullable List<String> macros,
                                               int color,
                                               boolean isBold) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (CollectionUtils.isEmpty(macros)) {
            return new SpannableString(text);
        }
        SpannableString spannableString = new SpannableString(text);
        for (String macro : macros) {
            // Empty macros are skipped here, while the other match methods do not check for them.
            if (!TextUtils.isEmpty(macro)) {
                int indexOf = text.indexOf(macro);
                if (indexOf >= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(color), indexOf, indexOf + macro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Bold is added as a second span on the same range as the colour span.
                    if (isBold) {
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), indexOf, indexOf + macro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return spannableString;
    }

    /**
     * 将 macro 垂直居中显示并设置颜色
     */
    public static SpannableString verticalCenterMatches(String text,
                                                        List<String> macros,
                                                        int topPadding,
                                                        @ColorInt int color) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (CollectionUtils.isEmpty(macros)) {
            return new SpannableString(text);
        }
        SpannableString spannableString = new SpannableString(text);
        for (String macro : macros) {
            int indexOf = text.indexOf(macro);
            if (indexOf >= 0) {
                // Creates a new VerticalCenterTextSpan for each match, passing topPadding and
                // color to it unchanged.
                VerticalCenterTextSpan span = new VerticalCenterTextSpan(topPadding, color);
                spannableString.setSpan(span, indexOf, indexOf + macro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /** 将指定范围的字体大小设为指定的数值（dp）
     */
    public static SpannableString sizeRange(String text, int start, int end, int size) {
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }

        SpannableString spannableString = new SpannableString(text);
        // The true argument makes size count in dp rather than pixels, so 16 means 16dp.
        spannableString.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 将 macro 的字体大小设为指定的数值（dp）
     */
    public static SpannableString sizeMatches(String text,
                                              List<String> macros,
                                              int size) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (CollectionUtils.isEmpty(macros)) {
            return new SpannableString(text);
        }
        SpannableString spannableString = new SpannableString(text);
        for (String macro : macros) {
            int indexOf = text.indexOf(macro);
            if (indexOf >= 0) {
                spannableString.setSpan(new AbsoluteSizeSpan(size, true), indexOf, indexOf + macro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }


    //删除线样式
    public static SpannableString strikeThroughText(String stringContent,
                                                    String from,
                                                    @ColorInt int color) {
        // stringContent and from must be non-null. Only the first occurrence of from is struck
        // through and recoloured, and if from is absent the text comes back unstyled.
        int start = stringContent.indexOf(from);
        SpannableString strikeSpan = new SpannableString(stringContent);
        if (start < 0) {
            return strikeSpan;
        }

        int end = start + from.length();
        strikeSpan.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        strikeSpan.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return strikeSpan;
    }

    public static SpannableString underlineRange(String text, int start, int end) {
        // Applies the same checks as colorRange and sizeRange: empty text, or a range outside
        // 0..length or of zero width, gives null.
        if (TextUtils.isEmpty(text) || start < 0 || end > text.length() || start >= end) {
            return null;
        }

        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 给 macro 着色，不加粗
     */
    @Nullable
    public static SpannableString colorMatchesNoBold(@Nullable String text,
                                               @Nullable List<String> macros,
                                               int color) {
        // Delegates to colorMatches with isBold false, so its null, empty and skip rules all apply
        // unchanged.
        return colorMatches(text, macros, color, false);
    }
}
