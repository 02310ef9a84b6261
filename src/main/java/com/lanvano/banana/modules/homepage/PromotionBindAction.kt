/*
 * Binds the promotion header from homeBody.hotIncreaseCreditComponent. The item is visible when
 * its header title, header subtitle or items list is non-empty; a hidden item returns early
 * without a refresh. When visible, the subtitle goes into the right menu and the title into the
 * title view, each shown only when non-empty, and then the granule is refreshed.
 */
package com.lanvano.banana.modules.homepage

import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import com.lanvano.banana.databinding.ItemHomeHotActivityBinding
import com.lanvano.granule.factory.FunctionalParentGranule

class PromotionBindAction constructor(
    private val fragment: YqdHomeFragment,
    private val binding: ItemHomeHotActivityBinding,
    private val granule: FunctionalParentGranule<View>,
) : Function0<Unit>
{
    override fun invoke() {
        fragment.run {
            val visible =
                !homeBody?.hotIncreaseCreditComponent?.headerTitle.isNullOrEmpty() || !homeBody?.hotIncreaseCreditComponent?.headerSubTitle.isNullOrEmpty() || !homeBody?.hotIncreaseCreditComponent?.items.isNullOrEmpty()
            binding.root.isVisible = visible
            if (!visible) return
            val rightVisible = !homeBody?.hotIncreaseCreditComponent?.headerSubTitle.isNullOrEmpty()
            binding.tvRightMenu.isVisible = rightVisible
            binding.tvRightMenu.text = homeBody?.hotIncreaseCreditComponent?.headerSubTitle
            binding.tvTitle.text = homeBody?.hotIncreaseCreditComponent?.headerTitle

            // TextUtils.isEmpty treats null and "" alike, as isNullOrEmpty does. Unlike the hot
            // activity header, an empty title here is gone rather than kept as a placeholder.
            val titleVis = !TextUtils.isEmpty(homeBody?.hotIncreaseCreditComponent?.headerTitle)
            binding.tvTitle.isVisible = titleVis
            granule.refresh()
        }
    }
}
