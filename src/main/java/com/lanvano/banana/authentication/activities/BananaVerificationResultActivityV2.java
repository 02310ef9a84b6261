package com.lanvano.banana.authentication.activities;

import android.content.Context;
import android.content.Intent;

import com.lanvano.banana.R;
import com.lanvano.banana.activities.BananaConfirmLoanActivity;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.generalloanlib.models.LoanCreditsStatus;
import com.lanvano.generalloanlib.models.SubmitCreditsResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.supertoolkit.widgets.BaseUtils;

/**
 * 认证结果页（新版）：页面本身不展示内容，提交授信申请后直接去向结果。授信通过进入确认借款页，
 * 其它结果提示服务端的说明并回到首页。
 */
public class BananaVerificationResultActivityV2 extends YqdBaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BananaVerificationResultActivityV2.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_verification_result_activity_v2;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        commonApiHelper.getRetrofitApiHelper().loadCreditsStatusInfo().subscribe(new YqdObserver<SubmitCreditsResponse>(this) {
            @Override
            public void onSuccess(SubmitCreditsResponse response) {
                dismissLoadingDialog();
                onCreditsStatus(response.body);
            }

            @Override
            protected void handleError(Throwable e, SubmitCreditsResponse response) {
                super.handleError(e, response);
                finish();
            }
        });
    }

    private void onCreditsStatus(SubmitCreditsResponse.Body body) {
        if (body != null && body.status == LoanCreditsStatus.ACCEPTED) {
            BananaConfirmLoanActivity.launchDefault(this);
        } else {
            if (body != null) {
                BaseUtils.showToast(this, body.message);
            }
            jumpToMainPage();
        }
        finish();
    }
}
