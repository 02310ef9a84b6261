/*
 * Builds the account header card from an injected AccountInfoModel and login flag, and routes its
 * clicks to navigation and event tracking. The init block wires each click handler once, all
 * through one ClickInterceptor taken from the scope; handlers read model through its delegate when
 * clicked, not when wired. render picks between a logged-out layout, which hides the status,
 * sign-in and benefit rows, and a logged-in layout filled from userInfo, signInSetting and
 * benefitCenter. Each render call first tracks the show event.
 */
package com.lanvano.banana.modules.homepage.account.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemAccountBinding
import com.lanvano.banana.models.AccountInfoModel
import com.lanvano.banana.modules.homepage.BananaHomeStatisticsEvents
import com.lanvano.banana.modules.homepage.MinePageAccountInfoEventIdUnit
import com.lanvano.banana.modules.homepage.UserLoginStatusQualifier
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
import com.caldevio.android.bananalibrary.common.imageLoader.Imager

/**
 * When onStatusClick is null, a status click only tracks its event.
 */
class AccountInfoGranule(
    private val onStatusClick: (() -> Unit)? = null,
) : Granule(),
    GranuleViewBindingSupport {
    override fun bindViewBinding(view: View): ViewBinding = ItemAccountBinding.bind(view)
    override fun inflateViewBinding(context: Context, container: ViewGroup): ViewBinding = ItemAccountBinding.inflate(
        LayoutInflater.from(context),
        container,
        false
    )

    /**
     * Property initializers and init run in textual order, so binding and clickInterceptor must
     * stay declared above init, which uses both.
     */
    private val binding = inflateBinding<ItemAccountBinding>()
    /**
     * Resolved under the Any class key with the ItemModel qualifier combined with UnQualified.
     */
    private val model: AccountInfoModel by scope.Reference<AccountInfoModel>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )
    /**
     * javaObjectType gives the boxed Boolean class as the lookup key.
     */
    private val isUserLogin: Boolean by scope.Reference<Boolean>(
        Boolean::class.javaObjectType,
        UserLoginStatusQualifier
    )
    private val clickInterceptor: ClickInterceptor = scope.get()

    private val eventIdUnit: MinePageAccountInfoEventIdUnit = BananaHomeStatisticsEvents.accountInfo

    init {
        binding.tvAccountStatus.setClickInterceptor(clickInterceptor) {
            onStatusClick?.invoke()
            ThirdPartEventUtils.trackEvent(context, eventIdUnit.statusClick)
        }

        binding.tvSignIn.setClickInterceptor(clickInterceptor) {
            UriHandler.navigate(context, model.signInSetting?.actionUrl)
            ThirdPartEventUtils.trackEvent(context, eventIdUnit.signClick)
        }

        binding.tvBenefitCenter.setClickInterceptor(clickInterceptor) {
            // Navigates with whatever actionUrl holds, including null.
            UriHandler.navigate(context, model.benefitCenter?.actionUrl)
            // falls back to the sign-in event when only the sign-in entry has a link
            val eventId =
                if (model.benefitCenter?.actionUrl != null) eventIdUnit.benefitClick
                else if (model.signInSetting?.actionUrl != null) eventIdUnit.signClick
                else null
            // With neither link set, eventId is null and no event is sent.
            eventId?.run { ThirdPartEventUtils.trackEvent(context, this) }
        }

        // no action of its own; the click still passes through the interceptor
        binding.tvName.setClickInterceptor(clickInterceptor) {
        }
    }

    override fun render() {
        val accountInfoBinding = binding
        ThirdPartEventUtils.trackEvent(context, eventIdUnit.showEventId)
        // Logged-out branch: only the name row stays, showing a fixed prompt with a right arrow.
        if (!isUserLogin) {
            accountInfoBinding.clSignIn.visibility = View.GONE
            accountInfoBinding.groupBenefitCenter.visibility = View.GONE
            accountInfoBinding.tvAccountStatus.visibility = View.GONE
            accountInfoBinding.tvName.text = "立即登录"
            accountInfoBinding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                context.getContextDrawable(R.drawable.ic_arrow_right_h14_8d83a6), null
            )
            // Returning here leaves text and images from any earlier logged-in render in the
            // hidden views.
            return
        }

        // Clears the arrow a previous logged-out render may have set on this view.
        accountInfoBinding.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        // Falls back to the mobile number when name is null; if both are null the text is null.
        accountInfoBinding.tvName.text = model.userInfo?.name ?: model.userInfo?.mobileNumber
        accountInfoBinding.tvAccountStatus.text = model.userInfo?.userStatus

        accountInfoBinding.tvSignIn.text = model.signInSetting?.name
        // An empty or null icon URL skips loading, so ivSignIn keeps its current image.
        model.signInSetting?.iconUrl?.takeIf { it.isNotEmpty() }?.let {
            Imager.getLoader().loadImage(context, it, accountInfoBinding.ivSignIn)
        }
        accountInfoBinding.tvBenefitCenter.text = model.benefitCenter?.name
        model.benefitCenter?.iconUrl?.takeIf { it.isNotEmpty() }?.let {
            Imager.getLoader().loadImage(context, it, accountInfoBinding.ivBenefitCenter)
        }
        // Benefit center wins: e.g. benefitCenter.available true shows it and leaves clSignIn at
        // its prior visibility, possibly GONE from a logged-out render.
        accountInfoBinding.groupBenefitCenter.visibility = if (model.benefitCenter?.available == true) View.VISIBLE else View.GONE
        if (accountInfoBinding.groupBenefitCenter.visibility != View.VISIBLE) {
            // Reached only when the benefit group is hidden.
            accountInfoBinding.clSignIn.visibility = if (model.signInSetting?.available == true) View.VISIBLE else View.GONE
        }
        // Hidden for a null or empty status.
        accountInfoBinding.tvAccountStatus.visibility = if (model.userInfo?.userStatus.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
