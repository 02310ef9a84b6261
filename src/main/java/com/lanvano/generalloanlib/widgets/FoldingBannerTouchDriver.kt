/*
 * Declares a touch driver's hooks: banner binding with an on-demand item count, touched positions,
 * lifecycle observation and release.
 */
package com.lanvano.generalloanlib.widgets

import androidx.lifecycle.LifecycleOwner

interface FoldingBannerTouchDriver {

    fun attachBanner(
        banner: FoldingBanner,
        itemCount: () -> Int
    )

    fun onTouchPosition(position: Int)

    fun observeLifecycle(lifecycleOwner: LifecycleOwner)

    fun release()
}
