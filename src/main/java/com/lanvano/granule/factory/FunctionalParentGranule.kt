/*
 * Marks a FunctionalGranule as a GranuleParent. The initializer runs after the view is created,
 * with the parent granule as its receiver.
 */
package com.lanvano.granule.factory

import android.view.View
import com.lanvano.granule.gm.GranuleParent

class FunctionalParentGranule<V : View>(itemViewFactory: GranuleItemViewFactory<V>) :
    FunctionalGranule<V>(itemViewFactory), GranuleParent {

    constructor(
        itemViewFactory: GranuleItemViewFactory<V>,
        initializer: FunctionalParentGranule<V>.() -> Unit
    ) : this(itemViewFactory) {
        initializer()
    }
}
