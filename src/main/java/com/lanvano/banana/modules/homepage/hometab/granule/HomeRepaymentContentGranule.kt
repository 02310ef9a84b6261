/*
 * Shows one order's repayment card. The init block fixes the card's look once, based on whether
 * the order's status is "OVERDUE", wires the click and sets the amount font. The render method
 * then fills in the amount, the tips and the button text from the same OrderInfo. Tips come from
 * buildTips, which joins every OrderTips label into one styled text and colours each optional
 * highlight with the colour chosen in init. A click logs the repayment-card event with the order
 * and user status, then opens the order's redirectUrl.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeRepaymentCardContentBinding
import com.lanvano.banana.models.OrderInfo
import com.lanvano.banana.models.OrderTips
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.reference
import com.lanvano.supertoolkit.formattools.SpannableUtils

class HomeRepaymentContentGranule : Granule(), GranuleViewBindingSupport {
    /**
     * The binding is created when the object is built, so the init block can style views that
     * render later fills with text.
     */
    private val binding = inflateBinding<ItemHomeRepaymentCardContentBinding>()

    private val model by reference<OrderInfo>()
    private val userStatus by reference<String>(UserStatusQualifier)
    private val clickInterceptor = scope.get<ClickInterceptor>()
    /**
     * This is assigned once in each branch of init: white for overdue orders and the c_fa5757
     * colour otherwise. render passes it to buildTips for the highlighted parts of the tips.
     */
    private val highlightColor: Int

    init {
        // Only the exact string "OVERDUE" picks the red style. Any other status, null included,
        // gets the yellow card with dark text.
        if (model.status == "OVERDUE") {
            binding.root.setBackgroundResource(R.drawable.shape_r8_fa5757)
            binding.repayButton.apply {
                setBackgroundResource(R.drawable.shape_r12_ffffff_w2)
                setTextColor(ContextCompat.getColor(this@HomeRepaymentContentGranule.context, R.color.c_ffffff))
            }
            binding.contentTips.apply {
                setTextColor(ContextCompat.getColor(this@HomeRepaymentContentGranule.context, R.color.c_ffffff))
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            binding.amount.setTextColor(ContextCompat.getColor(context, R.color.c_ffffff))
            highlightColor = ContextCompat.getColor(context, R.color.c_ffffff)
        } else {
            binding.root.setBackgroundResource(R.drawable.shape_r16_ffc300)
            binding.repayButton.apply {
                setBackgroundResource(R.drawable.shape_r12_242533)
                setTextColor(ContextCompat.getColor(this@HomeRepaymentContentGranule.context, R.color.c_242533))
            }
            binding.contentTips.apply {
                setTextColor(ContextCompat.getColor(this@HomeRepaymentContentGranule.context, R.color.c_99242533))
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            binding.amount.setTextColor(ContextCompat.getColor(context, R.color.c_242533))
            highlightColor = ContextCompat.getColor(context, R.color.c_fa5757)
        }
        // The click goes through the shared clickInterceptor. The event is logged before
        // navigating, and model and userStatus are read when the click happens.
        binding.root.setClickInterceptor(clickInterceptor) {
            ThirdPartEventUtils.trackObjectEventWithContext(
                context,
                "zebra_uv_home_page_click_repayment_card",
                model,
                userStatus
            )
            UriHandler.navigate(context, model.redirectUrl)
        }

        val fontFamily = ResourcesCompat.getFont(context, R.font.bebas_font)
        binding.amount.typeface = fontFamily
    }

    /**
     * Each tip's label is appended in list order with no separator. A tip whose highlight is null
     * passes an empty match list, so nothing inside that label is matched for colouring. For
     * example, two tips "Due " and "today" with highlight "today" give "Due today", where only
     * "today" is matched for highLightColor.
     */
    private fun buildTips(list: List<OrderTips>, highLightColor: Int): SpannableStringBuilder {
        var rst = SpannableStringBuilder()
        list.forEach {
            rst = rst.append(
                SpannableUtils.colorMatchesNoBold(
                    it.label,
                    it.highlight?.let { highlight -> listOf(highlight) } ?: emptyList(),
                    highLightColor
                )
            )
        }
        return rst
    }

    override fun render() {
        // A null label leaves the amount text null.
        binding.amount.text = model.label?.owedAmount
        // A null tips list sets the text to null, which clears any earlier tips. An empty list
        // gives an empty builder.
        binding.contentTips.text = model.tips?.let {
            buildTips(it, highlightColor)
        }
        binding.repayButton.text = model.buttonText
    }

    override fun bindViewBinding(view: View): ViewBinding = ItemHomeRepaymentCardContentBinding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding = ItemHomeRepaymentCardContentBinding.inflate(
        LayoutInflater.from(context),
        parent,
        false
    )
}
