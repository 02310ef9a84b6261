/*
 * Supplies view bindings for a partner-bank item: bindViewBinding wraps an existing root view, and
 * inflateViewBinding creates a new one from the layout.
 */
package com.lanvano.banana.modules.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemPartnerBankBinding
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.factory.BindingItemViewFactory

class PartnerBankItemViewFactory : BindingItemViewFactory<ItemPartnerBankBinding>(),
    GranuleViewBindingSupport {
    override fun bindViewBinding(rootView: View): ViewBinding = ItemPartnerBankBinding.bind(rootView)

    /**
     * Passing false leaves attaching the view to the caller, while parent still supplies the
     * layout params.
     */
    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding = ItemPartnerBankBinding.inflate(LayoutInflater.from(context), parent, false)
}
