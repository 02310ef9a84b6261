/*
 * Configures the grid-group parent granule in three steps: it declares the content container that
 * GridGroupContainerConfig fills, installs the group's modules through GridGroupModuleInstaller,
 * and sets GridGroupUpdateAction as the bind action. The installer and the bind action share one
 * model reference and one GridGroupEventIdUnitProvider, so both see the same item model and the
 * same event ids.
 */
package com.lanvano.banana.modules.homepage.account

import android.view.View
import com.lanvano.banana.models.GridGroupModel
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalParentGranule
import com.lanvano.granule.gm.configure

class GridGroupParentConfigurer(
    private val viewFactory: GridGroupViewFactory,
    private val fragment: AccountCenterFragment
) : (FunctionalParentGranule<View>) -> Unit {
    override fun invoke(parentGranule: FunctionalParentGranule<View>) {
        with(parentGranule) {
            val itemModelQualifier = combine(Qualifiers.ItemModel, UnQualified)
            // Fetched under the item-model qualifier; the same reference feeds both the
            // content config and the bind action.
            val gridGroupModelAccount = scope.Reference<GridGroupModel>(Any::class.java, itemModelQualifier)
            val gridGroupBinding = viewFactory.binding

            // The inner content of the group is rendered into flContentContainer according to the
            // shared container config.
            declareContainer(
                gridGroupBinding.flContentContainer,
                GridGroupContainerConfig.instance
            )

            // Created once and shared by the installer and the bind action, so both resolve event
            // ids through the same provider.
            val useThirdFramePropertiesPageId = GridGroupEventIdUnitProvider(fragment)
            configure(
                GridGroupModuleInstaller(
                    gridGroupModelAccount,
                    fragment,
                    useThirdFramePropertiesPageId
                )
            )
            // The bind action also receives the parent granule itself along with the view binding.
            setOnBind(
                GridGroupUpdateAction(
                    gridGroupBinding,
                    fragment,
                    useThirdFramePropertiesPageId,
                    parentGranule,
                    gridGroupModelAccount
                )
            )
        }
    }
}
