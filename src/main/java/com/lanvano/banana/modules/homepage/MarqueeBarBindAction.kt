package com.lanvano.banana.modules.homepage

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeNotificationBarV4Binding
import com.lanvano.supertoolkit.formattools.SpannableUtils

/**
 * Refreshes the item's text, icon and arrow with the latest notificationBar data.
 * Reading `homeFragment.homeBody` inside the action picks up the latest data because
 * the fragment holds it in a mutable field — the action itself has no stale state.
 */
internal class MarqueeBarBindAction(
    private val homeFragment: YqdHomeFragmentV4,
    private val binding: ItemHomeNotificationBarV4Binding,
) : () -> Unit {

    override fun invoke() {
        val notificationBar = homeFragment.homeBody.notificationBar

        // A null bar passes null for both message and bold list.
        val text = SpannableUtils.boldMatches(
            notificationBar?.message,
            notificationBar?.boldMessageList,
        )
        // Hide the item when there's nothing to show.
        binding.root.visibility = if (!text.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.marqueeText.text = text

        // Only the exact value "AUTH" selects the auth icon. Null, any other value, or a missing
        // bar gets the normal icon.
        if (notificationBar?.iconStyle == "AUTH") {
            binding.icon.setImageResource(R.drawable.icon_home_notification_auth)
        } else {
            binding.icon.setImageResource(R.drawable.icon_home_notification_normal)
        }

        val shouldShowArrow = homeFragment.homeBody.notificationBar?.showArrow == true
        if (shouldShowArrow) {
            val drawable = ResourcesCompat.getDrawable(homeFragment.resources, R.drawable.ic_arrow_h8_242533, null)
            // setCompoundDrawables uses the drawable's own bounds, so without them the arrow would
            // draw at zero size.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            binding.marqueeText.setCompoundDrawables(null, null, drawable, null)
        } else {
            // Clears the arrow explicitly, since an earlier bind on this same binding may have set
            // one.
            binding.marqueeText.setCompoundDrawables(null, null, null, null)
        }
    }
}
