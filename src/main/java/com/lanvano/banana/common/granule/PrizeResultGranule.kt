/*
 * Renders one prize result row: description, an optional left tip, title and a content line whose
 * highlighted part is drawn grey, smaller and struck through. The row's click listener is taken
 * from the granule scope when the granule is created, so the scope must already provide a
 * View.OnClickListener then, and render attaches it on every call.
 */
package com.lanvano.banana.common.granule

import android.content.Context
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemPrizeResultBinding
import com.lanvano.banana.models.Prize
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.supertoolkit.formattools.SpannableUtils

class PrizeResultGranule : Granule(), GranuleViewBindingSupport {

    private val binding: ItemPrizeResultBinding = inflateBinding()

    override fun bindViewBinding(view: View): ViewBinding = ItemPrizeResultBinding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemPrizeResultBinding.inflate(LayoutInflater.from(context), parent, false)

    private val model by itemModel<Prize>()
    private val clickListener: View.OnClickListener = scope.get()

    override fun render() {
        binding.root.setOnClickListener(clickListener)

        binding.tvDesc.text = model.describe
        binding.tvLeftTip.isVisible = model.tip.isNullOrEmpty().not()
        binding.tvLeftTip.text = model.tip
        binding.tvTitle.text = model.title

        // When contentHighLight is null, listOfNotNull yields an empty list and no span is
        // applied; otherwise the three spans below all cover the matched range handed in as start
        // and end.
        binding.tvContent.text = SpannableUtils.highlightMatches(
            model.content,
            listOfNotNull(model.contentHighLight)
        ) { spannable, _, start, end, flags ->
            spannable.setSpan(
                ForegroundColorSpan(context.getContextColor(R.color.c_8d8ea6)),
                start,
                end,
                flags
            )
            // Size 10 with dip set to true is measured in density-independent pixels, so the
            // matched text scales with screen density.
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
