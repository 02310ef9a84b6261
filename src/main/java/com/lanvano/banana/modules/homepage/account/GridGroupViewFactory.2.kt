package com.lanvano.banana.modules.homepage.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemGridGroupBinding
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.factory.BindingItemViewFactory

/**
 * Gives ItemGridGroupBinding the same way: bindView wraps an existing view, and inflateView
 * creates a new one.
 */
class GridGroupViewFactory : BindingItemViewFactory<ItemGridGroupBinding>(), GranuleViewBindingSupport {
    override fun bindViewBinding(itemView: View): ViewBinding {
        return ItemGridGroupBinding.bind(itemView)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // attachToRoot is false, so the parent only provides layout params. The container adds the
        // view.
        return ItemGridGroupBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
