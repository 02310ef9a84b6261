/*
 * Renders an account header from an AccountInfoModel and a login flag, both read through the
 * granule's scope, and routes clicks on the name, status and right menu through one shared
 * ClickInterceptor. render() takes a logged-out path that shows only a login prompt, or a
 * logged-in path that fills the name, the status and the menu. In both rendering and menu clicks,
 * benefitCenter takes precedence over signInSetting.
 */
package com.lanvano.banana.modules.homepage.account.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemNewLoanAccountBinding
import com.lanvano.banana.models.AccountInfoModel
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
import com.lanvano.granule.di.get

class NewLoanAccountInfoGranule(
    private val onStatusClick: (() -> Unit)? = null,
) : Granule(),
    GranuleViewBindingSupport {

    private val binding = inflateBinding<ItemNewLoanAccountBinding>()

    private val model: AccountInfoModel by scope.Reference<AccountInfoModel>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )

    /**
     * javaObjectType yields java.lang.Boolean, the boxed class, rather than the primitive boolean
     * class.
     */
    private val isUserLogin: Boolean by scope.Reference<Boolean>(
        Boolean::class.javaObjectType,
        UserLoginStatusQualifier
    )

    private val clickInterceptor: ClickInterceptor = get<ClickInterceptor>()

    init {
        binding.tvAccountStatus.setClickInterceptor(clickInterceptor) {
            onStatusClicked()
        }
        binding.tvRightMenu.setClickInterceptor(clickInterceptor) {
            onRightMenuClicked()
        }
        binding.tvName.setClickInterceptor(clickInterceptor){
            onNameClicked()
        }
    }

    private fun onStatusClicked() {
        onStatusClick?.invoke()
    }

    private fun onRightMenuClicked() {
        val context = context
        // The benefit center URL wins, with the sign-in URL as the fallback; if both are null,
        // null is passed to navigate.
        val actionUrl = model.benefitCenter?.actionUrl ?: model.signInSetting?.actionUrl
        UriHandler.navigate(context, actionUrl)
        // Tracking fires only when the benefit center URL was the one used for navigation.
        if (model.benefitCenter?.actionUrl != null) {
            ThirdPartEventUtils.trackEvent(
                context,
                "zebra_uv_mine_page_benefit_center_click"
            )
        }
    }

    override fun render() {
        // Logged out: hide the menu and status, show the login text with a trailing arrow, and
        // skip the rest of the method.
        if (!isUserLogin) {
            binding.groupRightMenu.isVisible = false
            binding.tvAccountStatus.isVisible = false
            binding.tvName.text = "立即登录"
            binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                context.getContextDrawable(R.drawable.ic_arrow_right_h14_242533),
                null
            )
            return
        }
        // Clears the arrow so that one left by an earlier logged-out render does not stay on the
        // name.
        binding.tvName.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            null,
            null
        )
        // Falls back to the mobile number when the name is null.
        val name = model.userInfo?.name ?: model.userInfo?.mobileNumber
        binding.tvName.text = name
        binding.tvAccountStatus.text = model.userInfo?.userStatus
        val signInSetting = model.benefitCenter ?: model.signInSetting
        val iconUrl = signInSetting?.iconUrl
        // The icon is loaded only for a non-empty URL; otherwise ivIcon is not updated.
        if (!iconUrl.isNullOrEmpty()) {
            Imager.getLoader().loadUrl(context, iconUrl, binding.ivIcon)
        }
        binding.tvRightMenu.text = signInSetting?.name
        // The menu shows only when available is true; a null setting or a null flag hides it.
        binding.groupRightMenu.isVisible = signInSetting?.available ?: false
        // The status label hides when userStatus is null or empty.
        binding.tvAccountStatus.isVisible = !model.userInfo?.userStatus.isNullOrEmpty()
    }

    // Clicks on the name go through the interceptor but trigger nothing else.
    private fun onNameClicked() {

    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemNewLoanAccountBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // attachToParent is false, so the inflated view is returned unattached for its container
        // to add.
        return ItemNewLoanAccountBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false,
        )
    }
}
