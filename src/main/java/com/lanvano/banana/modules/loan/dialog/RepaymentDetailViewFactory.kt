/*
 * Supplies the view binding for one repayment-detail row. inflateViewBinding creates a new row
 * from the layout, sized against the parent, and bindViewBinding wraps a view that already exists.
 */
package com.lanvano.banana.modules.loan.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemBottomSheetDialogRepaymentDetailBinding
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.factory.BindingItemViewFactory

class RepaymentDetailViewFactory : BindingItemViewFactory<ItemBottomSheetDialogRepaymentDetailBinding>(),
    GranuleViewBindingSupport {
    override fun bindViewBinding(view: View): ViewBinding {
        return ItemBottomSheetDialogRepaymentDetailBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // Passing false leaves the new view detached, so whoever receives it decides when to add
        // it to a parent.
        return ItemBottomSheetDialogRepaymentDetailBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
