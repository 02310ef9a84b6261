/*
 * Creates the view binding for the customer-service item, either inflating a new layout or
 * wrapping a view that already exists.
 */
package com.lanvano.banana.modules.homepage.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemCustomerServiceBinding
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.factory.BindingItemViewFactory

class CustomerServiceViewFactory : BindingItemViewFactory<ItemCustomerServiceBinding>(), GranuleViewBindingSupport {
    override fun inflateViewBinding(context: Context, group: ViewGroup): ViewBinding {
        // Passing false means the parent supplies only layout parameters; the caller is
        // responsible for attaching the view.
        return ItemCustomerServiceBinding.inflate(LayoutInflater.from(context), group, false)
    }

    override fun bindViewBinding(view: View): ViewBinding {
        // Wraps an already inflated view without inflating again.
        return ItemCustomerServiceBinding.bind(view)
    }
}
