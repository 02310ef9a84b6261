/*
 * Updates a grid group's title from the referenced model: the title is hidden when null or empty
 * and shown otherwise. The parent granule is then refreshed.
 */
package com.lanvano.banana.modules.homepage.account

import android.view.View
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemGridGroupBinding
import com.lanvano.banana.models.GridGroupModel
import com.lanvano.granule.di.Scope
import com.lanvano.granule.factory.FunctionalParentGranule

class GridGroupTitleAction(
    private val binding: ViewBinding,
    private val granule: FunctionalParentGranule<*>,
    private val modelAccount: Scope.Reference<GridGroupModel>
) : () -> Unit {

    override fun invoke() {
        // Throws ClassCastException if the binding is not an ItemGridGroupBinding.
        val gridBinding = binding as ItemGridGroupBinding
        val model by modelAccount
        gridBinding.tvTitle.visibility =
            if (model.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        gridBinding.tvTitle.text = model.title
        // Runs after the title is updated, so the refresh sees the new visibility and text.
        granule.refresh()
    }
}
