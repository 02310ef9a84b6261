/*
 * Renders a home-page repayment card for one order. At construction it inflates the card binding,
 * clips the card to its outline, routes card clicks through a shared click interceptor and sets a
 * custom font on the amount. Each render records a show event, stores the model in boundModel,
 * then styles the card with the overdue theme when status is "OVERDUE" and the normal theme
 * otherwise. A click acts only after render has stored boundModel: it records a click event and
 * navigates using the model's redirectUrl.
 */
package com.lanvano.banana.modules.homepage.account.granule

import com.lanvano.granule.di.reference
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemMineCardBinding
import com.lanvano.banana.models.OrderInfo
import com.lanvano.banana.models.OrderTips
import com.lanvano.banana.models.getColorByEnum
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.modules.homepage.hometab.HomeRepaymentCardComponentIds
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.banana.utilities.getContextDrawable
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.di.get
import com.lanvano.supertoolkit.formattools.SpannableUtils

internal class NewLoanRepaymentReadyGranule : Granule(), GranuleViewBindingSupport {
    private val model: OrderInfo by itemModel()

    private val binding = inflateBinding<ItemMineCardBinding>()

    private val clickInterceptor = get<ClickInterceptor>()
    /**
     * Looked up with UserStatusQualifier and passed with both the show and click events.
     */
    private val userStatus by reference<String?>(UserStatusQualifier)
    private val componentIds by reference<HomeRepaymentCardComponentIds>()

    /**
     * Null until the first render; onActionClick does nothing while it is null, so clicks before
     * render are ignored.
     */
    private var boundModel: OrderInfo? = null

    init {
        binding.root.clipToOutline = true
        // The interceptor decides whether onActionClick runs for a given click on the card layout.
        binding.layout.setClickInterceptor(clickInterceptor) { onActionClick(it) }

        val typeface = ResourcesCompat.getFont(context, R.font.bebas_font)
        binding.tvAmount.typeface = typeface
    }

    /**
     * 设置卡片容器颜色等等
     */
    private fun bindCard(isOverdue: Boolean) {
        val binding: ItemMineCardBinding = this.binding
        // Example: status "OVERDUE" picks overdueTheme, giving the shape_r8_fa5757 background,
        // c_ffffff title and amount text, and a c_fa5757 button label.
        val theme = if (isOverdue) overdueTheme else normalTheme

        //逾期状态使用显示icon
        binding.groupCardOverdue.isVisible = isOverdue

        binding.layout.background = context.getContextDrawable(theme.background)
        binding.tvTopTip.text = model.label?.title
        binding.tvTopTip.setTextColor(context.getContextColor(theme.titleTextColor))
        binding.tvAmountTip.text = model.label?.tips
        binding.tvAmount.text = model.label?.owedAmount
        binding.tvAmount.setTextColor(context.getContextColor(theme.amountTextColor))
        binding.tvBottomTip.setTextColor(context.getContextColor(theme.bottomTipColor))
        // A null tips list sets null text, so text left from an earlier bind is cleared.
        binding.tvBottomTip.text = model.tips?.let { buildTipsText(it) }
        binding.tvConfirm.setBackgroundResource(theme.btnDrawableRes)
        binding.tvConfirm.setTextColor(ContextCompat.getColor(context, theme.btnTextColor))
        binding.tvConfirm.text = model.buttonText
    }

    /**
     * Concatenates the tips in list order. A tip with a colorEnum goes through SpannableUtils with
     * its highlight and that enum's color. A tip without a colorEnum is appended plain, with a
     * null label becoming empty. An empty list returns an empty builder. Example: [tip A with a
     * colorEnum and highlight "X", tip B without one] yields styled A followed by plain B.
     */
    private fun buildTipsText(orderTips: List<OrderTips>): SpannableStringBuilder {
        var spannableStringBuilder = SpannableStringBuilder()
        for (tips in orderTips) {
            val colorEnum = tips.colorEnum
            if (colorEnum != null) {
                val color = colorEnum.getColorByEnum(context)
                val label = tips.label
                // A null highlight becomes an empty match list rather than a list holding null.
                val highlightList = tips.highlight?.let {
                    listOf(it)
                } ?: emptyList()
                val styledLabel =
                    SpannableUtils.colorMatchesNoBold(label, highlightList, color)
                // append returns the same builder, so the reassignment keeps one growing builder.
                spannableStringBuilder = spannableStringBuilder.append(styledLabel)
            } else {
                val label = tips.label ?: ""
                spannableStringBuilder = spannableStringBuilder.append(label)
            }
        }
        return spannableStringBuilder
    }

    override fun render() {
        ThirdPartEventUtils.trackObjectEventWithContext(
            context,
            componentIds.showIdentifier,
            model,
            userStatus
        )
        // Set before bindCard, so any later click refers to the model that was last rendered.
        boundModel = model
        // Only the exact string "OVERDUE" selects the overdue theme; null or any other status gets
        // the normal theme.
        bindCard(model.status == "OVERDUE")
    }

    //region ======== Dispatch Action ========
    private fun onActionClick(v: View) {
        boundModel?.let {
            ThirdPartEventUtils.trackObjectEventWithContext(
                context,
                componentIds.clickIdentifier,
                it,
                userStatus
            )
            UriHandler.navigate(context, model?.redirectUrl)
        }
    }
    //endregion

    override fun inflateViewBinding(context: Context, group: ViewGroup): ViewBinding {
        // The view is not attached to group here; the framework adds it.
        return ItemMineCardBinding.inflate(LayoutInflater.from(context), group, false)
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemMineCardBinding.bind(view)
    }

    /**
     * Holds resource ids for one card style. The companion builds these positionally, so
     * reordering the parameters silently swaps colors and drawables.
     */
    private class RepaymentCardTheme(
        @DrawableRes
        val background: Int,
        @ColorRes
        val titleTextColor: Int,
        @ColorRes
        val amountTextColor: Int,
        @DrawableRes
        val btnDrawableRes: Int,
        @ColorRes
        val btnTextColor: Int,
        @ColorRes
        val bottomTipColor: Int
    )

    companion object {

        private val overdueTheme = RepaymentCardTheme(
            R.drawable.shape_r8_fa5757,
            R.color.c_ffffff,
            R.color.c_ffffff,
            R.drawable.shape_r6_ffffff,
            R.color.c_fa5757,
            R.color.c_ffffff,
        )

        /**
         * Default style used for every non-overdue order, with a grey c_8d8ea6 bottom tip.
         */
        private val normalTheme = RepaymentCardTheme(
            R.drawable.bg_mine_card,
            R.color.c_242533,
            R.color.c_242533,
            R.drawable.btn_default_material_neu,
            R.color.c_242533,
            R.color.c_8d8ea6
        )
    }
}
