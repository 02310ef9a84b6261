/*
 * Picks spacing or a drawn background for each item in the account list. The branches are tested
 * in order and the first match wins. For example, while the refresh-auth container is visible, the
 * last item gets 30 margins on each side and 120 below, even when it is also position 1.
 */
package com.lanvano.banana.modules.homepage.account

import android.view.View.VISIBLE
import com.lanvano.banana.R
import com.lanvano.banana.databinding.FragmentNewLoanAccountBinding
import com.lanvano.banana.models.AccountInfoModel
import com.lanvano.granule.rv.DecorationScope

class GranuleDecorationConfigurer(
    private val binding: FragmentNewLoanAccountBinding,
    private val fragment: NewLoanAccountCenterFragment
):(DecorationScope) -> Unit{
    override fun invoke(decoration: DecorationScope) = with(decoration) {
        when {
            binding.clRefreshAuthContainer.visibility == VISIBLE && adapterPosition.isLast() -> {
                space(
                    left = R.dimen.ds30.dim,
                    right = R.dimen.ds30.dim,
                    bottom = R.dimen.ds120.dim
                )
            }
            // Position 1 gets the card background only when the first model in the list is an
            // AccountInfoModel; otherwise it falls through to the plain spacing below.
            adapterPosition.position == 1 && fragment.listModule.modelsInternal.firstOrNull() is AccountInfoModel -> {
                drawBehind(
                    outLeft = R.dimen.ds30.dim,
                    outRight = R.dimen.ds30.dim,
                    outBottom = R.dimen.ds30.dim,
                    drawer = CardBackgroundDecoration(fragment)
                )
            }
            // The first item, unless it is also the last one caught above, gets no decoration at
            // all.
            adapterPosition.isFirst() -> {
            }
            else -> {
                space(
                    left = R.dimen.ds30.dim,
                    right = R.dimen.ds30.dim,
                    bottom = R.dimen.ds30.dim,
                )
            }
        }
    }
}
