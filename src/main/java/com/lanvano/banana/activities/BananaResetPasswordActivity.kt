/*
 * Runs a password-reset screen: the user enters a mobile number, requests an SMS code, picks and
 * confirms a new password, and a successful reset either signs the user in or routes to liveness
 * recognition. Sending the code goes through requestVerificationCode, and certain failure codes
 * escalate to an image-captcha popup or a Jiyan verification; the completed captcha input and the
 * verification callback each call requestVerificationCode again with their answer attached. The
 * binding, the popup views and buttonTimer are created in setContentView and initView, so they
 * must exist before any listener fires. EventBus registration in initView is paired with
 * unregistration in onDestroy, and most steps also send an analytics event whose JSON body is
 * filled by the top-level put helpers.
 */
package com.lanvano.banana.activities

import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.almerix.android.analyticskit.AlmerixAnalyticsKit
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ActivityResetPasswordBinding
import com.lanvano.banana.network.YqdApiRoute
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd
import com.lanvano.generalloanlib.models.LoginState
import com.lanvano.generalloanlib.models.SensorLoginType
import com.lanvano.generalloanlib.models.YqdMobileVerificationPurpose
import com.lanvano.generalloanlib.models.response.JiyanVerifyParams
import com.lanvano.generalloanlib.models.response.MobileSendVerificationResponse
import com.lanvano.generalloanlib.models.response.UserGenerateCaptchaResponse
import com.lanvano.generalloanlib.models.response.UserResponse
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ManufacturerUtils
import com.lanvano.generalloanlib.utils.PasswordStrengthWatcher
import com.lanvano.generalloanlib.utils.RecordLoginHistoryUtils
import com.lanvano.generalloanlib.utils.ScreenAdaptationHelper
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils
import com.lanvano.generalloanlib.utils.referrer.ReferrerHelper
import com.lanvano.generalloanlib.widgets.ButtonTimer
import com.lanvano.supertoolkit.customtools.MD5Util
import com.lanvano.supertoolkit.customtools.SecurityUtils
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import com.selberio.statistics.AutoTrackHelper
import com.selberio.statistics.StatisticsTextWatcher

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@Route(path = "/user/resetPassword")
class BananaResetPasswordActivity : BananaJiyanBaseActivity() {
    /**
     * Mobile number read from the intent by handleIntent; when non-empty, initData prefills the
     * field, otherwise the field only takes focus.
     */
    private var presetMobileNumber: String? = null
    /**
     * Countdown bound to the send-code button; created in setupButtonTimer and started only after
     * a code request succeeds.
     */
    private lateinit var buttonTimer: ButtonTimer
    /**
     * Elapsed-realtime stamp taken in onResume; onPause subtracts it to report how long the page
     * was shown.
     */
    private var resumeElapsedTime: Long = 0
    /**
     * Latest strength level from the new-password watcher; onSubmitClick accepts only 2 or 3, so
     * the starting value of 1 blocks submission until the watcher reports a higher level.
     */
    private var passwordLevel = 1
    /**
     * Answer typed into the captcha popup, sent as "captcha" with the 30001 request.
     */
    private var graphCaptchaCode: String = ""
    /**
     * Key from the captcha generation response; it is sent as "captchaKey" and also appended to
     * the image URL, so the picture shown and the answer sent refer to the same captcha.
     */
    private var graphCaptchaKey: String = ""
    /**
     * Assigned in setContentView; every setup method in initView dereferences it, so it must be
     * bound first.
     */
    private lateinit var binding: ActivityResetPasswordBinding

    override fun initData() {
        if (!TextUtils.isEmpty(this.presetMobileNumber)) {
            this.binding.etMobileNumber.setText(this.presetMobileNumber)
        } else {
            this.binding.etMobileNumber.requestFocus()
        }
        reportFullyDisplayed()
    }

    /**
     * Builds the captcha popup once and fills the inherited captchaImage, codeInput and
     * captchaPopup fields that showCaptchaPopup, loadGraphCaptcha and the verification handlers
     * reuse later.
     */
    private fun initCaptchaPopup() {
        val inflate = this.layoutInflater.inflate(R.layout.layout_yqd_captcha_code, null)
        this.captchaImage = inflate.findViewById(R.id.iv_graph_captcha)
        val linearLayout = inflate.findViewById<LinearLayout>(R.id.ll_graph_captcha)!!
        this.codeInput = inflate.findViewById(R.id.input)
        val llContainer = inflate.findViewById<LinearLayout>(R.id.ll_container)!!
        val screenWidth = ScreenAdaptationHelper.getCachedAdaptedWidth(this)
        // A non-positive cached width falls back to -1, which PopupWindow reads as MATCH_PARENT;
        // the height is always MATCH_PARENT.
        val captchaPopupWidth = if (screenWidth <= 0) -1 else screenWidth
        this.captchaPopup = PopupWindow(inflate, captchaPopupWidth, -1)

        this.captchaPopup?.apply {
            isFocusable = true
            isOutsideTouchable = true
            // A background drawable is set so that the outside-touch setting above can dismiss the
            // popup; older Android versions ignore outside touches on a popup without one.
            setBackgroundDrawable(BitmapDrawable())
        }

        ViewCompat.setElevation(linearLayout, 10f)

        // Tapping the outer container closes the popup without sending any request.
        llContainer.setOnClickListener { it ->
            captchaPopup?.dismiss()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AutoTrackHelper.trackViewOnClick(it)
        }

        // Once the captcha input is complete, the answer is stored and the code request is
        // repeated with it; a wrong answer comes back as INVALID_CAPTCHA in
        // handleVerificationResponse.
        codeInput.setInputCompleteListener { code ->
            graphCaptchaCode = code
            requestVerificationCode(30001, null)
        }

        // Tapping the captcha card fetches a new captcha, which replaces graphCaptchaKey and
        // reloads the image.
        linearLayout.setOnClickListener { it ->
            requestGraphCaptcha()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AutoTrackHelper.trackViewOnClick(it)
        }

        // This watcher only feeds the statistics library; the submit-button watcher on the same
        // field is added separately in setupListeners.
        binding.etVerificationCode.addTextChangedListener(
                StatisticsTextWatcher(binding.etVerificationCode)
        );
    }

    private fun setupButtonTimer() {
        val tv_pwd_get_verification_code =
            binding.btnGetVerificationCode
        // Counts down from 60000 ms in 1000 ms ticks, showing each tick value through the "%d"
        // format and the finish text with its own colour once done.
        this.buttonTimer = ButtonTimer(tv_pwd_get_verification_code, 60000, 1000)
            .setFinishTextColor(
                ContextCompat.getColor(this, R.color.c_4e37e6)
            )
            .setTickTextColor(
                ContextCompat.getColor(this, R.color.c_8d8ea6)
            )
            .setFinishText("重发")
            .setTickFormat("%d")
    }

    private fun setupListeners() {
        // Enables submit only when all four fields hold text; length, strength and match rules are
        // checked on click in onSubmitClick, not here.
        fun updateSubmitButtonState() {
            binding.btnConfirm.isEnabled = !TextUtils.isEmpty(binding.etVerificationCode.text) &&
                !TextUtils.isEmpty(binding.etNewPassword.text) &&
                !TextUtils.isEmpty(binding.etConfirmPassword.text) &&
                !TextUtils.isEmpty(binding.etMobileNumber.text)
        }

        // One watcher instance is shared by all four fields, so editing any of them re-evaluates
        // the button.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                updateSubmitButtonState()
            }
        }

        // Forwards each strength change to updatePasswordLevelIcon, which also stores it in
        // passwordLevel for the submit check.
        val strengthWatcher = object : PasswordStrengthWatcher(0) {
            override fun onStrengthChanged(level: Int) {
                updatePasswordLevelIcon(binding.ivPwdLevel, level)
            }
        }

        binding.etMobileNumber.addTextChangedListener(textWatcher)
        binding.etVerificationCode.addTextChangedListener(textWatcher)
        binding.etNewPassword.addTextChangedListener(textWatcher)
        binding.etConfirmPassword.addTextChangedListener(textWatcher)
        binding.etNewPassword.addTextChangedListener(strengthWatcher)

        binding.btnConfirm.setOnClickListener { onSubmitClick(it) }
        binding.btnGetVerificationCode.setOnClickListener { onSendCodeClick(it) }

        binding.tbNewPassword.setOnCheckedChangeListener { buttonView, isChecked ->
            toggleNewPasswordVisibility(
                buttonView,
                isChecked
            )
        }

        binding.tbConfirmPassword.setOnCheckedChangeListener { buttonView, isChecked ->
            toggleConfirmPasswordVisibility(
                buttonView,
                isChecked
            )
        }

        // Each field sends a click event when it loses focus; only the mobile field sends content,
        // and that as an MD5 hash of the trimmed number.
        binding.etMobileNumber.setOnFocusChangeListener { v, hasFocus ->
            onMobileFocusLost(
                v,
                hasFocus
            )
        }
        binding.etVerificationCode.setOnFocusChangeListener { v, hasFocus ->
            onCaptchaFocusLost(
                v,
                hasFocus
            )
        }
        binding.etNewPassword.setOnFocusChangeListener { v, hasFocus ->
            onNewPasswordFocusLost(
                v,
                hasFocus
            )
        }
        binding.etConfirmPassword.setOnFocusChangeListener { v, hasFocus ->
            onConfirmPasswordFocusLost(
                v,
                hasFocus
            )
        }
    }

    override fun isNeumorphismStyle() = true

    /**
     * Callback for the Jiyan verification started from handleVerificationResponse; the code
     * request is resent under 50001 with the result attached, with the loading dialog shown while
     * it runs.
     */
    override fun onVerifyResult(result: JiyanApi2Result?) {
        showLoadingDialog()
        this.requestVerificationCode(50001, result)
    }

    /**
     * Local validation failures are also logged as a failed reset result, with face recognition
     * marked false.
     */
    override fun trackNativeFrontCheckResult(message: String?) {
        super.trackNativeFrontCheckResult(message)
        trackResetResult(false, message, false)
    }

    private fun sendClickTrack(type: String, content: String?) {
        ThirdPartEventUtils.trackSensorsEventDefault(
            "login_b4199_c4200_click"
        ) {
            putClickTrackData(type, content, it)
        }
    }

    private fun trackResetResult(
        isSuccess: Boolean,
        description: String?,
        isFaceRecognized: Boolean
    ) {
        ThirdPartEventUtils.trackSensorsEventDefault(
            "login_security_info_retrieve_password_result"
        ) {
            putResultTrackData(
                description,
                isSuccess,
                isFaceRecognized,
                it
            )
        }
    }

    private fun trackLoginResult(userResponse: UserResponse?) {
        ThirdPartEventUtils.trackSensorsEventDefault(
            "login_login_result"
        ) {
            putLoginResultTrackData(userResponse, it)
        }
    }

    /**
     * Only the reset failure path calls this, so result is always sent as 0.
     */
    private fun putLoginResultTrackData(userResponse: UserResponse?, body: JSONObject) {
        body.put("requirement_id", 285)
        body.put("track_sign", "alogin.result.login_login_result.1777")
        // sensorLoginType is set to resetlogin in submitResetPassword before the request, so a
        // failure reports that type.
        body.put("type", userGlobal.sensorLoginType.toString())
        body.put("result", 0)
        body.put("reason", userResponse?.status?.detail ?: "")
    }

    private fun onMobileFocusLost(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            sendClickTrack("手机号", MD5Util.md5(binding.etMobileNumber.trimmedText))
        }
    }

    private fun onCaptchaFocusLost(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            sendClickTrack("验证码", null)
        }
    }

    private fun onNewPasswordFocusLost(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            sendClickTrack("新密码", null)
        }
    }

    private fun onConfirmPasswordFocusLost(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            sendClickTrack("确认密码", null)
        }
    }

    /**
     * Switches between the visible and masked password variations, both combined with
     * TYPE_CLASS_TEXT; changing inputType can move the cursor, so it is put back at the end of the
     * text.
     */
    private fun setPasswordVisible(editText: EditText, isVisible: Boolean) {
        editText.inputType =
            if (isVisible) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT else InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        editText.setSelection(editText.text.length)
    }

    /**
     * Clears any earlier entry before showing; the keyboard is requested 500 ms later, after the
     * popup window is attached and can take focus.
     */
    private fun showCaptchaPopup() {
        codeInput.clearInput()
        this.captchaPopup.showAtLocation(binding.btnConfirm, Gravity.CENTER, 0, 0)
        this.codeInput.postDelayed({
            codeInput.showKeyboard()
        }, 500)
    }

    @SensorsDataInstrumented
    private fun toggleNewPasswordVisibility(buttonView: CompoundButton?, isChecked: Boolean) {
        setPasswordVisible(binding.etNewPassword, isChecked)
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked)
    }

    @SensorsDataInstrumented
    private fun toggleConfirmPasswordVisibility(buttonView: CompoundButton?, isChecked: Boolean) {
        setPasswordVisible(binding.etConfirmPassword, isChecked)
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked)
    }

    /**
     * Levels 1, 2 and 3 map to the low, mid and high icons; any other level passes resource 0,
     * which leaves the view with no image.
     */
    private fun updatePasswordLevelIcon(view: ImageView, level: Int) {
        passwordLevel = level
        view.setImageResource(
            when (level) {
                1 -> R.drawable.ic_level_low
                2 -> R.drawable.ic_level_mid
                3 -> R.drawable.ic_level_high
                else -> 0
            }
        )
    }

    private fun dismissCaptchaPopup() {
        // Dismisses only a popup that is currently showing.
        if (this.captchaPopup != null && this.captchaPopup?.isShowing == true) {
            this.captchaPopup?.dismiss()
        }
    }

    /**
     * Success path of the code request: closes the captcha popup, resets its input, moves focus to
     * the code field and starts the resend countdown.
     */
    private fun onVerificationCodeSent() {
        dismissCaptchaPopup()
        codeInput?.reset()
        binding.etVerificationCode.requestFocus()
        buttonTimer.start()
    }

    /**
     * Returns true for the five listed status codes so the caller skips generic error handling;
     * any other code closes the popup and returns false so the base observer handles it.
     * NEED_CHECK_CAPTCHA fetches a captcha and opens the popup, while INVALID_CAPTCHA shakes the
     * input, shows the server message and fetches a fresh captcha into the popup already open.
     */
    private fun handleVerificationResponse(response: MobileSendVerificationResponse): Boolean {
        when (YqdBaseResponseCode.fromCode(response.status.code)) {
            // This code only closes the popup and shows no message of its own.
            YqdBaseResponseCode.MOBILE_ALREADY_EXIST -> {
                dismissCaptchaPopup()
            }
            YqdBaseResponseCode.MOBILE_ALREADY_REGISTER_IN_YQD -> {
                this.dismissCaptchaPopup()
                BaseUtils.showToastNow(this, response.status.detail)
            }
            YqdBaseResponseCode.NEED_CHECK_CAPTCHA -> {
                requestGraphCaptcha()
                showCaptchaPopup()
            }
            YqdBaseResponseCode.NEED_CHECK_JIYAN -> {
                startVerification(JiyanScene.FORGET_PASSWORD)
            }
            YqdBaseResponseCode.INVALID_CAPTCHA -> {
                this.codeInput.playErrorShake()
                BaseUtils.showToastNow(this, response.status.detail)
                requestGraphCaptcha()
            }
            else -> {
                this.dismissCaptchaPopup()
                return false
            }
        }
        return true
    }

    // 30001 attaches the graph captcha answer, 50001 the geetest result; other values send the plain request
    private fun requestVerificationCode(param: Int, result: JiyanApi2Result?) {
        // Values are typed Any because the Jiyan case stores a JiyanVerifyParams object rather
        // than a string.
        val paramMap = HashMap<String, Any>()
        when (param) {
            30001 -> {
                paramMap["captcha"] = this.graphCaptchaCode
                paramMap["captchaKey"] = this.graphCaptchaKey
            }
            50001 -> {
                // A null result adds no Jiyan data, so the request goes out carrying only the
                // number and purpose.
                if (result != null) {
                    val jiyanVerifyParams = JiyanVerifyParams()
                    jiyanVerifyParams.challenge = result.geetest_challenge
                    jiyanVerifyParams.validate = result.geetest_validate
                    jiyanVerifyParams.seccode = result.geetest_seccode
                    jiyanVerifyParams.scene = JiyanScene.FORGET_PASSWORD.name
                    jiyanVerifyParams.statusKey = this.statusKey
                    paramMap["gtCaptchaRequest"] = jiyanVerifyParams
                }
            }
        }
        // Number and purpose are added in every case, read from the field at send time, so the
        // captcha and Jiyan retries carry whatever number the field holds then.
        val trimmedText = this.binding.etMobileNumber.trimmedText
        reportInvalidArguments(trimmedText)
        paramMap["mobileNumber"] = trimmedText
        paramMap["verificationPurpose"] = YqdMobileVerificationPurpose.FORGET_PASSWORD.name

        // The request runs on the io scheduler and results arrive on the main thread, since the
        // handlers touch views.
        this.apiHelper.retrofitApiHelper.sendVerification(paramMap)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : YqdObserver<MobileSendVerificationResponse>(this) {
                override fun handleError(throwable: Throwable?, result: MobileSendVerificationResponse?) {
                    // Responses without a status, or with a code that handleVerificationResponse
                    // does not handle, fall through to the base observer's error handling.
                    if (result?.status == null || !handleVerificationResponse(result)) {
                        super.handleError(throwable, result)
                    }
                }

                override fun onSuccess(result: MobileSendVerificationResponse?) {
                    onVerificationCodeSent()
                }

                override fun onComplete() {
                    this@BananaResetPasswordActivity.dismissLoadingDialog()
                }
            })
    }

    /**
     * Saves the number as the last used mobile and adds it to login history before branching. When
     * the server asks for liveness verification, the screen opens the liveness route with the
     * LOGIN_LIMIT scene and the server's popup message and stays open; otherwise user info is
     * stored, a success event is posted to all subscribers, this screen among them, and the screen
     * closes.
     */
    private fun handleResetSuccess(userResponse: UserResponse?, mobileNumber: String) {
        YqdSharedPreferenceCompatUtils.putStringValue(this, "userMobile", mobileNumber)
        RecordLoginHistoryUtils.saveHistory(this, mobileNumber)

        if (userResponse != null && userResponse.needVerifyLiving) {
            UriHandler.newBaseBuilder()
                .path("/auth/livenessRecognition")
                .appendQueryParameter("scene", "LOGIN_LIMIT")
                .appendQueryParameter("popupMsg", userResponse.livingPopupMsg)
                .build().toString().let { uri ->
                    UriHandler.navigate(this, uri)
                }
        } else {
            userGlobal.updateUserInfo(userResponse)
            AlmerixAnalyticsKit.trackComponentWithProperties("forget_pwd_success")
            EventBus.getDefault().post(EventLoginOrRegisterEnd(LoginState.LOGIN_SUCCESS))
            finish()
        }
    }

    /**
     * No schedulers are set in this chain, so its threading is whatever the Observable returned by
     * forgetPassword provides.
     */
    private fun submitResetPassword() {
        // Set before the request so that trackLoginResult reports the reset type if the call
        // fails.
        userGlobal.sensorLoginType = SensorLoginType.resetlogin
        val mobileNumber = binding.etMobileNumber.trimmedText
        this.apiHelper.retrofitApiHelper.forgetPassword(
            mobileNumber,
            binding.etVerificationCode.text.toString(),
            binding.etNewPassword.text.toString(),
            SecurityUtils.getDeviceName(this),
            gson.toJson(ReferrerHelper.getReferrerInfo(this))
        )?.subscribe(object : YqdObserver<UserResponse>(this) {
            override fun handleError(throwable: Throwable?, result: UserResponse?) {
                super.handleError(throwable, result)
                trackLoginResult(result)
                trackResetResult(false, result?.status?.detail, false)
            }

            override fun onSuccess(result: UserResponse?) {
                // The loading dialog shown in onSubmitClick is closed before navigating or
                // finishing.
                this@BananaResetPasswordActivity.dismissLoadingDialog()
                handleResetSuccess(result, mobileNumber)
                // Face recognition is reported true when the server requires liveness
                // verification, false when the response is null.
                trackResetResult(true, "", result?.needVerifyLiving ?: false)
            }
        })
    }

    /**
     * Steps run in order: fast-click guard, clearing focus so whichever field held it sends its
     * focus-loss event, the submit event, then three local checks that each show a toast, log a
     * front-end failure and return. Every exit path still reports the view click to both tracking
     * libraries.
     */
    private fun onSubmitClick(view: View) {
        if (BaseUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AutoTrackHelper.trackViewOnClick(view)
            return
        }

        binding.etConfirmPassword.clearFocus()
        binding.etNewPassword.clearFocus()
        binding.etVerificationCode.clearFocus()
        binding.etMobileNumber.clearFocus()

        ThirdPartEventUtils.trackSensorsEventDefault(
            "login_b4199_d4202_click"
        ) {
            putSubmitTrackData(it)
        }

        hideSoftInputForPasswordField()

        // Length counts characters: 5 or 33 are rejected, 6 through 32 pass.
        if (binding.etNewPassword.length() < 6 || binding.etNewPassword.length() > 32) {
            val message = "请输入6～32位密码"
            BaseUtils.showToastNow(this, message)
            trackNativeFrontCheckResult(message)
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AutoTrackHelper.trackViewOnClick(view)
            return
        }

        // Rejects any level other than 2 or 3 reported by the strength watcher.
        if (passwordLevel != 2 && passwordLevel != 3) {
            val message = "请输入字母、数字或符号的组合"
            BaseUtils.showToastNow(this, message)
            trackNativeFrontCheckResult(message)
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AutoTrackHelper.trackViewOnClick(view)
            return
        }

        if (binding.etNewPassword.text.toString() != binding.etConfirmPassword.text.toString()) {
            val message = "新密码与确认密码不一致，请确认后重试"
            BaseUtils.showToastNow(this, message)
            trackNativeFrontCheckResult(message)
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AutoTrackHelper.trackViewOnClick(view)
            return
        }

        // The keyboard is hidden on every device here; the earlier Huawei-only call runs before
        // validation so the toasts are not covered.
        hideSoftInput()
        showLoadingDialog()
        submitResetPassword()
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view)
    }

    // Descends through single-child FrameLayout wrappers to the layout's own root view
    private fun findBindingRoot(view: View): View {
        // Example: FrameLayout(1 child) → FrameLayout(1 child) → LinearLayout returns the
        // LinearLayout; a FrameLayout with two children stops the descent and is returned itself.
        if (view is FrameLayout && view.childCount == 1) {
            val firstChild = view.getChildAt(0)
            if (firstChild !is FrameLayout || firstChild.childCount != 1) {
                return firstChild
            }
            return this.findBindingRoot(firstChild)
        }
        return view
    }

    private fun hideSoftInputForPasswordField() {
        // Applies only on Huawei devices and only when the focused view is an EditText whose input
        // type carries a password variation.
        if (ManufacturerUtils.isHuawei()) {
            val focusedView = window.decorView.findFocus()
            if (focusedView is EditText) {
                val inputType = focusedView.inputType
                if (inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD == InputType.TYPE_TEXT_VARIATION_PASSWORD || inputType and InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    hideSoftInput()
                }
            }
        }
    }

    private fun onSendCodeClick(view: View) {
        if (BaseUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AutoTrackHelper.trackViewOnClick(view)
            return
        }

        ThirdPartEventUtils.trackSensorsEventDefault(
            "login_b4199_d4201_click"
        ) {
            putSendCodeTrackData(it)
        }

        val mobileNumber = binding.etMobileNumber.trimmedText
        // Only the length is checked: a 10- or 12-character number stops here and no request is
        // sent.
        if (mobileNumber.length != 11) {
            BaseUtils.showToastNow(this, "请输入11位手机号")
            trackNativeFrontCheckResult("请输入正确的手机号")
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AutoTrackHelper.trackViewOnClick(view)
            return
        }
        // 40001 matches neither special case in requestVerificationCode, so this first request
        // carries only the number and purpose.
        this.requestVerificationCode(40001, null)
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Fetches a new captcha key; on success the loading dialog is closed and loadGraphCaptcha
     * shows the image.
     */
    private fun requestGraphCaptcha() {
        this.apiHelper.retrofitApiHelper.generateCaptcha()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : YqdObserver<UserGenerateCaptchaResponse>(this) {
                override fun onSuccess(result: UserGenerateCaptchaResponse?) {
                    this@BananaResetPasswordActivity.dismissLoadingDialog()
                    loadGraphCaptcha(result)
                }
            })
    }

    private fun loadGraphCaptcha(response: UserGenerateCaptchaResponse?) {
        // The key is replaced only when the response has a body; otherwise the previous key is
        // kept and its image is loaded again.
        if (response?.body != null) {
            this.graphCaptchaKey = response.body
        }
        // The image URL is the configured API server, then the captcha image route, then the
        // current key.
        Imager.getLoader().loadImage(
            this,
            this.appGlobal.serverConfig.apiServer
                .toString() + YqdApiRoute.USER_GET_CAPTCHA_IMAGE.route + this.graphCaptchaKey,
            captchaImage
        )
    }

    override fun initView() {
        // All three setup calls below depend on binding from setContentView.
        EventBus.getDefault().register(this)
        initCaptchaPopup()
        setupButtonTimer()
        setupListeners()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_reset_password
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Takes the first child of the content frame, unwraps single-child FrameLayouts with
        // findBindingRoot and binds the layout root found.
        val view = window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        this.binding = ActivityResetPasswordBinding.bind(findBindingRoot(view))
        setToolBar()
    }

    override fun handleIntent(): Boolean {
        // Always returns true; a missing extra leaves presetMobileNumber null, and initData then
        // just focuses the mobile field.
        this.presetMobileNumber = intent.getStringExtra("inputMobileNumber")
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLoginOrRegisterFinish(event: EventLoginOrRegisterEnd) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Example: resumed at 10000 ms and paused at 73500 ms reports 63, since integer division
        // drops the fraction.
        val elapsedTime =
            (SystemClock.elapsedRealtime() - this.resumeElapsedTime) / 1000
        ThirdPartEventUtils.trackSensorsEventDefault(
            "login_b4199_leave"
        ) {
            putLeavePageTrackData(elapsedTime, it)
        }
    }

    override fun onResume() {
        super.onResume()
        this.resumeElapsedTime = SystemClock.elapsedRealtime()
        ThirdPartEventUtils.trackSensorsEventDefault(
            "login_b4199_pageview"
        ) {
            putPageViewTrackData(it)
        }
    }

}

/**
 * Each top-level helper adds requirement id 613 and a track sign matching the event name its
 * caller passes.
 */
private fun putSubmitTrackData(body: JSONObject) {
    body.put("requirement_id", 613)
    body.put("track_sign", "alogin.b4199.d4202.click.login_b4199_d4202_click")
}

private fun putSendCodeTrackData(body: JSONObject) {
    body.put("requirement_id", 613)
    body.put("track_sign", "alogin.b4199.d4201.click.login_b4199_d4201_click")
}

private fun putClickTrackData(type: String, content: String?, body: JSONObject) {
    body.put("requirement_id", 613)
    body.put("track_sign", "alogin.b4199.c4200.click.login_b4199_c4200_click")
    body.put("type", type)
    body.put("content", content ?: "")
}

private fun putLeavePageTrackData(elapsedTime: Long, body: JSONObject) {
    body.put("requirement_id", 613)
    body.put("track_sign", "alogin.b4199.leave.login_b4199_leave")
    body.put("duration", elapsedTime)
}

private fun putPageViewTrackData(body: JSONObject) {
    body.put("requirement_id", 613)
    body.put("track_sign", "alogin.b4199.pageview.login_b4199_pageview")
}

private fun putResultTrackData(
    description: String?,
    isSuccess: Boolean,
    isFaceRecognized: Boolean,
    body: JSONObject
) {
    body.put("requirement_id", 613)
    body.put(
        "track_sign",
        "alogin.result.login_security_info_retrieve_password_result.3234"
    )
    // org.json removes the key when put is given null, so a null description leaves no reason
    // field in the event.
    body.put("reason", description)
    body.put("is_success", isSuccess)
    // is_face_recognize is sent as the string "true" or "false", while is_success stays a JSON
    // boolean.
    body.put("is_face_recognize", isFaceRecognized.toString())
}
