/*
 * Renders a home banner card as a granule: render hands the list of banner items from the item
 * model to the banner view together with a statistics listener. The component id and user status
 * are taken by qualifier lookup when the granule is constructed, and are used only when a banner
 * item is clicked, to send a tracking event. The data-set and exposure callbacks do nothing.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomeBannerCardBinding
import com.lanvano.banana.modules.homepage.ComponentIdQualifier
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.models.BannerItem
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.widgets.banner.BannerView
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.get

class BannerGranule : Granule(), GranuleViewBindingSupport {

    private val binding = inflateBinding<ItemHomeBannerCardBinding>()

    /**
     * Resolved at construction, so a missing binding for this qualifier fails here rather than at
     * click time.
     */
    private val componentId: String = get(ComponentIdQualifier)

    /**
     * Nullable on purpose, and passed through to tracking unchanged when absent.
     */
    private val userStatus: String? = get(UserStatusQualifier)

    private val model: ArrayList<BannerItem> by itemModel()

    override fun render() {
        // Each render rebinds the whole list, so changing the model and rendering again replaces
        // what the banner shows.
        binding.banner.bindData(model, bannerListener)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // Passes false for attachToParent, so adding the view to the parent is left to the caller.
        return ItemHomeBannerCardBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeBannerCardBinding.bind(view)
    }

    /**
     * Initialized in declaration order after the fields above, so it is ready once construction
     * ends; render must not be reached before that, or it would pass null.
     */
    private val bannerListener =
        object : BannerView.StatisticsListener<BannerItem> {
            override fun onItemClick(item: BannerItem?, position: Int) {
                // The item may be null and is forwarded as is, along with the injected component
                // id and the optional user status.
                ThirdPartEventUtils.trackObjectEventWithContext(context, componentId, item, userStatus)
            }

            override fun onDataSet(pageViews: ArrayList<BannerItem>?) {}

            override fun onItemExposed(item: BannerItem?, position: Int) {}
        }
}
