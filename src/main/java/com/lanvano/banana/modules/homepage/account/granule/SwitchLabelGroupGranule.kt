/*
 * Renders one label group item as a title plus a nested vertical RecyclerView in which each label
 * is shown by a SwitchLabelGranule. The init block wires the inner list once: adapter over
 * labelList, layout manager, bottom spacing for the last item, and the title's text size. Each
 * later render() call reads the item model from the scope and pushes its title and items into that
 * list. The two binding hooks at the bottom both produce ItemLabelGroupBinding, which is the type
 * the binding field is cast to.
 */
package com.lanvano.banana.modules.homepage.account.granule

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemLabelGroupBinding
import com.lanvano.banana.models.SwitchLabelGroupModel
import com.lanvano.banana.models.SwitchLabelModel
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.rv.render.CreateWithHolderScopeRenderer
import com.lanvano.granule.rv.render.ItemViewTypeRenderer

class SwitchLabelGroupGranule : Granule(), GranuleViewBindingSupport {
    /**
     * The cast holds because both binding hooks below return ItemLabelGroupBinding. The field must
     * stay declared above init, which reads it.
     */
    private val binding = inflateBinding() as ItemLabelGroupBinding
    /**
     * The key type is Any, so whatever the scope holds under the item-model qualifier combined
     * with UnQualified is treated as a SwitchLabelGroupModel when model is read.
     */
    private val modelRef: Scope.Reference<SwitchLabelGroupModel> =
        scope.Reference<SwitchLabelGroupModel>(Any::class.java, combine(Qualifiers.ItemModel, UnQualified))
    private val model: SwitchLabelGroupModel by modelRef
    /**
     * Holds the inner list's models. It is filled only through replaceModels in render, so each
     * render replaces the previous labels as a whole.
     */
    private val labelList = ListModule<SwitchLabelModel>()

    init {
        binding.rvLabels.run {
            adapter = ModuleAdapter(granuleScope)
                .addModule(labelList)
                .renderByPosition { _ ->
                    // Every item is rendered by a SwitchLabelGranule
                    when (val renderer = this.renderer) {
                        is CreateWithHolderScopeRenderer -> {
                            // Clears the previous granule first, so nothing stale is left if
                            // creation below fails.
                            renderer.currentGranule = null
                            val holderScope = renderer.createViewHolderScope(SwitchLabelGranule::class.java)
                            // Making holderScope current while the constructor runs means the new
                            // SwitchLabelGranule is built inside that holder's scope. The pop
                            // restores the outer scope.
                            ScopeContext.push(holderScope)
                            renderer.currentGranule = SwitchLabelGranule()
                            ScopeContext.pop()
                        }
                        is ItemViewTypeRenderer -> {
                            if (SwitchLabelGranule::class.java == FunctionalGranule::class.java) {
                                renderer.registerFgiGranule(SwitchLabelGranule::class.java, 0, null)
                            } else {
                                renderer.registerGranule(SwitchLabelGranule::class.java, null)
                            }
                        }
                    }
                }
            layoutManager = LinearLayoutManager(this@SwitchLabelGroupGranule.context)
            addGranuleDecoration {
                // Only the last label gets spacing: ds40 is passed as the last of space()'s four
                // values, and the other three are zero.
                if (adapterPosition.isLast()) {
                    space(0, 0, 0, R.dimen.ds40.dim)
                }
            }
            // Turning this off keeps the inner list from scrolling on its own when it sits inside
            // a scrolling parent.
            isNestedScrollingEnabled = false
        }

        binding.tvTitle.run {
            // The title size is fixed in code at 16dp, whatever the layout file sets.
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
        }
    }

    override fun render() {
        binding.tvTitle.text = model.title
        labelList.replaceModels(model.items)
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemLabelGroupBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, group: ViewGroup): ViewBinding {
        return ItemLabelGroupBinding.inflate(LayoutInflater.from(context), group, false)
    }
}
