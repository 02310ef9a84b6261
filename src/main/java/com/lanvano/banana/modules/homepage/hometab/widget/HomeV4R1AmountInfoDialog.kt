/*
 * Shows a non-draggable bottom-sheet dialog for a loan card tip, with a title, an amount styled by
 * its type, a confirm button and a list of details. onCreate first inflates the binding and sets
 * it as content. It then configures the sheet container and fills the views. The detail list runs
 * through a ListModule inside a ModuleAdapter, which picks a row or section granule for each item
 * from its type string. Each granule reads its item through a scoped reference when binding.
 */
package com.lanvano.banana.modules.homepage.hometab.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogAmountInfoBinding
import com.lanvano.banana.databinding.ItemAmountInfoRowBinding
import com.lanvano.banana.databinding.ItemAmountInfoSectionBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.widgets.dialog.bottomSelect.BaseBottomSheetDialog
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.customtools.dims.setTextDimen
import com.lanvano.supertoolkit.formattools.SpannableUtils

class HomeV4R1AmountInfoDialog(
    context: Context,
    private val model: BananaHomeResponse.LoanCardTipDialog
) : BaseBottomSheetDialog(context) {

    /**
     * Assigned in onCreate; setupBottomSheet and initView read it, so they must run after the
     * inflate or the lateinit access throws.
     */
    private lateinit var binding: DialogAmountInfoBinding

    private fun initView() {
        binding.tvTitle.text = model.title
        binding.tvAmount.text = model.amount?.value
        // Only a "TEXT" amount gets the smaller ds80 bold default font. Any other type, or a null
        // amount, falls to the else branch and gets ds116 with the bundled font.
        if (model.amount?.type == "TEXT") {
            binding.tvAmount.setTextDimen(R.dimen.ds80.res)
            binding.tvAmount.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            binding.tvAmount.setTextDimen(R.dimen.ds116.res)
            binding.tvAmount.typeface = ResourcesCompat.getFont(context, R.font.bebas_font)
        }
        binding.tvConfirm.text = model.buttonConfig?.buttonText
        // Both the close icon and the confirm button only dismiss; neither passes a result out.
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            dismiss()
        }

        val module = ListModule<BananaHomeResponse.LoanCardTipDialogDetail>()
        binding.rvContent.adapter = ModuleAdapter()
            .addModule(module)
            .renderByPosition {
                // A position whose item is not a LoanCardTipDialogDetail yields null here, so
                // neither branch below matches.
                val detail = it.itemAt(position) as? BananaHomeResponse.LoanCardTipDialogDetail
                // The when has no else branch, so a detail whose type is null or any string other
                // than these two renders nothing here.
                when (detail?.type) {
                    "ROW_TYPE" -> {
                        render<FunctionalGranule<View>>(0) { rowGranule() }
                    }
                    "SECTION_TYPE" -> render<FunctionalGranule<View>>(1) { sectionGranule() }
                }
            }

        binding.rvContent.layoutManager = LinearLayoutManager(context)

        // Models are handed over last, after the adapter and layout manager are attached.
        module.replaceModels(model.details)
    }

    private fun setupBottomSheet() {
        // The id is the Material bottom sheet container; if it is absent, the let block is skipped
        // and the sheet keeps its default behaviour.
        val bottomSheet = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)

            // Expanded, not draggable and with zero peek height, the sheet cannot be swiped to a
            // collapsed or half-open state.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
            behavior.peekHeight = 0
            bottomSheet.setBackgroundResource(R.drawable.shape_top_r32_f0f2fa)
        }
    }

    private fun rowGranule(): FunctionalGranule<View> {
        return granuleOf<ItemAmountInfoRowBinding> { binding ->
            val itemModel: BananaHomeResponse.LoanCardTipDialogDetail by scope.Reference<BananaHomeResponse.LoanCardTipDialogDetail>(
                Any::class.java,
                Qualifiers.ItemModel.combine(UnQualified)
            )
            setOnBind {
                // highLight is wrapped with listOfNotNull, so a null highlight passes an empty
                // list and the title is set with no highlight entries.
                binding.title.text = SpannableUtils.colorMatchesNoBold(
                    itemModel.title,
                    listOfNotNull(itemModel.highLight),
                    this@HomeV4R1AmountInfoDialog.context.getContextColor(R.color.c_8d8ea6)
                )
                binding.content.text = itemModel.content
            }
        }
    }

    private fun sectionGranule(): FunctionalGranule<View> {
        return granuleOf<ItemAmountInfoSectionBinding> { binding ->
            val itemModel: BananaHomeResponse.LoanCardTipDialogDetail by scope.Reference<BananaHomeResponse.LoanCardTipDialogDetail>(
                Any::class.java,
                Qualifiers.ItemModel.combine(UnQualified)
            )
            setOnBind {
                binding.title.text = itemModel.title
                binding.content.text = itemModel.content
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogAmountInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // super.onCreate runs after setContentView, and setupBottomSheet follows because its
        // findViewById needs the content already in place.
        super.onCreate(savedInstanceState)

        setupBottomSheet()

        initView()
    }
}
