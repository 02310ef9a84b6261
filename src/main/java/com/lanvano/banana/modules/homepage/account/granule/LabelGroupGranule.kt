/*
 * Shows a group of labels as an optional title above a vertical list. The constructor sets up the
 * inner adapter once: labels go in through the list module, each row is a LabelGranule, and the
 * event id unit is passed down to those rows. Each render call reads the group model from the
 * scope and sends its title and labels to the view and adapter.
 */
package com.lanvano.banana.modules.homepage.account.granule

import com.lanvano.granule.di.Module
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemLabelGroupBinding
import com.lanvano.banana.models.LabelGroupModel
import com.lanvano.banana.models.LabelModel
import com.lanvano.banana.modules.homepage.BananaHomeEventIdUnit
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.DefinitionInfo
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.AdapterModule
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.rv.render.CreateWithHolderScopeRenderer
import com.lanvano.granule.rv.render.ItemViewTypeRenderer

class LabelGroupGranule(private val onItemClickListener: ((LabelModel) -> Unit)? = null) :
    Granule(), GranuleViewBindingSupport {
    private val binding: ItemLabelGroupBinding = inflateBinding<ItemLabelGroupBinding>()
    /**
     * Read lazily from the scope when render uses it, looked up under the combined item-model and
     * unqualified qualifiers.
     */
    private val model: LabelGroupModel by scope.Reference<LabelGroupModel>(
        Any::class.java,
        combine(Qualifiers.ItemModel, UnQualified)
    )
    /**
     * Holds the current labels. The adapter draws its rows from this module, so replacing its
     * models refreshes the list.
     */
    private val listModule = ListModule<LabelModel>()
    private val eventIdUnit: BananaHomeEventIdUnit by scope.Reference(
        BananaHomeEventIdUnit::class.java,
        UnQualified
    )

    init {

        binding.rvLabels.apply {
            val adapter = ModuleAdapter(this@LabelGroupGranule.scope).addModule(listModule)
            // Makes this granule's eventIdUnit available to the granules this adapter creates.
            adapter.addModule(Module().apply {
                provide<BananaHomeEventIdUnit> { eventIdUnit }
            })
            this.adapter = adapter.renderByPosition {
                // Every position gets a LabelGranule, and each one shares the same click listener,
                // even when that listener is null.
                render<LabelGranule> { LabelGranule(onItemClickListener = this@LabelGroupGranule.onItemClickListener) }
            }
            layoutManager = LinearLayoutManager(context)
            // Turned off so the inner list does not take part in nested scrolling.
            setNestedScrollingEnabled(false)
            // Divider below every label except the last one
            addGranuleDecoration {
                if (!adapterPosition.isLast()) {
                    horizontalLine(
                        strokeWidth = R.dimen.ds1.dimF,
                        color = R.color.c_f0f2fa.color
                    )
                }
            }
        }
    }

    override fun render() {
        // The title is hidden when it is null or empty. The text is still set either way.
        binding.tvTitle.isVisible = !model.title.isNullOrEmpty()
        binding.tvTitle.text = model.title
        // Replaces every label on each render. An empty list leaves the inner list with no rows.
        listModule.replaceModels(model.labelItems)
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemLabelGroupBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, viewGroup: ViewGroup): ViewBinding {
        // Passing false means the new view is not attached to the parent.
        return ItemLabelGroupBinding.inflate(LayoutInflater.from(context), viewGroup, false)
    }
}
