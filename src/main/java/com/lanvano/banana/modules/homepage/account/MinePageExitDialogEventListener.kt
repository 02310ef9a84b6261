package com.lanvano.banana.modules.homepage.account

import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.modules.homepage.BananaSingleDialogHelper
import com.lanvano.banana.network.YqdApiInterface
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.YqgDebugPreferences

/**
 * Events of the dialogs the Mine page shows (its exit dialog and the popup it gets on entering). Like every home
 * dialog they count on the main page's dialog queue while they show; a shown dialog is also reported to the server,
 * which limits how often the same action is offered.
 */
class MinePageExitDialogEventListener : BananaSingleDialogHelper.DialogEventListener by BananaSingleDialogHelper.DefaultDialogEventListener {

    override fun onDialogShown(activity: YqdBaseActivity, wrapper: DialogInfoWrapper<*>) {
        BananaSingleDialogHelper.DefaultDialogEventListener.onDialogShown(activity, wrapper)
        if (YqgDebugPreferences.select(true) { limitDialogFrequency }) {
            (activity.apiHelper.retrofitApiHelper as YqdApiInterface).dialogFrequencyLimitTouch(actionId = wrapper.actionId)
                .subscribe(object : YqdObserver<YqdBaseResponse>(activity) {
                    // The answer changes nothing on screen, so neither result is shown.
                    override fun onSuccess(result: YqdBaseResponse?) {}
                    override fun handleError(throwable: Throwable?, result: YqdBaseResponse?) {}
                })
        }
    }
}
