/*
 * Supplies the header-tip item view through its generated view binding, either by inflating a new
 * layout or by wrapping an existing view.
 */
package com.lanvano.banana.modules.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomeHeaderTipBinding
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.factory.BindingItemViewFactory

class HeaderTipViewFactory : BindingItemViewFactory<ItemHomeHeaderTipBinding>(), GranuleViewBindingSupport {

    override fun bindViewBinding(view: View): ViewBinding {
        // Wraps a view that is already inflated, without creating a new one.
        return ItemHomeHeaderTipBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // Passing the parent with attach set to false gives the view its layout params while
        // leaving the attaching to the caller.
        return ItemHomeHeaderTipBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
