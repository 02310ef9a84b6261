/*
 * Shows a non-cancellable bottom-sheet questionnaire: each content string from the response model
 * becomes a checkable item in a two-column grid, and the dialog reports which ones the user
 * ticked. The strings are wrapped in QuestionnaireItem objects held by one ListModule. The item
 * granule writes each check change back into its item, and getCheckedContents reads the checked
 * items from that same list. onCreate wires the adapter, grid layout and spacing.
 */
package com.lanvano.banana.modules.loan.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogQuestionnaireBinding
import com.lanvano.banana.databinding.ItemQuestionBinding
import com.lanvano.banana.models.QuestionnaireItem
import com.lanvano.banana.utilities.getDialogDimensionPixelOffset
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.models.response.LoanConfirmInfoResponse
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.GranuleDecoration
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.rv.render.CreateWithHolderScopeRenderer
import com.lanvano.granule.rv.render.ItemViewTypeRenderer

class QuestionnaireDialog(
    private val hostActivity: YqdCommonActivity,
    private val model: LoanConfirmInfoResponse.Questionnaire,
) : BaseConfirmLoanBottomSheetDialog<DialogQuestionnaireBinding>(hostActivity) {

    override fun trackingId(): String = "dialog_questionnaire"

    /**
     * Built once per dialog instance, so check state lives only as long as this dialog.
     */
    private val items = ListModule<QuestionnaireItem>(
        model.content.map {
            QuestionnaireItem(
                content = it
            )
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableCancelOnTouchOutside()
        binding.tvTitle.text = model.title
        binding.tvTips.text = model.tips
        // More than 12 entries means more than six rows in two columns, so the list height is
        // capped at six ds110 rows; 14 entries still get that six-row height.
        if (model.content.count() > 12) {
            binding.rvQuestions.layoutParams =
                binding.rvQuestions.layoutParams.apply {
                    height =
                        getDialogDimensionPixelOffset(R.dimen.ds110) * 6
                }
        }
        binding.rvQuestions.adapter = ModuleAdapter()
            .addModule(items)
            .renderByPosition {
                // every position is rendered with the question granule
                when (val renderer = renderer) {
                    is CreateWithHolderScopeRenderer -> {
                        renderer.currentGranule = null
                        // The new holder scope is pushed while questionGranule() runs so the
                        // granule's scope reference resolves against it; pop keeps the context
                        // stack balanced.
                        val scope = renderer.createViewHolderScope(FunctionalGranule::class.java)
                        ScopeContext.push(scope)
                        renderer.currentGranule = questionGranule()
                        ScopeContext.pop()
                    }
                    is ItemViewTypeRenderer -> {
                        // Every position uses the same view type 0.
                        renderer.registerFgiGranule(FunctionalGranule::class.java, 0, null)
                    }
                }
            }
        binding.rvQuestions.layoutManager = GridLayoutManager(context, 2)
        binding.rvQuestions.addItemDecoration(GranuleDecoration {
            space(
                top = getDialogDimensionPixelOffset(R.dimen.ds30),
                left = if (adapterPosition.position % 2 != 0) {
                    getDialogDimensionPixelOffset(R.dimen.ds16)
                } else {
                    0
                },
                right = if (adapterPosition.position % 2 == 0) {
                    getDialogDimensionPixelOffset(R.dimen.ds16)
                } else {
                    0
                }
            )
        })

    }

    private fun questionGranule(): FunctionalGranule<View> {
        return granuleOf<ItemQuestionBinding> { binding ->
            val model by scope.Reference<QuestionnaireItem>(
                Any::class.java,
                combine(Qualifiers.ItemModel, UnQualified)
            )
            // Stores the toggle in the bound item so the state survives view recycling and
            // getCheckedContents sees it.
            binding.root.setOnCheckedChangeListener { _, isChecked ->
                model.checked = isChecked
            }
            // Runs on every bind and restores the text and checked state from the item at that
            // position.
            setOnBind {
                binding.root.text = model.content
                binding.root.isChecked = model.checked
            }
        }
    }

    fun getCheckedContents(): List<String> {
        // Keeps list order and is empty when nothing is checked.
        return items.modelsInternal.filter { it.checked }.map { it.content }
    }

    private fun disableCancelOnTouchOutside() {
        setCanceledOnTouchOutside(false)
    }
}
