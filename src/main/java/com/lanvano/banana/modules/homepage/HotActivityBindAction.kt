/*
 * Binds the hot activity header from the fragment's homeBody. The item is visible when the
 * activity title, the banner list or the welfare zone list is non-empty; otherwise it is hidden
 * and nothing else is touched. When shown, it fills the title and the right menu (benefit center
 * name), hides whichever is empty, and sets the banner's top margin before refreshing the granule.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lanvano.banana.databinding.ItemHomeHotActivityBinding
import com.lanvano.granule.factory.FunctionalParentGranule
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.updateMargins

class HotActivityBindAction constructor(
    private val fragment: YqdHomeFragment,
    private val itemBinding: ItemHomeHotActivityBinding,
    private val binding: ItemHomeHotActivityBinding,
    private val granule: FunctionalParentGranule<View>,
) : Function0<Unit>
{
    override fun invoke() {

        fragment.run {
            val visible =
                !homeBody?.hotActivityTitle.isNullOrEmpty() || !homeBody?.bannerInfo?.banners.isNullOrEmpty() || !homeBody?.welfareZone?.welfareZoneList.isNullOrEmpty()
            binding.root.isVisible = visible
            // Returning here also skips the refresh, so a hidden item is not refreshed.
            if (!visible) return
            val rightVisible = !homeBody?.benefitCenterInfo?.name.isNullOrEmpty()
            binding.tvRightMenu.isVisible = rightVisible
            binding.tvRightMenu.text = homeBody?.benefitCenterInfo?.name
            binding.tvTitle.text = homeBody?.hotActivityTitle
            val titleVis = !homeBody?.hotActivityTitle.isNullOrEmpty()
            binding.tvTitle.isVisible = titleVis
            if (!titleVis && rightVisible) {
                // invisible 占位
                binding.tvTitle.isInvisible = true
            }
            // The margin is zero only when both header texts are empty. For example, an empty
            // title with a right menu name still gives 10 dp.
            val bannerTopMargin = if (!titleVis && !rightVisible) {
                0.dp
            } else {
                10.dp
            }
            itemBinding.bannerView.root.updateMargins(top = bannerTopMargin)
            granule.refresh()
        }

    }
}
