/*
 * Security settings screen with rows for changing the login mobile, editing authorization info,
 * opening the system app settings, changing the login password, a recommendation link, protocol
 * text and account cancellation. On start it fetches the cancellation entry config and inflates
 * one of three ViewStubs to place the cancellation row. It then has SecuritySettingHelper load the
 * remote settings config, and that callback sets row visibility and parses the mobile-change
 * config. Tapping cancellation requests a URL and opens either the in-app cancellation screen,
 * blocked while an amount is due, or the returned link.
 */
package com.lanvano.banana.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.LogoutEntityEnum;
import com.lanvano.banana.models.LogoutEntityResponse;
import com.lanvano.generalloanlib.models.CancelAccountResponse;
import com.lanvano.generalloanlib.models.SettingSwitchEnum;
import com.lanvano.generalloanlib.models.UpdateContactMobileConfigVO;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.module.setting.SecuritySettingHelper;
import com.lanvano.generalloanlib.module.setting.YqdUpdateAuthInfoActivity;
import com.lanvano.generalloanlib.module.user.YqdCancelAccountActivity;
import com.lanvano.generalloanlib.module.user.YqdChangeLoginMobileNumberActivity;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.YqdMarkwonFactory;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.lanvano.supertoolkit.widgets.customSnackBar.SnackBarHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.autotrack.TrackDataApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

/**
 * Registered under the same path that getRoutePath returns, so router navigation and the screen's
 * reported path agree.
 */
@Route(path = "/appSetting/securitySettings")
public class BananaSecuritySettingActivity extends YqdBaseActivity {
  @BindView(R.id.rl_change_mobile_number)
  RelativeLayout rlChangeMobileNumber;
  @BindView(R.id.rl_modify_auth)
  RelativeLayout rlModifyAuth;
  @BindView(R.id.rl_modify_permission)
  RelativeLayout rlModifyPermission;
  @BindView(R.id.rl_recommend)
  RelativeLayout rlRecommend;
  @BindView(R.id.tv_protocol)
  TextView tvLoanProtocol;
  @BindView(R.id.ll_content_container)
  LinearLayout llContentContainer;
  @BindView(R.id.vs_cancel_account_above_modify_permission)
  ViewStub vsCancelAccountAboveModifyPermission;
  @BindView(R.id.vs_cancel_account_below_recommend)
  ViewStub vsCancelAccountBelowRecommend;
  @BindView(R.id.vs_cancel_account_below_modify_permission)
  ViewStub vsCancelAccountBelowModifyPermission;
  /**
   * Cancellation row taken from whichever stub was inflated. It is null until the first
   * entry-config response arrives and is reused afterwards, because a stub can be inflated only
   * once.
   */
  RelativeLayout cancelAccountView;
  /**
   * Amount due on the first order, read from the launch intent; a positive value blocks the in-app
   * cancellation screen.
   */
  private BigDecimal firstDueAmount;
  /**
   * Parsed from the cached settings config after loadConfig completes. It stays null before that
   * or when the config has no entry, and then the mobile-change click skips the dialog.
   */
  private UpdateContactMobileConfigVO updateContactMobileConfig;
  public static final String EXTRA_FIRST_DUE_AMOUNT = "firstDueAmount";

  /**
   * The extra key must match what handleIntent reads; BigDecimal is Serializable, so it travels as
   * a serializable extra.
   */
  public static void start(Activity activity, BigDecimal firstDueAmount) {
    Intent intent = new Intent(activity, BananaSecuritySettingActivity.class);
    intent.putExtra("firstDueAmount", firstDueAmount);
    activity.startActivity(intent);
  }

  @OnClick({R.id.rl_change_mobile_number})
  public void onChangeMobileNumberClicked() {
    // The warning dialog appears only when the config has loaded and carries a non-empty message;
    // otherwise the tap goes straight to the mobile-change screen.
    if (this.updateContactMobileConfig != null
        && !TextUtils.isEmpty(this.updateContactMobileConfig.updateContactMobileMessage)) {
      Dialog dialog = new YqdDialog.Builder(this, R.style.CommonAlertDialog)
          .setMessage(this.updateContactMobileConfig.updateContactMobileMessage)
          .setId("dialog_change_mobile")
          .setNegativeButton2("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
              BananaSecuritySettingActivity.onCancelDialogClicked(dialogInterface, which);
            }
          })
          .setPositiveButton2("变更", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
              BananaSecuritySettingActivity.this.onConfirmChangeMobileClicked(dialogInterface, which);
            }
          })
          .create();
      // Tags the dialog with the same id given to the builder, so its button clicks are reported
      // under that id.
      TrackDataApi.getInstance().setViewID(dialog, "dialog_change_mobile");

      dialog.show();
      // Returning here leaves navigation to the positive button, so the change screen opens only
      // after the user confirms.
      return;
    }
    YqdChangeLoginMobileNumberActivity.start(this);
  }

  @OnClick({R.id.rl_modify_auth})
  public void onModifyAuthClicked() {
    Intent intent = new Intent(this, YqdUpdateAuthInfoActivity.class);
    startActivity(intent);
  }

  @OnClick({R.id.rl_modify_permission})
  public void onModifyPermissionClicked() {
    Intent intent = new Intent();
    intent.addFlags(268435456);
    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
    Uri uri = Uri.fromParts("package", getPackageName(), null);
    intent.setData(uri);
    // startActivity would throw ActivityNotFoundException if no activity handled the app-details
    // intent, so on a device without that screen the tap does nothing.
    if (intent.resolveActivity(getPackageManager()) != null) {
      startActivity(intent);
    }
  }

  @OnClick({R.id.rl_login_password})
  public void onModifyLoginPasswordClicked() {
    Intent intent = new Intent(this, BananaModifyPasswordActivity.class);
    startActivity(intent);
  }

  @Override
  protected boolean handleIntent() {
    Intent intent = getIntent();
    // getSerializableExtra returns null when the extra is absent, and handleCancelAccountResponse
    // treats null the same as no amount due.
    this.firstDueAmount = (BigDecimal) intent.getSerializableExtra("firstDueAmount");
    return super.handleIntent();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Sent on every resume, not only on creation, so returning from a sub-screen counts as another
    // page view.
    sendPageViewTrack();
  }

  @Override
  protected void initData() {
    refreshUserInfo();

    reportFullyDisplayed();
  }

  @SensorsDataInstrumented
  private static void onCancelDialogClicked(DialogInterface dialog, int which) {
    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    AutoTrackHelper.trackViewOnClick(dialog, which);
  }

  @SensorsDataInstrumented
  private void onConfirmChangeMobileClicked(DialogInterface dialog, int which) {
    YqdChangeLoginMobileNumberActivity.start(this);
    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    AutoTrackHelper.trackViewOnClick(dialog, which);
  }

  @Override
  protected int getLayoutID() {
    return R.layout.layout_cash_loan_security_setting;
  }

  @Override
  public String getRoutePath() {
    return "/appSetting/securitySettings";
  }

  @Override
  protected boolean isNeumorphismStyle() {
    return true;
  }

  @Override
  protected void initView() {
    updateChangeMobileNumberVisibility();
    updateModifyAuthVisibility();

    loadLogoutEntryConfig();
  }

  private void handleLogoutEntryResponse(LogoutEntityResponse response) {
    // Shown whether the request succeeded or failed, because the error path also calls this
    // method, passing null.
    this.llContentContainer.setVisibility(0);
    // Calling inflate on the same ViewStub twice would throw, because an inflated stub leaves its
    // parent. So on a repeat response the existing row is only re-wired and the config reloaded.
    if (this.cancelAccountView != null) {
      this.cancelAccountView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BananaSecuritySettingActivity.this.onCancelAccountAboveClicked(view);
        }
      });

      SecuritySettingHelper.INSTANCE.loadConfig(BananaSecuritySettingActivity.this.commonApiHelper,
          BananaSecuritySettingActivity.this.getCallBack(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
              BananaSecuritySettingActivity.this.refreshSecuritySettings();
              return null;
            }
          });

      return;
    }
    // Falls back to DEFAULT when the response, its body or its entry config is missing. For
    // example, a network error passes null and the row lands below the recommendation item.
    LogoutEntityEnum logoutEntryEnum = LogoutEntityEnum.DEFAULT;
    if (response != null && response.getBody() != null && response.getBody().getEntryConfig() != null) {
      logoutEntryEnum = response.getBody().getEntryConfig();
    }
    // This value decides only where the row goes: ACCEPTED puts it above the permission item, both
    // NOT_APPLIED states below it, and any other value below the recommendation item.
    switch (logoutEntryEnum) {
      case ACCEPTED:
        this.cancelAccountView = (RelativeLayout) this.vsCancelAccountAboveModifyPermission.inflate();
        break;
      case NOT_APPLIED_HAD_REALNAME:
      case NOT_APPLIED_NOT_REALNAME:
        this.cancelAccountView = (RelativeLayout) this.vsCancelAccountBelowModifyPermission.inflate();
        break;
      default:
        this.cancelAccountView = (RelativeLayout) this.vsCancelAccountBelowRecommend.inflate();
        break;
    }
    this.cancelAccountView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        BananaSecuritySettingActivity.this.onCancelAccountBelowClicked(view);
      }
    });

    // Row visibility and the mobile-change config depend on the loaded config, so they are
    // refreshed in this callback rather than right after inflation.
    SecuritySettingHelper.INSTANCE.loadConfig(BananaSecuritySettingActivity.this.commonApiHelper,
        BananaSecuritySettingActivity.this.getCallBack(), new Function0<Unit>() {
          @Override
          public Unit invoke() {
            BananaSecuritySettingActivity.this.refreshSecuritySettings();
            return null;
          }
        });
  }

  private void updateChangeMobileNumberVisibility() {
    // Read from the cached user state when the view is set up, not from the remote settings
    // config.
    if (this.userGlobal.updateContactMobileAvailable) {
      this.rlChangeMobileNumber.setVisibility(0);
    } else {
      this.rlChangeMobileNumber.setVisibility(8);
    }
  }

  private void updateCancelAccountVisibility() {
    // parseBoolean returns true only for the text true in any letter case, so a missing key or any
    // other value hides the row. cancelAccountView is assigned before loadConfig is called, so it
    // is set whenever this runs from the callback.
    if (Boolean.parseBoolean(SecuritySettingHelper.INSTANCE.getConfig("cancelAccountAvailable"))) {
      this.cancelAccountView.setVisibility(0);
    } else {
      this.cancelAccountView.setVisibility(8);
    }
  }

  private void updateModifyAuthVisibility() {
    if (this.userGlobal.changeAuthorizationInfoAvailable) {
      this.rlModifyAuth.setVisibility(0);
    } else {
      this.rlModifyAuth.setVisibility(8);
    }
  }

  private void updateModifyPermissionVisibility() {
    if (Boolean.parseBoolean(SecuritySettingHelper.INSTANCE.getConfig("updatePermissionAvailable"))) {
      this.rlModifyPermission.setVisibility(0);
    } else {
      this.rlModifyPermission.setVisibility(8);
    }
  }

  private void updateRecommendVisibility() {
    boolean visible = Boolean.parseBoolean(SecuritySettingHelper.INSTANCE.getConfig("recommendAvailable"));
    String url = SecuritySettingHelper.INSTANCE.getConfig("recommendAvailableUrl");
    // Both conditions are required; for example, a flag of true with an empty URL still hides the
    // row.
    if (visible && !TextUtils.isEmpty(url)) {
      this.rlRecommend.setVisibility(0);
      // The listener captures the URL read now, and a later refresh replaces it with one holding
      // the new value.
      this.rlRecommend.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          BananaSecuritySettingActivity.this.onRecommendClicked(url, view);
        }
      });
    } else {
      this.rlRecommend.setVisibility(8);
    }
  }

  private void updateLoanProtocolVisibility() {
    String protocolString = SecuritySettingHelper.INSTANCE.getConfig("safeSettingProtocol");
    // A non-empty value is rendered as Markdown into the text view; an empty or missing value
    // hides it.
    if (TextUtils.isEmpty(protocolString)) {
      this.tvLoanProtocol.setVisibility(8);
    } else {
      this.tvLoanProtocol.setVisibility(0);
      YqdMarkwonFactory.INSTANCE.createMarkwon(this).setMarkdown(this.tvLoanProtocol, protocolString);
    }
  }

  private void loadUpdateContactMobileConfig() {
    String json = SecuritySettingHelper.INSTANCE.getConfig("updateContactMobile");
    // Gson returns null for a null string, so a missing key leaves the config null instead of
    // throwing.
    this.updateContactMobileConfig = this.gson.fromJson(json, UpdateContactMobileConfigVO.class);
  }

  private void loadLogoutEntryConfig() {
    // The loading dialog is dismissed on both success and error before the response is handled.
    showLoadingDialog();
    this.apiHelper.getRetrofitApiHelper().getLogoutEntryConfig().subscribe(new YqdObserver<LogoutEntityResponse>(this) {
      @Override
      public void onSuccess(LogoutEntityResponse response) {
        BananaSecuritySettingActivity.this.dismissLoadingDialog();
        BananaSecuritySettingActivity.this.handleLogoutEntryResponse(response);
      }

      @Override
      protected void handleError(Throwable throwable, LogoutEntityResponse response) {
        BananaSecuritySettingActivity.this.dismissLoadingDialog();
        BananaSecuritySettingActivity.this.handleLogoutEntryResponse(null);
      }
    });
  }

  public void startCancelAccountFlow() {
    // The click event is reported before the request starts, so it is counted even when the
    // request fails.
    ThirdPartEventUtils.trackSensorsEventDefault("login_b94_d4154_click",
        params -> BananaSecuritySettingActivity.addLoginClickTrackParams(params));

    showLoadingDialog();
    // Gives up after 5 seconds and delivers on the main thread, because the handler shows toasts
    // and starts activities.
    this.apiHelper.getRetrofitApiHelper().getCancelAccountPath().timeout(5L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new YqdObserver<CancelAccountResponse>(this) {
          @Override
          public void onSuccess(CancelAccountResponse response) {
            BananaSecuritySettingActivity.this.dismissLoadingDialog();
            BananaSecuritySettingActivity.this.handleCancelAccountResponse(response);
          }

          @Override
          protected void handleError(Throwable throwable, CancelAccountResponse response) {
            // After the base error handling, the flow goes on with the fallback route instead of
            // stopping.
            super.handleError(throwable, response);
            BananaSecuritySettingActivity.this.handleCancelAccountResponse(null);
          }
        });
  }

  /**
   * Fixed parameters attached to the cancellation click event; the track sign ends with the event
   * name passed at the call site.
   */
  private static void addLoginClickTrackParams(JSONObject params) throws Exception {
    params.put("requirement_id", 584);
    params.put("track_sign", "alogin.b94.d4154.click.login_b94_d4154_click");
  }

  private static void addLoginPageViewTrackParams(JSONObject params) throws Exception {
    params.put("requirement_id", 584);
    params.put("track_sign", "alogin.b94.pageview.login_b94_pageview");
  }

  private void handleCancelAccountResponse(CancelAccountResponse response) {
    // The default target is the app's own cancellation route; a non-empty URL in the response body
    // replaces it.
    String url = UriHandler.getPathUrl("/appSetting/cancelAccount");
    if (response != null && response.getBody() != null && !TextUtils.isEmpty(response.getBody().getUrl())) {
      url = response.getBody().getUrl();
    }
    String decode = Uri.parse(url).getScheme();
    // A URL with the app's own scheme opens the native cancellation screen, and any other URL goes
    // to UriHandler.navigate. Example: a firstDueAmount of 120.50 compares above zero, so a toast
    // is shown and nothing opens, while null or 0 passes the check.
    if (UriHandler.getScheme().equals(decode)) {
      if (this.firstDueAmount != null && this.firstDueAmount.compareTo(BigDecimal.ZERO) > 0) {
        BaseUtils.showToast(this, "有未完成订单，不可注销");
        return;
      }
      SnackBarHelper.startActivityWithToast(this, new Intent(this, YqdCancelAccountActivity.class));
    } else {
      UriHandler.navigate(this, url);
    }
  }

  @SensorsDataInstrumented
  private void onCancelAccountAboveClicked(View view) {
    startCancelAccountFlow();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    AutoTrackHelper.trackViewOnClick(view);
  }

  @SensorsDataInstrumented
  private void onRecommendClicked(String url, View view) {
    jumpToWebPage(url);
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    AutoTrackHelper.trackViewOnClick(view);
  }

  private void sendPageViewTrack() {
    ThirdPartEventUtils.trackSensorsEventDefault("login_b94_pageview",
        params -> BananaSecuritySettingActivity.addLoginPageViewTrackParams(params));
  }

  private void refreshSecuritySettings() {
    // Run together after each config load so every config-driven row reflects the same snapshot;
    // the cancellation step needs cancelAccountView already inflated.
    updateModifyPermissionVisibility();
    updateRecommendVisibility();
    updateCancelAccountVisibility();
    updateLoanProtocolVisibility();
    loadUpdateContactMobileConfig();
  }

  @SensorsDataInstrumented
  private void onCancelAccountBelowClicked(View view) {
    startCancelAccountFlow();
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    AutoTrackHelper.trackViewOnClick(view);
  }

  private void setSwitchCheckedSilently(CompoundButton compoundButton, boolean check) {
    // Returns early when the state already matches, so no tag is set and setChecked is not called.
    if (compoundButton.isChecked() == check) {
      return;
    }
    // The tag is set before setChecked, so any change listener triggered by that call can already
    // read it.
    compoundButton.setTag(Boolean.TRUE);
    compoundButton.setChecked(check);
  }

  /**
   * The local config is written only after the server accepts the change. On failure, the switch
   * is flipped back to !isChecked so the UI and the cache stay in step.
   */
  private void updateRecommendSwitch(final boolean isChecked, final CompoundButton compoundButton, final String key) {
    HashMap<String, String> params = new HashMap<>();
    params.put("recommendSwitch", String.valueOf(isChecked));
    commonApiHelper.getRetrofitApiHelper().updateRecommendSwitch(params)
        .subscribe(new YqdObserver<YqdBaseResponse>(this) {
          @Override
          public void onSuccess(YqdBaseResponse response) {
            SecuritySettingHelper.INSTANCE.putConfig(key, String.valueOf(isChecked));
          }

          @Override
          protected void handleError(Throwable e, YqdBaseResponse bean) {
            super.handleError(e, bean);
            setSwitchCheckedSilently(compoundButton, !isChecked);
          }
        });
  }

  /**
   * Sends the enum's name as the permission key together with the new state. On success the new
   * value is cached under the given key; on failure the switch is reverted silently, just as in
   * updateRecommendSwitch.
   */
  private void updatePermissionSwitch(final SettingSwitchEnum switchEnum, final boolean isChecked,
      final CompoundButton compoundButton, final String key) {
    HashMap<String, String> params = new HashMap<>();
    params.put("permissionKey", switchEnum.name());
    params.put("status", String.valueOf(isChecked));
    commonApiHelper.getRetrofitApiHelper().updateUserCenterPrivacySwitch(params)
        .subscribe(new YqdObserver<YqdBaseResponse>(this) {
          @Override
          public void onSuccess(YqdBaseResponse response) {
            SecuritySettingHelper.INSTANCE.putConfig(key, String.valueOf(isChecked));
          }

          @Override
          protected void handleError(Throwable e, YqdBaseResponse bean) {
            super.handleError(e, bean);
            setSwitchCheckedSilently(compoundButton, !isChecked);
          }
        });
  }
}
