/*
 * Supplies the view binding for the marquee notification bar item, either inflated fresh or bound
 * to an existing item view; MarqueeBarSetup then reads it to attach the listeners and bind action.
 */
package com.lanvano.banana.modules.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomeNotificationBarV4Binding
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.factory.BindingItemViewFactory

/**
 * Exposes the inflate/bind hooks so the granule can reference `viewFactory.binding`.
 */
class MarqueeBarViewFactory : BindingItemViewFactory<ItemHomeNotificationBarV4Binding>(), GranuleViewBindingSupport {

    override fun bindViewBinding(itemView: View): ViewBinding {
        return ItemHomeNotificationBarV4Binding.bind(itemView)
    }

    /**
     * Passing false for attachToParent leaves adding the row to the container.
     */
    override fun inflateViewBinding(context: Context, group: ViewGroup): ViewBinding {
        return ItemHomeNotificationBarV4Binding.inflate(LayoutInflater.from(context), group, false)
    }
}
