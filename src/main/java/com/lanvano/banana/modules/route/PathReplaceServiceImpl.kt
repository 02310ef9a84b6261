/*
 * ARouter path rewriting service applied before routes are resolved. Both login paths map to
 * /userLib/login, or /userLib/login maps to the Ali one-login page when useAliOneLogin is set,
 * with a monitor event reported for that case. The main page path goes through the privacy and
 * user-notice checks in resolveMainPath. forString also posts a login-page event to EventCenter
 * for both login paths, while forUri replaces only the URI path and keeps its query. Any other
 * path is returned as given.
 */
package com.lanvano.banana.modules.route

import android.content.Context
import android.net.Uri
import android.os.Build
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.PathReplaceService
import com.lanvano.banana.infrastructure.BananaApplication
import com.lanvano.banana.modules.nsr.EventCenter
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.generalloanlib.module.privacy.PrivacyNoticeActivity
import com.lanvano.generalloanlib.module.sentry.SentryConstant
import com.lanvano.generalloanlib.utils.ComplianceConfigHelper
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.caldevio.android.bananalibrary.common.BananaBaseApplication
import io.sentry.ISpan

@Route(path = "/app/pathReplaceServiceImpl")
class PathReplaceServiceImpl : PathReplaceService {

    override fun forString(path: String): String {
        // smsLogin returns straight away, so it is never sent to the Ali one-login page even when
        // that is enabled.
        if ("/userLib/smsLogin" == path) {
            EventCenter.getInstance().post(EventCenter.Event.LOGIN_PAGE)
            return "/userLib/login"
        }
        if ("/userLib/login" == path) {
            EventCenter.getInstance().post(EventCenter.Event.LOGIN_PAGE)
            if (useAliOneLogin) {
                sendAliLoginEvent()
                return "/user/aliOnelogin"
            }
        } else if ("/base/mainPage" == path) {
            return resolveMainPath(path)
        }
        return path
    }

    override fun forUri(uri: Uri): Uri {
        val path = uri.path
        if ("/userLib/smsLogin" == path) {
            return uri.buildUpon().path("/userLib/login").build()
        }
        if ("/userLib/login" == path) {
            if (useAliOneLogin) {
                sendAliLoginEvent()
                return uri.buildUpon().path("/user/aliOnelogin").build()
            }
        } else if ("/base/mainPage" == path) {
            val resolved = resolveMainPath(path)
            // Builds a new Uri only when the path actually changed; otherwise the original
            // instance is returned.
            if (resolved != path) {
                return uri.buildUpon().path(resolved).build()
            }
        }
        return uri
    }

    override fun init(context: Context?) {
    }

    /**
     * Without privacy agreement the fake main page is used. Before Android 10, the user notice is
     * shown unless READ_PHONE_STATE is forbidden at launch, "NOTE_TO_USER" is disabled, or the
     * notice was not left unfinished.
     */
    private fun resolveMainPath(path: String): String {
        if (!YqdCommonSharedPreferences.isAgreePrivacy) {
            return "/base/fakeMainPage"
        }
        // <10.0权限
        val permissionReady =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                    ComplianceConfigHelper.isForbidden(
                        "APP_LAUNCH",
                        "android.permission.READ_PHONE_STATE"
                    )
        val bananaApp = BananaBaseApplication.getInstance() as BananaApplication
        // A null list of disabled pages is treated as empty, so the notice stays required.
        val disabledPermissionPages = bananaApp.userGlobal.disablePermissionNoticePageNames
            ?: emptyList<String>()
        val noteRequired = !disabledPermissionPages.contains("NOTE_TO_USER")
        if (!permissionReady && noteRequired &&
            PrivacyNoticeActivity.isUserNoticeUnFinish(BananaBaseApplication.getContext())
        ) {
            return "/user/userNotice"
        }
        return path
    }

    companion object {
        /**
         * Volatile so reads on routing threads see the latest value written on any thread.
         */
        @Volatile
        @JvmField
        var aliOneLoginNeeded = false

        @Volatile
        @JvmField
        var useAliOneLogin = false

        /**
         * Both flags must be true; with useAliOneLogin false this returns false whatever
         * aliOneLoginNeeded holds.
         */
        @JvmStatic
        @JvmOverloads
        fun isAliOneLoginNeeded(): Boolean {
            return isAliOneLoginEnabled() && aliOneLoginNeeded
        }

        @JvmStatic
        fun isAliOneLoginEnabled(): Boolean {
            return useAliOneLogin
        }

        private fun sendAliLoginEvent() {
            ThirdPartEventUtils.reportMonitorWithAction(
                "zebra_alionelogin_need"
            ) { span ->
                tagAliLoginType(span)
            }
        }

        private fun tagAliLoginType(span: ISpan) {
            span.setTag(
                "loginType",
                SentryConstant.LoginType.ALI.name
            )
        }
    }
}
