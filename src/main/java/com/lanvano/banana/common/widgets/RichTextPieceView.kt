/*
 * Renders a turntable slice whose title mixes font sizes and colors. The base class inflates the
 * layout, then init sets the plain description and a spanned title. updateColors rebuilds the same
 * size spans but swaps the orange-to-yellow gradient for solid white, and turns the description
 * white.
 */
package com.lanvano.banana.common.widgets

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvano.banana.R
import com.lanvano.banana.models.TurntablePiece
import com.lanvano.supertoolkit.formattools.SpannableUtils
import com.lanvano.supertoolkit.widgets.span.LinearGradientSpan

class RichTextPieceView(context: Context, richTextPiece: TurntablePiece.RichTextPiece) :
    TurntablePieceView<TurntablePiece.RichTextPiece>(context, richTextPiece) {

    override fun createView(): View {
        return LayoutInflater.from(context).inflate(R.layout.item_rich_text_prize, null)
    }

    private val titleView = contentView.findViewById<TextView>(R.id.tv_prize_name)
    private val descView = contentView.findViewById<TextView>(R.id.tv_prize_desc)

    /**
     * Each range that SpannableUtils.highlightMatches reports for highLightTitle gets a 24dp size
     * span. When highLightTitle is null the list is empty, so no range is enlarged. A null result
     * from the helper leaves the title text null.
     */
    private fun getTitleText(): SpannableString? {
        return SpannableUtils.highlightMatches(
            model.title,
            listOfNotNull(model.highLightTitle),
            { s, _, start, end, type ->
                s.setSpan(AbsoluteSizeSpan(24, true), start, end, type)
            }
        )?.apply {
            // The gradient runs from 0 to the title length, so it spans the whole title on top of
            // any size spans.
            setSpan(
                LinearGradientSpan(
                    ContextCompat.getColor(context, R.color.c_ff5c00),
                    ContextCompat.getColor(context, R.color.c_ffb800)
                ),
                0, model.title?.length ?: 0,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    init {
        descView.text = model.describe
        titleView.text = getTitleText()
    }

    override fun updateColors() {
        descView.setTextColor(ContextCompat.getColor(context, R.color.c_ffffff))
        titleView.text = SpannableUtils.highlightMatches(
            model.title,
            listOfNotNull(model.highLightTitle),
            { s, _, start, end, type ->
                s.setSpan(AbsoluteSizeSpan(24, true), start, end, type)
            }
        )?.apply {
            // A fresh spannable is built here instead of editing the current text, so the title
            // ends up with white text and no gradient.
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_ffffff)),
                0, model.title?.length ?: 0,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }
}
