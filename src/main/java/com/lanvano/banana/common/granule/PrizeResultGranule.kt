package com.lanvano.banana.common.granule

import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.view.isVisible
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemPrizeResultBinding
import com.lanvano.banana.models.Prize
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.supertoolkit.formattools.SpannableUtils

class PrizeResultGranule : Granule(), GranuleViewBindingSupport {

    private val binding: ItemPrizeResultBinding by inflateViewBinding()

    private val model by model<Prize>()
    /**
     * Read from the granule scope when the granule is created, so the scope must supply a
     * View.OnClickListener.
     */
    private val clickListener: View.OnClickListener = scope.get()

    override fun render() {
        binding.root.setOnClickListener(clickListener)

        binding.desc.text = model.describe
        // The tip is hidden when null or empty.
        binding.tvLeftTip.isVisible = model.tip.isNullOrEmpty().not()
        binding.tvLeftTip.text = model.tip
        binding.title.text = model.title

        // Each highlighted match in content gets three spans: grey colour, fixed size and
        // strikethrough.
        binding.content.text = SpannableUtils.highlightMatches(
            model.content,
            model.contentHighLight.toList()
        ) { spannable, _, start, end, flags ->
            spannable.setSpan(
                ForegroundColorSpan(context.getContextColor(R.color.c_8d8ea6)),
                start,
                end,
                flags
            )
            // With dip set to true, 10 means 10dp regardless of the view's own text size.
            spannable.setSpan(
                AbsoluteSizeSpan(
                    10,
                    true
                ),
                start,
                end,
                flags
            )
            spannable.setSpan(
                StrikethroughSpan(),
                start,
                end,
                flags
            )
        }
    }
}
