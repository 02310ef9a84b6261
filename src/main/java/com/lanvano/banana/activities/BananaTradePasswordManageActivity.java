/*
 * Offers two trade-password actions, forgetting and changing, each behind a click bound by the
 * layout's ids. Both ask the server for a redirect URL off the main thread. They then route to it
 * on the main thread with a shared request code and an action name that tells the two flows apart.
 */
package com.lanvano.banana.activities;

import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.response.BananaDepositoryUrlResponse;
import com.lanvano.generalloanlib.models.HxcgActionProviderEnum;
import com.lanvano.generalloanlib.network.YqdObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BananaTradePasswordManageActivity extends YqdBaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.layout_trade_password_manage;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.rl_forget_password)
    protected void forgetPwd() {
        // The loading dialog opens before the request and is dismissed in onSuccess, just before
        // routing.
        showLoadingDialog();
        apiHelper.getApi()
                .forgetTradePassword()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<BananaDepositoryUrlResponse>(this) {
                    @Override
                    public void onSuccess(BananaDepositoryUrlResponse response) {
                        BananaTradePasswordManageActivity.this.dismissLoadingDialog();
                        // Request code 10025 is the same for both actions; RESET_PWD's name here
                        // versus CHANGE_PWD's in changePwd is what distinguishes them.
                        BananaTradePasswordManageActivity.this.routeTo(response.body.redirectUrl, 10025, false, HxcgActionProviderEnum.RESET_PWD.name());
                    }
                });
    }

    @OnClick(R.id.rl_change_password)
    protected void changePwd() {
        showLoadingDialog();
        apiHelper.getApi()
                .changePassword()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<BananaDepositoryUrlResponse>(this) {
                    @Override
                    public void onSuccess(BananaDepositoryUrlResponse response) {
                        BananaTradePasswordManageActivity.this.dismissLoadingDialog();
                        BananaTradePasswordManageActivity.this.routeTo(response.body.redirectUrl, 10025, false, HxcgActionProviderEnum.CHANGE_PWD.name());
                    }
                });
    }

}
