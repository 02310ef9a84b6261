/*
 * Base screen for authentication steps. init gets the auth router and the current step's info.
 * initView then sets up the right menu, refreshes the tip bar and shows any toast the step
 * carries. The right menu turns into a skip button when a next step exists and the step allows
 * skipping. A click runs the onBeforeSkip hook, shows loading, and posts a confirm-loan event
 * whose callback closes the loading dialog and finishes the screen.
 */
package com.lanvano.banana.modules.auth;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lanvano.banana.R;
import com.lanvano.banana.authentication.utils.AuthTipBarHelper;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.generalloanlib.interfaces.IAuthRouter;
import com.lanvano.generalloanlib.models.AuthStepVO;
import com.lanvano.generalloanlib.models.EventOpenConfirmLoanPage;
import com.lanvano.supertoolkit.widgets.BaseUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * app认证所有界面的基类
 */
public abstract class BaseAuthActivity extends YqdBaseActivity {
    protected IAuthRouter authRouter;
    protected AuthStepVO.Info authStepInfo;
    @BindView(R.id.tv_auth_tip_bar)
    TextView tvAuthTipBar;

    @Nullable
    @BindView(R.id.tv_right_menu)
    public TextView tvRightMenu;

    @Override
    protected void init() {
        super.init();
        this.authRouter = authHelper.get().getAuthRouter();
        // The step info may be null, so later code checks it before reading skip or toast.
        this.authStepInfo = authRouter.getCurrentStep().loanAuthStepInfo;
    }

    @Override
    protected void initView() {
        // initView needs authRouter to be set by init first; otherwise hasNextStep throws a
        // NullPointerException.
        refreshRightMenu();
        showAuthTipBar();
        //如果之前的认证界面有传toast，这里统一弹出
        if(authStepInfo != null && !TextUtils.isEmpty(authStepInfo.toast)){
            BaseUtils.showToastNow(this,authStepInfo.toast);
        }
    }

    private void showAuthTipBar(){
        AuthTipBarHelper.refreshTipBar(tvAuthTipBar,authHelper.get().getAuthRouter());
    }


    private void setupSkipMenu(){
        // tvRightMenu is optional in the layout, so a screen without it never gets the skip
        // button.
        if(authRouter.hasNextStep()
                && authStepInfo != null
                && authStepInfo.skip
                && tvRightMenu != null){
            tvRightMenu.setText("跳过去借款");
            tvRightMenu.setTextColor(ContextCompat.getColor(this, R.color.c_8d8ea6));
            tvRightMenu.setVisibility(View.VISIBLE);
            tvRightMenu.setOnClickListener(this::onSkipClick);

        }
    }


    private void onSkipClick(View v) {
        onBeforeSkip();
        showLoadingDialog();
        EventBus.getDefault().post(new EventOpenConfirmLoanPage(true, (boolean confirmed) -> {
            finishAfterConfirm(confirmed);
        }));
    }

    /**
     * The screen finishes whether confirmed is true or false.
     */
    private void finishAfterConfirm(boolean confirmed){
        dismissLoadingDialog();
        finish();
    }

    /**
     * 跳过之前做的事情
     */
    protected void onBeforeSkip() {
    }


    protected void refreshRightMenu(){
        // When a next step exists but skip is off, setupSkipMenu leaves the menu's visibility
        // unchanged.
        if(authRouter.hasNextStep()){
            setupSkipMenu();
        }else {
            if (tvRightMenu != null) {
                tvRightMenu.setVisibility(View.GONE);
            }
        }
    }


}
