/*
 * Serves as the base for the dialog and full-screen helpers: subclasses build the SDK theme and
 * register their own extra views. It holds the string keys under which views are registered with
 * OneLoginHelper. It unregisters views by registering null under those keys, and it expands
 * protocol JSON into the SDK's clause strings.
 */
package com.lanvano.generalloanlib.module.user

import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.config.OneLoginThemeConfig
import com.google.gson.Gson
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal
import com.lanvano.generalloanlib.models.UiUeRegisterProtocol

abstract class YqdOneLoginThemeHelper(protected val activity: YqdOneLoginActivity, protected val userGlobal: BaseUserGlobal) {

    /**
     * These keys are shared by both subclasses, so a key registered by one helper stays in effect
     * until it is cleared or overwritten.
     */
    companion object {
        const val dialogNavTitle = "dialog_nav_title"
        const val dialogClose = "dialog_close"
        const val recallTitle = "recall_title"
        const val recallContent = "recall_content"
        const val otherWayLogin = "other_way_login"
        const val riskTip = "risk_tip"
    }

    abstract fun createThemeConfig(navBarHeight: Int): OneLoginThemeConfig

    abstract fun addViews()

    /**
     * Nulls five keys, which leaves any view registered under dialogClose in place.
     */
    fun clearRegisteredViews() {
        with(OneLoginHelper.with()) {
            addOneLoginRegisterViewConfig(dialogNavTitle, null)
            addOneLoginRegisterViewConfig(recallTitle, null)
            addOneLoginRegisterViewConfig(recallContent, null)
            addOneLoginRegisterViewConfig(otherWayLogin, null)
            addOneLoginRegisterViewConfig(riskTip, null)
        }
    }

    /**
     * Each protocol adds four strings in order (pre-text, name, link, post-text), so two protocols
     * pass eight strings. Any exception while parsing or expanding is swallowed, and the builder
     * is then returned unchanged, as it is when no JSON is set.
     */
    fun OneLoginThemeConfig.Builder.applyProtocolClauseTexts(): OneLoginThemeConfig.Builder {
        if (userGlobal.uiUeRegisterProtocol.isNullOrEmpty()) {
            return this
        }
        try {
            val protocolItems = Gson().fromJson(userGlobal.uiUeRegisterProtocol, UiUeRegisterProtocol::class.java).protocols
            return setPrivacyClauseTextStrings(
                *protocolItems.flatMap {
                    listOf(it.preContent, it.protocolName, it.procotolLink, it.afterContent)
                }.toTypedArray()
            )
        } catch (e: Throwable) {
            // ignore
        }
        return this
    }
}
