/*
 * Shows address search results in a dialog layout, as either a no-result hint or a list of result
 * strings. The result list and the selection listener are looked up from the granule scope. The
 * container declared in init picks one child granule based on the list, and each list row reads
 * its own string from its own scope. Tapping a row splits that string on hyphens and passes up to
 * three parts to the listener.
 */
package com.lanvano.banana.authentication.contact

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.LayoutDialogAddressSearchResultBinding
import com.lanvano.generalloanlib.widgets.dialog.Bottom3ColumnsSelectDialog
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleScope
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.GranuleItemViewFactory
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.gm.GranuleParent
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule

class AddressSearchResultGranule : Granule(), GranuleParent, GranuleViewBindingSupport {

    private val binding = inflateBinding<LayoutDialogAddressSearchResultBinding>()

    /**
     * May be null. A null list fails the isEmpty check in init, so it falls into the result-list
     * branch and is passed to replaceModels as is.
     */
    private val model: List<String>? by scope.Reference<List<String>?>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )

    /**
     * Optional: when it is absent, tapping a row does nothing.
     */
    private val onSelectedListener: Bottom3ColumnsSelectDialog.OnSelectedListener? by scope.Reference<Bottom3ColumnsSelectDialog.OnSelectedListener?>(
        Bottom3ColumnsSelectDialog.OnSelectedListener::class.java,
        UnQualified
    )

    init {
        // Removes the layout's inflated children from the root before the container is declared on
        // it.
        binding.root.removeAllViews()
        // An empty list shows the no-result hint; otherwise the result list is shown
        declareContainer(binding.root) {
            if (model?.isEmpty() == true) {
                // The two branches use distinct view types (one per call site).
                createGranule { noResultGranule }
            } else {
                createGranule { resultListGranule }
            }
        }
    }

    override fun render() {
        refresh()
    }

    /**
     * This is a getter, so each read builds a new granule around the same bound view. Bind only
     * ever makes the hint visible and never hides it.
     */
    private val noResultGranule: FunctionalGranule<TextView>
        get() = granuleOf(binding.viewNoResult) {
            setOnBind {
                view.isVisible = true
            }
        }

    private val resultListGranule: FunctionalGranule<RecyclerView>
        get() = granuleOf(binding.recyclerView) {
            // The adapter owns this single module, and setOnBind below swaps its models instead of
            // rebuilding the adapter.
            val listModule = ListModule<String>()
            view.adapter = ModuleAdapter()
                .renderByPosition {
                    render<FunctionalGranule<*>> { searchItemGranule }
                }
                .addModule(listModule)
            view.addGranuleDecoration {
                horizontalLine(color = R.color.c_cfcfe6.color)
            }

            setOnBind {
                listModule.replaceModels(model)
            }
        }

    private val searchItemGranule: FunctionalGranule<TextView>
        get() = granuleOf(GranuleItemViewFactory { granuleScope ->
                LayoutInflater.from(granuleScope.parentView.context)
                    .inflate(R.layout.item_address_search_result, granuleScope.parentView, false) as TextView
        }) {
            // This is each row's own string, resolved from the row's scope. It shadows the outer
            // list model.
            val model: String by scope.Reference<String>(
                Any::class.java,
                Qualifiers.ItemModel.combine(UnQualified)
            )
            view.setOnClickListener {
                // "A-B-C" gives three parts. "A-B" sends an empty third part, and any parts after
                // the third are dropped.
                val regionArea = model.split("-")
                onSelectedListener?.onSelected(
                    regionArea.getOrNull(0) ?: "",
                    regionArea.getOrNull(1) ?: "",
                    regionArea.getOrNull(2) ?: ""
                )
            }
            setOnBind {
                view.text = model
            }
        }

    override fun bindViewBinding(view: View): ViewBinding {
        return LayoutDialogAddressSearchResultBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return LayoutDialogAddressSearchResultBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
