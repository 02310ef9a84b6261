/*
 * Gives the granule framework the about-us item's view binding. It either binds a view that
 * already exists or inflates a new one.
 */
package com.lanvano.banana.modules.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomeAboutUsBinding
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.factory.BindingItemViewFactory

class AboutUsItemViewFactory: BindingItemViewFactory<ItemHomeAboutUsBinding>(), GranuleViewBindingSupport {
    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeAboutUsBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, group: ViewGroup): ViewBinding {
        // Because attachToRoot is false, the parent group only supplies layout parameters, and the
        // caller stays responsible for adding the view.
        return ItemHomeAboutUsBinding.inflate(LayoutInflater.from(context), group, false)
    }
}
