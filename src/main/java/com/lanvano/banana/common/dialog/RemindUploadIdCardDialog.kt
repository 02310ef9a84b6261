/*
 * Shows a dialog that lists the model's remind items as a single-choice list, and the caller can
 * read the chosen item. onCreate sets the title and button texts and builds an adapter whose rows
 * are granules from remindItemGranule. It also registers each row's position as an Int and then
 * loads the items. Each row reads its item and position from its scope. A click stores that
 * position in selectedIndex and redraws every row.
 */
package com.lanvano.banana.common.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvano.banana.databinding.DialogRemindUploadIdCardBinding
import com.lanvano.generalloanlib.models.DialogInfo
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.DefinitionInfo
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.AdapterModule
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.rv.render.CreateWithHolderScopeRenderer
import com.lanvano.granule.rv.render.ItemViewTypeRenderer

class RemindUploadIdCardDialog(
    context: Context,
    private val model: DialogInfo.RemindUploadIdCard
) : BaseDialogV2<DialogRemindUploadIdCardBinding>(context) {
    /**
     * Starts at 0, so the first item counts as chosen before any click.
     */
    private var selectedIndex = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvTitle.text = model.title
        binding.tvCancel.text = model.closeButton?.buttonText
        binding.tvConfirm.text = model.button?.buttonText

        val listModule = ListModule<DialogInfo.RemindUploadIdCard.RemindItem>()
        val adapter = ModuleAdapter().addModule(listModule).renderByPosition {
            val dialog = this@RemindUploadIdCardDialog
            val currentRenderer = renderer
            if (currentRenderer is CreateWithHolderScopeRenderer) {
                // The item granule is built while the holder's scope is the current one
                currentRenderer.currentGranule = null
                val scope = currentRenderer.createViewHolderScope(FunctionalGranule::class.java)
                ScopeContext.push(scope)
                currentRenderer.currentGranule = dialog.remindItemGranule()
                // The scope is popped right away, so later code does not resolve against this
                // holder's scope.
                ScopeContext.pop()
            } else if (currentRenderer is ItemViewTypeRenderer) {
                currentRenderer.registerFgiGranule(FunctionalGranule::class.java, 0, null)
            }
        }
        // Provides each item's adapter position as an Int
        adapter.module {
            // Registered unqualified so it matches the unqualified Int Reference that each row
            // declares.
            val info = DefinitionInfo(Int::class.javaObjectType, UnQualified, convertPositionedDefinition { position })
            adapterDefinitions.add(info)
        }

        binding.rvRemindItems.adapter = adapter
        binding.rvRemindItems.layoutManager = LinearLayoutManager(context)
        listModule.replaceModels(model.remindItems)
    }

    private fun remindItemGranule(): FunctionalGranule<View> {
        // Each granule gets its own factory, so each row's binding belongs to its own view.
        val viewFactory = RemindItemViewFactory()
        return granuleOf(viewFactory) {
            val itemBinding = viewFactory.binding
            val qualifier = Qualifiers.ItemModel.combine(UnQualified)
            // The item is resolved as Any under the item-model qualifier, and the delegate then
            // uses it as a RemindItem.
            val model: DialogInfo.RemindUploadIdCard.RemindItem by scope.Reference<DialogInfo.RemindUploadIdCard.RemindItem>(
                Any::class.java,
                qualifier
            )
            val position: Int by scope.Reference<Int>(Int::class.javaObjectType, UnQualified)
            view.setOnClickListener {
                selectedIndex = position
                // Every row is rebound, so the row that was selected before clears its check as
                // well.
                binding.rvRemindItems.adapter?.notifyDataSetChanged()
            }
            setOnBind {
                itemBinding.text.text = model.text
                // For example, after a tap on row 2, selectedIndex is 2, and only row 2 shows as
                // selected.
                itemBinding.check.isSelected = selectedIndex == position
            }
        }
    }

    fun getSelectedItem(): DialogInfo.RemindUploadIdCard.RemindItem? =
        model.remindItems?.getOrNull(selectedIndex)

    override fun checkId() {

    }

    override fun isNeedScaleByScreenWidth(): Boolean {
        return true
    }
}
