/*
 * Shows a home-page repayment card whose colours and backgrounds come from one of three themes
 * chosen at construction, and whose text comes from an order model read from the granule scope.
 * Construction inflates the binding and reads user status, component ids, the model and a click
 * interceptor from the scope. It then applies the theme's colours and wires click and exposure
 * tracking. Each render shows the card only when the model status matches this card's kind, logs a
 * show event and fills in the label, amount, tips and button text.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeRepaymentContentCardBinding
import com.lanvano.banana.models.OrderInfo
import com.lanvano.banana.models.OrderTips
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.modules.homepage.hometab.HomeRepaymentCardComponentIds
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.TypeQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.formattools.SpannableUtils

/**
 * overdue decides both the theme and which model status render accepts, while isNewLoan only
 * changes the theme.
 */
class HomeRepaymentCardGranuleV4(
    private val overdue: Boolean,
    isNewLoan: Boolean = false,
) : Granule(), GranuleViewBindingSupport {

    /**
     * 卡片主题，描述颜色／背景等 view 样式
     */
    sealed class HomeRepaymentCardTheme(
        @ColorRes val labelTitleColor: Int,
        @ColorRes val labelTipsColor: Int,
        @ColorRes val divideLineColor: Int,
        @ColorRes val amountColor: Int,
        @ColorRes val contentTipsColor: Int,
        @ColorRes val contentTipsHighLightColor: Int,
        @ColorRes val buttonTextColor: Int,
        @DrawableRes val buttonBgDrawableRes: Int,
        @DrawableRes val cardBgDrawableRes: Int,
    ) {
        // 新借款待还款卡
        object NewLoanHomeRepaymentCardWaitTheme: HomeRepaymentCardTheme(
            labelTitleColor = R.color.c_242533,
            labelTipsColor = R.color.c_242533,
            divideLineColor = R.color.c_e3e6f3,
            amountColor = R.color.c_242533,
            contentTipsColor = R.color.c_242533,
            contentTipsHighLightColor = R.color.c_fa5757,
            buttonTextColor = R.color.c_242533,
            buttonBgDrawableRes = R.drawable.shape_r12_w1dp_242533,
            cardBgDrawableRes = R.drawable.shape_r8_w1_ffc300,
        )

        // 逾期卡
        object HomeRepaymentCardOverdueTheme: HomeRepaymentCardTheme(
            labelTitleColor = R.color.c_ffffff,
            labelTipsColor = R.color.c_ccffffff,
            divideLineColor = R.color.c_40ffffff,
            amountColor = R.color.c_ffffff,
            contentTipsColor = R.color.c_ffffff,
            contentTipsHighLightColor = R.color.c_ffffff,
            buttonTextColor = R.color.c_ffffff,
            buttonBgDrawableRes = R.drawable.shape_r12_ffffff_w1dp,
            cardBgDrawableRes = R.drawable.shape_r8_fa5757
        )

        // 待还款卡
        object HomeRepaymentCardWaitTheme: HomeRepaymentCardTheme(
            labelTitleColor = R.color.c_242533,
            labelTipsColor = R.color.c_242533,
            divideLineColor = R.color.c_d0aa00,
            amountColor = R.color.c_242533,
            contentTipsColor = R.color.c_242533,
            contentTipsHighLightColor = R.color.c_fa5757,
            buttonTextColor = R.color.c_242533,
            buttonBgDrawableRes = R.drawable.shape_r12_w1dp_242533,
            cardBgDrawableRes = R.drawable.shape_r16_ffd000
        )
    }

    /**
     * Inflated while the object is built and cast to the concrete binding, so init can style the
     * views before render ever runs.
     */
    val binding: ItemHomeRepaymentContentCardBinding =
        inflateBinding() as ItemHomeRepaymentContentCardBinding

    private val userStatus: String by scope.Reference(String::class.java, UserStatusQualifier)

    private val componentIds: HomeRepaymentCardComponentIds by scope.Reference(HomeRepaymentCardComponentIds::class.java, UnQualified)

    /**
     * The model is looked up under the Any type with the item-model qualifier and may be null, so
     * every later read goes through safe calls.
     */
    private val model: OrderInfo? by scope.Reference<OrderInfo?>(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))

    // 沿 scope 链查找 ClickInterceptor 的提供者，本地提供者只在当前 scope 生效
    private val clickInterceptor: ClickInterceptor = run {
        val currentScope = scope
        val combined = TypeQualifier(ClickInterceptor::class.java).combine(UnQualified)
        var resolvedScope: Scope? = null
        // Walks the current scope and then its ancestors; onEach stores each scope it visits in
        // resolvedScope just before the definition lookup on that scope.
        currentScope.meAndAncestors()
            .onEach { resolvedScope = it }
            .map { it.findDefinition<ClickInterceptor>(combined) }
            .firstOrNull { it != null }
            ?.takeIf { it !is Scope.LocalResolve || currentScope === resolvedScope }
            ?.invoke(resolvedScope!!) as ClickInterceptor
    }

    /**
     * isNewLoan wins over overdue: with both true the new-loan wait theme is used, yet render
     * still shows the card only for status "OVERDUE".
     */
    private val theme: HomeRepaymentCardTheme = when {
        isNewLoan -> HomeRepaymentCardTheme.NewLoanHomeRepaymentCardWaitTheme
        overdue -> HomeRepaymentCardTheme.HomeRepaymentCardOverdueTheme
        else -> HomeRepaymentCardTheme.HomeRepaymentCardWaitTheme
    }

    /**
     * Joins every tip's label in list order, colouring the tip's highlight text in highLightColor;
     * an empty list gives an empty builder.
     */
    private fun buildContentTips(tips: List<OrderTips>, highLightColor: Int): SpannableStringBuilder {
        var spannableStringBuilder = SpannableStringBuilder()
        tips.forEach { tip ->
            val text = tip.label
            val highlightString = tip.highlight
            // A null highlight turns into an empty match list, so that label gets no highlight
            // colour.
            val matchWords = if (highlightString == null) emptyList() else listOf(highlightString)
            val matchSpannableStringBuilder =
                SpannableUtils.colorMatches(text, matchWords, highLightColor, !overdue)
            // append returns the same builder, so the reassignment keeps the same object.
            spannableStringBuilder = spannableStringBuilder.append(matchSpannableStringBuilder)
        }
        return spannableStringBuilder
    }

    /**
     * Resolved once from the theme; this initializer must stay below theme, because Kotlin runs
     * property initializers in declaration order.
     */
    private val highlightColor = context.getContextColor(theme.contentTipsHighLightColor)

    /**
     * Runs after every property above it, so the binding, theme and interceptor are all ready
     * here.
     */
    init {
        binding.root.setBackgroundResource(theme.cardBgDrawableRes)

        binding.tvLabelTitle.setTextColor(context.getContextColor(theme.labelTitleColor))
        binding.tvLabelTips.setTextColor(context.getContextColor(theme.labelTipsColor))
        binding.vDivideLine.setBackgroundColor(context.getContextColor(theme.divideLineColor))
        binding.btnHomeRepay.setBackgroundResource(theme.buttonBgDrawableRes)
        binding.btnHomeRepay.setTextColor(context.getContextColor(theme.buttonTextColor))
        binding.tvContentTips.setTextColor(context.getContextColor(theme.contentTipsColor))
        binding.tvAmount.setTextColor(context.getContextColor(theme.amountColor))

        // The scope-resolved interceptor is passed in along with the handler; the handler sends
        // the click tracking events and then navigates to the model's redirect URL, which may be
        // null.
        binding.root.setClickInterceptor(clickInterceptor) {
            ThirdPartEventUtils.trackViewWithData(it, componentIds.clickIdentifier, model, userStatus)

            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2774_click") {
                it.put("requirement_id", 126)
                it.put("track_sign", "alogin.b91.c2774.click.login_b91_c2774_click")
                // remainDays is read at click time, so it reflects the model from the latest scope
                // lookup and is null when there is no model.
                it.put("repay_days", model?.remainDays)
            }

            val redirectUrl: String? = model?.redirectUrl
            UriHandler.navigate(context, redirectUrl)
        }

        // The exposure event uses the same requirement id and remainDays field as the click event,
        // so the two can be matched.
        binding.root.bindExposureListener {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2774_exposure") {
                it.put("requirement_id", 126)
                it.put("track_sign", "alogin.b91.c2774.exposure.login_b91_c2774_exposure")
                it.put("repay_days", model?.remainDays)
            }
        }
    }

    override fun render() {
        // For example, with overdue false a model whose status is "OVERDUE" hides the card, and a
        // null model hides it too, because null never equals "READY".
        val targetStatus = if (overdue) "OVERDUE" else "READY"
        binding.root.isVisible = model?.status == targetStatus

        if (binding.root.isVisible) {
            // The show event fires on every render that leaves the card visible, not only the
            // first one.
            ThirdPartEventUtils.trackObjectEventWithContext(context, componentIds.showIdentifier, model, userStatus)
            binding.root.isVisible = true
            binding.tvLabelTitle.text = model?.label?.title
            binding.tvLabelTips.text = model?.label?.tips
            binding.tvAmount.text = model?.label?.owedAmount
            // A null tips list leaves the text null, which clears the view.
            binding.tvContentTips.text = model?.tips?.let { buildContentTips(it, highlightColor) }
            binding.btnHomeRepay.text = model?.buttonText
        }
    }

    /**
     * Wraps an already inflated view in the card binding without inflating it again.
     */
    override fun bindViewBinding(view: View): ViewBinding =
        ItemHomeRepaymentContentCardBinding.bind(view)

    /**
     * Inflates with attachToParent false, so the parent container decides when to add the view.
     */
    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemHomeRepaymentContentCardBinding.inflate(LayoutInflater.from(context), parent, false)
}
