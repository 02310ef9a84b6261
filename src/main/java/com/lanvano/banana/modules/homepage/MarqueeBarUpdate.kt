/*
 * Refreshes the home notification bar from the fragment's marqueeBarConfig on each granule update,
 * setting visibility, text weight and icon by style. The shared oldData holder carries the
 * previous texts between calls so an unchanged list is not pushed again.
 */
package com.lanvano.banana.modules.homepage

import android.graphics.Typeface
import android.view.View
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeNotificationBarBinding
import kotlin.jvm.internal.Ref

internal class MarqueeBarUpdate(
    private val fragment: YqdHomeFragmentV3,
    private val binding: ItemHomeNotificationBarBinding,
    private val oldData: Ref.ObjectRef<List<String>?>
) : Function0<Unit> {
    override fun invoke() = update()

    private fun update() {
        val config = fragment.homeBody.marqueeBarConfig

        val data = config?.texts?.toList()
        binding.root.visibility = if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Any other style, including a null config, falls back to normal text and the normal icon.
        if (config?.style == "WARNING") {
            binding.tvNotification.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            binding.ivNotificationIcon.setBackgroundResource(R.drawable.icon_home_notification_warning)
        } else {
            binding.tvNotification.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            binding.ivNotificationIcon.setBackgroundResource(R.drawable.icon_home_notification_normal)
        }

        // Only reset the marquee texts when they differ from the last shown ones
        if (binding.root.visibility == View.VISIBLE) {
            // Non-null here, since visible means data was neither null nor empty; list equality
            // compares elements, so [a, b] after [a, b] skips setTexts.
            if (data!! != oldData.element) {
                binding.marqueeView.setTexts(data)
            }
        }
        // Stored even when hidden, so texts shown again after a hide always differ from the stored
        // null or empty value and get pushed.
        oldData.element = data
    }
}
