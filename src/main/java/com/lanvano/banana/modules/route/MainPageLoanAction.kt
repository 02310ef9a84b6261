/*
 * Handles /base/mainPage?action=loan URIs. It records the spm query value and wraps the caller's
 * callback so that an unhandled result also shows the errorToast query value. When the context is
 * a YqdBaseActivity and needRefreshHome is true, the helper refreshes the home page and runs the
 * loan action directly. Otherwise an EventMainPageLoanAction is posted on the default EventBus for
 * a subscriber to handle.
 */
package com.lanvano.banana.modules.route

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.EventMainPageLoanAction
import com.lanvano.banana.modules.homepage.HomePageLoanActionHelper
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.interfaces.INavigationCallback
import com.lanvano.generalloanlib.module.arouter.UriActionHandler
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.selberio.statistics.ActivityHistoryHelper
import org.greenrobot.eventbus.EventBus

object MainPageLoanAction : UriActionHandler.UriAction() {

    private fun recordSpm(uriStr: String) {
        val uri = Uri.parse(uriStr)
        val spm = uri.getQueryParameter("spm")
        if (!TextUtils.isEmpty(spm)) {
            ActivityHistoryHelper.getInstance().addSpm(spm!!)
        }
    }

    override fun handle(context: Context, uriStr: String, callback: INavigationCallback?) {
        recordSpm(uriStr)

        // handle errorToast
        val callbackWrapper = object : INavigationCallback {
            // The caller is told first and the toast follows, only when handled is false; with a
            // null caller callback the toast still shows.
            override fun onNavigationHandled(handled: Boolean) {
                callback?.onNavigationHandled(handled)
                if (!handled) {
                    val errorToast = Uri.parse(uriStr).getQueryParameter("errorToast")
                    if (!TextUtils.isEmpty(errorToast)) {
                        BaseUtils.showToastNow(context, errorToast)
                    }
                }
            }
        }

        // A missing parameter gives null, and String?.toBoolean() returns false for null, so
        // posting the event is the default path.
        val needRefreshHome = Uri.parse(uriStr).getQueryParameter("needRefreshHome").toBoolean()
        val triggerSource =
            Uri.parse(uriStr).getQueryParameter("triggerSource")

        if (context is YqdBaseActivity && needRefreshHome) {
            // 需要在首页上显示的处理逻辑
            HomePageLoanActionHelper.refreshHomeAndHandleLoanAction(
                context,
                callbackWrapper,
                triggerSource
            )
        } else {
            // Only a YqdCommonActivity context is passed in the event; any other context becomes
            // null.
            EventBus.getDefault()
                .post(
                    EventMainPageLoanAction(
                        if (context is YqdCommonActivity) context else null,
                        callbackWrapper,
                        null,
                        triggerSource
                    )
                )
        }
    }

    override fun matches(uriStr: String): Boolean {
        val uri = Uri.parse(uriStr)
        return "/base/mainPage" == uri.path && "loan" == uri.getQueryParameter("action")
    }
}
