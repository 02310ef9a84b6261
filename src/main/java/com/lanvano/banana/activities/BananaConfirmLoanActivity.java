/*
 * Screen that hosts the loan confirmation fragment, reachable through the "/loan/confirmLoan"
 * route or through launch. handleIntent injects the optional custom limits and vice-order flag
 * from the intent. initView closes the screen when no limit can be resolved, and initData adds the
 * fragment, passing the raw intent values in its arguments. The screen also finishes on a
 * main-thread close event from the event bus.
 */
package com.lanvano.banana.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.ConfirmOrderData;
import com.lanvano.banana.modules.loan.fragments.BananaConfirmLoanFragmentV2;
import com.lanvano.generalloanlib.models.EventCloseConfirmLoanPage;
import com.lanvano.generalloanlib.module.arouter.annotation.UriParameter;
import com.lanvano.generalloanlib.module.arouter.converter.BigDecimalConverter;
import com.lanvano.supertoolkit.widgets.BaseUtils;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
@Route(path = "/loan/confirmLoan")
public class BananaConfirmLoanActivity extends YqdBaseActivity
{
    private static final String FRAGMENT_TAG = "confirmLoanFragment";
    /**
     * Optional override of the user's upper limit; null means resolveUpperLimit falls back to
     * userGlobal.upperLimit.
     */
    @UriParameter(BigDecimalConverter.class)
    @Autowired
    public BigDecimal customUpperLimit;

    @UriParameter(BigDecimalConverter.class)
    @Autowired
    public BigDecimal customLowestLimit;

    @Autowired
    boolean isViceOrder = false;

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    protected BigDecimal resolveLowestLimit()
    {
        // A custom value wins when present; otherwise the user's stored lowest limit is used,
        // which may itself be null.
        return customLowestLimit != null ? customLowestLimit : userGlobal.lowestLimit;
    }

    protected BigDecimal resolveUpperLimit()
    {
        return customUpperLimit != null ? customUpperLimit : userGlobal.upperLimit;
    }

    @Override
    protected boolean handleIntent() {
        // Injection runs before the base check, so the routed fields are filled before any later
        // step reads them.
        ARouter.getInstance().inject(this);
        return super.handleIntent();
    }

    @Override
    protected void init()
    {
        super.init();
        userGlobal.hasOpenedConfirmLoanPage = true;
    }

    @Override
    public String getRoutePath()
    {
        return "/loan/confirmLoan";
    }

    @Override
    protected int getLayoutID()
    {
        return R.layout.activity_confirm_loan;
    }

    @Override
    protected void initView()
    {
        // If either resolved limit is null, for example no custom upper limit and a null
        // userGlobal.upperLimit, a toast says no borrowable limit is available and the screen
        // finishes.
        if (!hasAvailableLimit()){
            BaseUtils.showToastNow(this, "暂无可借额度");
            finish();
        }
    }

    private boolean hasAvailableLimit() {
        return resolveUpperLimit() != null && resolveLowestLimit() != null;
    }

    @Override
    protected boolean isNeedToUseEventBus()
    {
        return true;
    }

    @Override
    public void initData(){
        addConfirmLoanFragment();
    }

    private void addConfirmLoanFragment()
    {
        // When the activity is recreated, the fragment manager restores the tagged fragment, so
        // adding a new one here would create a duplicate.
        Fragment f = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (f != null)
        {
            return;
        }

        Fragment confirmLoanFragment = new BananaConfirmLoanFragmentV2();
        Bundle bundle = new Bundle();
        // Passes the raw custom values, which may be null, rather than the resolved limits.
        bundle.putSerializable("customLowestLimit", customLowestLimit);
        bundle.putSerializable("customUpperLimit", customUpperLimit);
        bundle.putBoolean("isViceOrder", isViceOrder);
        confirmLoanFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fl_confirm_loan, confirmLoanFragment, FRAGMENT_TAG)
            .commit();
    }

    public static void launch(Context context, ConfirmOrderData data)
    {
        Intent intent = new Intent(context, BananaConfirmLoanActivity.class);
        // With null data no extras are set, so injection leaves both limits null and isViceOrder
        // false, and the user's default limits apply.
        if (data != null) {
            intent.putExtra("customUpperLimit", data.customUpperLimit);
            intent.putExtra("customLowestLimit", data.customLowestLimit);
            intent.putExtra("isViceOrder", data.isViceOrder);
        }
        context.startActivity(intent);
    }

    public static void launchDefault(Context context)
    {
        BananaConfirmLoanActivity.launch(context, null);
    }

    public void clearDisposables()
    {
        compositeDisposable.clear();
    }

    /**
     * Uses the event bus because isNeedToUseEventBus returns true; any close event finishes this
     * screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeConfirmLoanPage(EventCloseConfirmLoanPage e)
    {
        finish();
    }
}
