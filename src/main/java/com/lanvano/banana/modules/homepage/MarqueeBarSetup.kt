package com.lanvano.banana.modules.homepage

import android.view.View
import com.lanvano.granule.factory.FunctionalGranule

/**
 * Granule configuration. Wires up click + exposure listeners and registers the
 * per-bind data update action.
 */
class MarqueeBarSetup(
    private val viewFactory: MarqueeBarViewFactory,
    private val homeFragment: YqdHomeFragmentV4,
) : (FunctionalGranule<View>) -> Unit {

    override fun invoke(granule: FunctionalGranule<View>) {
        setupGranuleView(granule)
    }

    private fun setupGranuleView(granule: FunctionalGranule<View>) {
        val binding = viewFactory.binding

        // Click listener attached once; reads latest notificationBar at click time
        binding.root.setOnClickListener(MarqueeBarClickListener(homeFragment))
        // Exposure is tracked on the root view through the fragment's scroll helper. The listener
        // is a singleton, so it captures no data.
        homeFragment.scrollExposureHelper.addExposureListener(
            binding.root, MarqueeBarExposureListener,
        )

        // The bind action rereads homeBody on every bind, so data changes show up here.
        granule.setOnBind(MarqueeBarBindAction(homeFragment, binding))
    }
}
