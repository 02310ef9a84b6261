/*
 * Gives the granule framework the two ways to get an `ItemAccountBannerBinding`. One wraps an
 * existing view and the other inflates a new one.
 */
package com.lanvano.banana.modules.homepage.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemAccountBannerBinding
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.factory.BindingItemViewFactory

/**
 * Creates the [ItemAccountBannerBinding] for the account page banner item.
 */
class BannerItemViewFactory : BindingItemViewFactory<ItemAccountBannerBinding>(),
    GranuleViewBindingSupport {

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemAccountBannerBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // Passing false returns the view unattached; the parent only supplies its layout params.
        return ItemAccountBannerBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
