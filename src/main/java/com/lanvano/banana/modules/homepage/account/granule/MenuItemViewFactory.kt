/*
 * Creates ItemTabBinding instances for menu item cells, either by inflating a new one or by
 * wrapping a view that was already inflated.
 */
package com.lanvano.banana.modules.homepage.account.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvano.banana.databinding.ItemTabBinding
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.factory.BindingItemViewFactory

class MenuItemViewFactory : BindingItemViewFactory<ItemTabBinding>(), GranuleViewBindingSupport {
    override fun inflateViewBinding(context: Context, parent: ViewGroup): ItemTabBinding {
        // attachToParent is false, so the parent only supplies layout params and the view is not
        // added to it here.
        return ItemTabBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindViewBinding(v: View) = ItemTabBinding.bind(v)
}
