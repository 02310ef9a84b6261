/*
 * Renders a loan card item from a model and user status that it reads from the granule scope.
 * Rendering reports a show event, then fills the button, amount, amount label, corner tip and
 * highlighted description. The binding is inflated at construction. A click interceptor from DI
 * guards the button; a tap it lets through hands the current model to an optional scope callback
 * and sends two auto-track click reports. model and userStatus are delegated properties, so the
 * scope must hold them before render or a click uses them.
 */
package com.lanvano.banana.modules.homepage.account.granule

import com.lanvano.granule.di.LambdaQualifier
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemAccountLoanCardV4Binding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.BananaHomeStatisticsEvents
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.TypeQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.di.get
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.customtools.dims.setTextDimen
import com.lanvano.supertoolkit.formattools.SpannableUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.selberio.statistics.AutoTrackHelper

class MinePageLoanCardGranuleV4 : Granule(), GranuleViewBindingSupport {
    /**
     * Inflated during construction, so the views exist before init attaches the click handler.
     */
    private val binding: ItemAccountLoanCardV4Binding = inflateBinding()

    /**
     * Kotlin calls the delegate on every access, so render and onButtonClick both see the item
     * model the scope holds at that moment.
     */
    private val model: BananaHomeResponse.LoanCardV4 by scope.Reference<BananaHomeResponse.LoanCardV4>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )

    // Optional click callback registered in the scope for this granule type
    private val onClick: ((BananaHomeResponse.LoanCardV4) -> Unit)? =
        scope.get<((BananaHomeResponse.LoanCardV4) -> Unit)?>(LambdaQualifier(TypeQualifier(BananaHomeResponse.LoanCardV4::class.java), Unit::class.java) + TypeQualifier(MinePageLoanCardGranuleV4::class.java))
    private val clickInterceptor: ClickInterceptor = get()

    private val userStatus: String by scope.Reference<String>(String::class.java, UserStatusQualifier)

    init {
        // The interceptor decides whether a tap reaches onButtonClick; the lambda only passes the
        // view along.
        binding.loanButton.setClickInterceptor(clickInterceptor) { view ->
            onButtonClick(view)
        }
    }

    override fun render() {
        // Cards with isBraavosLoanCard set report under mktLoanBtnV4; every other card uses
        // loanBtnV4.
        val tracker = if (model.isBraavosLoanCard) {
            BananaHomeStatisticsEvents.mktLoanBtnV4
        } else {
            BananaHomeStatisticsEvents.loanBtnV4
        }
        // Runs on every render, so binding the same card again reports the show event again.
        ThirdPartEventUtils.trackObjectEventWithContext(context, tracker.showEventId, model, userStatus)

        binding.loanButton.isEnabled = model.button.available
        binding.loanButton.text = model.button.buttonText
        binding.loanAmount.text = model.amountV4?.value
        // A "TEXT" amount is shown at ds40 in the normal default typeface. Any other type,
        // including a null amountV4, uses ds60 with the bebas font.
        val isTextAmount = model.amountV4?.type == "TEXT"
        if (isTextAmount) {
            binding.loanAmount.setTextDimen(R.dimen.ds40.res)
            binding.loanAmount.typeface = Typeface.defaultFromStyle(0)
        } else {
            binding.loanAmount.setTextDimen(R.dimen.ds60.res)
            binding.loanAmount.typeface = ResourcesCompat.getFont(context, R.font.bebas_font)
        }
        binding.loanAmountLabel.text = model.topTip

        // A null or empty buttonTag hides the corner tip; its text is still assigned.
        binding.cornerTip.isVisible = !model.button.buttonTag.isNullOrEmpty()
        binding.cornerTip.text = model.button.buttonTag

        // descriptionHighlight is the only match term passed in, so only that text is recolored.
        binding.bottomTip.text =
            SpannableUtils.colorMatchesNoBold(
                model.description,
                listOf(model.descriptionHighlight),
                context.getContextColor(R.color.c_ffc300)
            )
    }


    @SensorsDataInstrumented
    private fun onButtonClick(view: View) {
        // A null callback skips the model handoff, but both tracking calls below still run.
        onClick?.invoke(model)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        AutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Binds to a view that already exists instead of inflating a new one.
     */
    override fun bindViewBinding(view: View): ViewBinding {
        return ItemAccountLoanCardV4Binding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // attachToRoot is false, so the parent only supplies layout params.
        return ItemAccountLoanCardV4Binding.inflate(LayoutInflater.from(context), parent, false)
    }

}
