/*
 * An edit text that plugs a MobileMaskSeparator into SeparatorClearableEditText, building a new
 * separator on each getSeparator call.
 */
package com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText

import android.content.Context
import android.util.AttributeSet
import com.lanvano.generalloanlib.widgets.editTextBridge.separator.MobileMaskSeparator

class MobileMaskEditText @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SeparatorClearableEditText(context, attributeSet, defStyleAttr) {

    override fun getSeparator(): MobileMaskSeparator {
        return MobileMaskSeparator()
    }
}
