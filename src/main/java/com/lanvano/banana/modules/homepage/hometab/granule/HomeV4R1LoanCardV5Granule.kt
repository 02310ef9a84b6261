package com.lanvano.banana.modules.homepage.hometab.granule

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeV4r1LoanCardV5Binding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.BananaHomeDialogChoreographer
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.modules.homepage.hometab.widget.HomeV4R1AmountInfoDialog
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.interfaces.OnLoginStateChangeListener
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.formattools.SpannableUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The loan card (style V5) of the revised V4 home. The listener gets the tapped view, whether the
 * user tapped it (false when the card opens the confirm-loan page by itself, see
 * [autoOpenConfirmLoanPage]) and the card that was tapped.
 */
class HomeV4R1LoanCardV5Granule(
    internal val onLoanClickListener: (View, Boolean, BananaHomeResponse.LoanCardV4) -> Unit
) : Granule(), GranuleViewBindingSupport {

    internal val binding: ItemHomeV4r1LoanCardV5Binding = inflateBinding()

    private val model: BananaHomeResponse.LoanCardV4 by scope.Reference<BananaHomeResponse.LoanCardV4>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )

    /** The card the granule shows, as handed to the click listener. */
    internal val loanCardFrom: BananaHomeResponse.LoanCardV4 get() = model

    /** The user status sent with the card's events. */
    internal val pageSource: String? by scope.Reference<String?>(String::class.java, UserStatusQualifier)

    private val clickInterceptor: ClickInterceptor = scope.get()

    internal val activity: YqdCommonActivity = scope.get()

    internal val dialogChoreographer: BananaHomeDialogChoreographer? by scope.Reference<BananaHomeDialogChoreographer?>(
        BananaHomeDialogChoreographer::class.java,
        UnQualified
    )

    /**
     * Set once the automatic open has been scheduled; a new login clears it so the card may open
     * the loan page by itself again.
     */
    internal var isLoggedIn = false

    private var autoOpenJob: Job? = null
    private var blinkJob: Job? = null

    val loginStateListener = OnLoginStateChangeListener { isLogin ->
        if (isLogin) {
            isLoggedIn = false
        } else {
            autoOpenJob?.cancel()
        }
    }

    init {
        binding.root.setClickInterceptor(clickInterceptor) { view ->
            onLoanClickListener(view, true, model)
        }
        binding.btnLoan.setClickInterceptor(clickInterceptor) { view ->
            onLoanClickListener(view, true, model)
        }
        binding.ivAmountInfo.setOnClickListener {
            model.topTipDialog?.let { HomeV4R1AmountInfoDialog(context, it).show() }
        }
        binding.blinkView.setLightRes(R.drawable.bg_loan_btn_light)
    }

    override fun render() {
        val loanCard = model
        with(binding) {
            val button = loanCard.button
            btnLoan.isEnabled = button?.available ?: false
            btnLoan.text = button?.buttonText
            tvLoanAmount.text = loanCard.amountV4?.value ?: loanCard.amount
            // A "TEXT" amount is words (e.g. "up to"), shown smaller in the default font.
            if (loanCard.amountV4?.type == BananaHomeResponse.LoanCardAmount.TYPE_TEXT) {
                tvLoanAmount.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                tvLoanAmount.typeface = ResourcesCompat.getFont(context, R.font.bebas_font)
            }
            tvLoanAmountLabel.text = loanCard.topTip
            ivAmountInfo.isVisible = loanCard.topTipDialog != null
            val cornerTip = if (loanCard.marketingBarStyle == "PROMOTION") loanCard.rightLabel else button?.buttonTag
            tvCornerTip.isVisible = !cornerTip.isNullOrEmpty()
            tvCornerTip.text = cornerTip
            tvBottomTip.isVisible = !loanCard.description.isNullOrEmpty()
            tvBottomTip.text = SpannableUtils.colorMatchesNoBold(
                loanCard.description,
                listOf(loanCard.descriptionHighlight ?: ""),
                context.getContextColor(R.color.c_fa5757)
            )
        }
        ThirdPartEventUtils.trackObjectEventWithContext(
            context,
            if (loanCard.isBraavosLoanCard) "zebra_uv_home_page_mkt_loan_card_show_v4" else "zebra_uv_home_page_loan_card_show_v4",
            loanCard,
            pageSource
        )
        startBlink(loanCard)
        if (autoOpenJob?.isActive != true) {
            autoOpenJob = activity.lifecycleScope.launch {
                autoOpenConfirmLoanPage(loanCard, binding)
            }
        }
    }

    /** The light sweeps over an available button while the card is shown. */
    private fun startBlink(loanCard: BananaHomeResponse.LoanCardV4) {
        blinkJob?.cancel()
        if (loanCard.button?.available != true) {
            binding.blinkView.lightPosition = 0f
            return
        }
        val animator = ObjectAnimator.ofFloat(binding.blinkView, "lightPosition", 0f, 1f).apply {
            duration = BLINK_DURATION
            repeatCount = ValueAnimator.INFINITE
            startDelay = BLINK_DELAY
        }
        blinkJob = activity.lifecycleScope.launch {
            animator.start()
            kotlinx.coroutines.awaitCancellation()
        }.also { it.invokeOnCompletion(CancelBlinkOnComplete(animator, this)) }
    }

    override fun bindViewBinding(view: View): ViewBinding = ItemHomeV4r1LoanCardV5Binding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemHomeV4r1LoanCardV5Binding.inflate(LayoutInflater.from(context), parent, false)

    private companion object {
        const val BLINK_DURATION = 1500L
        const val BLINK_DELAY = 1000L
    }
}
