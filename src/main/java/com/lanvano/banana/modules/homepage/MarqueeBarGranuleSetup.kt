/*
 * Wires a marquee bar granule by taking the binding from the view factory and registering a
 * MarqueeBarUpdate as its update callback, with one holder for the last shown texts.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import com.lanvano.granule.factory.FunctionalGranule
import kotlin.jvm.internal.Ref

class MarqueeBarGranuleSetup(
    private val viewFactory: MarqueeBarViewFactory,
    private val fragment: YqdHomeFragmentV3
) : Function1<FunctionalGranule<View>, Unit> {
    override operator fun invoke(granule: FunctionalGranule<View>) = setupMarqueeGranule(granule)

    private fun setupMarqueeGranule(granule: FunctionalGranule<View>) {
        val binding = viewFactory.getBinding()
        // Starts as null, so the first visible update always pushes the texts; every later update
        // of this granule shares this holder.
        val oldData = Ref.ObjectRef<List<String>?>()
        granule.onUpdate(MarqueeBarUpdate(fragment, binding, oldData))
    }
}
