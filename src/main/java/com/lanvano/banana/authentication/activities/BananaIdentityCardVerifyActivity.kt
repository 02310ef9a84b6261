/*
 * Drives an identity-card verification screen whose behavior depends on the current auth step's
 * tag and skip config. init stores the router's current step, and currentStep is lateinit, so init
 * must run before initView or any step check. initView uses that step together with the helper's
 * tip info to set the title, subtitle, step progress or a skip entry. On manual-fill step one with
 * skip disabled, submit, back, popup and upload-context calls switch to a name-and-ID input dialog
 * and a manual upload context; otherwise they defer to the base class.
 */
package com.lanvano.banana.authentication.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView

import com.alibaba.android.arouter.facade.annotation.Route
import com.lanvano.banana.R
import com.lanvano.banana.authentication.dialog.IdentityInputDialog
import com.lanvano.banana.authentication.utils.AuthStepHelper
import com.lanvano.banana.models.UploadInputIdentityModel
import com.lanvano.banana.models.UserGlobal
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.models.response.UploadIdentityInfoResponse
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode
import com.lanvano.generalloanlib.models.AuthStepVO
import com.lanvano.generalloanlib.models.AuthTagEnum
import com.lanvano.generalloanlib.models.CustomerServiceEnterSourceEnum
import com.lanvano.generalloanlib.models.response.PopupInfo
import com.lanvano.generalloanlib.module.customerservice.CustomerServiceToolbarHelper
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.supertoolkit.customtools.IdentityCardNumberUtils
import com.lanvano.supertoolkit.widgets.BaseUtils

import kotlin.jvm.JvmStatic

@Route(path = "/auth/identityCardVerify")
class BananaIdentityCardVerifyActivity : BananaBaseIdentityCardActivity() {

    private lateinit var customerServiceToolbarHelper: CustomerServiceToolbarHelper

    @BindView(R.id.cl_auth_step_container)
    lateinit var clAuthStepContainer: ConstraintLayout
    @BindView(R.id.iv_right_icon)
    lateinit var ivRightIcon: ImageView
    private var tvSubtitle: TextView? = null // 当前页面步骤信息展示文案

    /**
     * Read by every isManualFill* and isSkipEnabled check; reading it before init assigns it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var currentStep: AuthStepVO

    override fun getDefaultSource(): String = "APPLY_CREDIT"

    override fun getLayoutID(): Int = R.layout.activity_identity_card_verify

    override fun getAuthScene(): String = "-1"

    override fun initView() {
        super.initView()
        customerServiceToolbarHelper = CustomerServiceToolbarHelper(this, CustomerServiceEnterSourceEnum.UPLOAD_ID_CARD)
        val authStepResponse = authHelper.get().getAuthTipInfo()
        tvSubtitle = findViewById(R.id.tv_subtitled)

        // A null tip info or the INCREASE_CREDIT_CENTER source takes the fallback branch, with a
        // fixed title and the progress container hidden.
        if(authStepResponse != null && source != "INCREASE_CREDIT_CENTER") {
            tvToolbarTitle.text= authStepResponse.bigText
            tvSubtitle?.text = authStepResponse.text
            customerServiceToolbarHelper.bindServiceEntrance(ivRightIcon)

            // Non-manual steps always show progress. Among manual steps, skip enabled shows only
            // the skip menu, and step one without skip shows progress. Step two without skip shows
            // neither: for example, TEST_2 with skip false sets no progress and no menu.
            if (!isManualFillStep()) {
                clAuthStepContainer.visibility= View.VISIBLE
                AuthStepHelper.updateStepProgress(clAuthStepContainer, authStepResponse.simpleStepInfos, -1)
            } else {
                // 可跳过时只展示右上角“跳过”入口
                if(isSkipEnabled()) {
                    tvRightMenu?.visibility= View.VISIBLE
                    tvRightMenu?.text= "跳\u200b过"
                    tvRightMenu?.setOnClickListener(this::onSkipClicked)
                } else if (!isManualFillStepTwo()) {
                    clAuthStepContainer.visibility= View.VISIBLE
                    AuthStepHelper.updateStepProgress(clAuthStepContainer, authStepResponse.simpleStepInfos, -1)
                }
            }
        } else {
            tvToolbarTitle.text= "身份信息认证"
            clAuthStepContainer.visibility= View.GONE
        }
    }
    override fun onNavigationIconClicked() {
        // Manual fill steps leave the auth flow: its steps are dropped and the page closes.
        if (isManualFillStep()) {
            // 步骤信息的关闭退出判断
            authHelper.get().clear(); finish()
        } else {
            super.onNavigationIconClicked()
        }
    }

    /**
     * 弹窗方法仅有手动填写身份信息模式的第一步才可以跳过
     */
    override fun showPopup(popupInfo: PopupInfo) {
        // Only step one with skip disabled ignores popupInfo and uses showNormalPopup; every other
        // case passes popupInfo through.
        if (isManualFillStepOne()) {
            if (isSkipEnabled()) {
                super.showPopup(popupInfo)
            } else {
                showNormalPopup()
            }
        } else {
            super.showPopup(popupInfo)
        }
    }

    /**
     * 提交按钮点击事件仅有手动填写身份信息模式的第一步可以弹窗输入
     */
    override fun onSubmitClicked() {
        if (isManualFillStepOne()) {
            if (isSkipEnabled()) {
                super.onSubmitClicked()
            } else {
                // False means cancelling this dialog does not open the back-confirm dialog, unlike
                // the call from onBackPressed.
                showIdentityInputDialog(false)
            }
        } else {
            super.onSubmitClicked()
        }
    }

    override fun init() {
        super.init()
        currentStep = authHelper.get().authRouter.currentStep
    }

    override fun getUploadIdInfoContext(): BananaHomeResponse.UploadIdInfoContext? {
        return when {
            // With skip disabled, the manual context comes from userGlobal; if userGlobal is not a
            // UserGlobal, the result is null.
            isManualFillStepOne() ->
                if(isSkipEnabled()) {
                    super.getUploadIdInfoContext()
                } else{
                    (userGlobal as? UserGlobal)?.uploadManualIdInfoContext
                }
            else -> super.getUploadIdInfoContext()
        }
    }

    override fun onBackPressed() {
        // Back on step one without skip reopens the input dialog, with back confirmation, but only
        // when popup info exists; otherwise the normal back handling runs.
        if (isManualFillStepOne() && !isSkipEnabled()) {
            if (currentStep.loanAuthStepInfo?.fillIdInfoPopInfo != null) {
                showIdentityInputDialog(true)
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 弹窗输入姓名和身份证号码
     */
    private fun showIdentityInputDialog(needShowConfirmBackDialog: Boolean) {
        val loanAuthStepInfo = currentStep.loanAuthStepInfo
        if (loanAuthStepInfo?.fillIdInfoPopInfo != null) {
            // Both non-null assertions repeat the check on the line above, so they hold as long as
            // currentStep is not reassigned in between.
            val identityInputDialog = IdentityInputDialog(this, currentStep.loanAuthStepInfo!!.fillIdInfoPopInfo!!)
            identityInputDialog.setOnNegativeClickListener { _, _ ->
                    // 点开弹窗后用户选择返回上一页
                    if (needShowConfirmBackDialog) {
                        showAuthBackDialog()
                    }
                    ThirdPartEventUtils.trackEvent(this, "zebra_uv_dialog_identity_input_cancel_click")
                    true
                }
            identityInputDialog.setOnPositiveClickListener { dialog, _ ->
                    submitIdentityInfo(dialog, identityInputDialog.inputName, identityInputDialog.inputIDNo)
                    ThirdPartEventUtils.trackEvent(this, "zebra_uv_dialog_identity_input_confirm_click")
                    false
                }
            identityInputDialog.show()
            ThirdPartEventUtils.trackEvent(this, "zebra_uv_dialog_identity_input_show")
        } else {
            // Without popup info, no dialog opens, and the toast reuses the text of the date-parse
            // error code.
            BaseUtils.showToast(this, YqdBaseResponseCode.ERROR_CODE_DATE_PARSE_ERROR.text)
        }
    }

    private fun submitIdentityInfo(dialog: DialogInterface?, name: String, idNo: String) {
        // The checks run in order: an empty name is rejected first, then the ID must be non-empty
        // and pass isValidIdCardNumber. Loading is shown only after both pass.
        if (name.isEmpty()) {
            BaseUtils.showToast(this, "请输入本人姓名")
            return
        }
        if (idNo.isEmpty() || !IdentityCardNumberUtils.isValidIdCardNumber(idNo)) {
            BaseUtils.showToast(this, "请输入正确的身份证号码")
            return
        }

        showLoadingDialog()
        apiHelper.getRetrofitApiHelper().uploadAuthInputIdentityInfo(UploadInputIdentityModel(name, idNo))
            .subscribe(object : YqdObserver<UploadIdentityInfoResponse>(this) {
                // Only onSuccess is overridden, so on any other outcome this code neither
                // dismisses the input dialog nor calls dismissLoadingDialog.
                override fun onSuccess(response: UploadIdentityInfoResponse?) {
                    dialog?.dismiss()
                    handleUploadResult(response, name, idNo)
                }
            })
    }

    private fun handleUploadResult(response: UploadIdentityInfoResponse?, name: String, idNo: String) {
        dismissLoadingDialog()
        val bodyInfo = response?.body
        // Only an isShowDialog value of exactly true routes to processChangedMobileNumber with the
        // typed name and ID. False, a null body or a null response all go to onRefreshSuccess.
        if (bodyInfo?.isShowDialog == true) {
            processChangedMobileNumber(bodyInfo, name, idNo)
        } else {
            onRefreshSuccess()
        }
    }

    /**
     * 手动填写身份证号码（步骤一或步骤二）
     */
    private fun isManualFillStep(): Boolean {
        // True for either manual-fill tag; step one and step two are told apart by the two
        // narrower checks below.
        return currentStep.authTagEnum == AuthTagEnum.FILL_IDENTITY_BY_HAND_TEST_1
                || currentStep.authTagEnum == AuthTagEnum.FILL_IDENTITY_BY_HAND_TEST_2
    }

    private fun isManualFillStepOne(): Boolean {
        return currentStep.authTagEnum == AuthTagEnum.FILL_IDENTITY_BY_HAND_TEST_1
    }

    private fun isManualFillStepTwo(): Boolean {
        return currentStep.authTagEnum == AuthTagEnum.FILL_IDENTITY_BY_HAND_TEST_2
    }

    private fun isSkipEnabled(): Boolean {
        // A missing loanAuthStepInfo, a missing skipConfig or a null skip all count as disabled.
        return currentStep.loanAuthStepInfo?.skipConfig?.skip == true
    }

    private fun onSkipClicked(v: View?) {
        // skipUrl is passed as-is, even when null, and the activity finishes regardless of what
        // jumpToWebPage does.
        var skipUrl = currentStep.loanAuthStepInfo?.skipConfig?.skipUrl
        jumpToWebPage(skipUrl)
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Launches with a bare intent that carries no extras.
            context.startActivity(Intent(context, BananaIdentityCardVerifyActivity::class.java))
        }
    }
}
