/*
 * Draws the account header card: a logged-out user gets only a login prompt, while a logged-in
 * user gets an avatar, a name, a status label and a benefit or sign-in button. The item model and
 * the login flag are read from the granule scope, and the click interceptor is taken once at
 * construction. Click handlers are attached a single time in init, and render refills the views
 * from the current model on each call. Both the right button's display and its click prefer
 * benefitCenter over signInSetting.
 */
package com.lanvano.banana.modules.homepage.account.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemAccountInfoV4Binding
import com.lanvano.banana.models.AccountInfoModel
import com.lanvano.banana.models.HomeRevisionVersion
import com.lanvano.banana.modules.homepage.BananaHomeStatisticsEvents
import com.lanvano.banana.modules.homepage.MinePageAccountInfoEventIdUnit
import com.lanvano.banana.modules.homepage.UserLoginStatusQualifier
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
 * When onStatusClick is null, a tap on the status label still sends its tracking event but does
 * nothing else.
 */
class AccountInfoGranuleV4(
        private val onStatusClick: (() -> Unit)? = null
) : Granule(), GranuleViewBindingSupport {

    private val binding = inflateBinding<ItemAccountInfoV4Binding>()

    private val model: AccountInfoModel by scope.Reference(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))
    /**
     * javaObjectType gives the key class java.lang.Boolean, because Boolean::class.java would be
     * the primitive boolean class.
     */
    private val isUserLogin: Boolean by scope.Reference<Boolean>(Boolean::class.javaObjectType, UserLoginStatusQualifier)

    private val clickInterceptor: ClickInterceptor = scope.get()
    private val eventIdUnit: MinePageAccountInfoEventIdUnit = BananaHomeStatisticsEvents.accountInfoV4

    init {
        binding.apply {
            // All three listeners go through the same interceptor and are set once here, so
            // repeated renders never stack extra listeners.
            accountStatus.setClickInterceptor(clickInterceptor) { onAccountStatusClicked(it) }
            rightMenu.setClickInterceptor(clickInterceptor) { onRightMenuClicked(it) }
            userName.setClickInterceptor(clickInterceptor) { onNameClicked(it) }
        }
    }

    override fun render() {
        binding.apply {
            // The show event fires on every render, in both the logged-out and the logged-in case.
            ThirdPartEventUtils.trackEvent(context, eventIdUnit.showEventId)
            // This branch returns before the model is touched, so a logged-out render never reads
            // the item model.
            if (!isUserLogin) {
                rightMenuGroup.isVisible = false
                accountStatus.isVisible = false
                loginArrow.isVisible = true
                userName.text = "立即登录"
                return
            }

            if (HomeRevisionVersion.currentIsRevisionV4()) {
                avatar.setImageResource(R.drawable.ic_account_info_avator_v4_revision)
                rightMenu.setBackgroundResource(R.drawable.bg_account_info_right_btn_v4_revision)
            } else {
                avatar.setImageResource(R.drawable.icon_account_info_avator_v4)
                rightMenu.setBackgroundResource(R.drawable.bg_account_info_right_btn_v4)
            }

            loginArrow.isVisible = false
            // The name falls back to the mobile number, and if both are null the label is cleared.
            userName.text = model.userInfo?.name ?: model.userInfo?.mobileNumber
            accountStatus.text = model.userInfo?.userStatus

            // The whole benefitCenter object wins even when it is unavailable. For example, if
            // benefitCenter has available = false and signInSetting has true, the group stays
            // hidden.
            val finalBenefit = model.benefitCenter ?: model.signInSetting
            // An empty or missing URL skips the load and leaves whatever image the icon already
            // had.
            finalBenefit?.iconUrl
                    ?.takeUnless { it.isEmpty() }
                    ?.let {
                        Imager.getLoader().loadImage(context, it, rightMenuIcon)
                    }

            rightMenu.text = finalBenefit?.name
            // A null object or a null flag both hide the group, because only an exact true shows
            // it.
            rightMenuGroup.isVisible = finalBenefit?.available == true
            accountStatus.isVisible = !model.userInfo?.userStatus.isNullOrEmpty()
        }
    }


    override fun bindViewBinding(view: View): ViewBinding {
        return ItemAccountInfoV4Binding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemAccountInfoV4Binding.inflate(
                LayoutInflater.from(context), parent, false
        )
    }


    private fun onAccountStatusClicked(view: View) {
        ThirdPartEventUtils.trackEvent(context, eventIdUnit.statusClick)
        onStatusClick?.invoke()
    }

    private fun onRightMenuClicked(view: View) {
        // Unlike render, the fallback here works per field, so a benefitCenter with a null
        // actionUrl hands over to signInSetting's URL. If both are null, navigate receives null.
        UriHandler.navigate(
                context,
                model.benefitCenter?.actionUrl ?: model.signInSetting?.actionUrl
        )

        // The event follows the same order as the navigation target, and no event is sent when
        // neither object has a URL.
        val trackingStatisticId = when {
            model.benefitCenter?.actionUrl != null -> eventIdUnit.benefitClick
            model.signInSetting?.actionUrl != null -> eventIdUnit.signClick
            else -> null
        }
        if (trackingStatisticId != null) {
            ThirdPartEventUtils.trackEvent(context, trackingStatisticId)
        }
    }

    // The name only routes its clicks through the click interceptor.
    private fun onNameClicked(view: View) {
    }
}
