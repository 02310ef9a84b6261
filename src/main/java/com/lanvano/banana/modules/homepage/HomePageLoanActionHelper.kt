/*
 * Reloads the home data and hands it to the loan action handler. The activity shows a loading
 * dialog and fetches home with source OTHER and the current notification permission. A non-null
 * body is then posted as an EventMainPageLoanAction on the default EventBus, together with the
 * activity, callback and trigger source. The callback is told false when the request fails or the
 * body is null.
 */
package com.lanvano.banana.modules.homepage

import androidx.core.app.NotificationManagerCompat
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.EventMainPageLoanAction
import com.lanvano.banana.models.HomeRevisionVersion
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.interfaces.INavigationCallback
import com.lanvano.generalloanlib.network.YqdObserver
import org.greenrobot.eventbus.EventBus

object HomePageLoanActionHelper {
    fun refreshHomeAndHandleLoanAction(
        activity: YqdBaseActivity,
        callback: INavigationCallback?,
        triggerSource: String? = null,
    ) {
        activity.showLoadingDialog()
        activity.apiHelper.retrofitApiHelper.fetchHome(
            "OTHER",
            null,
            false,
            HomeVersion.required,
            NotificationManagerCompat.from(activity).areNotificationsEnabled(),
            null,
            HomeRevisionVersion.required
        )?.subscribe(object : YqdObserver<BananaHomeResponse>(activity) {
            // 首页接口调用失败，停止弹框
            override fun handleError(t: Throwable?, result: BananaHomeResponse?) {
                super.handleError(t, result)
                // The callback hears false only after the base observer's error handling has run.
                callback?.onNavigationHandled(false)
            }

            override fun onSuccess(result: BananaHomeResponse?) {
                activity.dismissLoadingDialog()
                if (result?.body != null) {
                    // On success the callback is not called here; it travels inside the event to
                    // whichever subscriber handles it.
                    EventBus.getDefault().post(EventMainPageLoanAction(activity, callback, result.body, triggerSource))
                } else {
                    callback?.onNavigationHandled(false)
                }
            }
        })
    }
}
