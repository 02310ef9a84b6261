package com.lanvano.banana.modules.homepage.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemCustomerServiceBinding
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.factory.BindingItemViewFactory

/**
 * Gives ItemCustomerServiceBinding two ways: bindView wraps a view that already exists, and
 * inflateView creates a new one.
 */
class CustomerServiceViewFactory : BindingItemViewFactory<ItemCustomerServiceBinding>(),
    GranuleViewBindingSupport {
    override fun bindViewBinding(itemView: View): ViewBinding {
        return ItemCustomerServiceBinding.bind(itemView)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // attachToRoot is false, so the parent only provides layout params. The caller adds the
        // view itself.
        return ItemCustomerServiceBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
