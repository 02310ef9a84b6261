/*
 * Collects a user's name and ID-card number by hand and uploads it to one of two endpoints, chosen
 * by the current auth step's tag. The step is read in initView and then steers the title, the
 * prompt text, which views are visible, the camera route and the endpoint. Submitting checks the
 * name, the ID format and protocol consent in that order. If the server asks for it, a dialog
 * offers to switch the bound mobile number. Otherwise the auth flow continues, and on completion a
 * refresh event is posted and the page closes.
 */
package com.lanvano.banana.authentication.activities

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import butterknife.BindView

import com.lanvano.banana.R
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.EventRefreshUserInfo
import com.lanvano.banana.models.UploadInputIdentityModel
import com.lanvano.banana.models.response.UploadIdentityInfoResponse
import com.lanvano.generalloanlib.models.AuthStepVO
import com.lanvano.generalloanlib.models.AuthTagEnum
import com.lanvano.generalloanlib.models.TextPrompt
import com.lanvano.generalloanlib.module.user.YqdChangeLoginMobileNumberActivity
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.TextPromptUtils
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog
import com.lanvano.generalloanlib.widgets.editTextBridge.separatorClearableEditText.IdCardEditText
import com.lanvano.supertoolkit.customtools.IdentityCardNumberUtils
import com.lanvano.supertoolkit.formattools.MobileNumberFormatUtils
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.selberio.statistics.autotrack.TrackDataApi

import io.reactivex.Observable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Response

class BananaIdentityCardInputActivity : YqdBaseActivity() {

    @BindView(R.id.cb_protocol)
    lateinit var cbProtocol: MarkdownCheckBox

    @BindView(R.id.et_id_card_number)
    lateinit var etIdCardNumber: IdCardEditText

    @BindView(R.id.et_name)
    lateinit var etName: TextView

    @BindView(R.id.iv_camera)
    lateinit var ivCamera: ImageView

    @BindView(R.id.tv_content)
    lateinit var tvContent: TextView

    @BindView(R.id.tv_next)
    lateinit var tvNext: TextView

    @BindView(R.id.tv_tips)
    lateinit var tvTips: TextView

    @BindView(R.id.tv_mobile_number)
    lateinit var tvMobileNumber: TextView

    @BindView(R.id.group_mobile)
    lateinit var groupMobile: Group

    /**
     * Holds the name captured at submit time, so proceedAuth stores the value that was validated
     * rather than the field's later contents.
     */
    private var name: String? = null

    /**
     * Assigned in initView. initData, applyTextPrompt and every click handler read it, so using
     * any of them before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var currentStep: AuthStepVO

    /**
     * A single watcher instance is shared by both input fields, so an edit to either one
     * re-evaluates the Next button.
     */
    private val identityInfoWatcher: InputIdentityInfoTextWatcher by lazy { InputIdentityInfoTextWatcher() }

    override fun initData() {
        // Only FILL_IDENTITY_BY_HAND_TEST_2 gets the identity-auth title; every other tag,
        // including TEST_1, gets the quota title.
        setToolbarTitle(if (currentStep.authTagEnum == AuthTagEnum.FILL_IDENTITY_BY_HAND_TEST_2) "身份认证" else "查看额度")
        fetchTextPrompt()

        tvMobileNumber.text = MobileNumberFormatUtils.maskMobileNumber(userGlobal.mobileNumber)

        // 页面初始化完毕，报告 FullyDisplayed 状态
        reportFullyDisplayed()
    }

    private fun fetchTextPrompt() {
        TextPromptUtils.fetchTextPrompt(this) { textPrompt ->
            applyTextPrompt(textPrompt)
        }
    }

    /**
     * Chooses the prompt block by step tag. A null textPrompt or a missing block gives bind ==
     * null, which hides the checkbox but leaves it checked so the consent check in onSubmitClick
     * passes.
     */
    private fun applyTextPrompt(textPrompt: TextPrompt?) {
        val bind = if (currentStep.authTagEnum == AuthTagEnum.FILL_IDENTITY_BY_HAND_TEST_2) {
            textPrompt?.authManualBindIDCard
        } else {
            textPrompt?.manualBindIDCard
        }

        tvContent.text = bind?.head
        tvTips.text = bind?.tips
        if (bind != null) {
            // A non-empty protocolMd takes priority: the checkbox is shown as a real,
            // user-toggleable box, and the early return skips the bottom-text branch.
            bind.defaultCheck?.let { defaultCheck ->
                if (!TextUtils.isEmpty(defaultCheck.protocolMd)) {
                    // use checkbox
                    cbProtocol.visibility = View.VISIBLE
                    cbProtocol.setButtonDrawable(R.drawable.selector_auth_checkbox_green)
                    cbProtocol.isEnabled = true
                    cbProtocol.isChecked = defaultCheck.isChecked
                    cbProtocol.gravity = Gravity.TOP
                    cbProtocol.renderMarkdown(defaultCheck.protocolMd)
                    return
                }
            }

            // This is the text-only mode: the box has no drawable, is disabled and is pre-checked,
            // so consent is implied. If bind has neither protocolMd nor bottom, the checkbox keeps
            // whatever state the layout gave it.
            if (!TextUtils.isEmpty(bind.bottom)) {
                // use text
                cbProtocol.visibility = View.VISIBLE
                cbProtocol.setButtonDrawable(null)
                cbProtocol.isEnabled = false
                cbProtocol.isChecked = true
                cbProtocol.renderMarkdown(bind.bottom)
                cbProtocol.gravity = Gravity.CENTER
            }
        } else {
            cbProtocol.visibility = View.INVISIBLE
            cbProtocol.isChecked = true
        }
    }


    private fun onCameraClick(view: View) {
        if (BaseUtils.isFastClick()) return
        // The TEST_2 step replaces this page with the ID-card verify activity. Other steps open
        // pre-credit verification and leave this page on the back stack.
        if (currentStep.authTagEnum == AuthTagEnum.FILL_IDENTITY_BY_HAND_TEST_2) {
            BananaIdentityCardVerifyActivity.start(this)
            finish()
        } else {
            BananaPreCreditIdentityVerifyActivity.launch(this, "PRE_CREDIT_AUTH")
        }
    }

    private fun onSubmitClick(view: View) {
        if (BaseUtils.isFastClick()) return
        name = etName.text.toString()
        val idno = etIdCardNumber.trimmedText

        if (name.isNullOrEmpty()) {
            BaseUtils.showToast(this, "请输入本人姓名")
            return
        }

        // The watcher only requires non-empty text, so the ID format is checked here, at submit
        // time.
        if (idno.isNullOrEmpty() || IdentityCardNumberUtils.isValidIdCardNumber(idno).not()) {
            BaseUtils.showToast(this, "请输入正确的身份证号码")
            return
        }

        if (!cbProtocol.isChecked) {
            BaseUtils.showToast(context, "请先同意并勾选协议")
            return
        }

        // name!! cannot fail here, because the isNullOrEmpty check above returned early on null or
        // "".
        val model = UploadInputIdentityModel(name!!, idno)
        submitIdentity(model)
    }

    private fun submitIdentity(model: UploadInputIdentityModel) {
        showLoadingDialog()
        uploadIdentityInfo(model).subscribe(object : YqdObserver<UploadIdentityInfoResponse>(this) {
            override fun onSuccess(result: UploadIdentityInfoResponse?) {
                handleUploadResponse(result)
            }
        })
    }

    private fun uploadIdentityInfo(model: UploadInputIdentityModel): Observable<Response<UploadIdentityInfoResponse>> {
        // Both hand-input test tags use the auth upload endpoint; any other tag uses the plain
        // one.
        return if (currentStep.authTagEnum == AuthTagEnum.FILL_IDENTITY_BY_HAND_TEST_2 || currentStep.authTagEnum == AuthTagEnum.FILL_IDENTITY_BY_HAND_TEST_1) {
            apiHelper.getRetrofitApiHelper().uploadAuthInputIdentityInfo(model)
        } else {
            apiHelper.getRetrofitApiHelper().uploadInputIdentityInfo(model)
        }
    }

    /**
     * A null response or a null body falls through to proceedAuth, just like isShowDialog ==
     * false.
     */
    private fun handleUploadResponse(response: UploadIdentityInfoResponse?) {
        dismissLoadingDialog()
        val body = response?.body
        if (body != null && body.isShowDialog) {
            showSwitchMobileDialog(body)
        } else {
            proceedAuth()
        }
    }

    private fun showSwitchMobileDialog(body: UploadIdentityInfoResponse.UploadIdentityInfoBody) {
        // If the server sets isShowDialog but sends no dialog content, the user is told to
        // resubmit and the flow does not continue.
        body.dialog?.let { dialogInfo ->
            val dialog = YqdDialog.Builder(this@BananaIdentityCardInputActivity, R.style.CommonAlertDialog)
                    .setMessage(dialogInfo.text)
                    .setId("dialog_switch_bind_mobile")
                    .setNegativeButton2(dialogInfo.cancelButton) { dialogInterface, _ -> dialogInterface?.dismiss() }
                    .setPositiveButton2(dialogInfo.confirmButton) { dialogInterface, _ ->
                        dialogInterface?.dismiss()
                        startChangeMobileActivity()
                    }
                    .setCancelable(false)
                    .build()

            TrackDataApi.getInstance().setViewID(dialog, "dialog_switch_bind_mobile")

            // Showing a dialog on an activity that is finishing can raise a window
            // BadTokenException, so the dialog is skipped in that case.
            if (!isFinishing) {
                dialog.show()
            }
        } ?: BaseUtils.showToast(this, "获取数据失败，请重新提交")
    }

    /**
     * Passes the current field contents, not the validated name field, and finishes this page so
     * the mobile-change flow replaces it.
     */
    private fun startChangeMobileActivity() {
        // 跳转至修改手机号验证页面
        val intent = Intent(this@BananaIdentityCardInputActivity, YqdChangeLoginMobileNumberActivity::class.java)
        intent.putExtra("scene", "CHANGE_ABANDON_MOBILE")
        intent.putExtra("userName", etName.text.toString())
        intent.putExtra("idNum", etIdCardNumber.trimmedText)
        startActivity(intent)
        finish()
    }

    private fun proceedAuth() {
        // The name is saved globally before continueAuth, so any step that continueAuth opens can
        // already see it.
        userGlobal.userName = name
        authHelper.get().continueAuth(this) { onAuthCompleted() }
    }

    /**
     * Posting EventRefreshUserInfo also reaches this activity's own onRefreshUserInfo subscriber,
     * which calls finish again.
     */
    private fun onAuthCompleted() {
        EventBus.getDefault().post(EventRefreshUserInfo())
        finish()
    }

    override fun initView() {
        ivCamera.setOnClickListener { view -> onCameraClick(view) }
        etName.addTextChangedListener(identityInfoWatcher)
        etIdCardNumber.addTextChangedListener(identityInfoWatcher)
        tvNext.setOnClickListener { view -> onSubmitClick(view) }

        // This must be assigned here, because initData and every handler depend on currentStep.
        currentStep = authHelper.get().authRouter.currentStep
        // The mobile-number group and the tips are mutually exclusive: TEST_2 shows only the tips,
        // and every other tag shows only the masked mobile number.
        groupMobile.visibility = if (currentStep.authTagEnum != AuthTagEnum.FILL_IDENTITY_BY_HAND_TEST_2) View.VISIBLE else View.GONE
        tvTips.visibility = if (currentStep.authTagEnum == AuthTagEnum.FILL_IDENTITY_BY_HAND_TEST_2) View.VISIBLE else View.GONE
    }

    @Subscribe
    fun onRefreshUserInfo(e: EventRefreshUserInfo) {
        finish()
    }

    inner class InputIdentityInfoTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            updateNextButtonState()
        }
    }

    /**
     * Enables Next when both fields are non-empty. Before the first edit, the button keeps its
     * state from the layout.
     */
    private fun updateNextButtonState() {
        tvNext.isEnabled = etName.text.isNotEmpty() &&
                etIdCardNumber.trimmedText.isNotEmpty()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_identivy_card_input
    }

    override fun init() {
        super.init()
        // The page-show event is tracked after the base init has run.
        ThirdPartEventUtils.trackEvent(this, "zebra_uv_id_card_input_page_show")
    }

    override fun isNeedToUseEventBus(): Boolean {
        return true
    }

    override fun isNeumorphismStyle(): Boolean {
        return true
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, BananaIdentityCardInputActivity::class.java)
            context.startActivity(intent)
        }

    }

}
