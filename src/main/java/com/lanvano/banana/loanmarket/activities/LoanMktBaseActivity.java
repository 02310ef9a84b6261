/*
 * Shared base for loan-market screens that adds the market API helper to the inherited activity
 * fields, all filled through the application component.
 */
package com.lanvano.banana.loanmarket.activities;

import com.lanvano.banana.infrastructure.BananaApplication;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.loanmarketsdk.network.LoanMktApiInterface;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;

import javax.inject.Inject;

/**
 * LoanMktActivity 基类
 */
public abstract class LoanMktBaseActivity extends YqdBaseActivity {

    @Inject
    IBananaRetrofitApiHelper<LoanMktApiInterface> mktApiHelper;

    /**
     * Dagger依赖注入
     */
    @Override
    protected void daggerInject() {
        // Must run before any subclass reads mktApiHelper.
        BananaApplication.get(this).getApplicationComponent().injectLoanMktActivity(this);
    }
}
