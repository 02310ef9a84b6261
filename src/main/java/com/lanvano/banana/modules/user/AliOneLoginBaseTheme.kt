/*
 * Base for one-tap login themes that share a host activity and user data. A subclass supplies the
 * SDK screen settings through buildAuthUIConfig and registers extra views on the
 * PhoneNumberAuthHelper through addCustomViews. removeAuthConfigs clears those registrations. The
 * builder extension applyRegisterProtocols fills the SDK's privacy slots from the JSON protocol
 * list kept in userGlobal.
 */
package com.lanvano.banana.modules.user

import com.google.gson.Gson
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal
import com.lanvano.generalloanlib.models.UiUeRegisterProtocol
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper

abstract class AliOneLoginBaseTheme(
    protected val activity: BananaAliOneLoginActivity,
    protected val userGlobal: BaseUserGlobal
) {

    /**
     * Names under which custom views are registered with the auth helper; the dialog theme uses
     * dialogClose, riskTip and benefit.
     */
    companion object {
        const val dialogNavTitle = "dialog_nav_title"
        const val dialogClose = "dialog_close"
        const val recallTitle = "recall_title"
        const val recallContent = "recall_content"
        const val otherWayLogin = "other_way_login"
        const val riskTip = "risk_tip"
        const val benefit = "benefit"
        const val splitBackground = "split_background"
    }

    abstract fun buildAuthUIConfig(navBarHeight: Int): AuthUIConfig

    abstract fun addCustomViews(phoneNumberAuthHelper: PhoneNumberAuthHelper)

    /**
     * Drops both the XML-based and the view-based custom registrations on the helper, the
     * counterpart of what addCustomViews adds.
     */
    fun removeAuthConfigs(phoneNumberAuthHelper: PhoneNumberAuthHelper) {
        phoneNumberAuthHelper.removeAuthRegisterXmlConfig()
        phoneNumberAuthHelper.removeAuthRegisterViewConfig()
    }

    /**
     * Maps the parsed protocols by position onto the SDK's three privacy slots. Index 0 goes to
     * slot one, with its preContent set as the text before it when non-null; index 1 goes to slot
     * two and index 2 to slot three. In a list of four, the fourth is ignored. Null or empty JSON
     * returns the builder untouched.
     */
    fun AuthUIConfig.Builder.applyRegisterProtocols(): AuthUIConfig.Builder {
        if (userGlobal.aliyunRegisterInfo.isNullOrEmpty()) return this
        try {
            Gson().fromJson(
                userGlobal.aliyunRegisterInfo,
                UiUeRegisterProtocol::class.java
            ).protocols.forEachIndexed { index, protocolInfo ->
                when (index) {
                    0 -> {
                        val preContent = protocolInfo.preContent
                        if (preContent != null) {
                            this.setPrivacyBefore(preContent)
                        }
                        this.setAppPrivacyOne(
                            protocolInfo.protocolName,
                            protocolInfo.procotolLink
                        )
                    }

                    1 -> {
                        this.setAppPrivacyTwo(
                            protocolInfo.protocolName,
                            protocolInfo.procotolLink
                        )
                    }

                    2 -> {
                        this.setAppPrivacyThree(
                            protocolInfo.protocolName,
                            protocolInfo.procotolLink
                        )
                    }
                }
            }
        } catch (throwable: Throwable) {
            // A parse failure is only logged. Slots set before the failure stay set, and the chain
            // continues with this builder.
            throwable.printStackTrace()
        }
        return this
    }
}
