/*
 * Supplies the view binding for one discount row, either by inflating the item layout under a
 * parent or by binding a view that already exists; the dialog below creates one factory per
 * granule and reads its binding when a row is bound.
 */
package com.lanvano.banana.modules.loan.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanvano.banana.databinding.ItemSuperiorUserDiscountBinding
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.factory.BindingItemViewFactory

class DiscountDetailViewFactory :
    BindingItemViewFactory<ItemSuperiorUserDiscountBinding>(),
    GranuleViewBindingSupport {

    override fun bindViewBinding(view: View): ItemSuperiorUserDiscountBinding {
        return ItemSuperiorUserDiscountBinding.bind(view)
    }

    override fun inflateViewBinding(
        context: Context,
        parent: ViewGroup
    ): ItemSuperiorUserDiscountBinding {
        // Passing false means the inflater does not attach the row; the parent only supplies
        // layout params, and whoever owns the parent adds the row.
        return ItemSuperiorUserDiscountBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
