/*
 * Shows the progress of an appointed loan in a dialog that cannot be cancelled by back or outside
 * touch: a title, a description with coloured highlights, a list of steps and confirm, cancel and
 * close actions. Confirm either follows the model's redirect action (a popup through the
 * single-dialog helper, or a URI navigation) or shows a toast and refreshes. Cancel calls the
 * cancel-appointment API behind a loading overlay. Close and the non-redirect paths post refresh
 * events for the home and mine pages over EventBus. Each step row is a granule that reads its item
 * model, its position and the total step count from the adapter's module scope.
 */
package com.lanvano.banana.common.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogAppointLoanProcessingBinding
import com.lanvano.banana.databinding.ItemAppointLoanStepBinding
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.AppointLoanProcessingDialogInfo
import com.lanvano.banana.models.CancelAppointResponse
import com.lanvano.banana.models.EventRefreshHome
import com.lanvano.banana.models.EventRefreshMinePage
import com.lanvano.banana.modules.homepage.BananaSingleDialogHelper
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.lanvano.granule.di.Qualifier
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.supertoolkit.formattools.SpannableUtils
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.selberio.statistics.AutoTrackHelper
import org.greenrobot.eventbus.EventBus

/**
 * The activity supplies the API helper and error handling for the cancel request, and the helper
 * shows any popup component named by a redirect action.
 */
class AppointLoanProcessingDialog(
        private val activity: YqdBaseActivity,
        private val model: AppointLoanProcessingDialogInfo,
        private val singleDialogHelper: BananaSingleDialogHelper
) : BaseDialogV2<DialogAppointLoanProcessingBinding>(activity) {
    /**
     * Holds the step models; it is filled once at the end of initView, and the adapter renders one
     * row for each model.
     */
    private val listModule = ListModule<AppointLoanProcessingDialogInfo.StepInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.id = "dialog_appoint_loan_processing"
        init()
        initView()
    }

    private fun init() {
        // Back presses and outside touches do nothing, so the dialog closes only where a click
        // handler calls dismiss().
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun initView() = with(binding) {
        tvTitle.text = model.title
        // Parts of the description that match descriptionHighLights are coloured c_ff5701 and are
        // not bolded.
        tvDescription.text = SpannableUtils.colorMatchesNoBold(
                model.description,
                model.descriptionHighLights,
                context.getContextColor(R.color.c_ff5701)
        )
        tvConfirm.text = model.confirmButtonText
        tvCancel.text = model.cancelButtonText
        // Each listener runs its handler first, then reports the click to both auto-track helpers.
        tvConfirm.setOnClickListener {
            onConfirm()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AutoTrackHelper.trackViewOnClick(it)
        }
        tvCancel.setOnClickListener {
            onCancel()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AutoTrackHelper.trackViewOnClick(it)
        }
        ivClose.setOnClickListener {
            onClose()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AutoTrackHelper.trackViewOnClick(it)
        }
        rvContent.layoutManager = LinearLayoutManager(context)

        // Every position renders with the same step granule, so all rows share one layout.
        rvContent.adapter = ModuleAdapter().renderByPosition {
            render<FunctionalGranule<View>> { stepGranule() }
        }.addModule(listModule).apply {
            // These values are what stepGranule reads through PositionQualifier and
            // StepSizeQualifier; for three steps, rows get positions 0, 1 and 2 and each reads
            // size 3.
            module {
                // Each item reads its own position and the total step count
                positioned<Int>(PositionQualifier) { position }
                // Null steps count as 0, so no row ever sees a size larger than the list it came
                // from.
                provide<Int>(StepSizeQualifier) { model.steps?.size ?: 0 }
            }
        }
        listModule.replaceModels(model.steps?.toList())
    }

    private fun onCancel() {
        ThirdPartEventUtils.trackSensorsEventDefault(
                "login_b91_c3974_d3976_click"
        ) {
            it.put("requirement_id", 497)
            it.put("track_sign", "alogin.b91.c3974.d3976.click.login_b91_c3974_d3976_click")
        }
        // The overlay is hidden again in both the success and the error callbacks.
        binding.loadingDialog.visibility = View.VISIBLE
        val cancelAppointLoanObservable = activity.apiHelper.retrofitApiHelper.cancelAppointLoan(
                mapOf("appointLoanId" to model.appointLoanId)
        )
        cancelAppointLoanObservable.subscribe(object : YqdObserver<CancelAppointResponse>(activity) {
            override fun onSuccess(result: CancelAppointResponse?) {
                binding.loadingDialog.visibility = View.GONE
                BaseUtils.showToastNow(context, result?.body?.message)
                refreshHomeAndMinePage()
                // Dismiss happens only on success; on error the overlay is hidden and the dialog
                // stays open, so the user can try again or close it.
                dismiss()
            }

            // The activity handles the error itself, and no refresh events are posted.
            override fun handleError(e: Throwable?, result: CancelAppointResponse?) {
                binding.loadingDialog.visibility = View.GONE
                activity.handleOnError(e)
            }
        })
    }

    private fun onClose() {
        ThirdPartEventUtils.trackSensorsEventDefault(
                "login_b91_c3974_d3977_click"
        ) {
            it.put("requirement_id", 497)
            it.put("track_sign", "alogin.b91.c3974.d3977.click.login_b91_c3974_d3977_click")
        }
        // Close makes no request but still posts both refresh events before it dismisses.
        refreshHomeAndMinePage()
        dismiss()
    }

    private fun onConfirm() {
        ThirdPartEventUtils.trackSensorsEventDefault(
                "login_b91_c3974_d3975_click"
        ) {
            it.put("requirement_id", 497)
            it.put("track_sign", "alogin.b91.c3974.d3975.click.login_b91_c3974_d3975_click")
        }
        // With a redirect action the dialog is dismissed first, and no toast or refresh events
        // follow. An empty or null URL falls back to the popup component, and nothing further
        // happens if that is null too. A non-empty URL is navigated to instead.
        if (model.redirectAction != null) {
            dismiss()
            if (model.redirectAction.redirectUrl.isNullOrEmpty()) {
                model.redirectAction.popupComponent?.let {
                    singleDialogHelper.showDialog(it, {}, BananaSingleDialogHelper.DefaultDialogEventListener)
                }
            } else {
                UriHandler.navigate(context, model.redirectAction.redirectUrl)
            }
        } else {
            // With no redirect action, confirm shows confirmToast, refreshes both pages and
            // dismisses.
            BaseUtils.showToastNow(context, model.confirmToast)
            refreshHomeAndMinePage()
            dismiss()
        }
    }

    /**
     * Posts on the default bus, so any registered subscribers for these event types receive them.
     */
    private fun refreshHomeAndMinePage() {
        EventBus.getDefault().post(EventRefreshHome(true))
        EventBus.getDefault().post(EventRefreshMinePage())
    }

    /**
     * Builds one step row. The delegated references below are read from the granule's scope, where
     * the adapter module and the list module supplied them.
     */
    private fun stepGranule(): FunctionalGranule<View> = granuleOf<ItemAppointLoanStepBinding> { binding ->
        @Suppress("UNCHECKED_CAST")
        val model by scope.Reference<AppointLoanProcessingDialogInfo.StepInfo>(
                Any::class.java as Class<AppointLoanProcessingDialogInfo.StepInfo>,
                Qualifiers.ItemModel.combine(UnQualified)
        )
        // The boxed Integer class is used because the module provided these values as objects, not
        // primitives.
        val position by scope.Reference<Int>(Int::class.javaObjectType, PositionQualifier)
        val size by scope.Reference<Int>(Int::class.javaObjectType, StepSizeQualifier)
        // This mirrors the confirm redirect logic, with two differences. The dialog is dismissed
        // only in the popup branch, so after a navigation it stays open. In the URL-empty branch,
        // the d4351 event is tracked only when a popup component exists.
        binding.stepName.setOnClickListener {
            if (model.redirectAction?.redirectUrl.isNullOrEmpty()) {
                model.redirectAction?.popupComponent?.let {
                    dismiss()
                    singleDialogHelper.showDialog(it, {}, BananaSingleDialogHelper.DefaultDialogEventListener)
                    ThirdPartEventUtils.trackSensorsEventDefault(
                            "login_b91_c3974_d4351_click"
                    ) {
                        it.put("requirement_id", 662)
                        it.put("track_sign", "alogin.b91.c3974.d4351.click.login_b91_c3974_d4351_click")
                    }
                }
            } else {
                UriHandler.navigate(context, model.redirectAction?.redirectUrl)
                ThirdPartEventUtils.trackSensorsEventDefault(
                        "login_b91_c3974_d4351_click"
                ) {
                    it.put("requirement_id", 662)
                    it.put("track_sign", "alogin.b91.c3974.d4351.click.login_b91_c3974_d4351_click")
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AutoTrackHelper.trackViewOnClick(it)
        }
        // Runs on every bind, so a recycled row gets the current step's text, colours and
        // connectors.
        setOnBind {
            with(binding) {
                // Bold, 16dp highlights inside the step name
                stepName.text = SpannableUtils.highlightMatches(
                        model.stepName,
                        model.stepNameBolds,
                        SpannableUtils.OnHighlightFoundListener { spannable, _, start, end, flags ->
                            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, flags)
                            // true means the 16 is in dip, so highlighted words are a fixed 16dp
                            // no matter what the base text size is.
                            spannable.setSpan(AbsoluteSizeSpan(16, true), start, end, flags)
                        }
                )
                // DONE gives a done icon, dark text and c_ffc300 connectors. GOING gives orange
                // text and grey connectors. Any other status, including null, gives grey text. The
                // arrow image is set only when the step has a redirect action.
                when (model.stepStatus) {
                    "DONE" -> {
                        stepStatus.setImageResource(R.drawable.ic_appoint_loan_step_done)
                        stepName.setTextColor(context.getContextColor(R.color.c_242533))
                        divideUp.setBackgroundColor(context.getContextColor(R.color.c_ffc300))
                        divideDown.setBackgroundColor(context.getContextColor(R.color.c_ffc300))
                        if (model.redirectAction != null) {
                            arrow.setImageResource(R.drawable.ic_arrow_right_h14_242533)
                        }
                    }
                    "GOING" -> {
                        stepStatus.setImageResource(R.drawable.ic_appoint_loan_step_other)
                        stepName.setTextColor(context.getContextColor(R.color.c_ff5701))
                        divideUp.setBackgroundColor(context.getContextColor(R.color.c_e3e6f3))
                        divideDown.setBackgroundColor(context.getContextColor(R.color.c_e3e6f3))
                        if (model.redirectAction != null) {
                            arrow.setImageResource(R.drawable.ic_arrow_right_h14_ff5701)
                        }
                    }
                    else -> {
                        stepStatus.setImageResource(R.drawable.ic_appoint_loan_step_other)
                        stepName.setTextColor(context.getContextColor(R.color.c_8d8ea6))
                        divideUp.setBackgroundColor(context.getContextColor(R.color.c_e3e6f3))
                        divideDown.setBackgroundColor(context.getContextColor(R.color.c_e3e6f3))
                        if (model.redirectAction != null) {
                            arrow.setImageResource(R.drawable.ic_arrow_right_h14_8d8ea6)
                        }
                    }
                }
                // The first row hides its upper connector and the last row hides its lower one.
                // With size 3, row 0 hides up and row 2 hides down, and a single step hides both.
                divideUp.visibility = if (position == 0) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                divideDown.visibility = if (position == size - 1) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    /**
     * Private marker objects that key the step count and position values in the module scope; the
     * provider and the granule must use the same object.
     */
    private object StepSizeQualifier : Qualifier

    private object PositionQualifier : Qualifier
}
