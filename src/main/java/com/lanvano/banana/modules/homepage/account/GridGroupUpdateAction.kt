/*
 * Runs each time a grid group item is bound. It reports the show event with the current model and
 * no user status, shows or hides the title, then refreshes the child granules. `binding` must be
 * an `ItemGridGroupBinding`, because the cast throws otherwise.
 */
package com.lanvano.banana.modules.homepage.account

import android.view.View
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemGridGroupBinding
import com.lanvano.banana.models.GridGroupModel
import com.lanvano.banana.modules.homepage.BananaHomeEventIdUnit
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.di.Scope
import com.lanvano.granule.factory.FunctionalParentGranule

/**
 * Bind action of the grid group item: reports the exposure, shows the title
 * only when present and refreshes the child granules.
 */
class GridGroupUpdateAction(
    private val binding: ViewBinding,
    private val fragment: AccountCenterFragment,
    private val eventIdUnit: () -> BananaHomeEventIdUnit,
    private val granule: FunctionalParentGranule<*>,
    private val modelAccount: Scope.Reference<GridGroupModel>,
) : () -> Unit {

    override fun invoke() {
        val gridBinding = binding as ItemGridGroupBinding

        // Each `run` block reads the delegated reference anew, so this method performs three
        // separate model lookups.
        ThirdPartEventUtils.trackObjectEventWithContext(
            fragment.context,
            eventIdUnit().showEventId,
            run { val model by modelAccount; model },
            null,
        )

        // A null or "" title hides the view. The text below is still assigned, so a hidden title
        // view holds null or "".
        gridBinding.tvTitle.visibility =
            if (run { val model by modelAccount; model }.title.isNullOrEmpty())
                View.GONE else View.VISIBLE
        gridBinding.tvTitle.text = run { val model by modelAccount; model }.title

        // Child granules are refreshed last, after the title has been updated.
        granule.refresh()
    }
}
