/*
 * Builds home-page dialogs from a DialogInfoWrapper and reports what happens to them. Each
 * subclass turns the wrapper's popupInfo into an Android Dialog inside createDialog. createDialog
 * runs as an extension on YqdBaseActivity, so it can reach apiHelper and userGlobal. Subclasses
 * call handleShow from the dialog's show listener and handleConfirm or handleCancel from its
 * button callbacks. Each of those sends one event through sendDialogEvent and one Sensors event.
 * The show listener also calls sendDialogShowRequest, so the server counts the display toward its
 * frequency limit.
 */
package com.lanvano.banana.common.dialog.factory

import android.app.Dialog
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.modules.homepage.BananaHomeDialogChoreographer
import com.lanvano.generalloanlib.models.BananaHomeDialogInfo
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.YqgDebugPreferences
import java.lang.reflect.ParameterizedType

abstract class BananaDialogFactory<Model> {

    companion object {
        /**
         * When the limitDialogFrequency flag read from YqgDebugPreferences is false, no request
         * goes out. Otherwise the project and actionId are posted, with a null actionId sent as an
         * empty string. Success and error results are both dropped, so a failed touch never
         * reaches the user.
         */
        fun YqdBaseActivity.sendDialogShowRequest(project: String = "POPUP_OPT", actionId: String?) {
            val limitFrequency = YqgDebugPreferences.select(true) { limitDialogFrequency }
            if (!limitFrequency)
                return
            apiHelper.retrofitApiHelper
                .dialogFrequencyLimitTouch(project, actionId ?: "")
                .subscribe(object : YqdObserver<YqdBaseResponse>(this@sendDialogShowRequest) {
                    override fun onSuccess(result: YqdBaseResponse?) {
                        // ignore
                    }
                    override fun handleError(throwable: Throwable?, result: YqdBaseResponse?) {}
                })
        }
    }

    /**
     * Returning null means there is nothing to show for this wrapper. index is passed unchanged
     * into every tracked event.
     */
    abstract fun YqdBaseActivity.createDialog(
        wrapper: DialogInfoWrapper<Model>,
        index: Int,
    ): Dialog?

    open suspend fun onDialogDismiss(
        dialog: Dialog,
        choreographer: BananaHomeDialogChoreographer
    ) {
    }

    open suspend fun shouldShowDialog(
        dialog: Dialog,
        choreographer: BananaHomeDialogChoreographer
    ): Boolean {
        return false
    }

    /**
     * 弹窗事件上报
     */
    private fun <T : BananaHomeDialogInfo> YqdBaseActivity.sendDialogEvent(
        id: String,
        index: Int,
        wrapper: DialogInfoWrapper<T>,
        elementBizData: Map<Any, Any?>?,
    ) {
        // bizData and index are always sent. elementBizData is added only when given, so show and
        // cancel events never carry that key.
        val data = buildMap<Any, Any?> {
            put("bizData", wrapper.bizData)
            put("index", index)
            if (elementBizData != null) {
                put("elementBizData", elementBizData)
            }
        }
        ThirdPartEventUtils.trackObjectEventWithContext(
            this,
            id,
            data,
            userGlobal.eventUserStatus
        )
    }

    protected fun <T : BananaHomeDialogInfo> YqdBaseActivity.handleShow(
        index: Int,
        wrapper: DialogInfoWrapper<T>
    ) {
        // The tracking event goes first, then the Sensors event. Its pop_code comes from
        // resolvePopupCode, and its homepopup_id falls back to an empty string when popupBizType
        // is null.
        sendDialogEvent("zebra_uv_loan_home_dialog_show", index, wrapper, null)

        // 神策统计，弹窗曝光
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2655_exposure") { jsonObject ->
            jsonObject.apply {
                put("requirement_id", 175)
                put("track_sign", "alogin.b91.c2655.exposure.login_b91_c2655_exposure")
                put("homepopup_id", wrapper.popupBizType ?: "")
                put("pop_type", "HOME")
                put("pop_code", wrapper.resolvePopupCode())
                // sensorExtraData entries are copied after the fixed keys, so each dialog can add
                // its own properties.
                wrapper.sensorExtraData?.forEach {
                    put(it.key, it.value)
                }
            }
        }
    }

    protected fun <T : BananaHomeDialogInfo> YqdBaseActivity.handleConfirm(
        index: Int,
        wrapper: DialogInfoWrapper<T>,
        elementBizData: Map<Any, Any?>? = null,
    ) {
        // Only the confirm path forwards elementBizData, which lets a caller attach extra
        // per-click data.
        sendDialogEvent(
            "zebra_uv_home_dialog_confirm_action",
            index,
            wrapper,
            elementBizData
        )
        // 神策统计，点击确定按钮
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2655_d2656_click") { jsonObject ->
            jsonObject.apply {
                put("requirement_id", 175)
                put("track_sign", "alogin.b91.c2655.d2656.click.login_b91_c2655_d2656_click")
                put("homepopup_id", wrapper.popupBizType ?: "")
                put("pop_type", "HOME")
                put("pop_code", wrapper.resolvePopupCode())
                wrapper.sensorExtraData?.forEach {
                    put(it.key, it.value)
                }
            }
        }
    }

    protected fun <T : BananaHomeDialogInfo> YqdBaseActivity.handleCancel(
        index: Int,
        wrapper: DialogInfoWrapper<T>
    ) {
        // Mirrors handleConfirm with the cancel event ids and no element data.
        sendDialogEvent("zebra_uv_home_dialog_cancel_action", index, wrapper, null)
        // 神策统计，点击取消按钮
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2655_d2657_click") { jsonObject ->
            jsonObject.apply {
                put("requirement_id", 175)
                put("track_sign", "alogin.b91.c2655.d2657.click.login_b91_c2655_d2657_click")
                put("homepopup_id", wrapper.popupBizType ?: "")
                put("pop_type", "HOME")
                put("pop_code", wrapper.resolvePopupCode())
                wrapper.sensorExtraData?.forEach {
                    put(it.key, it.value)
                }
            }
        }
    }

    fun getModelClass(): Class<*> {
        // Reads Model from the direct superclass, so CommonPicDialogFactory yields
        // CommonPicDialogData. Both casts throw ClassCastException unless the subclass extends
        // BananaDialogFactory directly with a concrete class as the type argument.
        val superClass = this::class.java.genericSuperclass as ParameterizedType
        return superClass.actualTypeArguments[0] as Class<*>
    }

    private fun DialogInfoWrapper<*>.resolvePopupCode(): String {
        // Only a type of exactly "WEB_DIALOG" maps to "web". Any other value, null included, gives
        // "native".
        return if (type == "WEB_DIALOG") "web" else "native"
    }
}
