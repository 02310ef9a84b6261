/*
 * Styles a full-screen one-tap phone login page and adds extra views on top of it.
 * buildAuthUIConfig reads colors from resources and checks two conditions: whether userGlobal
 * holds a non-empty benefit-point image URL, and whether SecurityCheckUtil reports the device
 * secure. It turns these into one AuthUIConfig, where a shared extraOffset moves the main rows as
 * a block. addCustomViews then checks the same two conditions and registers views on the
 * PhoneNumberAuthHelper under fixed keys: a risk tip, the benefit image and a gradient strip
 * placed under that image. Because both methods read userGlobal and SecurityCheckUtil afresh, the
 * config and the custom views only match if those values don't change between the two calls.
 */
package com.lanvano.banana.modules.user

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.lanvano.banana.R
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal
import com.lanvano.generalloanlib.utils.SecurityCheckUtil
import com.lanvano.generalloanlib.utils.YqdCommonUtils
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import kotlin.math.roundToInt

/**
 * The activity and userGlobal passed in go to AliOneLoginBaseTheme, and the methods below read
 * them back from there by the same names.
 */
class AliOneLoginFullScreenTheme(
    activity: BananaAliOneLoginActivity,
    userGlobal: BaseUserGlobal
) : AliOneLoginBaseTheme(activity, userGlobal) {

    override fun buildAuthUIConfig(navHeight: Int): AuthUIConfig {
        val titleColor = ContextCompat.getColor(activity, R.color.c_242533)
        val secondColor = ContextCompat.getColor(activity, R.color.c_8d8ea6)
        val bgColor = ContextCompat.getColor(activity, R.color.c_f0f2fa)
        val primaryColor = ContextCompat.getColor(activity, R.color.c_4e37e6)

        // With an image, the nav title is blank and the logo hidden, so the top of the page is
        // left to the benefit image and gradient strip.
        val hasImage = hasPageImage()
        val riskTipHeight = if (SecurityCheckUtil.isDeviceSecure()) 0 else 18
        // Shift added to the number, slogan, button and privacy rows: 15 with an image, otherwise
        // 18 on an insecure device and 0 on a secure one. Example: no image and an insecure device
        // put the number at 198, slogan at 254, button at 312 and privacy at 392.
        val extraOffset = if (hasImage) 15 else riskTipHeight

        // Only the number, slogan, button and privacy offsets include extraOffset. The logo stays
        // at 100, and the switch-account link is placed 40 from the bottom. applyRegisterProtocols
        // is applied mid-chain through let, so every privacy-alert setter after it is called on
        // whatever it returns.
        return AuthUIConfig.Builder()
            .setPageBackgroundPath("shape_top_r32_f0f2fa")
            .setAuthPageActIn("anim_ali_one_login_entry", "anim_ali_one_login_exit")
            .setAuthPageActOut("anim_ali_one_login_entry", "anim_ali_one_login_exit")
            // 状态栏配置
            .setBottomNavColor(bgColor)
            .setLightColor(true)
            .setStatusBarColor(bgColor)
            .setNavColor(bgColor)
            // 标题栏（图片页面隐藏标题）
            .setNavText(if (hasImage) "" else "一键登录")
            .setNavTextColor(titleColor)
            .setNavTextSizeDp(16)
            // 返回按钮
            .setNavReturnImgPath("ic_neu_toolbar_navigation")
            // Logo
            .setLogoOffsetY(100)
            .setLogoWidth(60)
            .setLogoHeight(60)
            .setLogoImgPath("ic_launcher")
            .setLogoHidden(hasImage)
            // 手机号
            .setNumberColor(titleColor)
            .setNumberSizeDp(36)
            .setNumberTypeface(ResourcesCompat.getFont(activity, R.font.general_bebas_font))
            .setNumFieldOffsetY(180 + extraOffset)
            // Slogan
            .setSloganTextSizeDp(12)
            .setSloganOffsetY(236 + extraOffset)
            .setSloganTextColor(secondColor)
            // 登录按钮
            .setLogBtnWidth(345)
            .setLogBtnMarginLeftAndRight(15)
            .setLogBtnHeight(60)
            .setLogBtnTextSizeDp(18)
            .setLogBtnBackgroundPath("btn_default_material_neu")
            .setLogBtnTextColor(titleColor)
            .setLogBtnOffsetY(294 + extraOffset)
            // 隐私条款
            .setAppPrivacyColor(secondColor, primaryColor)
            .setPrivacyState(false)
            .setUncheckedImgPath("icon_ali_login_dialog_unchecked")
            .setCheckedImgPath("icon_ali_login_dialog_checked")
            .setPrivacyTextSizeDp(12)
            .setProtocolGravity(Gravity.START)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setLogBtnToastHidden(true)
            .setPrivacyState(userGlobal.registerProtocolSwitch)
            .setProtocolAction("com.lanvano.zebraloan.OPEN_WEBVIEW")
            .setPackageName("com.lanvano.zebraloan")
            .setPrivacyOffsetY(extraOffset + 374)
            // 其他方式登录按钮
            .setSwitchAccText("使用其他方式登录")
            .setSwitchAccTextColor(secondColor)
            .setSwitchAccTextSizeDp(14)
            .setSwitchOffsetY_B(40)
            .let { it.applyRegisterProtocols() }
            // 隐私条款弹出框
            .setPrivacyAlertIsNeedShow(true)
            .setPrivacyAlertMaskAlpha(0.8f)
            .setPrivacyAlertTitleBackgroundColor(bgColor)
            .setPrivacyAlertContentBackgroundColor(bgColor)
            .setPrivacyAlertBackgroundColor(bgColor)
            .setPrivacyAlertCornerRadiusArray(intArrayOf(8, 8, 8, 8))
            .setPrivacyAlertAlignment(Gravity.CENTER)
            .setPrivacyAlertWidth(315)
            .setPrivacyAlertHeight(235)
            .setPrivacyAlertTitleContent("请阅读并同意以下条款")
            .setPrivacyAlertTitleColor(titleColor)
            .setPrivacyAlertContentAlignment(Gravity.START)
            .setPrivacyAlertContentHorizontalMargin(30)
            .setPrivacyAlertContentVerticalMargin(20)
            .setPrivacyAlertContentTextSize(14)
            .setPrivacyAlertBtnBackgroundImgPath("btn_default_material_neu")
            .setPrivacyAlertBtnTextColor(titleColor)
            .setPrivacyAlertBtnTextSize(18)
            .setPrivacyAlertBtnWidth(255)
            .setPrivacyAlertBtnHeigth(60)
            .setPrivacyAlertCloseImagPath("icon_login_dialog_close")
            .create()
    }

    /**
     * Order of checks: the risk tip goes in only on an insecure device, and the image and strip
     * only with a page image URL. Both conditions are the same ones buildAuthUIConfig used to size
     * offsets and hide the logo.
     */
    override fun addCustomViews(helper: PhoneNumberAuthHelper) {
        if (!SecurityCheckUtil.isDeviceSecure()) {
            addRiskTipView(helper)
        }
        if (!userGlobal.loginBenefitPoint?.pageImageUrl.isNullOrEmpty()) {
            addBenefitPointView(helper)
            addSplitBackgroundView(helper)
        }
    }

    /**
     * Read fresh on each call, in pixels. Phones use it as the width of both the benefit image and
     * the strip.
     */
    private fun getScreenWidth() = activity.resources.displayMetrics.widthPixels

    private fun addBenefitPointView(helper: PhoneNumberAuthHelper) {
        val url = userGlobal.loginBenefitPoint?.pageImageUrl
        // Guard so that calling this without a URL registers nothing.
        if (TextUtils.isEmpty(url)) return

        val imageView = ImageView(activity)
        val isTablet = YqdCommonUtils.isTablet(activity)
        // Tablets take the ds750 dimension and phones the full screen width. The height is 36% of
        // that width, so a 1080 px phone gives round(388.8) = 389 px.
        val imageWidth = if (isTablet) activity.resources.getDimensionPixelSize(R.dimen.ds750) else getScreenWidth()
        val imageHeight = (imageWidth * 0.36).roundToInt()

        // Pinned to the top. Tablets centre it horizontally, since its width comes from ds750 and
        // not from the screen. Phones align it left, where it already spans the full width.
        val params = android.widget.RelativeLayout.LayoutParams(imageWidth, imageHeight).apply {
            addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP)
            if (isTablet) {
                addRule(android.widget.RelativeLayout.CENTER_HORIZONTAL)
            } else {
                addRule(android.widget.RelativeLayout.ALIGN_PARENT_LEFT)
            }
        }
        imageView.layoutParams = params

        // Glide fills the view asynchronously after registration. If the load fails,
        // bg_login_benefit_point_on_error is shown instead.
        Glide.with(activity).load(url).error(R.drawable.bg_login_benefit_point_on_error).into(imageView)

        // Registered under key "benefit". Taps go to onBenefitPointClick with the context the SDK
        // supplies.
        val config = AuthRegisterViewConfig.Builder()
            .setView(imageView)
            .setRootViewId(0)
            .setCustomInterface { context -> onBenefitPointClick(context) }
            .build()
        helper.addAuthRegistViewConfig("benefit", config)
    }

    private fun addRiskTipView(helper: PhoneNumberAuthHelper) {
        val inflater = LayoutInflater.from(activity)
        // With a page image, the tip is a centred red 12sp TextView built in code. Otherwise it is
        // item_device_risk_tip, inflated with no parent.
        val tip = if (hasPageImage()) {
            TextView(activity).apply {
                text = "设备存在安全风险，建议更换设备后再试"
                setTextColor(ContextCompat.getColor(activity, R.color.c_fa5757))
                textSize = 12f
                gravity = Gravity.CENTER
                layoutParams = android.widget.RelativeLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        } else {
            inflater.inflate(R.layout.item_device_risk_tip, null)
        }

        // Both variants span the width at the top. With an image, a ds330 top margin moves the tip
        // down. Without one, it sits at the very top, where buildAuthUIConfig shifted the rows
        // down by 18.
        val params = android.widget.RelativeLayout.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP)
            addRule(android.widget.RelativeLayout.ALIGN_PARENT_LEFT)
            if (hasPageImage()) {
                topMargin = activity.resources.getDimensionPixelSize(R.dimen.ds330)
            }
        }
        // Needed for the inflated variant in particular. Inflating with a null parent drops the
        // layout root's layout_ attributes, so these params alone position it.
        tip.layoutParams = params

        val config = AuthRegisterViewConfig.Builder()
            .setView(tip)
            .setRootViewId(0)
            .setCustomInterface { context -> onRiskTipClick(context) }
            .build()
        helper.addAuthRegistViewConfig("risk_tip", config)
    }

    private fun addSplitBackgroundView(helper: PhoneNumberAuthHelper) {
        val imageView = ImageView(activity)
        imageView.setImageResource(R.drawable.bg_split_gradient)

        // Uses the same base and 0.36 factor as the benefit image height. The resulting topMargin
        // below therefore starts the strip at that image's bottom edge: 389 px on a 1080 px phone.
        val headBgTotalHeight = if (YqdCommonUtils.isTablet(activity)) activity.resources.getDimensionPixelSize(R.dimen.ds750) else getScreenWidth()
        // The height always uses the screen width, even on tablets: round(1080 × 0.388) =
        // round(419.04) = 419 px. The width is also the full screen width.
        val imageHeight = (getScreenWidth() * 0.388).roundToInt()

        val params = android.widget.RelativeLayout.LayoutParams(getScreenWidth(), imageHeight).apply {
            addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP)
            addRule(android.widget.RelativeLayout.ALIGN_PARENT_LEFT)
            topMargin = (headBgTotalHeight * 0.36).roundToInt()
        }
        imageView.layoutParams = params

        val config = AuthRegisterViewConfig.Builder()
            .setView(imageView)
            .setRootViewId(0)
            .setCustomInterface { context -> onSplitBackgroundClick(context) }
            .build()
        // Registered under key "split_background", separately from the benefit image, so each has
        // its own layout params and click handler.
        helper.addAuthRegistViewConfig("split_background", config)
    }

    private fun hasPageImage(): Boolean {
        // A null loginBenefitPoint counts the same as an empty URL. This matches the check in
        // addCustomViews.
        return !userGlobal.loginBenefitPoint?.pageImageUrl.isNullOrEmpty()
    }

    private fun onBenefitPointClick(context: Context) {
    }

    private fun onRiskTipClick(context: Context) {
    }

    private fun onSplitBackgroundClick(context: Context) {
    }
}
