/*
 * Renders one loan card on the home tab from a LoanCardVO item model, and wires its card, button,
 * pass-member entry and promotion strip to click handling. Each render fills the amount, button,
 * tips and promotion views, restarts the optional amount and tag animations, and then rewires the
 * ConstraintLayout margins for whichever tip texts are present. The user status, login flag,
 * animation flag, loan status and host activity come in as injected references. A child
 * HomeLoanIncreaseAmountGranule is attached to the same binding and is given this card's model.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.animation.Animator
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeLoanCardBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.NeedAmountIncreaseAmin
import com.lanvano.banana.modules.homepage.UserLoginStatusQualifier
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.utilities.AnimUtils
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.gm.GranuleParent
import com.lanvano.granule.gm.attachToBinding
import com.lanvano.granule.gm.configure
import com.lanvano.granule.di.reference
import com.lanvano.supertoolkit.formattools.SpannableUtils
import com.lanvano.supertoolkit.widgets.span.CenterVerticalDrawableMarginSpan
import java.math.BigDecimal
import java.text.DecimalFormat
import retrofit2.Response

/**
 * The click callback passed in is shared by the whole card area and its main button, so both
 * report the same click.
 */
class HomeLoanCardGranule(
        onLoanClickListener: (v: View) -> Unit
) : Granule(), GranuleParent, GranuleViewBindingSupport {

    private val binding: ItemHomeLoanCardBinding = inflateBinding<ItemHomeLoanCardBinding>()
    /**
     * Animators are kept so the next render can cancel them before starting new ones.
     */
    private var amountAnimator: Animator? = null
    private var shakeAnimator: AnimatorSet? = null

    private val model: BananaHomeResponse.LoanCardVO by itemModel()
    private val userStatus by reference<String>(UserStatusQualifier)
    private val isUserLogin by reference<Boolean>(UserLoginStatusQualifier)
    private val isNeedAmountIncreaseAnimator by reference<Boolean>(NeedAmountIncreaseAmin)
    private val loanStatus by reference<BananaHomeResponse.CashLoanStatusVO?>()
    private val hostActivity by reference<YqdCommonActivity>()

    init {
        binding.clLoanCard.setOnClickListener(onLoanClickListener)

        binding.btnLoanCard.setOnClickListener(onLoanClickListener)

        // Clips the card's children to the card outline, so content cannot draw past its
        // background shape.
        binding.clLoanCard.clipToOutline = true

        binding.passMemberEntry.setOnClickListener {
            UriHandler.navigate(context, model.passMember?.redirectUrl)
        }

        // The order is to track the click first, then trigger the red-dot refresh request, then
        // navigate; the refresh runs asynchronously and its result is ignored.
        binding.clBottomTipContainer.setOnClickListener {
            ThirdPartEventUtils.trackObjectEventWithContext(
                context,
                "zebra_uv_home_page_promotion_btn_click",
                model.promotionButtonConfig,
                userStatus
            )
            // 点击后刷新红点状态
            refreshPromotionRedHint()

            UriHandler.navigate(context, model.promotionButtonConfig?.redirectUrl)
        }

        // Attaches the increase-amount child granule under the tag "loanCard".
        attachToBinding(binding) {
            val tag = "loanCard"
            HomeLoanIncreaseAmountGranule(tag)
        }

        // 向额度提升子组件提供当前卡片数据
        configure {
            // The lambda hands the child the current card model each time it is asked.
            addGranuleDefinition<HomeLoanIncreaseAmountGranule> { model }
        }
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeLoanCardBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemHomeLoanCardBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun render() {
        // The injected loan status is read once into a local before it is used for tracking.
        val backupLoanStatus = loanStatus
        ThirdPartEventUtils.trackObjectEventWithContext(
            context,
            "zebra_uv_home_page_loan_card_show",
            model,
            backupLoanStatus?.userStatus
        )
        binding.tvTopTip.text = model.topTip

        // The amount's BigDecimal scale chooses the pattern. For example, 5000 (scale 0) shows as
        // "5,000", while 1234.5 (scale 1) shows as "1,234.50". With any nonzero scale the value is
        // shown with exactly two decimals.
        val scale = model.getAmount().scale();
        val decimalFormat = if(scale == 0){
            DecimalFormat(",##0")
        }else{
            DecimalFormat(",##0.00")
        }

        binding.tvLoanAmount.text = decimalFormat.format(model.getAmount())

        // Cancelling first stops a re-render from stacking a second count-up or pulse on views
        // that are already animating.
        cancelAnimators()
        // The amount counts up from zero only when the user is logged in, the animation flag is
        // set, and the increase check on amountChangeNotify is false. Otherwise the formatted text
        // set above stays as it is.
        if (isUserLogin && isNeedAmountIncreaseAnimator && !HomeLoanIncreaseAmountGranule.hasAmountIncrease(model.amountChangeNotify)) {
            amountAnimator = AnimUtils.animateAmount(binding.tvLoanAmount, BigDecimal.ZERO, model.getAmount())
        }

        if (TextUtils.isEmpty(model.button.buttonTag)) {
            binding.tvButtonTag.visibility = View.GONE
        } else {
            binding.tvButtonTag.visibility = View.VISIBLE
            binding.tvButtonTag.text = model.button.buttonTag
            // Pulsing is started only when a tag is shown and buttonTagShake is set.
            if (model.button.buttonTagShake) {
                shakeAnimator = AnimUtils.pulseView(binding.tvButtonTag)
            }
        }

        binding.btnLoanCard.text = model.button.buttonText

        if (TextUtils.isEmpty(model.leftTip)) {
            // INVISIBLE rather than GONE, so an empty left tip still keeps its space in the
            // layout.
            binding.tvLeftTip.visibility = View.INVISIBLE
        } else {
            binding.tvLeftTip.visibility = View.VISIBLE

            // The whole left tip is coloured white where it matches leftTipHighLight. If there is
            // no highlight, an empty match list is passed.
            this.binding.tvLeftTip.text = SpannableUtils.colorMatchesNoBold(
                model.leftTip,
                model.leftTipHighLight?.let { listOf(it) } ?: emptyList(),
                ContextCompat.getColor(context, R.color.c_ffffff)
            )
        }

        updatePromotionButton()
        // The strip is clickable only when the promotion config says it is available, and it is
        // not clickable when there is no config.
        binding.clBottomTipContainer.isClickable = model.promotionButtonConfig?.available ?: false
        // The strip is shown if either a promotion config exists or the left tip has text, because
        // it hosts both.
        binding.clBottomTipContainer.visibility =
            if (model.promotionButtonConfig != null || !model.leftTip.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (model.button.available) {
            binding.btnLoanCard.setTextColor(ContextCompat.getColor(context, R.color.c_242533))
            binding.btnLoanCard.setBackgroundResource(R.drawable.btn_default_gradient_yellow)
        } else {
            binding.btnLoanCard.setTextColor(ContextCompat.getColor(context, R.color.c_8d8ea6))
            binding.btnLoanCard.setBackgroundResource(R.drawable.shape_r16_cfcfe6)
        }

        binding.tvAmountTip.text = model.amountTip
        binding.tvRightTip.text = model.rightTip

        if (TextUtils.isEmpty(model.rightTip)) {
            binding.tvRightTip.visibility = View.GONE
        } else {
            binding.tvRightTip.visibility = View.VISIBLE
            // lineCount is only valid after layout, so gravity is chosen once, just before the
            // next draw. A right tip that wraps is left-aligned, and a one-line tip is
            // right-aligned.
            OneShotPreDrawListener.add(binding.tvRightTip, Runnable {
                if (binding.tvRightTip.lineCount > 1) {
                    binding.tvRightTip.gravity = Gravity.LEFT or Gravity.START
                } else {
                    binding.tvRightTip.gravity = Gravity.RIGHT or Gravity.END
                }
            })
        }

        // 调整可用额度和amountTip的布局位置
        updateAmountTipLayout()
        // refresh() runs as the final step, after every view and constraint has been updated.
        refresh()
    }

    /**
     * There are three cases. Only the right tip present hides the amount tip. Both tips empty uses
     * the right-tip margins. Any non-empty amount tip uses the amount-tip layout.
     */
    private fun updateAmountTipLayout() {
        when {
            model.amountTip.isNullOrEmpty() && !model.rightTip.isNullOrEmpty() -> {
                // 隐藏 tv_amount_tip
                hideAmountTipLayout()
            }

            // 两个都为空时调整按钮和顶部提示的间距
            model.amountTip.isNullOrEmpty() && model.rightTip.isNullOrEmpty() -> {
                (this.binding.clLoanCard).apply {
                    applyRightTipLayout()
                }
            }

            else -> {
                (this.binding.clLoanCard).apply {
                    applyAmountTipLayout()
                }
            }
        }
    }

    /**
     * Sets the button's top margin to ds132 and the top tip's to ds84. The ConstraintSet is cloned
     * from the live layout, so the other constraints, including any set by an earlier render,
     * carry over.
     */
    private fun applyRightTipLayout() {
        // 1. 创建 ConstraintSet 对象
        val constraintSet = ConstraintSet()
        // 2. 克隆当前布局的约束
        constraintSet.clone(this.binding.clLoanCard)
        constraintSet.setMargin(
            this.binding.btnLoanCard.id,
            ConstraintSet.TOP,
            context.resources.getDimensionPixelOffset(R.dimen.ds132)
        )

        constraintSet.setMargin(
            this.binding.tvTopTip.id,
            ConstraintSet.TOP,
            context.resources.getDimensionPixelOffset(R.dimen.ds84)
        )

        constraintSet.applyTo(this.binding.clLoanCard)
    }

    /**
     * Makes the amount tip visible and re-anchors the right tip between the amount tip's right
     * edge and the parent's right edge. It then sets the top tip's margin to ds60 and the button's
     * to ds110.
     */
    private fun applyAmountTipLayout() {
        binding.tvAmountTip.visibility = View.VISIBLE

        // 使用 ConstraintSet ConstraintLayout
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clLoanCard)

        // 修改tv_right_tip的左右约束，连接到tv_amount_tip的右侧
        constraintSet.clear(binding.tvRightTip.id, ConstraintSet.RIGHT) // 清除之前的右侧约束
        constraintSet.clear(binding.tvRightTip.id, ConstraintSet.LEFT) // 清除之前的左侧约束
        constraintSet.connect(
            binding.tvRightTip.id, ConstraintSet.LEFT,
            binding.tvAmountTip.id, ConstraintSet.RIGHT
        ) // 连接到tv_amount_tip的右侧
        constraintSet.connect(
            binding.tvRightTip.id, ConstraintSet.RIGHT,
            ConstraintSet.PARENT_ID, ConstraintSet.RIGHT
        ) // 连接到父布局的右侧

        constraintSet.setMargin(
            binding.tvTopTip.id,
            ConstraintSet.TOP,
            context.resources.getDimensionPixelOffset(R.dimen.ds60)
        )

        constraintSet.setMargin(
            binding.btnLoanCard.id,
            ConstraintSet.TOP,
            context.resources.getDimensionPixelOffset(R.dimen.ds110)
        )

        // 应用更改
        constraintSet.applyTo(binding.clLoanCard)
    }

    /**
     * Hides the amount tip and drops the right tip's right anchor. It sets the top tip's margin to
     * ds60 and the button's to ds132, so the button drops lower than in the amount-tip layout.
     */
    private fun hideAmountTipLayout() {
        binding.tvAmountTip.visibility = View.GONE
        // 使用 ConstraintSet ConstraintLayout
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clLoanCard)

        // 清除 tv_right_tip 的右侧约束
        constraintSet.clear(binding.tvRightTip.id, ConstraintSet.RIGHT)
        constraintSet.setMargin(
            binding.tvTopTip.id,
            ConstraintSet.TOP,
            context.resources.getDimensionPixelOffset(R.dimen.ds60)
        )
        constraintSet.setMargin(
            binding.btnLoanCard.id,
            ConstraintSet.TOP,
            context.resources.getDimensionPixelOffset(R.dimen.ds132)
        )

        // 应用更改
        constraintSet.applyTo(binding.clLoanCard)
    }

    private fun updatePromotionButton() {
        val promotion: BananaHomeResponse.PromotionButtonConfig? =
            model.promotionButtonConfig
        val buttonText: String? = promotion?.buttonText
        // A missing config, null text or empty text hides both promotion variants and stops here.
        if (promotion == null || buttonText == null || buttonText.isEmpty()) {
            binding.tvPromotionCenter.visibility = View.GONE
            binding.llPromotionCenterV2.visibility = View.GONE
            return
        }

        // Both variants are hidden first so that exactly one is visible after a config change
        // between renders.
        binding.tvPromotionCenter.visibility = View.GONE
        binding.llPromotionCenterV2.visibility = View.GONE

        // 界面配置新c端风格
        if (promotion.newCreditCenterStyle) {
            bindNewCreditPromotion(binding, promotion)
            return
        }

        bindPromotionButton(binding, promotion)
    }

    /**
     * In the new credit-center style, only the text is set on the second container. There is no
     * highlight, red dot or arrow.
     */
    private fun bindNewCreditPromotion(
        binding: ItemHomeLoanCardBinding,
        promotion: BananaHomeResponse.PromotionButtonConfig
    ) {
        binding.llPromotionCenterV2.visibility = View.VISIBLE
        binding.tvPromotionCenterV2.text = promotion.buttonText
    }

    private fun bindPromotionButton(
        binding: ItemHomeLoanCardBinding,
        promotion: BananaHomeResponse.PromotionButtonConfig
    ) {
        binding.tvPromotionCenter.visibility = View.VISIBLE

        // When the red dot is wanted, a leading space is added. The span set below covers that
        // first character and draws the dot in its place.
        val buttonStr =
            if (promotion.showRedHint) " ${promotion.buttonText}" else promotion.buttonText

        val buttonText =
            promotion.highLight?.let {
                // buttonStr cannot be null here, because updatePromotionButton returns early on
                // null or empty text.
                SpannableUtils.colorMatchesNoBold(
                    buttonStr!!,
                    listOf(it),
                    ContextCompat.getColor(context, R.color.c_ffdd00)
                )
            }
                ?: SpannableString(buttonStr)

        if (promotion.showRedHint) {
            var drawable =
                ContextCompat.getDrawable(context, R.drawable.shape_round_dot_fa5757)
            // The bounds are set to the drawable's intrinsic size so the span has a measurable
            // width and height to draw.
            drawable?.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )

            val marginLeft = context.resources.getDimensionPixelOffset(R.dimen.ds8)
            val span = CenterVerticalDrawableMarginSpan(
                drawable,
                marginLeft = marginLeft
            )

            // 在字符串前面加一个点
            buttonText.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        binding.tvPromotionCenter.text = buttonText
        // The trailing arrow is shown only when the promotion is available and has text. Otherwise
        // the end drawable is cleared.
        binding.tvPromotionCenter.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            if (promotion.available && !promotion.buttonText.isNullOrEmpty()) ContextCompat.getDrawable(
                context,
                R.drawable.ic_arrow_h18_ffdd00
            ) else null, null
        )
    }

    /**
     * Each animator is cancelled and then released, so a later cancel on the same field has
     * nothing to act on.
     */
    private fun cancelAnimators() {
        amountAnimator?.cancel()
        amountAnimator = null
        shakeAnimator?.cancel()
        shakeAnimator = null
    }

    /**
     * The Disposable returned by subscribe is not kept, so the lint check for it is suppressed.
     */
    @SuppressLint("CheckResult")
    private fun refreshPromotionRedHint() {
        // The refresh request is sent only when the promotion has a redirect URL, shows the red
        // dot, and asks for its dot state to be refreshed.
        if (!model.promotionButtonConfig?.redirectUrl.isNullOrEmpty() && model.promotionButtonConfig?.showRedHint == true && model.promotionButtonConfig?.needRefreshRedHintState == true) {
            val host = hostActivity
            // The call uses ?. so that when refreshPromotionRedHintState() returns null, nothing
            // is subscribed.
            host.commonApiHelper.retrofitApiHelper
                .refreshPromotionRedHintState()
                ?.subscribe({ response ->
                    onRedHintRefreshed(response)
                }, { error ->
                    onRedHintRefreshFailed(error)
                })
        }
    }

    /**
     * The response is not read, so the card keeps showing the dot until it is next rendered with
     * new data.
     */
    private fun onRedHintRefreshed(response: Response<*>) {
        // 忽略刷新结果
    }

    /**
     * Errors are swallowed here, so a failed refresh does not reach the RxJava error handler.
     */
    private fun onRedHintRefreshFailed(error: Throwable) {
        // 刷新失败不影响用户使用
    }
}
