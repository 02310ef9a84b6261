/*
 * Shows one loan card on the account homepage. The model and user status come from the granule
 * scope, and the tap handler is an optional lambda found there too. render() logs a show event and
 * keeps the model in boundModel for the tap handler. It then fills in the amount, the tag and the
 * button, and finally calls updateTips() to set the two tips. The binding is inflated when the
 * object is built, so init can attach the tap handler and the font before the first render.
 */
package com.lanvano.banana.modules.homepage.account.granule

import com.lanvano.granule.di.LambdaQualifier
import android.animation.AnimatorSet
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemAccountLoanCardBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.BananaHomeStatisticsEvents
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.utilities.AnimUtils
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.TypeQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.customtools.ScreenUtils
import java.text.DecimalFormat

class LoanCardGranule : Granule(), GranuleViewBindingSupport{
    /**
     * The card's data, found in the scope under the item-model qualifier; render() and
     * updateTips() read every field from it.
     */
    private val model: BananaHomeResponse.LoanCardVO by scope.Reference<BananaHomeResponse.LoanCardVO>(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))
    private val userStatus: String by scope.Reference<String>(String::class.java, UserStatusQualifier)
    private val binding: ItemAccountLoanCardBinding = inflateBinding()

    /**
     * The tap callback, looked up by its LoanCardVO-to-Unit type together with this class; if none
     * is registered, taps on the button do nothing.
     */
    private val clickListener: ((BananaHomeResponse.LoanCardVO) -> Unit)? = scope.get<((BananaHomeResponse.LoanCardVO) -> Unit)?>(LambdaQualifier(TypeQualifier(BananaHomeResponse.LoanCardVO::class.java), Unit::class.java) + TypeQualifier(LoanCardGranule::class.java))
    private val clickInterceptor: ClickInterceptor = scope.get<ClickInterceptor>()
    /**
     * Set only in render(), so a tap before the first render is dropped by the null check in init.
     */
    private var boundModel: BananaHomeResponse.LoanCardVO? = null
    /**
     * The running pulse on the tag; it is kept so the next render() can cancel it before it starts
     * another.
     */
    private var tagShakeAnimator: AnimatorSet? = null

    init {
        // The block passes the last rendered model to the callback; it runs through the shared
        // ClickInterceptor rather than a plain listener.
        binding.loanButton.setClickInterceptor(clickInterceptor) {
            boundModel?.let {
                clickListener?.invoke(it)
            }
        }
        val customFont = ResourcesCompat.getFont(context, R.font.bebas_font)
        binding.loanAmount.typeface = customFont
    }

    /**
     * Picks one of four layouts: no tips, only the right tip, only the left tip, or both. In each
     * case it changes the views' visibility, constraint weights and margins, and sets the text
     * size and colour.
     */
    private fun updateTips() {
        val vBinding = binding
        if (TextUtils.isEmpty(model.leftTip) && TextUtils.isEmpty(model.rightTip)) {
            vBinding.leftTip.visibility = View.GONE
            vBinding.rightTip.visibility = View.GONE
            return
        }
        // Only the right tip: it takes the whole row with weight 1, and it is moved below the loan
        // amount with a 10dp top margin.
        if (TextUtils.isEmpty(model.leftTip)) {
            vBinding.rightTip.text = model.rightTip
            vBinding.rightTip.visibility = View.VISIBLE
            vBinding.leftTip.visibility = View.GONE

            var params = vBinding.leftTip.layoutParams as ConstraintLayout.LayoutParams
            params.horizontalWeight = 0f
            params.rightMargin = 0
            vBinding.leftTip.layoutParams = params

            params = vBinding.rightTip.layoutParams as ConstraintLayout.LayoutParams
            params.horizontalWeight = 1f
            params.leftMargin = 0
            params.topMargin = ScreenUtils.dpToPx(context, 10)
            params.topToBottom = R.id.tv_loan_amount
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            vBinding.rightTip.layoutParams = params

            vBinding.rightTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            vBinding.rightTip.setTextColor(ContextCompat.getColor(context, R.color.c_99ffffff))
        } else if (TextUtils.isEmpty(model.rightTip)) {
            vBinding.leftTip.text = model.leftTip
            vBinding.leftTip.visibility = View.VISIBLE
            vBinding.rightTip.visibility = View.GONE

            var params = vBinding.leftTip.layoutParams as ConstraintLayout.LayoutParams
            params.horizontalWeight = 1f
            params.rightMargin = 0
            vBinding.leftTip.layoutParams = params

            params = vBinding.rightTip.layoutParams as ConstraintLayout.LayoutParams
            params.horizontalWeight = 0f
            params.leftMargin = 0
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET
            vBinding.rightTip.layoutParams = params

            vBinding.leftTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            vBinding.leftTip.setTextColor(ContextCompat.getColor(context, R.color.c_99ffffff))
        } else {
            vBinding.rightTip.text = model.rightTip
            vBinding.leftTip.text = model.leftTip
            vBinding.leftTip.visibility = View.VISIBLE
            vBinding.rightTip.visibility = View.VISIBLE
            // Tip widths follow text lengths, capped at a 4:1 ratio
            var left = model.leftTip.length
            var right = model.rightTip.length
            // This is integer division, so the cap applies only from a 5:1 ratio. Lengths 13 and 3
            // give 13/3 = 4, which is not above 4, so the weights stay 13:3. Lengths 15 and 3 give
            // 5, so the weights become 4:1.
            if ((model.leftTip.length / model.rightTip.length) > 4) {
                left = 4
                right = 1;
            } else if ((model.rightTip.length / model.leftTip.length) > 4) {
                right = 4;
                left = 1
            }
            var params = vBinding.leftTip.layoutParams as ConstraintLayout.LayoutParams
            params.horizontalWeight = left.toFloat()
            // Each tip gets a 2dp margin on its inner side, which leaves 4dp between them.
            params.rightMargin = ScreenUtils.dpToPx(context, 2)
            vBinding.leftTip.layoutParams = params

            params = vBinding.rightTip.layoutParams as ConstraintLayout.LayoutParams
            params.horizontalWeight = right.toFloat()
            params.leftMargin = ScreenUtils.dpToPx(context, 2)
            params.topToBottom = ConstraintLayout.LayoutParams.UNSET
            // The right tip's bottom is tied to the left tip, so the two line up at the bottom
            // even though the left text is larger.
            params.bottomToBottom = R.id.tv_left_tip
            vBinding.rightTip.layoutParams = params

            vBinding.leftTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            vBinding.leftTip.setTextColor(ContextCompat.getColor(context, R.color.c_99ffffff))
            vBinding.rightTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            vBinding.rightTip.setTextColor(ContextCompat.getColor(context, R.color.c_99ffffff))
        }
    }

    override fun render() {
        binding.apply {
            // The event is chosen by isBraavosLoanCard; both branches send the same show event id,
            // event data and user status.
            val eventIdUnit= if (model.isBraavosLoanCard){
                BananaHomeStatisticsEvents.mktLoanBtn
            }else{
                BananaHomeStatisticsEvents.loanBtn
            }
            ThirdPartEventUtils.trackEventAll(context,eventIdUnit.showEventId, model.makeOnEventData(), userStatus)
            // Necessary data
            boundModel = model

            // Necessary data bindding
            loanAmountLabel.text = model.topTip
            // With scale 0 there are no decimals, so 5000 shows as "5,000". Any other scale forces
            // two decimals, so 1234.5 shows as "1,234.50".
            val loanAmountFormat = if (model.getAmount().scale() == 0) {
                DecimalFormat(",##0")
            } else {
                DecimalFormat(",##0.00")
            }
            loanAmount.text = loanAmountFormat.format(model.getAmount())
            // Any pulse from an earlier render is cancelled and cleared first. A card whose tag is
            // now hidden or not shaking then has no animation left running.
            tagShakeAnimator?.cancel()
            tagShakeAnimator = null
            if (TextUtils.isEmpty(model.button.buttonTag)) {
                buttonTag.visibility = View.GONE
            } else {
                buttonTag.visibility = View.VISIBLE
                buttonTag.text = model.button.buttonTag
                if(model.button.buttonTagShake) {
                    tagShakeAnimator = AnimUtils.pulseView(buttonTag)
                }
            }
            loanButton.text = model.button.buttonText
            // The button's colours and background depend only on available; the click handler
            // stays attached either way.
            if (model.button.available) {
                loanButton.setTextColor(ContextCompat.getColor(context, R.color.c_242533))
                loanButton.setBackgroundResource(R.drawable.btn_default_gradient_yellow)
            } else {
                loanButton.setTextColor(ContextCompat.getColor(context, R.color.c_8d8ea6))
                loanButton.setBackgroundResource(R.drawable.shape_r16_cfcfe6)
            }

            updateTips()
        }
    }

    /**
     * Wraps an existing view in the card's binding.
     */
    override fun bindViewBinding(view: View): ViewBinding {
        return ItemAccountLoanCardBinding.bind(view)
    }

    /**
     * Inflates a new card without attaching it, since the third argument is false.
     */
    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemAccountLoanCardBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
