/*
 * Builds the one-login authorization page as a dialog. It inflates a template layout off screen
 * and measures and lays it out at screen width. Each child's position, size, text color and text
 * size is then read and passed to the SDK theme builder in dp. Elements the SDK does not draw
 * (title, content, risk tip, other-login link and close button) are rebuilt as plain views that
 * copy the template's position and style. They are registered with OneLoginHelper under the shared
 * companion keys. The constructor must finish layout before createThemeConfig or addViews run,
 * because both read measured sizes, offsets and visibility flags set in init.
 */
package com.lanvano.generalloanlib.module.user

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.config.AuthRegisterViewConfig
import com.geetest.onelogin.config.OneLoginThemeConfig
import com.geetest.onelogin.config.ProtocolShakeStyle
import com.geetest.onelogin.config.UserInterfaceStyle
import com.google.gson.Gson
import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd
import com.lanvano.generalloanlib.models.LoginState
import com.lanvano.generalloanlib.models.UiUeRegisterProtocol
import com.lanvano.generalloanlib.module.recall.OperationRecall
import com.lanvano.generalloanlib.utils.SecurityCheckUtil
import com.lanvano.supertoolkit.customtools.ScreenUtils
import org.greenrobot.eventbus.EventBus

class YqdOneLoginDialogThemeHelper(activity: YqdOneLoginActivity, userGlobal: BaseUserGlobal) : YqdOneLoginThemeHelper(activity, userGlobal) {

    /**
     * Inflated with no parent and never attached to a window; it serves only as a measured
     * template whose children's geometry is copied into the SDK config and the registered views.
     */
    private val rootView = activity.layoutInflater.inflate(R.layout.dialog_one_login, null) as ViewGroup
    private val titleView: TextView
    private val contentView: TextView
    private val closeView: View
    private val phoneNumberView: TextView
    private val serviceProviderView: TextView
    private val loginButton: Button
    private val privacyLayout: ViewGroup
    private val protocolCheckBox: View
    private val protocolView: TextView
    private val otherLoginView: TextView
    private val riskTipView: View

    init {

        titleView = rootView.findView(R.id.tv_title)
        contentView = rootView.findView(R.id.tv_content)
        closeView = rootView.findView(R.id.iv_close)
        phoneNumberView = rootView.findView(R.id.tv_phone_number)
        serviceProviderView = rootView.findView(R.id.tv_service_provider)
        loginButton = rootView.findView(R.id.btn_login)
        privacyLayout = rootView.findView(R.id.ll_privacy)
        protocolCheckBox = rootView.findView(R.id.cb_protocol)
        protocolView = rootView.findView(R.id.tv_protocol)
        otherLoginView = rootView.findView(R.id.tv_other_login)
        riskTipView = rootView.findView(R.id.device_risk_tip)

        val operationRecall = OperationRecall.getInstance()
        // Visibility of both title and content depends on the recall content alone, and addViews
        // later reads these flags to decide which replacement views to register.
        if (operationRecall != null) {
            contentView.isVisible = !operationRecall.content.isNullOrEmpty()
            contentView.text = operationRecall.content
            titleView.isVisible = !operationRecall.content.isNullOrEmpty()
            titleView.text = operationRecall.title
        } else {
            contentView.isVisible = false
            titleView.isVisible = false
        }

        // Set before measurement, so the button's measured width and height, later copied into
        // setLogBtnLayout, reflect this text.
        loginButton.text = getLoginButtonText()

        // Without protocol JSON the layout's own protocol text stays, and that text also
        // determines the measured height of the privacy area.
        if (!userGlobal.uiUeRegisterProtocol.isNullOrEmpty()) {
            protocolView.text = makeProtocolText()
        }

        // The isVisible setter switches to GONE rather than INVISIBLE, so a hidden risk tip takes
        // no space in the measurement that follows and shifts the offsets of views below it.
        riskTipView.isVisible = !SecurityCheckUtil.isDeviceSecure()

        // The width is EXACTLY the screen width and the height is UNSPECIFIED, so the template
        // reports its natural height; calling layout at 0,0 afterwards fills in each child's left
        // and top, which otherwise stay 0 and would put every copied element at the origin.
        val size = ScreenUtils.getScreenWidth(activity)
        rootView.measure(
            View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        rootView.layout(0, 0, rootView.measuredWidth, rootView.measuredHeight)
    }

    /**
     * The dialog height is the template's measured height plus the navigation bar height, with
     * each converted separately; for example, if pxToDp maps 3 px to 1 dp, a 900 px template and a
     * 120 px bar give 300 + 40 = 340.
     */
    override fun createThemeConfig(navBarHeight: Int): OneLoginThemeConfig {
        // Every offset here is a template child's top, which is relative to that child's own
        // parent, converted from px to dp; moving or resizing a view in dialog_one_login therefore
        // moves the matching SDK-drawn element. Text sizes come from textSize in px and are
        // converted the same way.
        val themeConfigBuilder = OneLoginThemeConfig.Builder()
            .setDialogTheme(
                true,
                rootView.measuredWidth.toDp(),
                rootView.measuredHeight.toDp() + navBarHeight.toDp(),
                0,
                0,
                true,
                false
            )
            .applyNavLayout()
            .setAuthBGImgPath("shape_top_r32_f0f2fa")
            .setStatusBar(Color.WHITE, UserInterfaceStyle.LIGHT, true)
            .setWebNavReturnImgView("icon_toolbar_back", 24, 24, 15, true, 0)
            .setLogBtnLoadingView("", 20, 20, 12)
            // 电话号码区域
            .setNumberView(
                phoneNumberView.currentTextColor,
                phoneNumberView.textSize.toDp(),
                phoneNumberView.top.toDp(),
                0,
                0
            )
            .setNumberViewTypeface(ResourcesCompat.getFont(activity, R.font.general_bebas_font))
            // 运营商名区域
            .setSloganView(
                serviceProviderView.currentTextColor,
                serviceProviderView.textSize.toDp(),
                serviceProviderView.top.toDp(),
                0,
                0
            )
            // 登录按钮区域
            .setLogBtnLayout(
                "btn_default_material_neu",
                "btn_default_material_neu",
                loginButton.width.toDp(),
                loginButton.height.toDp(),
                loginButton.top.toDp(),
                0,
                0
            )
            // 登录按钮文本区域
            .setLogBtnTextView(
                loginButton.text.toString(),
                loginButton.currentTextColor,
                loginButton.textSize.toDp()
            )
            // 条约layout
            .setPrivacyLayout(
                privacyLayout.width.toDp(),
                privacyLayout.top.toDp(),
                0,
                0,
                false
            )
            // 条约的CheckBox
            .setPrivacyCheckBox(
                "icon_login_dialog_unchecked",
                "icon_login_dialog_checked",
                userGlobal.registerProtocolSwitch,
                protocolCheckBox.width.toDp(),
                protocolCheckBox.height.toDp(),
                protocolCheckBox.top.toDp()
            )
            // 条件TextView
            .setPrivacyClauseView(
                protocolView.currentTextColor,
                Color.parseColor("#4e37e6"),
                protocolView.textSize.toDp()
            )
            .setPrivacyUnCheckedToastText(false, "请先阅读并勾选相关协议")
            .setProtocolShakeStyle(ProtocolShakeStyle.SHAKE_HORIZONTAL)
            .setPrivacyAddFrenchQuotes(true)
            .applyProtocolClauseTexts()
            .applySwitchView()
            .applyLogoView()
        return themeConfigBuilder.build()
    }

    private fun OneLoginThemeConfig.Builder.applyNavLayout(): OneLoginThemeConfig.Builder {
        return this.setAuthNavLayout(Color.WHITE, 0, true, true)
    }

    private fun OneLoginThemeConfig.Builder.applyLogoView(): OneLoginThemeConfig.Builder {
        return setLogoImgView("", 55, 55, true, 125, 0, 0)
    }

    private fun OneLoginThemeConfig.Builder.applySwitchView(): OneLoginThemeConfig.Builder {
        return setSwitchView("", 0, 0, true, 0, 0, 0)
    }

    /**
     * Title, content and risk tip are registered only when init left their template views visible,
     * while the other-login link and the close button are always added.
     */
    override fun addViews() {
        if (contentView.isVisible) addContentView()
        if (titleView.isVisible) addTitleView()
        if (riskTipView.isVisible) addRiskTipView()

        addOtherLoginView()
        addCloseButton()
    }

    /**
     * The click handler posts a LOGIN_CANCEL event, dismisses the SDK's auth page and then
     * finishes the host activity. The dialogClose key it uses is not among those that
     * clearRegisteredViews resets to null.
     */
    private fun addCloseButton() {
        val closeButtonView = ImageView(activity)
        closeButtonView.id = closeView.id
        closeButtonView.layoutParams = closeButtonView.copyLayoutPosition(closeView)
        closeButtonView.scaleType = ImageView.ScaleType.CENTER
        closeButtonView.setImageResource(R.drawable.icon_login_dialog_close)
        OneLoginHelper.with().addOneLoginRegisterViewConfig(
                dialogClose,
                AuthRegisterViewConfig.Builder()
                    .setView(closeButtonView)
                    .setCustomInterface {
                        EventBus.getDefault().post(EventLoginOrRegisterEnd(LoginState.LOGIN_CANCEL))
                        OneLoginHelper.with().dismissAuthActivity()
                        activity.finish()
                    }.setRootViewId(0)
                    .build()
            )
    }

    private fun addRiskTipView() {
        // A fresh copy of the risk-tip layout is inflated rather than the template view being
        // reused, because the template view already belongs to rootView.
        val riskTipInflatedView = LayoutInflater.from(activity).inflate(R.layout.item_device_risk_tip, null)
        riskTipInflatedView.id = riskTipView.id
        riskTipInflatedView.layoutParams = riskTipInflatedView.copyLayoutPosition(riskTipView)
        riskTipInflatedView.registerView(riskTip)
    }

    private fun addContentView() {
        val contentNewView = TextView(activity)
        contentNewView.id = contentView.id
        contentNewView.layoutParams = contentNewView.copyLayoutPosition(contentView)
        contentNewView.copyTextStyle(contentView)
        // Unlike the title, the content copy is forced to fake bold on top of the copied style.
        contentNewView.paint.isFakeBoldText = true
        contentNewView.registerView(recallContent)
    }

    private fun addTitleView() {
        val titleNewView = TextView(activity)
        titleNewView.id = titleView.id
        titleNewView.copyTextStyle(titleView)
        titleNewView.layoutParams = titleNewView.copyLayoutPosition(titleView)
        titleNewView.registerView(recallTitle)
    }

    /**
     * The arrow drawable is placed on the right side, and tapping the view calls switchToLoginPage
     * on the activity instead of dismissing the SDK page.
     */
    private fun addOtherLoginView() {
        val otherLoginTextView = TextView(activity)
        otherLoginTextView.id = otherLoginView.id
        otherLoginTextView.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            ContextCompat.getDrawable(activity, R.drawable.ic_arrow_h18_8d8ea6), null
        )
        otherLoginTextView.layoutParams = otherLoginTextView.copyLayoutPosition(otherLoginView)
        otherLoginTextView.copyTextStyle(otherLoginView)
        OneLoginHelper.with().addOneLoginRegisterViewConfig(
            otherWayLogin,
            AuthRegisterViewConfig.Builder()
                .setView(otherLoginTextView)
                .setCustomInterface {
                    activity.switchToLoginPage()
                }.setRootViewId(0)
                .build()
        )
    }

    /**
     * Registers the receiver under the given key with no click callback, so the view is shown
     * only; the root view id is 0 for every view this helper registers.
     */
    private fun View.registerView(key: String) {
        with(OneLoginHelper.with()) {
            addOneLoginRegisterViewConfig(
                key,
                AuthRegisterViewConfig.Builder()
                    .setView(this@registerView)
                    .setRootViewId(0)
                    .build()
            )
        }
    }

    /**
     * Copies the template view's measured size and places the copy at the parent's top-left with
     * margins equal to the template's left and top. For example, a template at left 48 and top 300
     * px gets margins 48 and 300. Because left and top are relative to the template's own parent,
     * the copy lands in the same spot only if that parent sits at the template root's origin.
     */
    private fun View.copyLayoutPosition(view: View): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(
            view.measuredWidth,
            view.measuredHeight
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            leftMargin = view.left
            topMargin = view.top
        }
    }

    private fun TextView.copyTextStyle(view: TextView) {
        // textSize is already in px, so the COMPLEX_UNIT_PX unit keeps the size unchanged; the
        // default sp unit would scale the value a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, view.textSize)
        setTextColor(view.currentTextColor)
        text = view.text
        gravity = view.gravity
    }


    /**
     * The !! makes a missing id fail at construction time with an exception instead of returning
     * null.
     */
    private fun <T : View> View.findView(@IdRes id: Int): T {
        return findViewById<T>(id)!!
    }

    private fun Float.toDp(): Int {
        return ScreenUtils.pxToDp(activity, this)
    }

    private fun Int.toDp(): Int {
        return ScreenUtils.pxToDp(activity, this.toFloat())
    }

    /**
     * The recall button text is used only when a recall exists and its text is non-empty; a
     * missing recall and an empty text both fall back to the default string.
     */
    private fun getLoginButtonText(): String {
        val defaultString = "本机号码一键登录"
        val operationRecall = OperationRecall.getInstance()
        if (operationRecall != null) {
            val buttonText = operationRecall.buttonText
            if (!TextUtils.isEmpty(buttonText)) {
                return buttonText!!
            }
        } else {
            return defaultString
        }
        return defaultString
    }

    /**
     * Each protocol contributes its pre-text, name and post-text with no separator, and links are
     * left out. For example, items ("同意", "《A》", "") and ("和", "《B》", "") give "同意《A》和《B》". Unlike
     * applyProtocolClauseTexts this parse is not wrapped in try, so malformed JSON throws out of
     * the constructor.
     */
    private fun makeProtocolText(): String {
        val protocolItems = Gson().fromJson(userGlobal.uiUeRegisterProtocol, UiUeRegisterProtocol::class.java).protocols
        return protocolItems.joinToString("") {
            it.preContent + it.protocolName + it.afterContent
        }
    }
}
