/*
 * Configures the one-login authorization page full screen, using fixed dp offsets, sizes and
 * colors instead of a measured template. After the theme is built, addViews registers a custom
 * layout near the bottom that switches to the other login page. On devices that SecurityCheckUtil
 * reports as not secure, it also registers a risk tip across the top. Protocol clause texts come
 * from the shared base helper.
 */
package com.lanvano.generalloanlib.module.user

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.config.AuthRegisterViewConfig
import com.geetest.onelogin.config.OneLoginThemeConfig
import com.geetest.onelogin.config.ProtocolShakeStyle
import com.geetest.onelogin.config.UserInterfaceStyle
import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal
import com.lanvano.generalloanlib.utils.SecurityCheckUtil
import com.lanvano.supertoolkit.customtools.ScreenUtils

class YqdOneLoginFullScreenThemeHelper(activity: YqdOneLoginActivity, userGlobal: BaseUserGlobal) : YqdOneLoginThemeHelper(activity, userGlobal) {

    /**
     * The fixed offsets stack the elements vertically. The number sits at 190 and the slogan at
     * 236. The 60-high button starts at 294 and ends at 354. The privacy layout starts at 370,
     * leaving a 16 dp gap below the button.
     */
    override fun createThemeConfig(navBarHeight: Int): OneLoginThemeConfig {
        val themeConfigBuilder =
            OneLoginThemeConfig.Builder()
                .setStatusBar(
                    ContextCompat.getColor(activity, R.color.c_f0f2fa),
                    UserInterfaceStyle.LIGHT,
                    true
                )
                .setAuthBGImgPath("shape_top_r32_f0f2fa")
                .setLogBtnLoadingView("", 20, 20, 12)
                .setAuthNavReturnImgView("ic_neu_toolbar_navigation", 24, 24, false, 15)
                .setWebNavReturnImgView("ic_neu_toolbar_navigation", 24, 24, 15, true, 0)
                .setLogBtnLayout("btn_default_material_neu", "btn_default_material_neu", 345, 60, 294, 0, 0)
                .setLogBtnTextView("一键登录", ContextCompat.getColor(activity, R.color.c_242533), 18)
                .setSwitchView("", 0, 0, true, 0, 0, 0)
                .setSloganView(ContextCompat.getColor(activity, R.color.c_8d8ea6), 12, 236, 0, 0)
                .setPrivacyLayout(345, 370, 0, 0, false)
                .setNumberView(ContextCompat.getColor(activity, R.color.c_242533), 36, 190, 0, 0)
                .setNumberViewTypeface(ResourcesCompat.getFont(activity, R.font.general_bebas_font))
                .setAuthNavTextView("一键登录", ContextCompat.getColor(activity, R.color.c_242533), 16, false, "政策", ContextCompat.getColor(activity, R.color.c_242533), 18)
                .setLogoImgView("ic_launcher", 60, 60, false, 144, 0, 0)
                // 接收未选中toast
                .setPrivacyUnCheckedToastText(false, "请先阅读并勾选相关协议")
                // 协议Box--是否默认选中
                .setPrivacyCheckBox(
                    "icon_login_dialog_unchecked",
                    "icon_login_dialog_checked",
                    userGlobal.registerProtocolSwitch, 18, 15, 0)
                // 协议抖动样式
                .setProtocolShakeStyle(ProtocolShakeStyle.SHAKE_HORIZONTAL)
                //协议textView
                .setPrivacyClauseView(
                    ContextCompat.getColor(activity, R.color.c_242533),
                    Color.parseColor("#4E37E6"),
                    12
                )
                .setPrivacyAddFrenchQuotes(true)
                .applyProtocolClauseTexts()

        return themeConfigBuilder.build()
    }

    override fun addViews() {
        // The custom view is always registered, while the risk tip depends on the device check.
        addCustomView()
        // 添加风险提示view
        if (!SecurityCheckUtil.isDeviceSecure()) {
            addRiskTipView()
        }
    }

    private fun addCustomView() {
        // The inflated layout wraps its content and is centered horizontally, 40 dp above the
        // bottom. Its callback switches the activity to the other login page.
        val viewRoot = LayoutInflater.from(activity).inflate(R.layout.layout_onelogin_custom, null);
        viewRoot.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            // Layout margins are in px, so the 40 dp value is converted with ScreenUtils.dpToPx
            // first.
            bottomMargin = ScreenUtils.dpToPx(activity, 40);
        }

        OneLoginHelper.with().addOneLoginRegisterViewConfig(
            otherWayLogin,
            AuthRegisterViewConfig.Builder()
                .setView(viewRoot)
                .setRootViewId(0)
                .setCustomInterface {
                    activity.switchToLoginPage()
                }.build()
        )
    }

    /**
     * The tip spans the full width at the parent's top. The return value is whatever
     * addOneLoginRegisterViewConfig returns, and addViews ignores it.
     */
    private fun addRiskTipView(): OneLoginHelper {
        val riskTipView = LayoutInflater.from(activity).inflate(R.layout.item_device_risk_tip, null)
        riskTipView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        }
        return OneLoginHelper.with().addOneLoginRegisterViewConfig(
            riskTip,
            AuthRegisterViewConfig.Builder()
                .setView(riskTipView)
                .setRootViewId(0)
                .build()
        )
    }
}
