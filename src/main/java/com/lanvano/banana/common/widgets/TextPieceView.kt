/*
 * Shows a plain text turntable slice. The title and description are copied from the model once, in
 * init, and updateColors later turns both white.
 */
package com.lanvano.banana.common.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvano.banana.R
import com.lanvano.banana.models.TurntablePiece

class TextPieceView(context: Context, textPiece: TurntablePiece.TextPiece) :
    TurntablePieceView<TurntablePiece.TextPiece>(context, textPiece) {

    override fun createView(): View {
        return LayoutInflater.from(context).inflate(R.layout.item_text_prize, null)
    }

    /**
     * These lookups read contentView, so item_text_prize is inflated through the base class's lazy
     * property before the fields are set.
     */
    private val titleView = contentView.findViewById<TextView>(R.id.tv_title)
    private val descView = contentView.findViewById<TextView>(R.id.tv_desc)

    init {
        titleView.text = model.title
        descView.text = model.describe
    }

    override fun updateColors() {
        titleView.setTextColor(ContextCompat.getColor(context, R.color.c_ffffff))
        descView.setTextColor(ContextCompat.getColor(context, R.color.c_ffffff))
    }
}
