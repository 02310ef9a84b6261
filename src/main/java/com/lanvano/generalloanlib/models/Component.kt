/*
 * Extension functions that turn text and background descriptions into Android view styling. Color
 * strings are parsed with Color.parseColor inside runCatching, so an unparseable color is skipped
 * instead of throwing. applyTo changes a TextView in place, while toDrawable builds a new
 * GradientDrawable.
 */
package com.lanvano.generalloanlib.models

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.lanvano.supertoolkit.customtools.dims.dp

fun TextStyle.applyTo(textView: TextView?) {
  if (textView == null) return
  color?.let { c ->
    runCatching { Color.parseColor(c) }.onSuccess { textView.setTextColor(it) }
  }
  // The fraction is dropped before the size is set, so 14.7 becomes 14, which
  // TextView.setTextSize(float) reads as sp.
  fontSize?.let { textView.textSize = it.toInt().toFloat() }
  // Both flags true gives BOLD_ITALIC; null counts as false, so missing flags give NORMAL.
  val style = when {
    bold == true && italic == true -> Typeface.BOLD_ITALIC
    bold == true -> Typeface.BOLD
    italic == true -> Typeface.ITALIC
    else -> Typeface.NORMAL
  }
  // Deriving from the current typeface keeps its family and changes only the style.
  textView.typeface = Typeface.create(textView.typeface, style)
}

fun Background.toDrawable(context: Context): Drawable {
  val shape = GradientDrawable()
  // Invalid entries are dropped, so ["#FF0000", "bad"] yields one color.
  val colorInts = (colors ?: emptyList())
    .mapNotNull { runCatching { Color.parseColor(it) }.getOrNull() }

  // Any other type leaves the shape unfilled, but corners and stroke are still applied.
  when (type) {
    "solid" -> {
      if (colorInts.isNotEmpty()) shape.setColor(colorInts[0])
    }
    "gradient" -> {
      // Fewer than two parsed colors leaves a gradient unfilled.
      if (colorInts.size >= 2) {
        shape.orientation = gradientDirection ?: GradientDrawable.Orientation.LEFT_RIGHT
        shape.colors = colorInts.toIntArray()
      }
    }
  }

  cornerRadius?.let {
    shape.cornerRadius = it.toInt().dp.toPxFloat(context)
  }

  stroke?.let { s ->
    s.width?.let { w ->
      val strokeWidthPx = w.dp.toPxFloat(context)
      // The stroke is set only when both a width and a parseable color exist.
      runCatching { Color.parseColor(s.color) }.getOrNull()?.let {
        shape.setStroke(strokeWidthPx.toInt(), it)
      }
    }
  }

  return shape
}
