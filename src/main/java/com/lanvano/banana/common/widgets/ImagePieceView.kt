/*
 * Shows an image-type turntable slice. It inflates item_image_prize, fills the description from
 * the model once at construction, and paints that text white when updateColors is called.
 */
package com.lanvano.banana.common.widgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvano.banana.R
import com.lanvano.banana.models.TurntablePiece

class ImagePieceView(context: Context, imagePiece: TurntablePiece.ImagePiece) :
    TurntablePieceView<TurntablePiece.ImagePiece>(context, imagePiece) {

    override fun createView(): View {
        return LayoutInflater.from(context).inflate(R.layout.item_image_prize, null)
    }

    /**
     * This first access to contentView is what runs createView, so the layout is inflated just
     * before the lookup.
     */
    private val descView = contentView.findViewById<TextView>(R.id.tv_desc)

    init {
        descView.text = model.describe
    }

    override fun updateColors() {
        descView.setTextColor(ContextCompat.getColor(context, R.color.c_ffffff))
    }
}
