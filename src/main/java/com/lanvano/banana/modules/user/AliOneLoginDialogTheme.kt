/*
 * Bottom-aligned one-tap login theme that inflates an unattached layout template and measures and
 * lays it out at screen width. It then reads the positions, sizes, text sizes and colors of the
 * template's views to fill the SDK's AuthUIConfig in dp. The init block first adjusts template
 * content (button label, protocol text, risk tip and benefit image visibility) so that the later
 * measurement reflects it. addCustomViews then registers native copies of the close icon, risk tip
 * and benefit image with the auth helper, placed to match their template counterparts. Both
 * buildAuthUIConfig and addCustomViews read rootView geometry, so they depend on init having laid
 * it out.
 */
package com.lanvano.banana.modules.user

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lanvano.banana.R
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal
import com.lanvano.generalloanlib.models.UiUeRegisterProtocol
import com.lanvano.generalloanlib.module.recall.OperationRecall
import com.lanvano.generalloanlib.utils.SecurityCheckUtil
import com.lanvano.generalloanlib.widgets.GlideRoundTransform
import com.lanvano.supertoolkit.customtools.ScreenUtils
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

class AliOneLoginDialogTheme(
    activity: BananaAliOneLoginActivity,
    userGlobal: BaseUserGlobal
) : AliOneLoginBaseTheme(activity, userGlobal) {

    /**
     * Inflated with no parent and never shown itself. It must be declared before the findView
     * properties, because property initializers run in order and every one of them reads rootView.
     */
    private val rootView = activity.layoutInflater.inflate(
        R.layout.dialog_ali_one_login,
        null
    ) as ViewGroup
    private val phoneNumberView: TextView = findView(R.id.tv_phone_number)
    private val sloganView: TextView = findView(R.id.tv_service_provider)
    private val loginButton: Button = findView(R.id.btn_login)
    private val privacyView: ViewGroup = findView(R.id.ll_privacy)
    private val protocolView: TextView = findView(R.id.tv_protocol)
    private val otherLoginView: TextView = findView(R.id.tv_other_login)
    private val riskTipViewSource: TextView = findView(R.id.tv_risk_tip)
    private val closeView: ImageView = findView(R.id.iv_close)
    private val benefitImageView: ImageView = findView(R.id.iv_benefit)

    init {
        // Set before measuring so the measured template uses the real label.
        loginButton.text = getLoginButtonText()

        // Filled so the measured template holds the real protocol text; only its text size and the
        // privacy row's top reach the SDK. Bad JSON is logged and the layout's default text stays.
        if (!userGlobal.aliyunRegisterInfo.isNullOrEmpty()) {
            try {
                protocolView.text = makeProtocolText()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The risk tip keeps its layout visibility unless the device check fails. addCustomViews
        // registers the tip only when it ends up VISIBLE.
        if (!SecurityCheckUtil.isDeviceSecure()) {
            riskTipViewSource.visibility = View.VISIBLE
        }

        // This visibility both shapes the measured template and decides, in addCustomViews,
        // whether the benefit image is registered.
        val benefitImageUrl = userGlobal.loginBenefitPoint?.popImageUrl
        if (benefitImageUrl.isNullOrEmpty()) {
            benefitImageView.visibility = View.GONE
        } else {
            benefitImageView.visibility = View.VISIBLE
        }

        // Lay out the template off-screen so its geometry can drive the auth UI config
        rootView.measure(
            View.MeasureSpec.makeMeasureSpec(
                ScreenUtils.getScreenWidth(activity),
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // layout assigns left and top, which buildAuthUIConfig and alignToTopLeft read; measure
        // alone would leave them at 0.
        rootView.layout(0, 0, rootView.measuredWidth, rootView.measuredHeight)
    }

    /**
     * Uses the recall content when it is non-empty, otherwise a fixed default label. It is called
     * both in init and in buildAuthUIConfig, so both get the same text unless OperationRecall
     * changes in between.
     */
    private fun getLoginButtonText(): String? {
        val defaultButton = "本机号码一键登录"
        return OperationRecall.getInstance()?.content?.takeIf { !TextUtils.isEmpty(it) } ?: defaultButton
    }

    /**
     * Joins preContent, protocolName and afterContent of each protocol in list order, with nothing
     * between entries, then appends a fixed suffix. Protocols A and B give
     * preA+A+afterA+preB+B+afterB+suffix. Gson errors propagate to the try block in init.
     */
    private fun makeProtocolText(): String {
        return sequence {
            Gson().fromJson(
                userGlobal.aliyunRegisterInfo,
                UiUeRegisterProtocol::class.java
            ).protocols.forEach { protocolInfo ->
                yield("${protocolInfo.preContent}${protocolInfo.protocolName}${protocolInfo.afterContent}")
            }
        }.joinToString("") + "中国移动认证服务条款"
    }

    /**
     * Size comes from the reference's measurement, and the right and top offsets from its declared
     * margins, 0 when its params carry no margins. Any padding of the template's parent is
     * therefore not reflected.
     */
    private fun alignToTopRight(view: View, refView: View) {
        val params = RelativeLayout.LayoutParams(refView.measuredWidth, refView.measuredHeight)
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        params.rightMargin = (refView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
        params.topMargin = (refView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        view.layoutParams = params
    }

    /**
     * Unlike alignToTopRight, the offsets come from the reference's laid-out left and top, so
     * parent padding and margins are both included; this needs the layout pass from init.
     */
    private fun alignToTopLeft(view: View, refView: View) {
        val params = RelativeLayout.LayoutParams(refView.measuredWidth, refView.measuredHeight)
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        params.leftMargin = refView.left
        params.topMargin = refView.top
        view.layoutParams = params
    }

    /**
     * Text size is copied in raw pixels, so no unit conversion touches it.
     */
    private fun copyTextStyle(view: TextView, refView: TextView) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, refView.textSize)
        view.setTextColor(refView.currentTextColor)
        view.text = refView.text
        view.gravity = refView.gravity
    }

    /**
     * Notifies the activity first, then finishes it.
     */
    private fun handleCloseClick(dialogTheme: AliOneLoginDialogTheme, context: Context?) {
        dialogTheme.activity.onCloseClicked()
        dialogTheme.activity.finish()
    }

    /**
     * Registered under dialogClose with root view id 0 and its own click handler, sized and placed
     * like the template's close icon.
     */
    private fun addCloseButton(phoneNumberAuthHelper: PhoneNumberAuthHelper) {
        val close = ImageView(activity)
        close.setImageResource(R.drawable.icon_login_dialog_close)
        alignToTopRight(close, closeView)
        phoneNumberAuthHelper.addAuthRegistViewConfig(
            dialogClose,
            AuthRegisterViewConfig.Builder()
                .setView(close)
                .setRootViewId(0)
                .setCustomInterface { context ->
                    handleCloseClick(this@AliOneLoginDialogTheme, context)
                }
                .build()
        )
    }


    /**
     * The copy reuses the template view's id and text style and is placed at the template tip's
     * laid-out position.
     */
    private fun addRiskTip(phoneNumberAuthHelper: PhoneNumberAuthHelper) {
        val view = TextView(activity)
        view.id = riskTipViewSource.id
        copyTextStyle(view, riskTipViewSource)
        alignToTopLeft(view, riskTipViewSource)

        addViewConfig(phoneNumberAuthHelper, view, riskTip)
    }

    /**
     * Loads the image at exactly the template image's measured size. GlideRoundTransform gets ds32
     * for its first two radius arguments and 0 for the last two. The early return repeats the init
     * check, so calling this with no URL adds nothing.
     */
    private fun addBenefitImage(phoneNumberAuthHelper: PhoneNumberAuthHelper) {
        val loginBenefit = userGlobal.loginBenefitPoint?.popImageUrl
        if (loginBenefit.isNullOrEmpty()) {
            return
        }
        val view = ImageView(activity)
        val width = benefitImageView.measuredWidth
        val height = benefitImageView.measuredHeight
        val params = RelativeLayout.LayoutParams(width, height)
        view.layoutParams = params
        // The rule still applies after assignment, because the view holds this same params object.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP)

        val radius = activity.resources.getDimension(R.dimen.ds32)
        Glide.with(activity)
            .load(loginBenefit)
            .override(
                width,
                height
            )
            .transform(
                GlideRoundTransform(
                    activity,
                    radius,
                    radius,
                    0f,
                    0f
                )
            )
            .into(view)

        addViewConfig(phoneNumberAuthHelper, view, benefit)
    }

    /**
     * Registers the view under name with root view id 0 and no click handler.
     */
    private fun addViewConfig(
        phoneNumberAuthHelper: PhoneNumberAuthHelper,
        view: View,
        name: String
    ) {
        phoneNumberAuthHelper.addAuthRegistViewConfig(
            name,
            AuthRegisterViewConfig.Builder()
                .setView(view)
                .setRootViewId(0)
                .build()
        )
    }

    /**
     * Dimensions come from the laid-out template converted to dp, so edits to the template move
     * the SDK widgets too. Dialog and privacy-alert height is template height + 50 + nav bar
     * height; for example, a 500 dp template and a 48 dp nav bar give 598.
     */
    override fun buildAuthUIConfig(navBarHeight: Int): AuthUIConfig {
        val textColor242533 = ContextCompat.getColor(activity, R.color.c_242533)
        val textColor8d8ea6 = ContextCompat.getColor(activity, R.color.c_8d8ea6)
        val textColorf0f2fa = ContextCompat.getColor(activity, R.color.c_f0f2fa)
        val textColor4e37e6 = ContextCompat.getColor(activity, R.color.c_4e37e6)
        val transparent = ContextCompat.getColor(activity, R.color.c_00000000)

        val loginBenefit = userGlobal.loginBenefitPoint
        // A non-empty pageImageUrl selects the white top shape instead of the f0f2fa one.
        val pageBackgroundIsImage =
            !TextUtils.isEmpty(loginBenefit?.pageImageUrl)
        return AuthUIConfig.Builder()
            .setDialogWidth(rootView.measuredWidth.toDp)
            .setDialogHeight(rootView.measuredHeight.toDp + 50 + navBarHeight.toDp)
            .setDialogBottom(true)
            .setPageBackgroundPath(if (pageBackgroundIsImage) "shape_top_r16_ffffff_margin_top_50" else "shape_top_r16_f0f2fa_margin_top_50")
            .setDialogAlpha(0.8f)
            .setStatusBarColor(transparent)
            .setNavColor(transparent)
            .setNavHidden(true)
            .setNavText("")
            .setNavTextSizeDp(16)
            .setNavReturnImgPath("icon_login_dialog_close")
            .setBottomNavColor(textColorf0f2fa)
            .setLogoHidden(true)
            .setNumberColor(phoneNumberView.currentTextColor)
            .setNumberSizeDp(phoneNumberView.textSize.toDp)
            .setNumberTypeface(
                ResourcesCompat.getFont(
                    activity,
                    R.font.general_bebas_font
                )
            )
            .setNumFieldOffsetY(phoneNumberView.top.toDp)
            .setSloganTextSizeDp(sloganView.textSize.toDp)
            .setSloganOffsetY(sloganView.top.toDp)
            .setSloganTextColor(sloganView.currentTextColor)
            .setLogBtnWidth(loginButton.width.toDp)
            .setLogBtnHeight(loginButton.height.toDp)
            .setLogBtnTextSizeDp(loginButton.textSize.toDp)
            .setLogBtnBackgroundPath("btn_default_material_neu")
            .setLogBtnTextColor(loginButton.currentTextColor)
            .setLogBtnOffsetY(loginButton.top.toDp)
            .setLogBtnText(getLoginButtonText())
            .setAppPrivacyColor(textColor8d8ea6, textColor4e37e6)
            .setPrivacyState(false)
            .setUncheckedImgPath("icon_ali_login_dialog_unchecked")
            .setCheckedImgPath("icon_ali_login_dialog_checked")
            .setPrivacyTextSizeDp(protocolView.textSize.toDp)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setPrivacyOffsetY(privacyView.top.toDp)
            .setProtocolGravity(Gravity.START)
            .setLogBtnToastHidden(true)
            .setPrivacyState(userGlobal.registerProtocolSwitch)
            .setProtocolAction("com.lanvano.zebraloan.OPEN_WEBVIEW")
            .applyRegisterProtocols()
            .setSwitchAccText("使用其他方式登录")
            .setSwitchAccTextColor(otherLoginView.currentTextColor)
            .setSwitchAccTextSizeDp(otherLoginView.textSize.toDp)
            .setSwitchOffsetY(otherLoginView.top.toDp)
            .setPrivacyAlertIsNeedShow(true)
            .setPrivacyAlertMaskIsNeedShow(false)
            .setPrivacyAlertEntryAnimation("anim_ali_one_login_protocol_entry")
            .setPrivacyAlertExitAnimation("anim_ali_one_login_protocol_exit")
            .setPrivacyAlertTitleBackgroundColor(textColorf0f2fa)
            .setPrivacyAlertContentBackgroundColor(textColorf0f2fa)
            .setPrivacyAlertBackgroundColor(textColorf0f2fa)
            .setPrivacyAlertCornerRadiusArray(intArrayOf(16, 16, 0, 0))
            .setPrivacyAlertAlignment(Gravity.BOTTOM)
            .setPrivacyAlertWidth(rootView.measuredWidth.toDp)
            .setPrivacyAlertHeight(rootView.measuredHeight.toDp + 50 + navBarHeight.toDp)
            .setPrivacyAlertTitleAlignment(Gravity.LEFT)
            .setPrivacyAlertTitleTextSize(20)
            .setPrivacyAlertTitleOffsetX(15)
            .setPrivacyAlertTitleOffsetY(25)
            .setPrivacyAlertTitleContent("请阅读并同意以下条款")
            .setPrivacyAlertTitleColor(textColor242533)
            .setPrivacyAlertContentAlignment(Gravity.START)
            .setPrivacyAlertContentHorizontalMargin(15)
            .setPrivacyAlertContentVerticalMargin(20)
            .setPrivacyAlertContentTextSize(14)
            .setPrivacyAlertBtnBackgroundImgPath("btn_default_material_neu")
            .setPrivacyAlertBtnHeigth(60)
            .setPrivacyAlertBtnTextColor(loginButton.currentTextColor)
            .setPrivacyAlertBtnTextSize(loginButton.textSize.toDp)
            .setPrivacyAlertBtnWidth(loginButton.width.toDp)
            .setPrivacyAlertCloseImagPath("icon_login_dialog_close")
            .create()
    }

    /**
     * The close button is always registered; the risk tip and benefit image are added only when
     * init left their template views VISIBLE.
     */
    override fun addCustomViews(phoneNumberAuthHelper: PhoneNumberAuthHelper) {
        addCloseButton(phoneNumberAuthHelper)

        if (riskTipViewSource.visibility == View.VISIBLE) {
            addRiskTip(phoneNumberAuthHelper)
        }

        if (benefitImageView.visibility == View.VISIBLE) {
            addBenefitImage(phoneNumberAuthHelper)
        }
    }

    /**
     * The non-null assertion makes an id missing from the layout throw during construction.
     */
    private fun <T : View> findView(@IdRes id: Int): T {
        return rootView.findViewById<T>(id)!!
    }

    /**
     * Converts through ScreenUtils.pxToDp with the activity and yields an Int.
     */
    private val Float.toDp: Int
        get() {
            return ScreenUtils.pxToDp(activity, this)
        }

    /**
     * Int receiver form of the same conversion, widened to Float first.
     */
    private val Int.toDp: Int
        get() = ScreenUtils.pxToDp(activity, this.toFloat())
}
