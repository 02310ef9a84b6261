/*
 * Wires up a grid group item. It takes the binding from the view factory and builds one scope
 * reference to the item's GridGroupModel. That same reference is then passed to the module
 * configuration and the title bind action, and the content container gets the shared renderer.
 */
package com.lanvano.banana.modules.homepage.account

import android.view.View
import com.lanvano.banana.models.GridGroupModel
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalParentGranule
import com.lanvano.granule.gm.configure

class GridGroupGranuleConfigurer(
    private val viewFactory: GridGroupViewFactory,
) : (FunctionalParentGranule<View>) -> Unit {

    override fun invoke(parent: FunctionalParentGranule<View>) {
        val binding = viewFactory.binding
        // The reference resolves the model by the item-model qualifier, so each delegate reads it
        // when it is accessed, not here.
        val modelAccountDelegate = parent.scope.Reference<GridGroupModel>(
            Any::class.java,
            Qualifiers.ItemModel.combine(UnQualified)
        )
        parent.declareContainer(binding.flContentContainer, GridGroupContainerRenderer.instance)
        parent.configure(GridGroupModuleConfigurer(modelAccountDelegate))
        parent.bindAction = GridGroupTitleAction(binding, parent, modelAccountDelegate)
    }

}
