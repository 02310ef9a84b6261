package com.lanvano.banana.modules.homepage.account

import android.view.View.VISIBLE
import com.lanvano.banana.R
import com.lanvano.banana.databinding.FragmentNewLoanAccountBinding
import com.lanvano.banana.models.AccountInfoModel
import com.lanvano.granule.rv.DecorationScope

/**
 * Sets spacing per list item; the first matching branch wins, so the order of the cases matters.
 */
class GranuleDecorationConfigurer(
    private val binding: FragmentNewLoanAccountBinding,
    private val fragment: NewLoanAccountCenterFragment
):(DecorationScope) -> Unit{
    override fun invoke(decoration: DecorationScope) {
        when {
            // While the refresh-auth bar is visible, the last item gets a ds120 bottom inset
            // instead of ds30.
            binding.clRefreshAuthContainer.visibility == VISIBLE && decoration.isLast(decoration.adapterPosition) -> {
                decoration.setOffsets(
                    left = decoration.getDimensionPixelOffset(R.dimen.ds30),
                    right = decoration.getDimensionPixelOffset(R.dimen.ds30),
                    bottom = decoration.getDimensionPixelOffset(R.dimen.ds120)
                )
            }
            // The item right after a leading AccountInfoModel gets the card background drawn
            // behind it instead of plain offsets.
            decoration.adapterPosition == 1 && fragment.listModule.items[0] is AccountInfoModel -> {
                decoration.drawBehind(
                    left = decoration.getDimensionPixelOffset(R.dimen.ds30),
                    right = decoration.getDimensionPixelOffset(R.dimen.ds30),
                    bottom = decoration.getDimensionPixelOffset(R.dimen.ds30),
                    background = CardBackgroundDecoration(fragment)
                )

            }
            // The first item gets no offsets at all.
            decoration.isFirst(decoration.adapterPosition) -> {
            }
            else -> {
                decoration.setOffsets(
                    decoration.getDimensionPixelOffset(R.dimen.ds30),
                    right = decoration.getDimensionPixelOffset(R.dimen.ds30),
                    bottom = decoration.getDimensionPixelOffset(R.dimen.ds30),
                )
            }
        }
    }
}
