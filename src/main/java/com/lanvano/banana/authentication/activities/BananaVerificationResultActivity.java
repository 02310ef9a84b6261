package com.lanvano.banana.authentication.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvano.banana.R;
import com.lanvano.banana.databinding.LayoutVerificationResultActivityBinding;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.generalloanlib.models.LoanCreditsStatus;
import com.lanvano.generalloanlib.models.SubmitCreditsResponse;
import com.lanvano.generalloanlib.network.YqdObserver;

/**
 * 认证结果页：认证步骤全部完成后提交授信申请，展示授信状态（审核中、通过、拒绝）和服务端的说明，可返回首页。
 */
public class BananaVerificationResultActivity extends YqdBaseActivity {

    private LayoutVerificationResultActivityBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BananaVerificationResultActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_verification_result_activity;
    }

    @Override
    protected void initView() {
        setToolbarTitle("认证结果");
        ViewGroup content = findViewById(android.R.id.content);
        binding = LayoutVerificationResultActivityBinding.bind(content.getChildAt(0));
        binding.btnBackToMainPage.setOnClickListener(v -> backToMainPage());
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        commonApiHelper.getRetrofitApiHelper().loadCreditsStatusInfo().subscribe(new YqdObserver<SubmitCreditsResponse>(this) {
            @Override
            public void onSuccess(SubmitCreditsResponse response) {
                dismissLoadingDialog();
                showCreditsStatus(response.body);
            }
        });
    }

    private void showCreditsStatus(SubmitCreditsResponse.Body body) {
        LoanCreditsStatus status = body == null || body.status == null ? LoanCreditsStatus.UNKNOWN : body.status;
        binding.llBankCrediting.setVisibility(View.VISIBLE);
        binding.tvBankCrediting.setText(status.getDescription());
        if (status == LoanCreditsStatus.ACCEPTED) {
            binding.tvBankCreditingIcon.setImageResource(R.drawable.ic_success);
        } else if (status == LoanCreditsStatus.REJECTED || status == LoanCreditsStatus.CANCELLED) {
            binding.tvBankCreditingIcon.setImageResource(R.drawable.ic_fail);
        } else {
            binding.tvBankCreditingIcon.setImageResource(R.drawable.ic_processiong);
        }
        binding.tvCreditingMessage.setText(body == null ? null : body.message);
    }

    @Override
    public void onBackPressed() {
        backToMainPage();
    }

    private void backToMainPage() {
        jumpToMainPage();
        finish();
    }
}
