/*
 * Lets a user change the login password: it checks the old, new and confirmation inputs locally,
 * sends the old and new password to the server, and closes on a success code. Text watchers keep
 * the confirm button enabled only while all three inputs are non-empty, and a strength watcher on
 * the new password updates the icon and passwordLevel, which validation later requires to be 2 or
 * 3. A tap runs yqdModifyPasswordConfirm, then validateInput, then requestModifyPassword, then the
 * observer's callbacks. Page view, leave time, field blur, confirm click, local rejection and
 * server result are each sent as an analytics event tagged with requirement 613.
 */
package com.lanvano.banana.activities;

import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.BananaConfiguration;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.ManufacturerUtils;
import com.lanvano.generalloanlib.utils.PasswordStrengthWatcher;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.widgets.editTextBridge.clearableEditText.ClearableEditText;
import com.lanvano.supertoolkit.customtools.Logger;

import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.StatisticsSecureTextWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 修改登录密码
 */
public class BananaModifyPasswordActivity extends YqdBaseActivity {

    /**
     * Starts at 1, so until the strength watcher reports a level, validateInput treats the new
     * password as too weak.
     */
    private int passwordLevel = 1;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.iv_pwd_level)
    ImageView ivPwdLevel;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tb_old_password)
    ToggleButton tbOldPassword;
    @BindView(R.id.tb_new_password)
    ToggleButton tbNewPassword;
    @BindView(R.id.tb_confirm_password)
    ToggleButton tbConfirmPassword;
    @BindView(R.id.btn_modify_password_confirm)
    TextView btnConfirm;
    /**
     * Set in onResume and read in onPause to measure how long the page stayed in the foreground.
     */
    private long resumeTime;

    @Override
    protected int getLayoutID() {
        return R.layout.layout_banana_modify_password;
    }

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setupListeners();
        reportFullyDisplayed();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // elapsedRealtime is monotonic, so wall-clock changes do not affect the span. Integer
        // division truncates to whole seconds: 2500 ms gives 2.
        final long duration = (SystemClock.elapsedRealtime() - resumeTime) / 1000;
        ThirdPartEventUtils.trackSensorsEventDefault("login_b4196_leave", object -> buildLeaveTrack(duration, object));
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumeTime = SystemClock.elapsedRealtime();
        // The timer restarts on every resume, so each pause reports only the latest visible
        // stretch.
        ThirdPartEventUtils.trackSensorsEventDefault("login_b4196_pageview", object -> buildPageViewTrack(object));
    }

    /**
     * Besides the base handling, each local validation failure is also reported as a failed modify
     * result with the same reason, so rejections made here and by the server both reach the result
     * event.
     */
    @Override
    public void trackNativeFrontCheckResult(String reason) {
        super.trackNativeFrontCheckResult(reason);

        trackModifyResult(false, reason);
    }

    /**
     * Wires every listener once from initView. Each of the three text watchers re-evaluates the
     * confirm button after every edit, and the base watcher's afterTextChanged runs first.
     */
    private void setupListeners() {
        // 键入密码监听
        etOldPassword.addTextChangedListener(new StatisticsSecureTextWatcher(etOldPassword) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshConfirmButton(BananaModifyPasswordActivity.this);
            }
        });

        etNewPassword.addTextChangedListener(new StatisticsSecureTextWatcher(etNewPassword) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshConfirmButton(BananaModifyPasswordActivity.this);
            }
        });
        etConfirmPassword.addTextChangedListener(new StatisticsSecureTextWatcher(etConfirmPassword) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                refreshConfirmButton(BananaModifyPasswordActivity.this);
            }
        });

        // 检测密码强度
        PasswordStrengthWatcher mPasswordStrengthWatcher = new PasswordStrengthWatcher(0) {
            @Override
            public void onStrengthChanged(int strengthLevel) {
                // Stores the reported level in passwordLevel and swaps the icon; this runs
                // whenever the watcher reports a strength change.
                dispatchLevelIcon(BananaModifyPasswordActivity.this, ivPwdLevel, strengthLevel);
            }
        };
        // The new password field carries two watchers: one for the button state and this one for
        // strength.
        etNewPassword.addTextChangedListener(mPasswordStrengthWatcher);

        // 切换密码可见
        tbNewPassword.setOnCheckedChangeListener((compoundButton, b) -> toggleNewPasswordVisibility(compoundButton, b));
        tbOldPassword.setOnCheckedChangeListener((compoundButton, b) -> toggleOldPasswordVisibility(compoundButton, b));
        tbConfirmPassword.setOnCheckedChangeListener((compoundButton, b) -> toggleConfirmPasswordVisibility(compoundButton, b));

        //密码输入框焦点变化
        etOldPassword.setOnFocusChangeListener((view, hasFocus) -> onOldPasswordFocusChange(view, hasFocus));
        etNewPassword.setOnFocusChangeListener((view, hasFocus) -> onNewPasswordFocusChange(view, hasFocus));
        etConfirmPassword.setOnFocusChangeListener((view, hasFocus) -> onConfirmPasswordFocusChange(view, hasFocus));
    }

    /**
     * Switches the new password between masked and plain text and logs the toggle to both
     * analytics helpers.
     */
    @SensorsDataInstrumented
    private void toggleNewPasswordVisibility(CompoundButton compoundButton, boolean isChecked) {
        setPasswordVisible(etNewPassword, isChecked);

        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        AutoTrackHelper.trackViewOnCheckedChanged(compoundButton, isChecked);
    }

    @SensorsDataInstrumented
    private void toggleOldPasswordVisibility(CompoundButton compoundButton, boolean isChecked) {
        setPasswordVisible(etOldPassword, isChecked);

        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        AutoTrackHelper.trackViewOnCheckedChanged(compoundButton, isChecked);

    }

    @SensorsDataInstrumented
    private void toggleConfirmPasswordVisibility(CompoundButton compoundButton, boolean isChecked) {
        setPasswordVisible(etConfirmPassword, isChecked);

        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        AutoTrackHelper.trackViewOnCheckedChanged(compoundButton, isChecked);
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast, reports its reason and
     * returns false, so only one message appears per tap. Only the new password is capped at
     * MAX_PASSWORD_LENGTH; the old one is checked against the minimum alone.
     */
    private boolean validateInput() {
        // Runs before any toast, so on Huawei devices the keyboard is put away when a password
        // field has focus.
        hideSoftInputIfPasswordFocused();

        String oldPassword = etOldPassword.getText().toString();

        if (TextUtils.isEmpty(oldPassword)) {
            BaseUtils.showToast(BananaModifyPasswordActivity.this, "请输入旧密码");
            trackNativeFrontCheckResult("请输入旧密码");
            return false;
        }
        if (oldPassword.length() < BananaConfiguration.MIN_PASSWORD_LENGTH) {
            BaseUtils.showToast(BananaModifyPasswordActivity.this, "请输入" + BananaConfiguration.MIN_PASSWORD_LENGTH + "位以上旧密码");
            trackNativeFrontCheckResult("请输入6~32位的密码");
            return false;
        }

        String newPassword = etNewPassword.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            BaseUtils.showToast(BananaModifyPasswordActivity.this, "请输入新密码");
            trackNativeFrontCheckResult("请输入新密码");
            return false;
        }

        // Both bounds are inclusive: a length equal to MIN_PASSWORD_LENGTH or MAX_PASSWORD_LENGTH
        // passes.
        if (newPassword.length() < BananaConfiguration.MIN_PASSWORD_LENGTH || newPassword.length() > BananaConfiguration.MAX_PASSWORD_LENGTH) {
            BaseUtils.showToast(BananaModifyPasswordActivity.this, "为了您的账户安全，请设置"
                    + BananaConfiguration.MIN_PASSWORD_LENGTH + "到" + BananaConfiguration.MAX_PASSWORD_LENGTH + "位新密码");
            trackNativeFrontCheckResult("新密码位数错误");
            return false;
        }

        //密码过弱 非字母、数字、符号的组合
        if (passwordLevel != 2 && passwordLevel != 3) {
            // Levels 2 and 3 pass. Level 1, which is the starting value, and any other number the
            // watcher reports are rejected.
            BaseUtils.showToast(BananaModifyPasswordActivity.this, "请输入字母、数字或符号的组合");
            trackNativeFrontCheckResult("请输入字母、数字或符号的组合");
            return false;
        }

        String confirmPassword = etConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(confirmPassword)) {
            BaseUtils.showToast(BananaModifyPasswordActivity.this, "请再次输入新密码");
            trackNativeFrontCheckResult("请再次输入新密码");
            return false;
        }

        // Compared as exact strings, so a trailing space in one field fails the match.
        if (!newPassword.equals(confirmPassword)) {
            BaseUtils.showToast(BananaModifyPasswordActivity.this, "新密码与确认密码不一致，请确认后重试");
            trackNativeFrontCheckResult("新密码与确认密码不一致，请确认后重试");
            return false;
        }

        return true;
    }

    @OnClick(R.id.btn_modify_password_confirm)
    public void yqdModifyPasswordConfirm() {
        if (!validateInput()) {
            return;
        }

        // Clearing focus fires the focus listeners' loss branch for the focused field, so its
        // field event is sent before the confirm click event.
        etNewPassword.clearFocus();
        etOldPassword.clearFocus();
        etConfirmPassword.clearFocus();

        ThirdPartEventUtils.trackSensorsEventDefault("login_b4196_d4198_click", object -> buildConfirmClickTrack(object));

        // The dialog is dismissed in onSuccess before the response is handled.
        showLoadingDialog();

        requestModifyPassword();
    }

    /**
     * Only emptiness matters here; length, strength and matching are left to validateInput when
     * the button is tapped.
     */
    private void updateConfirmButton() {
        if (TextUtils.isEmpty(etOldPassword.getText().toString()) || TextUtils.isEmpty(etNewPassword.getText().toString())
                || TextUtils.isEmpty(etConfirmPassword.getText().toString())) {
            btnConfirm.setEnabled(false);
        } else {
            btnConfirm.setEnabled(true);
        }
    }

    /**
     * Static entry that forwards to updateConfirmButton on the given activity; the watchers call
     * it with the enclosing instance.
     */
    static void refreshConfirmButton(BananaModifyPasswordActivity activity) {
        activity.updateConfirmButton();
    }

    /**
     * Only a focused ClearableEditText counts, and on other manufacturers nothing happens.
     */
    private void hideSoftInputIfPasswordFocused() {
        if (ManufacturerUtils.isHuawei()) {
            View currentFocus = getWindow().getDecorView().findFocus();
            if (currentFocus instanceof ClearableEditText) {
                int inputType = ((ClearableEditText) currentFocus).getInputType();
                // These are bitwise tests on the variation bits. TYPE_TEXT_VARIATION_PASSWORD is
                // 0x80 and TYPE_TEXT_VARIATION_VISIBLE_PASSWORD is 0x90, so a field set to
                // TYPE_CLASS_TEXT | 0x90 = 0x91 gives 0x91 & 0x80 = 0x80 and already matches the
                // first test.
                if ((inputType & InputType.TYPE_TEXT_VARIATION_PASSWORD) == InputType.TYPE_TEXT_VARIATION_PASSWORD
                        || (inputType & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    hideSoftInput();
                }
            }
        }
    }

    /**
     * The request runs on the io scheduler and its callbacks on the main thread, so the observer
     * may touch views and finish the activity.
     */
    private void requestModifyPassword() {
        apiHelper.getRetrofitApiHelper().
                modifyPassword(etOldPassword.getText().toString(), etNewPassword.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<YqdBaseResponse>(this) {
                    @Override
                    protected void handleError(Throwable e, YqdBaseResponse response) {
                        super.handleError(e, response);

                        // After the base error handling, the failure is tracked with the detail
                        // text from the response status.
                        dispatchTrackResult(BananaModifyPasswordActivity.this, false, response.status.detail);
                    }

                    @Override
                    public void onSuccess(YqdBaseResponse yqdBaseResponse) {
                        // A reply that reaches onSuccess is then judged by its status code in
                        // handleModifyResponse. The tracking call after it records is_success true
                        // with an empty reason.
                        BananaModifyPasswordActivity.this.dismissLoadingDialog();
                        dispatchModifyResponse(BananaModifyPasswordActivity.this, yqdBaseResponse);

                        dispatchTrackResult(BananaModifyPasswordActivity.this, true, "");
                    }
                });
    }

    private void handleModifyResponse(YqdBaseResponse yqdBaseResponse) {
        // Only COMMON_SUCCESS finishes the screen. Any other code keeps the user here, logs the
        // code and detail, and shows the detail as a toast.
        if (yqdBaseResponse.status.code == YqdBaseResponseCode.COMMON_SUCCESS.code) {
            BaseUtils.showToast(BananaModifyPasswordActivity.this, "修改密码成功!");
            finish();
        } else {
            Logger.getInstance().d(yqdBaseResponse.status.code + "," + yqdBaseResponse.status.detail);
            BaseUtils.showToast(BananaModifyPasswordActivity.this, yqdBaseResponse.status.detail);
        }
    }

    static void dispatchModifyResponse(BananaModifyPasswordActivity activity, YqdBaseResponse yqdBaseResponse) {
        activity.handleModifyResponse(yqdBaseResponse);
    }

    static void dispatchTrackResult(BananaModifyPasswordActivity activity, boolean isSuccess, String reason) {
        activity.trackModifyResult(isSuccess, reason);
    }

    private void setPasswordVisible(EditText editText, boolean visible) {
        // Both branches keep TYPE_CLASS_TEXT and change only the variation, so the field stays a
        // text field in either state.
        editText.setInputType(visible
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Puts the caret back at the end of the text after the input type changes.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Stores the level even when it has no icon, so validateInput sees exactly what the watcher
     * reported.
     */
    private void updateLevelIcon(ImageView levelView, int level) {
        passwordLevel = level;
        // Levels outside 1 to 3 leave resId at 0.
        int resId = 0;
        switch (level) {
            case 1:
                resId = R.drawable.ic_level_low;
                break;
            case 2:
                resId = R.drawable.ic_level_mid;
                break;
            case 3:
                resId = R.drawable.ic_level_high;
                break;
        }
        levelView.setImageResource(resId);
    }

    static void dispatchLevelIcon(BananaModifyPasswordActivity activity, ImageView levelView, int level) {
        activity.updateLevelIcon(levelView, level);
    }

    //////////////////////////////////track////////////////////////////////

    private void onOldPasswordFocusChange(View view, boolean hasFocus) {
        // Only losing focus is tracked; gaining focus sends nothing.
        if (!hasFocus) {
            trackPasswordFieldFocus("旧密码", String.valueOf(!TextUtils.isEmpty(etOldPassword.getText())));
        }
    }

    private void onNewPasswordFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            trackPasswordFieldFocus("新密码", String.valueOf(!TextUtils.isEmpty(etNewPassword.getText())));
        }
    }

    private void onConfirmPasswordFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            trackPasswordFieldFocus("确认密码", String.valueOf(!TextUtils.isEmpty(etConfirmPassword.getText())));
        }
    }

    /**
     * The content property is the string "true" or "false" for whether the field had text, never
     * the typed password.
     */
    private void trackPasswordFieldFocus(final String fieldName, final String value) {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b4196_c4197_click", object -> buildFieldClickTrack(fieldName, value, object));
    }

    private void trackModifyResult(boolean isSuccess, String reason) {
        ThirdPartEventUtils.trackSensorsEventDefault("login_security_info_modify_password", object -> buildModifyResultTrack(reason, isSuccess, object));
    }

    /**
     * Each builder fills the JSON object handed over by trackSensorsEventDefault. All of them
     * carry requirement_id 613 plus a track_sign naming the event.
     */
    private static void buildModifyResultTrack(String reason, boolean isSuccess, JSONObject object) throws Exception {
        object.put("requirement_id", 613);
        object.put("track_sign", "alogin.result.login_security_info_modify_password.3227");
        object.put("reason", reason);
        object.put("is_success", isSuccess);
    }

    private static void buildFieldClickTrack(String fieldName, String passwordValue, JSONObject object) throws Exception {
        object.put("requirement_id", 613);
        object.put("track_sign", "alogin.b4196.c4197.click.login_b4196_c4197_click");
        object.put("type", fieldName);
        object.put("content", passwordValue);
    }

    private static void buildConfirmClickTrack(JSONObject object) throws Exception {
        object.put("requirement_id", 613);
        object.put("track_sign", "alogin.b4196.d4198.click.login_b4196_d4198_click");
    }

    private static void buildPageViewTrack(JSONObject object) throws Exception {
        object.put("requirement_id", 613);
        object.put("track_sign", "alogin.b4196.pageview.login_b4196_pageview");
    }

    /**
     * duration is in whole seconds, as computed in onPause.
     */
    private static void buildLeaveTrack(long duration, JSONObject object) throws Exception {
        object.put("requirement_id", 613);
        object.put("track_sign", "alogin.b4196.leave.login_b4196_leave");
        object.put("duration", duration);
    }
}
