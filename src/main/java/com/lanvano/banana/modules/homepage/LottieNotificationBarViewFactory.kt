/*
 * Creates or attaches the view binding for the Lottie notification bar item; the granule setup
 * later reads it through viewFactory.binding to wire listeners and the bind action.
 */
package com.lanvano.banana.modules.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomeNotificationBarV6Binding
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.factory.BindingItemViewFactory

class LottieNotificationBarViewFactory :
    BindingItemViewFactory<ItemHomeNotificationBarV6Binding>(), GranuleViewBindingSupport {

    override fun bindViewBinding(itemView: View): ViewBinding {
        return ItemHomeNotificationBarV6Binding.bind(itemView)
    }

    /**
     * attachToParent is false, so the container adds the row itself.
     */
    override fun inflateViewBinding(context: Context, group: ViewGroup): ViewBinding {
        return ItemHomeNotificationBarV6Binding.inflate(LayoutInflater.from(context), group, false)
    }
}
