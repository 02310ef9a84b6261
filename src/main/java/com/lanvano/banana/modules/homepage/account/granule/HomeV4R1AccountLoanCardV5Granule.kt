/*
 * Renders a loan card on the account home page from a LoanCardV4 item model resolved from the
 * granule scope, and reports its show and exposure events. The init block wires the card, button
 * and marketing container through one shared ClickInterceptor to an optional card-click lambda,
 * while the bottom tip opens the description popup through the dialog helper. render() fills the
 * amount, fonts, corner tip styling and bottom tip, then calls refreshMarketingArea() to rebuild
 * the promotion rows. When a row's countdown finishes, the row hides its label and posts refresh
 * events for the home and mine pages.
 */
package com.lanvano.banana.modules.homepage.account.granule

import com.lanvano.granule.di.LambdaQualifier
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView
import com.lanvano.banana.databinding.ItemAccountLoanCardV5Binding
import com.lanvano.banana.models.EventRefreshHome
import com.lanvano.banana.models.EventRefreshMinePage
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.BananaHomeStatisticsEvents
import com.lanvano.banana.modules.homepage.BananaSingleDialogHelper
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.modules.homepage.hometab.widget.HomeV4R1AmountInfoDialog
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.TypeQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.customtools.dims.setTextDimen
import com.lanvano.supertoolkit.formattools.SpannableUtils
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class HomeV4R1AccountLoanCardV5Granule : Granule(), GranuleViewBindingSupport {

    companion object {
        /**
         * Compared against both marketingBarStyle and style; a match selects the promotion rows or
         * the promotion visuals.
         */
        private const val PROMOTION_STYLE = "PROMOTION"
    }

    /**
     * Created at construction, so the init block can attach listeners before the first render.
     */
    private val binding: ItemAccountLoanCardV5Binding = inflateBinding()

    // Item models are resolved without a concrete type.
    @Suppress("UNCHECKED_CAST")
    private val model: BananaHomeResponse.LoanCardV4 by scope.Reference(
        Any::class.java as Class<BananaHomeResponse.LoanCardV4>,
        Qualifiers.ItemModel.combine(UnQualified)
    )

    /**
     * Looked up once, keyed by a (LoanCardV4) -> Unit lambda qualifier combined with this
     * granule's type. It is nullable, and every click site calls ?.invoke, so a null value makes
     * those clicks do nothing.
     */
    private val onCardClick: ((BananaHomeResponse.LoanCardV4) -> Unit)? =
        scope.get<((BananaHomeResponse.LoanCardV4) -> Unit)?>(LambdaQualifier(TypeQualifier(BananaHomeResponse.LoanCardV4::class.java), Unit::class.java) + TypeQualifier(HomeV4R1AccountLoanCardV5Granule::class.java))

    /**
     * The one interceptor passed to every setClickInterceptor call in this granule.
     */
    private val clickInterceptor: ClickInterceptor = scope.get<ClickInterceptor>()

    /**
     * Sent together with the show event in render.
     */
    private val userStatus: String by scope.Reference(String::class.java, UserStatusQualifier)

    /**
     * Nullable, so a bottom tip click shows no dialog when the scope has no helper.
     */
    private val singleDialogHelper: BananaSingleDialogHelper? by scope.Reference(
        BananaSingleDialogHelper::class.java,
        UnQualified
    )

    /**
     * Listeners are set only once, but model is a delegated property, so each click reads the
     * model current at click time rather than one captured here.
     */
    init {
        binding.root.setClickInterceptor(clickInterceptor) {
            onCardClick?.invoke(model)
        }
        binding.loanButton.setClickInterceptor(clickInterceptor) {
            onCardClick?.invoke(model)
        }
        binding.bottomTip.setClickInterceptor(clickInterceptor) {
            // Without a popup the bottom tip has no action, and render then draws no arrow on it.
            if (model.descriptionPopup == null) {
                return@setClickInterceptor
            }
            singleDialogHelper?.showDialog(
                model.descriptionPopup,
                {},
                BananaSingleDialogHelper.DefaultDialogEventListener
            )
        }
        // The event name is fixed; the payload is built per exposure by fillExposureData.
        binding.root.bindExposureListener {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b92_c4259_exposure", { json ->
                fillExposureData(json)
            })
        }

    }

    /**
     * The fixed requirement_id and track_sign go in first, and then every sensorData entry is
     * copied. JSONObject.put replaces existing keys, so a sensorData key named track_sign would
     * overwrite the fixed value.
     */
    private fun fillExposureData(json: JSONObject) {
        json.put("requirement_id", 619)
        json.put("track_sign", "alogin.b92.c4259.exposure.login_b92_c4259_exposure")

        val sensorData = model.sensorData
        if (sensorData != null) {
            sensorData.data?.let { data ->
                for ((key, value) in data) {
                    json.put(key, value)
                }
            }
        }
    }


    /**
     * Wraps an already inflated view, as opposed to inflateViewBinding below.
     */
    override fun bindViewBinding(view: View): ViewBinding {
        return ItemAccountLoanCardV5Binding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // attachToParent is false, leaving the parent to add the view itself.
        return ItemAccountLoanCardV5Binding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun render() {
        with(binding) {
            // Only isBraavosLoanCard == true picks the marketing event id; null or false fall back
            // to loanBtnV4.
            ThirdPartEventUtils.trackObjectEventWithContext(
                context, if (model.isBraavosLoanCard == true) {
                    BananaHomeStatisticsEvents.mktLoanBtnV4
                } else {
                    BananaHomeStatisticsEvents.loanBtnV4
                }.showEventId, model, userStatus
            )
            loanButton.isEnabled = model.button.available
            loanButton.text = model.button.buttonText
            loanAmount.text = model.amountV4?.value
            // An amount of type "TEXT" uses the smaller ds64 size in bold system type. Any other
            // type, including null, uses ds80 with the bebas font.
            val isLoanText = model.amountV4?.type == "TEXT"
            if (isLoanText) {
                loanAmount.setTextDimen(R.dimen.ds64.res)
                loanAmount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            } else {
                loanAmount.setTextDimen(R.dimen.ds80.res)
                loanAmount.typeface = ResourcesCompat.getFont(context, R.font.bebas_font)
            }
            loanAmountLabel.text = model.topTip
            // A PROMOTION marketing bar takes the corner text from rightLabel, and any other style
            // takes it from the button tag. A null or empty result hides the corner tip.
            val rightTip = when (model.marketingBarStyle) {
                PROMOTION_STYLE -> {
                    model.rightLabel
                }

                else -> {
                    model.button.buttonTag
                }
            }
            cornerTip.isVisible =
                rightTip.isNullOrEmpty().not()
            cornerTip.text = rightTip
            // style is separate from marketingBarStyle and selects only the backgrounds, the
            // corner tip padding and the text size, 14f versus 10f in scaled pixels.
            if (model.style == PROMOTION_STYLE) {
                root.setBackgroundResource(R.drawable.bg_account_loan_card_v5_style_1)
                cornerTip.setBackgroundResource(R.drawable.bg_account_loan_card_right_tip_style_1)
                cornerTip.setPadding(
                    context.resources.getDimensionPixelSize(R.dimen.ds54),
                    context.resources.getDimensionPixelSize(R.dimen.ds14),
                    context.resources.getDimensionPixelSize(R.dimen.ds30),
                    0
                )
                cornerTip.textSize = 14f
            } else {
                root.setBackgroundResource(R.drawable.bg_account_loan_card_v5)
                cornerTip.setBackgroundResource(R.drawable.bg_account_loan_card_right_rip)
                cornerTip.setPadding(
                    context.resources.getDimensionPixelSize(R.dimen.ds48),
                    context.resources.getDimensionPixelSize(R.dimen.ds16),
                    context.resources.getDimensionPixelSize(R.dimen.ds16),
                    0
                )
                cornerTip.textSize = 10f
            }
            // With no popup, descriptionHighlight is coloured inside the description. With a
            // popup, a right arrow is appended instead to show that the tip opens something.
            bottomTip.text = if (model.descriptionPopup == null) {
                SpannableUtils.colorMatchesNoBold(
                    model.description,
                    listOf(model.descriptionHighlight),
                    context.getContextColor(R.color.c_ffc300)
                )
            } else {
                SpannableUtils.appendCenteredDrawable(
                    model.description,
                    ContextCompat.getDrawable(context, R.drawable.icon_right_arrow),
                    context.resources.getDimensionPixelOffset(R.dimen.ds8),
                    0
                )
            }
            amountInfoIcon.isVisible = model.topTipDialog != null
            // Set on every render even while the icon is hidden; topTipDialog is read again when
            // the click happens.
            amountInfoIcon.setOnClickListener { _ ->
                model.topTipDialog?.let { dialogInfo ->
                    val dialog = HomeV4R1AmountInfoDialog(context, dialogInfo)
                    dialog.show()
                }
            }
            refreshMarketingArea()
        }
    }

    private fun ItemAccountLoanCardV5Binding.refreshMarketingArea() {
        // Two early exits hide the container: a non-promotion style, or a null or empty bar list.
        if (PROMOTION_STYLE != this@HomeV4R1AccountLoanCardV5Granule.model.marketingBarStyle) {
            marketingContainer.isGone = true
            return
        }
        val marketingBarList = model.marketingBarList
        if (marketingBarList.isNullOrEmpty()) {
            marketingContainer.isGone = true
            return
        }
        marketingContainer.isVisible = true
        // Re-registered on every render so that marketing taps act like card taps.
        marketingContainer.setClickInterceptor(clickInterceptor) {
            onCardClick?.invoke(model)
        }
        // Clearing first keeps repeated renders from stacking duplicate rows.
        marketingBarContainer.removeAllViews()
        for (promotion in marketingBarList) {
            val marketingView = LayoutInflater.from(context).inflate(
                R.layout.item_operation_bar_promotion, marketingBarContainer, false
            )
            // The same ds12 padding is applied on all four sides of each inflated row.
            val padding = context.resources.getDimensionPixelSize(R.dimen.ds12)
            marketingView.setPadding(padding, padding, padding, padding)
            // The row layout must contain every id looked up here; any missing one throws at the
            // !!.
            val promotionLabel = marketingView.findViewById<TextView>(R.id.tv_label_title)!!
            val countDownIcon = marketingView.findViewById<ImageView>(R.id.iv_countdown_icon)!!
            val countdownLabelContent =
                marketingView.findViewById<ConfirmLoanTipBarCountDownTextView>(R.id.tv_label_content)!!
            val labelContainer =
                marketingView.findViewById<ConstraintLayout>(R.id.cl_label_content)!!
            
            val promotionContent = marketingView.findViewById<TextView>(R.id.tv_content)!!
            promotionLabel.text = promotion.label?.title
            // A null or empty title hides the label.
            promotionLabel.isVisible = promotion.label?.title.isNullOrEmpty().not()
            countDownIcon.isVisible = promotion.label?.showCountDownIcon == true
            // The label container is shown only when countdown content exists, and only then is
            // the countdown given its data.
            labelContainer.isVisible = promotion.label?.content != null
            promotion.label?.content?.let { countDownBean ->
                countdownLabelContent.isVisible = true
                countdownLabelContent.setData(countDownBean)
            }


            // When the countdown ends, the row hides its countdown parts and posts
            // EventRefreshHome(true) and EventRefreshMinePage so both pages reload.
            countdownLabelContent.setOnTickFinishListener {
                countdownLabelContent.isVisible = false
                countDownIcon.isVisible = false
                labelContainer.isVisible = false
                EventBus.getDefault().post(EventRefreshHome(true))
                EventBus.getDefault().post(EventRefreshMinePage())
            }
            // Each highlight string in the promotion content is drawn in the c_fa5757 colour.
            promotionContent.text = SpannableUtils.colorMatches(
                promotion.content, promotion.highLights, context.getContextColor(R.color.c_fa5757), true
            )
            marketingBarContainer.addView(marketingView)
        }
    }

}
