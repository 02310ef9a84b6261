/*
 * Renders a home-page loan card from a LoanCardVO and several flags that it resolves from the
 * granule scope. Construction wires the click handlers and registers a child
 * HomeLoanIncreaseAmountGranule, which gets this card's model through a child-scope definition.
 * render() writes the texts, cancels any earlier animators before starting new ones, builds the
 * promotion text with an optional red-dot span and styles the button. It then applies one of three
 * ConstraintSet layouts to the tip row and ends by calling refresh().
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.animation.Animator
import android.animation.AnimatorSet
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
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeLoanCardBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.NeedAmountIncreaseAmin
import com.lanvano.banana.modules.homepage.UserLoginStatusQualifier
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.utilities.AnimUtils
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.gm.GranuleParent
import com.lanvano.granule.gm.configure
import com.lanvano.granule.gm.granuleManager
import com.lanvano.supertoolkit.formattools.SpannableUtils
import com.lanvano.supertoolkit.widgets.span.CenterVerticalDrawableMarginSpan
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.selberio.statistics.AutoTrackHelper
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * The supplied callback handles clicks on both the whole card and the loan button, so both targets
 * behave the same.
 */
class HomeBraavosLoanCardGranule(
    onLoanClickListener: (View) -> Unit
) : Granule(), GranuleParent, GranuleViewBindingSupport {
    /**
     * The binding is inflated when the granule is constructed, so views exist before the init
     * block attaches listeners.
     */
    private val binding: ItemHomeLoanCardBinding = inflateBinding()
    /**
     * The model is looked up as Any under ItemModel combined with UnQualified and is exposed here
     * as LoanCardVO.
     */
    private val model : BananaHomeResponse.LoanCardVO by scope.Reference(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))
    private val userStatus : String by scope.Reference(String::class.java, UserStatusQualifier)
    /**
     * Uses the boxed Boolean class so the lookup type is java.lang.Boolean rather than the
     * primitive boolean type.
     */
    private val isUserLogin : Boolean by scope.Reference(Boolean::class.javaObjectType, UserLoginStatusQualifier)
    private val isNeedAmountIncreaseAnimator : Boolean by scope.Reference(Boolean::class.javaObjectType, NeedAmountIncreaseAmin)
    /**
     * Nullable, and read only for the userStatus passed with the exposure event in render().
     */
    private val loanStatus: BananaHomeResponse.CashLoanStatusVO? by scope.Reference(BananaHomeResponse.CashLoanStatusVO::class.java, UnQualified)
    /**
     * Both animators are kept so cancelAnimators() can stop them before the next render starts new
     * ones.
     */
    private var amountAnimator: Animator? = null
    private var tagShakeAnimator: AnimatorSet? = null
    init {
        binding.clLoanCard.setOnClickListener {
            onLoanClickListener(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AutoTrackHelper.trackViewOnClick(it)
        }
        // Clips the card's children to the outline of its background.
        binding.clLoanCard.clipToOutline = true
        binding.btnLoan.setOnClickListener {
            onLoanClickListener(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AutoTrackHelper.trackViewOnClick(it)
        }
        binding.clPassMember.setOnClickListener {
            // A null passMember passes a null redirectUrl to navigate.
            UriHandler.navigate(context, model.passMember?.redirectUrl)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AutoTrackHelper.trackViewOnClick(it)
        }
        binding.clBottomTipContainer.setOnClickListener {
            // The click event is tracked before navigating, using the same config object that
            // supplies the redirect.
            ThirdPartEventUtils.trackObjectEventWithContext(context,"zebra_uv_home_page_promotion_btn_click",model.promotionButtonConfig,userStatus)
            UriHandler.navigate(context, model.promotionButtonConfig?.redirectUrl)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AutoTrackHelper.trackViewOnClick(it)
        }
        //增额
        granuleManager.createItemUpdater(
            null,
            binding,
            HomeLoanIncreaseAmountGranule::class.java,
        ){
            // The child is created with the fixed string "braavos_loanCard" as its argument.
            HomeLoanIncreaseAmountGranule("braavos_loanCard")
        }
        configure {
            // The child scope's UnQualified definition returns this card's model, so the child
            // reads the same LoanCardVO.
            childScopeFor(HomeLoanIncreaseAmountGranule::class.java).addDefinition(
                UnQualified
            ){
                model
            }
        }
    }

    /**
     * 判断提额tip布局
     */
    private fun updateTipLayout() {
        // Priority order: a non-empty amountTip wins, then a non-empty rightTip; with neither,
        // only margins are changed. For example, amountTip "" and rightTip "x" select
        // layoutWithAmountTipHidden.
        if (!model.amountTip.isNullOrEmpty() ) {
            layoutWithAmountTipVisible()
        } else if (!model.rightTip.isNullOrEmpty() ) {
            layoutWithAmountTipHidden()
        } else {
            layoutWithRightTipOnly()
        }
    }

    private fun layoutWithRightTipOnly() = binding.run {
        // Cloning copies the constraints currently on clLoanCard, including edits made by an
        // earlier render, so only these two margins change here and tvAmountTip visibility is left
        // as it was.
        val constraintSet = ConstraintSet()
        constraintSet.clone(clLoanCard)
        constraintSet.setMargin(btnLoan.id, ConstraintSet.TOP, context.resources.getDimensionPixelOffset(R.dimen.ds132))
        constraintSet.setMargin(tvTopTip.id, ConstraintSet.TOP, context.resources.getDimensionPixelOffset(R.dimen.ds84))
        constraintSet.applyTo(clLoanCard)
    }

    private fun layoutWithAmountTipVisible() = binding.run {
        tvAmountTip.isVisible = true
        val constraintSet = ConstraintSet().apply {
            clone(clLoanCard)
            // Both horizontal anchors of tvRightTip are dropped so it can be chained after
            // tvAmountTip and stretch to the parent's right edge.
            clear(tvRightTip.id,ConstraintSet.RIGHT)
            clear(tvRightTip.id,ConstraintSet.LEFT)
            connect(tvRightTip.id,ConstraintSet.LEFT,tvAmountTip.id,ConstraintSet.RIGHT)
            connect(tvRightTip.id,ConstraintSet.RIGHT,ConstraintSet.PARENT_ID,ConstraintSet.RIGHT)
            setMargin(tvTopTip.id, ConstraintSet.TOP, context.resources.getDimensionPixelOffset(R.dimen.ds60))
            setMargin(btnLoan.id, ConstraintSet.TOP, context.resources.getDimensionPixelOffset(R.dimen.ds110))
        }
        constraintSet.applyTo(clLoanCard)
    }

    private fun layoutWithAmountTipHidden() = binding.run {
        tvAmountTip.isVisible = false
        val constraintSet = ConstraintSet().apply {
            clone(clLoanCard)
            // Only the right anchor is cleared, so tvRightTip keeps its left connection from the
            // current constraints.
            clear(tvRightTip.id,ConstraintSet.RIGHT)
            setMargin(tvTopTip.id, ConstraintSet.TOP, context.resources.getDimensionPixelOffset(R.dimen.ds60))
            setMargin(btnLoan.id, ConstraintSet.TOP, context.resources.getDimensionPixelOffset(R.dimen.ds132))
        }
        constraintSet.applyTo(clLoanCard)
    }

    private fun cancelAnimators() {
        // Cancel first, then drop the reference, so a stopped animator is never reused.
        amountAnimator?.cancel()
        amountAnimator = null
        tagShakeAnimator?.cancel()
        tagShakeAnimator = null
    }

    private fun bindPromotionButton() = binding.run {
        var text = model.promotionButtonConfig?.buttonText
        if (!text.isNullOrEmpty()) {
            tvPromotionCenter.isVisible = true
            // With showRedHint, a leading space is added for the dot span to cover. For example,
            // "Go" becomes " Go" and the dot replaces index 0.
            text = model.promotionButtonConfig!!.let { //空格防止红点压字
                if (it.showRedHint) " " + it.buttonText else it.buttonText
            }
            // When highLight is set, matches are coloured c_ffdd00; otherwise the text is wrapped
            // as a plain SpannableString.
            val sp = model.promotionButtonConfig!!.highLight?.let {
                SpannableUtils.colorMatchesNoBold(
                    text , listOf(it) , ContextCompat.getColor(context,R.color.c_ffdd00)
                )
            } ?: SpannableString(text)

            if (model.promotionButtonConfig!!.showRedHint){
                val dot = ContextCompat.getDrawable(context,R.drawable.shape_round_dot_fa5757)?.also {
                    // The drawable gets bounds at its intrinsic size, since drawable spans draw
                    // within their bounds.
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                }
                // The span covers only index 0, the inserted space, with an 8-unit right margin
                // that separates the dot from the text.
                sp.setSpan(CenterVerticalDrawableMarginSpan(
                    dot,  marginRight = context.resources.getDimensionPixelOffset(R.dimen.ds8)
                ), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            tvPromotionCenter.text = sp

            // The trailing arrow appears only when the config is available and buttonText is
            // non-empty; otherwise the end drawable is cleared.
            tvPromotionCenter.setCompoundDrawablesWithIntrinsicBounds(null,null,if (model.promotionButtonConfig!!.available && !model.promotionButtonConfig!!.buttonText.isNullOrEmpty())ContextCompat.getDrawable(context,R.drawable.ic_arrow_h18_ffdd00) else null,null)

        } else {
            tvPromotionCenter.isVisible = false
        }
    }


    override fun render() = binding.run {
        //曝光埋点
        ThirdPartEventUtils.trackObjectEventWithContext(context,"zebra_uv_home_page_mkt_loan_card_show",model,loanStatus?.userStatus)
        //Viewid前缀
        btnLoan.setTag(R.id.analytics_tag_view_id_prefix,"mkt")

        tvTopTip.text = model.topTip
        // The pattern follows the BigDecimal scale. For example, 5000 with scale 0 gives "5,000",
        // while 12.5 with scale 1 gives "12.50".
        val format = if (model.getAmount().scale() == 0) DecimalFormat(",##0") else DecimalFormat(",##0.00")
        tvLoanAmount.text = format.format(model.getAmount())

        // Cancels animators from a previous render so repeated binds do not run two count-ups or
        // pulses on the same views.
        cancelAnimators()
        // The count-up from zero runs only when logged in, when the animation flag is set and when
        // hasAmountIncrease returns false for amountChangeNotify.
        if (isUserLogin && isNeedAmountIncreaseAnimator && !HomeLoanIncreaseAmountGranule.hasAmountIncrease(model.amountChangeNotify)) {
            amountAnimator = AnimUtils.animateAmount(tvLoanAmount, BigDecimal.ZERO, model.getAmount())
        }

        if (TextUtils.isEmpty(model.button.buttonTag)) {
            tvButtonTag.isGone = true
        } else {
            tvButtonTag.isVisible = true
            tvButtonTag.text = model.button.buttonTag
            if (model.button.buttonTagShake) {
                // The pulse starts only for a non-empty tag whose shake flag is set.
                tagShakeAnimator = AnimUtils.pulseView(tvButtonTag)
            }
        }

        btnLoan.text = model.button.buttonText

        bindPromotionButton()

        // A null config makes the container non-clickable.
        clBottomTipContainer.isClickable = model.promotionButtonConfig?.available ?: false

        // The container stays visible for a leftTip alone, even with no promotion config.
        clBottomTipContainer.isVisible = model.promotionButtonConfig != null || !model.leftTip.isNullOrEmpty()

        if (model.button.available) {
            btnLoan.setTextColor(ContextCompat.getColor(context, R.color.c_242533))
            btnLoan.setBackgroundResource(R.drawable.btn_default_gradient_yellow)
        } else {
            btnLoan.setTextColor(ContextCompat.getColor(context, R.color.c_8d8ea6))
            btnLoan.setBackgroundResource(R.drawable.shape_r16_cfcfe6)
        }

        if (TextUtils.isEmpty(model.leftTip)) {
            // isInvisible keeps the left tip's space in the layout, unlike the right tip below,
            // which uses isGone.
            tvLeftTip.isInvisible = true
        } else {
            tvLeftTip.isVisible = true
            // A null leftTipHighLight gives an empty match list, so the tip gets no highlight.
            tvLeftTip.text = SpannableUtils.colorMatchesNoBold(model.leftTip, model.leftTipHighLight?.let { listOf(it) } ?: emptyList(),ContextCompat.getColor(context,R.color.c_ffffff))
        }

        //提额tip
        tvAmountTip.text = model.amountTip
        tvRightTip.text = model.rightTip
        if (TextUtils.isEmpty(model.rightTip)) {
            tvRightTip.isGone = true
        } else {
            tvRightTip.isVisible = true
            // lineCount is valid only after layout, so gravity is chosen once just before drawing:
            // start for multi-line text, end for a single line.
            OneShotPreDrawListener.add(tvRightTip) {
                tvRightTip.gravity = if (tvRightTip.lineCount > 1) Gravity.START else Gravity.END
            }
        }
        // Runs after the tip texts and visibilities are set, so the ConstraintSet works from the
        // current views.
        updateTipLayout()

        refresh()
    }

    override fun bindViewBinding(view: View): ViewBinding = ItemHomeLoanCardBinding.bind(view)
    /**
     * attachToRoot is false, so the inflated view is not added to the container here.
     */
    override fun inflateViewBinding(context: Context, container: ViewGroup): ViewBinding = ItemHomeLoanCardBinding.inflate(LayoutInflater.from(context),container,false)
}
