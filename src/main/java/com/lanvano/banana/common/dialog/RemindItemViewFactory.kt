/*
 * Creates the view binding for one reminder row in two ways: it wraps a view that already exists,
 * or it inflates the row layout against a parent group.
 */
package com.lanvano.banana.common.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemRemindUploadIdcardBinding
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.factory.BindingItemViewFactory

class RemindItemViewFactory() : BindingItemViewFactory<ItemRemindUploadIdcardBinding>(),
    GranuleViewBindingSupport {
    override fun bindViewBinding(view: View): ViewBinding {
        return ItemRemindUploadIdcardBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, group: ViewGroup): ViewBinding {
        // Passing false means the caller adds the view to the group, and the group is used only
        // for layout params.
        return ItemRemindUploadIdcardBinding.inflate(
            LayoutInflater.from(context),
            group,
            false
        )
    }

}
