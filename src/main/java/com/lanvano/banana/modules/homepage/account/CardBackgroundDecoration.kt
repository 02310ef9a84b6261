/*
 * Paints the card container drawable behind a list item, pinned to its top-left and stretched to
 * its full width; the drawable is fetched again on every call, and nothing is drawn if the lookup
 * returns null.
 */
package com.lanvano.banana.modules.homepage.account

import androidx.core.content.ContextCompat
import com.lanvano.banana.R
import com.lanvano.granule.rv.DecorationDrawScope

class CardBackgroundDecoration(private val fragment: NewLoanAccountCenterFragment) :
        (DecorationDrawScope) -> Unit {
    override fun invoke(drawBehind: DecorationDrawScope) {
        val drawable = ContextCompat.getDrawable(fragment.hostActivity, R.drawable.bg_mine_card_container)
        val w = drawBehind.width
        drawable?.let {
            it.setBounds(
                0,
                0,
                w,
                drawBehind.height * drawable.intrinsicWidth / w
            )
            it.draw(drawBehind.canvas)
        }
    }
}
