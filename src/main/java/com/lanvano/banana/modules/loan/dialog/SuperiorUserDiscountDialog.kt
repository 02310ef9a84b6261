/*
 * Shows a bottom sheet listing discount rows from a popup config. onCreate sets the title and
 * wires the RecyclerView to an adapter whose single module renders every position with the same
 * discount-row granule. onAttachedToWindow then loads the config's items into that module. On
 * bind, each row reads its item through a scoped reference. It bolds both texts when the type is
 * "title", and otherwise colors the content from the item's color string.
 */
package com.lanvano.banana.modules.loan.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogSuperiorUserDiscountBinding
import com.lanvano.banana.utilities.getDialogColor
import com.lanvano.banana.utilities.getDialogDimensionPixelOffset
import com.lanvano.generalloanlib.models.SuperiorUserDiscountPopupConfig
import com.lanvano.generalloanlib.models.SuperiorUserDiscountPopupItem
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule

class SuperiorUserDiscountDialog(
    context: Context,
    private val model: SuperiorUserDiscountPopupConfig
) : BaseConfirmLoanBottomSheetDialog<DialogSuperiorUserDiscountBinding>(context) {

    /**
     * Starts empty and is filled in onAttachedToWindow; the adapter reads its rows from here.
     */
    private val itemModule = ListModule<SuperiorUserDiscountPopupItem>()

    override fun trackingId() = "dialog_superior_user_discount"

    private fun init() {
        binding.tvTitle.text = model.title

        // With a single render rule, every position maps to the discount-row granule, whatever the
        // item's type.
        binding.rvContent.adapter = ModuleAdapter().addModule(itemModule).renderByPosition {
            render<FunctionalGranule<View>> { discountDetailGranule() }
        }
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.addGranuleDecoration {
            val rightOffset = this@SuperiorUserDiscountDialog.getDialogDimensionPixelOffset(R.dimen.ds20)
            // Only the last of the four offsets is non-zero, and it comes from the ds20 dimension.
            space(0, 0, 0, rightOffset)
        }
    }

    private fun discountDetailGranule(): FunctionalGranule<View> {
        val viewFactory = DiscountDetailViewFactory()
        return granuleOf(viewFactory) {
            val binding = viewFactory.binding
            // As a delegated property, each read of model goes through the scope's Reference with
            // the ItemModel qualifier, inside setOnBind.
            val model: SuperiorUserDiscountPopupItem by scope.Reference<SuperiorUserDiscountPopupItem>(
                Any::class.java,
                combine(Qualifiers.ItemModel, UnQualified)
            )
            setOnBind {
                // Title rows change only font weight; all other rows change only the content
                // color.
                if (model.type == "title") {
                    binding.tvTitle.paint.isFakeBoldText = true
                    binding.tvContent.paint.isFakeBoldText = true
                } else {
                    binding.tvContent.setTextColor(
                        try {
                            // A string such as "#333333" parses to an opaque colour; a string it
                            // cannot parse throws, and the catch handles that case.
                            Color.parseColor(model.contentColor)
                        } catch (e: Exception) {
                            // Unparseable or missing color falls back to the default red
                            this@SuperiorUserDiscountDialog.getDialogColor(R.color.c_fa5757)
                        }
                    )
                }
                // Both texts are set for every row, whichever branch ran above.
                binding.tvTitle.text = model.label
                binding.tvContent.text = model.content
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on every attach and loads the config's full item list into the module the
        // adapter reads.
        itemModule.replaceModels(model.items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

}
