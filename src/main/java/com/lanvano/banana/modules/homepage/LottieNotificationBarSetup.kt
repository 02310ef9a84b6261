package com.lanvano.banana.modules.homepage

import android.view.View
import com.lanvano.generalloanlib.utils.YqdLottieBoldFontMap
import com.lanvano.granule.factory.FunctionalGranule

/**
 * Granule configuration. Binds the lottie view's font map / font asset delegate / failure listener,
 * forwards the countdown's tick-finish callback, and registers the per-bind data update action.
 */
class LottieNotificationBarSetup(
    private val viewFactory: LottieNotificationBarViewFactory,
    private val homeFragment: YqdHomeFragmentV4,
    private val onTickFinish: (() -> Unit)?
) : (FunctionalGranule<View>) -> Unit {

    override fun invoke(granule: FunctionalGranule<View>) {
        setupGranuleView(granule)
    }

    private fun setupGranuleView(granule: FunctionalGranule<View>) {
        // The binding comes from the factory, so this relies on the factory having inflated or
        // bound the view first.
        val binding = viewFactory.binding

        binding.root.setOnClickListener(LottieNotificationClickListener(homeFragment, binding))

        // The font map, font delegate and failure listener are set once per granule, so they cover
        // every animation later loaded into this view.
        binding.lottieView.setFontMap(YqdLottieBoldFontMap)
        binding.lottieView.setFontAssetDelegate(LottieBebasFontDelegate(homeFragment))
        binding.lottieView.setFailureListener(LottieHourglassFallbackListener(binding))
        binding.countdownTip.setOnTickFinishListener(LottieTickFinishAction(onTickFinish))

        // Data refresh happens in the bind action. Everything above is configured only at setup.
        granule.setOnBind(NotificationBarBinder(binding, homeFragment))
    }
}
