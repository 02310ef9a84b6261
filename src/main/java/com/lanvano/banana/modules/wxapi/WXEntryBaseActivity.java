/*
 * Receives WeChat SDK responses after a payment, made either through a launched mini program or
 * directly in the app. It reports each outcome to analytics and to the callback held in
 * userGlobal, then closes itself. A successful result finishes at once. Any other result first
 * posts the stored paymentId to closeElectronicRepay while a non-cancellable progress dialog
 * shows, and finishes when that request succeeds or fails. Responses of any other type are handed
 * to the parent class.
 */
package com.lanvano.banana.modules.wxapi;

import android.app.Dialog;
import android.os.Bundle;

import com.google.gson.Gson;
import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.BananaApplication;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.models.WxPayStatisticsData;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.NullCallBack;
import com.caldevio.android.bananalibrary.widgets.MaterialLoadingDialog.CustomProgressDialog;
import com.selberio.statistics.utils.Logger;

import java.util.HashMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WXEntryBaseActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    @Inject
    public BaseUserGlobal userGlobal;

    private Dialog progressDialog;
    /**
     * The one mini-program "status" value treated as success. getString turns a numeric 20 into
     * "20", so either the JSON number or the string matches.
     */
    private static final String successCode = "20";

    @Inject
    public IBananaRetrofitApiHelper<IYqdCommonApi> commonApiHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so userGlobal and commonApiHelper are set before
        // the parent's setup runs. The response handlers use both fields without null checks.
        BananaApplication.get(this).getApplicationComponent().injectWxEntryActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
    }

    @Override
    public void onReq(BaseReq req) {
        Logger.getInstance().log("onWXReq = " + req);
        super.onReq(req);
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.getInstance().log("onWXResp, errCode = " + resp.errCode + " errMsg = " + resp.errStr);
        // Mini-program result: the outcome travels as JSON text in extMsg, not in errCode.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            Logger.getInstance().log("onWXMiniPayFinish, extMsg = " + launchMiniProgramResp.extMsg);
            String payResult = launchMiniProgramResp.extMsg;
            try {
                // extMsg must be a JSON object with both "status" and "errMsg". A null, malformed
                // or incomplete value goes to the catch below, which tracks the error text, makes
                // the callback and finishes.
                JSONObject wxPayResultData = new JSONObject(payResult != null ? payResult : "");
                String code = wxPayResultData.getString("status");
                String msg = wxPayResultData.getString("errMsg");
                // Example: extMsg {"status":"10","errMsg":"x"} fails this test, so the event and
                // the callback both get 30 with "x", and the page waits on queryPaymentResult
                // instead of finishing. A success tracks 20 with no message but still passes the
                // message to the callback.
                if (successCode.equals(code)) {
                    ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_uv_cpcn_wx_pay_result", new WxPayStatisticsData(20, null), null);
                    userGlobal.wxPayCallBack.onCallBack(new Gson().toJson(new WxPayStatisticsData(20, msg)));
                    finish();
                } else {
                    ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_uv_cpcn_wx_pay_result", new WxPayStatisticsData(30, msg), null);
                    userGlobal.wxPayCallBack.onCallBack(new Gson().toJson(new WxPayStatisticsData(30, msg)));
                    // No finish here; queryPaymentResult finishes once its request completes.
                    queryPaymentResult();
                }
            } catch (JSONException e){
                ThirdPartEventUtils.trackObjectEventWithContext(this,
                        "zebra_uv_cpcn_wx_pay_result",
                        new WxPayStatisticsData(1001, e.toString()),
                        null);
                e.printStackTrace();
                userGlobal.wxPayCallBack.onCallBack(new Gson().toJson(new WxPayStatisticsData(1001, e.toString())));
                finish();
            }
        } else
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int code = resp.errCode;
            WxPayStatisticsData wxPayStatisticsData = new WxPayStatisticsData(code, resp.errStr);
            userGlobal.wxPayCallBack.onCallBack(new Gson().toJson(wxPayStatisticsData));
            ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_uv_wx_pay_result", wxPayStatisticsData, null);
            if (code == BaseResp.ErrCode.ERR_OK) {
                finish();
            } else {
                queryPaymentResult();
            }
        } else {
            // Any other response type gets the parent's handling.
            super.onResp(resp);
        }
    }

    /**
     * 提交 paymentId，请求结束后关闭页面
     */
    private void queryPaymentResult() {
        // The dialog stays up until the request ends. Both observer paths dismiss it before
        // calling finish.
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        // paymentId comes from the shared userGlobal, so it must be set before the payment starts.
        // A null value is stored in the map as is.
        params.put("paymentId", userGlobal.paymentId);
        // With NullCallBack the response content is ignored; only completion matters, and either
        // outcome closes the page.
        commonApiHelper.getRetrofitApiHelper().closeElectronicRepay(params).subscribe(new YqdObserver<YqdBaseResponse>(new NullCallBack<YqdBaseResponse>()) {
            @Override
            protected void handleError(Throwable t, YqdBaseResponse errorResponse) {
                super.handleError(t, errorResponse);
                dismissDialog(WXEntryBaseActivity.this);
                finish();
            }

            @Override
            public void onSuccess(YqdBaseResponse response) {
                dismissDialog(WXEntryBaseActivity.this);
                finish();
            }
        });
    }

    private void showProgressDialog() {
        // Created once and reused on later calls. setCancelable(false) keeps Back from dismissing
        // it while the request runs.
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this, true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    private void hideDialog() {
        // Does nothing if the dialog was never created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Used by the observer in queryPaymentResult, with the outer activity, to hide the dialog.
     */
    static void dismissDialog(WXEntryBaseActivity activity) {
        activity.hideDialog();
    }

}
