/*
 * Shows loan and repayment history as two tabs over a pager. Each page is a separate instance of
 * the same records fragment, told apart by a trade-type argument. The launching intent's flag is
 * read in handleIntent, the pages and tabs are built in initView, and onResume uses the flag once
 * to jump to the repayment page.
 */
package com.lanvano.banana.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.TradeType;
import com.lanvano.banana.modules.tradehistory.YqdTradeRecordsFragment;
import com.lanvano.bananalibrary.common.SimpleFragmentPagerAdapter;
import com.selberio.statistics.AutoTrackHelper;

public class BananaTradeRecordsActivity extends YqdBaseActivity {
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_trade_records)
    ViewPager vpTradeRecords;

    private YqdTradeRecordsFragment loanFragment;
    private YqdTradeRecordsFragment repaymentFragment;
    private SimpleFragmentPagerAdapter pagerAdapter;

    /**
     * Defaults to false when the extra is absent, so launches that skip start() open on the loan
     * tab.
     */
    private boolean fromRepayment;

    /**
     * The extra key must match the one read in handleIntent().
     */
    public static void start(Activity activity, boolean isFromRepayment) {
        Intent intent = new Intent(activity, BananaTradeRecordsActivity.class);
        intent.putExtra("isFromRepayment", isFromRepayment);
        activity.startActivity(intent);
    }

    @Override
    protected boolean handleIntent() {
        fromRepayment = getIntent().getBooleanExtra("isFromRepayment", false);

        return super.handleIntent();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_banana_trade_records;
    }

    @Override
    protected void initView() {
        // Only selection is reported for tracking; unselected and reselected events are ignored.
        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AutoTrackHelper.trackTabLayoutOnClick(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The adapter must be attached before setupWithViewPager, which builds the tabs from the
        // adapter's page titles, here each type's desc.
        initFragments();

        tlTabs.setupWithViewPager(vpTradeRecords);

        configureAppBar();
    }

    private void initFragments() {
        loanFragment = new YqdTradeRecordsFragment();
        repaymentFragment = new YqdTradeRecordsFragment();

        Bundle loanBundle = new Bundle();
        loanBundle.putSerializable("tradeType", TradeType.LOAN);
        loanFragment.setArguments(loanBundle);

        Bundle repaymentBundle = new Bundle();
        repaymentBundle.putSerializable("tradeType", TradeType.REPAYMENT);
        repaymentFragment.setArguments(repaymentBundle);

        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager());

        // The order of addFragment sets page order: loan first at position 0, repayment second.
        pagerAdapter.addFragment(loanFragment, TradeType.LOAN.desc);
        pagerAdapter.addFragment(repaymentFragment, TradeType.REPAYMENT.desc);

        vpTradeRecords.setAdapter(pagerAdapter);
    }

    protected void configureAppBar() {
        if (tbToolbar != null) {
            // The cast assumes the toolbar sits inside an AppBarLayout. With SCROLL plus
            // ENTER_ALWAYS, the toolbar scrolls off as content scrolls up and returns as soon as
            // the user scrolls down.
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) tbToolbar.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            tbToolbar.setLayoutParams(params);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming from a repayment, show the repayment tab once
        if (fromRepayment) {
            vpTradeRecords.setCurrentItem(pagerAdapter.getFragmentPosition(repaymentFragment));
            // Clearing the flag keeps later resumes, such as returning from another screen, on
            // whatever tab the user picked.
            fromRepayment = false;
        }
    }

    @Override
    protected void initData() {

    }
}
