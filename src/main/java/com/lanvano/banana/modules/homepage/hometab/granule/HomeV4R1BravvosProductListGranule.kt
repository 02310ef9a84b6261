/*
 * Shows a titled section holding a vertical list of product cards. `init` builds the RecyclerView
 * once: a `ModuleAdapter` with one `ListModule` maps each `LoanProductItem` to a
 * `HomeV4R1BravvosProductGranule` and provides each item's position to it. Each `render` then sets
 * the title and swaps the module's models for the component's `displayProducts`, so the list is
 * refreshed through the module rather than by building a new adapter.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomeBravvosProductListBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.models.LoanProductItem
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.ListModule

class HomeV4R1BravvosProductListGranule : Granule(), GranuleViewBindingSupport {
    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeBravvosProductListBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, group: ViewGroup): ViewBinding {
        return ItemHomeBravvosProductListBinding.inflate(LayoutInflater.from(context), group, false)
    }

    private val binding: ItemHomeBravvosProductListBinding = inflateBinding()

    /**
     * Resolved from the scope under the item-model qualifier, and it must be a `ProductComponent`.
     */
    private val model: BananaHomeResponse.ProductComponent by scope.Reference(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))

    /**
     * The single data source of the inner adapter. It is created once and refilled on every
     * render.
     */
    private val productList = ListModule<LoanProductItem>()

    init {
        binding.rvProducts.layoutManager = LinearLayoutManager(context)
        binding.rvProducts.adapter = ModuleAdapter()
            .addModule(productList)
            .renderByModel {
                // Each `LoanProductItem` model gets a new product granule to render it.
                LoanProductItem::class.java.registerModel {
                    HomeV4R1BravvosProductGranule()
                }
            }
            // provides each item's adapter position to the item granules
            .apply { module { positioned<Int> { position } } }
        // Turned off so the inner list does not handle nested scrolling on its own and scrolling
        // is left to the enclosing page.
        binding.rvProducts.isNestedScrollingEnabled = false
    }

    override fun render() {
        binding.tvTitle.text = model.title
        // Replaces all rows at once, so items from an earlier render do not stay after the model
        // changes.
        productList.replaceModels(model.displayProducts)
    }
}
