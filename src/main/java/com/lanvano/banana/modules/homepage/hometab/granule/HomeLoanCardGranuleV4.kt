package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeLoanCardV4Binding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.BananaHomeDialogChoreographer
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.interfaces.OnLoginStateChangeListener
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.formattools.SpannableUtils
import com.lanvano.supertoolkit.widgets.BaseUtils

/**
 * The V4 home loan card: credit amount, the borrow button and the bottom entrance of a
 * [BananaHomeResponse.LoanCardV4]. The listener gets the tapped view and whether the user tapped
 * (false when the card opens the loan page by itself after autoRedirectTimeInterval).
 */
open class HomeLoanCardGranuleV4(
    private val onLoanClickListener: (View, Boolean) -> Unit
) : Granule(), GranuleViewBindingSupport {

    protected val binding: ItemHomeLoanCardV4Binding = inflateBinding()

    private val model: BananaHomeResponse.LoanCardV4? by scope.Reference<BananaHomeResponse.LoanCardV4?>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )

    private val userStatus: String? by scope.Reference<String?>(String::class.java, UserStatusQualifier)

    private val clickInterceptor: ClickInterceptor = scope.get()

    private val activity: YqdCommonActivity = scope.get()

    private val dialogChoreographer: BananaHomeDialogChoreographer? by scope.Reference<BananaHomeDialogChoreographer?>(
        BananaHomeDialogChoreographer::class.java,
        UnQualified
    )

    /** The activity the card lives in, for colours and drawables. */
    protected val activityContext: Context get() = activity

    private var highlightColor: Int = activity.getContextColor(R.color.c_ffc300)

    private val handler = Handler(Looper.getMainLooper())

    /** Set once the automatic open has run, so the card opens the loan page by itself once per login. */
    private var autoOpened = false

    private val autoOpen = Runnable {
        autoOpened = true
        val loanCard = model ?: return@Runnable
        // The automatic open waits for the home pop-ups: it is dropped while one of them shows.
        if (dialogChoreographer?.isDialogShowing() == true || !binding.root.isShown) {
            return@Runnable
        }
        if (!loanCard.autoRedirectToastText.isNullOrEmpty()) {
            BaseUtils.showToastNow(activity, loanCard.autoRedirectToastText)
        }
        ThirdPartEventUtils.trackObjectEventWithContext(
            activity,
            "zebra_uv_home_page_auto_click_loan_btn_v4",
            loanCard,
            userStatus
        )
        onLoanClickListener(binding.btnLoan, false)
    }

    /** Forwarded by the home fragment; a new login allows the automatic open again. */
    val loginStateListener = OnLoginStateChangeListener { isLogin ->
        handler.removeCallbacks(autoOpen)
        autoOpened = !isLogin
    }

    init {
        binding.root.setClickInterceptor(clickInterceptor) { view ->
            onLoanClickListener(view, true)
        }
        binding.btnLoan.setClickInterceptor(clickInterceptor) { view ->
            onLoanClickListener(view, true)
        }
        binding.tvBottomEntrance.setClickInterceptor(clickInterceptor) {
            val url = model?.bottomEntrance?.redirectUrl
            if (!url.isNullOrEmpty()) {
                UriHandler.navigate(activity, url)
            }
        }
    }

    /** Colour of the highlighted words of the description. */
    fun setHighlightColor(color: Int) {
        highlightColor = color
    }

    override fun render() {
        val loanCard = model
        binding.root.isVisible = loanCard != null
        loanCard ?: return
        with(binding) {
            tvTitle.text = loanCard.topTip
            tvAmount.text = loanCard.amountV4?.value ?: loanCard.amount
            tvSubTitle.isVisible = !loanCard.description.isNullOrEmpty()
            tvSubTitle.text = SpannableUtils.colorMatchesNoBold(
                loanCard.description,
                listOf(loanCard.descriptionHighlight ?: ""),
                highlightColor
            )
            val button = loanCard.button
            btnLoan.isVisible = button != null
            btnLoan.isEnabled = button?.available ?: false
            btnLoan.text = button?.buttonText
            tvCornerTip.isVisible = !button?.buttonTag.isNullOrEmpty()
            tvCornerTip.text = button?.buttonTag
            val entrance = loanCard.bottomEntrance
            tvBottomEntrance.isVisible = !entrance?.text.isNullOrEmpty()
            tvBottomEntrance.text = entrance?.text
        }
        scheduleAutoOpen(loanCard)
    }

    private fun scheduleAutoOpen(loanCard: BananaHomeResponse.LoanCardV4) {
        handler.removeCallbacks(autoOpen)
        if (autoOpened || loanCard.getAutoRedirectTimeInterval() <= 0 || loanCard.button?.available != true) {
            return
        }
        handler.postDelayed(autoOpen, loanCard.getAutoRedirectTimeInterval())
    }

    override fun bindViewBinding(view: View): ViewBinding = ItemHomeLoanCardV4Binding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemHomeLoanCardV4Binding.inflate(LayoutInflater.from(context), parent, false)
}
