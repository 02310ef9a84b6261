/*
 * Runs a help-center screen whose contact options come from server configuration. initData
 * requests four config keys. On success, applyGeneralConfig stores the phone number, offline
 * notice and online-service URL, fills the office-hours texts, and shows the phone row only when a
 * number exists. Taps on the online-service row open the URL or show a toast. Taps on the phone
 * row either open a notice dialog that leads to online service or dial directly. copyWechatId puts
 * a fixed WeChat ID on the clipboard and explains it in a dialog.
 */
package com.lanvano.banana.activities;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.generalloanlib.commons.YqdGeneralConfigKey;
import com.lanvano.generalloanlib.models.response.GeneralConfigResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class BananaHelpActivity extends YqdBaseActivity {

    @BindView(R.id.tv_working_day)
    TextView tvWorkingDay;
    @BindView(R.id.tv_holiday)
    TextView tvHoliday;
    @BindView(R.id.tv_customer_service_tel)
    TextView tvCsTel;
    @BindView(R.id.rl_customer_service_tel)
    RelativeLayout rlCsTel;
    /**
     * Stays null until the config response arrives; both dialing and the phone row's visibility
     * are decided by whether it is empty.
     */
    private String customerMobile;
    /**
     * A non-empty notice makes phone taps open the notice dialog instead of the dialer.
     */
    private String offlineNotice;
    private String customerServiceUrl;

    @Override
    protected int getLayoutID() {
        return R.layout.layout_banana_help_center;
    }

    @OnClick(R.id.rl_yqd_cs)
    public void jumpToCustomService() {
        // Empty also covers null, which happens before the config has loaded or when the server
        // omitted the key.
        if (TextUtils.isEmpty(customerServiceUrl)) {
            BaseUtils.showToast(this, "在线客服暂不可用，请稍后重试");
        } else {
            this.jumpToWebPage(customerServiceUrl);
        }
    }

    @OnClick(R.id.rl_customer_service_tel)
    public void onCustomerServiceCallClicked() {
        // For example, a notice of "offline now" shows the dialog, while a null or "" notice dials
        // straight away.
        if (!TextUtils.isEmpty(offlineNotice)) {
            showServiceChoiceDialog();
        } else {
            dialCustomerService();
        }
    }

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    @Override
    protected void initData() {
        loadGeneralConfig();
    }

    @Override
    protected void initView() {
        reportFullyDisplayed();
    }

    private void dialCustomerService() {
        // Without a number nothing happens; after a successful load the row is hidden in this case
        // anyway.
        if (TextUtils.isEmpty(customerMobile)) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone permission
        // is needed.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerMobile));
        // Devices with no dialer resolve to null and get the toast instead of a crash; the catch
        // handles a start that fails anyway.
        if (dial.resolveActivity(getPackageManager()) != null) {
            try {
                startActivity(dial);
            } catch (Exception e) {
                e.printStackTrace();
                BaseUtils.showToast(this, getString(R.string.custom_service_phone_unavailable));
            }
        } else {
            BaseUtils.showToast(this, getString(R.string.custom_service_phone_unavailable));
        }
    }

    private void applyGeneralConfig(GeneralConfigResponse generalConfigResponse) {
        // A missing key yields null here, which the TextUtils.isEmpty checks treat the same as an
        // empty value.
        customerMobile = generalConfigResponse.body.configMap.get("customerMobile");
        offlineNotice = generalConfigResponse.body.configMap.get("customerServiceOfflineNotification");
        customerServiceUrl = generalConfigResponse.body.configMap.get("customerServiceUrl");
        String customerOfficeHours = generalConfigResponse.body.configMap.get("customerOfficeHours");
        showOfficeHours(customerOfficeHours);
        // Runs last so the row reflects the customerMobile value just assigned.
        updateTelVisibility();
    }

    /**
     * Also called from the error path, so a failed load hides the row unless an earlier load set a
     * number.
     */
    private void updateTelVisibility() {
        if (!TextUtils.isEmpty(customerMobile)) {
            tvCsTel.setText(customerMobile);
            rlCsTel.setVisibility(View.VISIBLE);
        } else {
            rlCsTel.setVisibility(View.GONE);
        }
    }

    private void showOfficeHours(String customerOfficeHours) {
        // With null, the views keep their layout text; malformed JSON is only logged.
        if (customerOfficeHours == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(customerOfficeHours);
            // optString gives "" for a missing key, so {"workingDay":"9-18"} sets the working-day
            // text and blanks the holiday text.
            tvWorkingDay.setText(json.optString("workingDay"));
            tvHoliday.setText(json.optString("holiday"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadGeneralConfig() {
        // A single request fetches all four keys that applyGeneralConfig reads.
        commonApiHelper.getRetrofitApiHelper()
                .getSelectConfigInfo(YqdGeneralConfigKey.makeRequestKey("customerMobile", "customerServiceOfflineNotification",
                        "customerOfficeHours", "customerServiceUrl"))
                .subscribe(new YqdObserver<GeneralConfigResponse>(this) {
                    @Override
                    public void onSuccess(GeneralConfigResponse response) {
                        applyGeneralConfig(response);
                    }

                    @Override
                    protected void handleError(Throwable e, GeneralConfigResponse generalConfigResponse) {
                        super.handleError(e, generalConfigResponse);
                        // Re-evaluates the phone row after the base error handling.
                        updateTelVisibility();
                    }
                });
    }

    private void showWechatDialog() {
        // Uses a transparent style, so only the inflated layout is visible.
        final Dialog mAlertDialog = new AlertDialog.Builder(this, R.style.DialogTransparent)
                .create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cash_loan_help_dialog, null, false);
        TextView tvMsg = view.findViewById(R.id.tv_help_msg);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("微信公众号");
        tvMsg.setText("已复制官方微信ID(demo_wechat)，请至微信中搜索关注！");
        //view显示动画
        ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0).setDuration(500).start();
        ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(400).start();
        // Closes the dialog and reports the click to both analytics trackers.
        tvConfirm.setOnClickListener(view13 -> {
            mAlertDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view13);
            AutoTrackHelper.trackViewOnClick(view13);
        });
        // 40 dp in pixels, applied as the margin on all four sides.
        int paddingWeight = (int) BaseUtils.dpToPx(40.0f, this);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(paddingWeight, paddingWeight, paddingWeight, paddingWeight);
        // The dialog is shown first, then its window content is swapped for the custom view with
        // those margins.
        mAlertDialog.show();
        mAlertDialog.getWindow().setContentView(view, params);
        mAlertDialog.getWindow().setGravity(Gravity.CENTER);
        mAlertDialog.setCanceledOnTouchOutside(true);
    }

    private void showServiceChoiceDialog() {
        // The dialog cannot be cancelled by back or outside taps. "Close" only dismisses it, and
        // the positive button goes through jumpToCustomService, which still toasts when no URL is
        // configured.
        new YqdDialog.Builder(this, R.style.CommonAlertDialog)
                .setMessage(offlineNotice)
                .setCancelable(false)
                .setNegativeButton("关闭", null)
                .setPositiveButton2("联系在线客服", (dialog, which) -> {
                    jumpToCustomService();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    AutoTrackHelper.trackViewOnClick(dialog, which);
                })
                .create();
    }

    /**
     * The clip has no label; the dialog text names the same ID that was copied.
     */
    public void copyWechatId() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, "demo_wechat"));
        showWechatDialog();
    }
}
