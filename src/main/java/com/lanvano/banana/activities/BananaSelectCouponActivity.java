/*
 * Shows a coupon list, lets the user pick one, and returns the choice to the caller with result
 * code 2001. The optional couponType extra chooses the mode. Without it, the list comes from the
 * user's cached active and inactive coupons, the result carries only the coupon id, and a menu
 * item lets the user decline. With it, available coupons of that type are fetched from the server
 * and the whole coupon object is returned. The adapter is built before the request finishes, so
 * showCoupons refills the shared couponItems list and then notifies.
 */
package com.lanvano.banana.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvano.banana.R;
import com.lanvano.banana.adapters.CouponAdapter;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.CouponItemInfo;
import com.lanvano.banana.models.CouponStatus;
import com.lanvano.banana.models.LoanCouponType;
import com.lanvano.banana.models.UserGlobal;
import com.lanvano.banana.models.response.QueryCouponResponse;
import com.lanvano.banana.network.YqdApiRoute;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BananaSelectCouponActivity extends YqdBaseActivity {

    /**
     * Null selects the cached-coupon mode; any value selects the server query for that type.
     */
    private LoanCouponType couponType;

    @BindView(R.id.rv_coupon_list)
    RecyclerView rvCouponList;
    private CouponAdapter couponAdapter;

    /**
     * The adapter is built over this list, so results are written into it in place rather than
     * replacing it.
     */
    private List<CouponItemInfo> couponItems = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.layout_select_coupon;
    }

    @Override
    protected boolean handleIntent() {
        // A missing extra yields null here, which selects the cached mode.
        couponType = (LoanCouponType) getIntent().getSerializableExtra("couponType");
        return true;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        if (couponType == null) {
            UserGlobal user = (UserGlobal) userGlobal;
            // Active coupons go before inactive ones; for example 3 active and 2 inactive give 5
            // items, and 3 is passed to the adapter below, while server mode passes -1.
            couponItems.addAll(user.activeCoupons);
            couponItems.addAll(user.inactiveCoupons);
        } else {
            // UNKNOWN keeps the default title; any other type puts its rule description into the
            // title.
            if (couponType != LoanCouponType.UNKNOWN) {
                setTitle(String.format("选择%s", couponType.ruleDescription));
            }
            // The dialog is dismissed in onSuccess, and the list stays empty until then.
            showLoadingDialog();
            queryCoupons(couponType);
        }

        couponAdapter = new CouponAdapter(this, couponItems, couponType == null ? ((UserGlobal) userGlobal).activeCoupons.size() : -1);
        couponAdapter.setClickListener(new CouponAdapter.CouponClickListener() {
            @Override
            public void onRuleDescriptionClick() {
                jumpToWebPage(appGlobal.serverConfig.getWebServer() + YqdApiRoute.WEB_VIEW_COUPON_RULE.getRoute());
            }

            @Override
            public void onCouponItemClick(int position, CouponItemInfo coupon) {
                Intent intent = new Intent();
                if (couponType == null) {
                    // Callers must read the key that matches the mode they launched: an id in
                    // cached mode, the full coupon otherwise.
                    intent.putExtra("selectCouponId", coupon.id);
                } else {
                    intent.putExtra("selectCouponInfo", coupon);
                }
                setResult(2001, intent);
                finish();
            }
        });
        rvCouponList.setLayoutManager(new LinearLayoutManager(this));
        rvCouponList.setHasFixedSize(true);
        rvCouponList.setAdapter(couponAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The decline item exists only in cached mode, and its title is set in code after
        // inflation.
        if (couponType == null) {
            getMenuInflater().inflate(R.menu.yqd_menu_title, menu);
            if (menu.size() > 0) {
                menu.getItem(0).setTitle("暂不使用");
            }
        }
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.it_title) {
            // finish without an intent: no coupon is used
            setResult(2001);
            finish();
        }
        // Both tracking calls run for every menu item, including the decline item.
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        AutoTrackHelper.trackViewOnClick(this, item);
        return true;
    }

    @Override    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key as the launch extra.
        outState.putSerializable("couponType", couponType);
    }

    private void showCoupons(QueryCouponResponse response) {
        // Clears the list first, so the response body fully replaces any earlier entries.
        couponItems.clear();
        couponItems.addAll(response.body);
        couponAdapter.notifyDataSetChanged();
    }

    private void queryCoupons(LoanCouponType couponType) {
        // Requests coupons of the given type with AVAILABLE status. The call runs on the io
        // scheduler, and the result is delivered on the main thread, where the dialog and adapter
        // can be touched.
        apiHelper.getRetrofitApiHelper().queryCoupon(couponType.toString(), CouponStatus.AVAILABLE.name(), "1000", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<QueryCouponResponse>(this) {
                    @Override
                    public void onSuccess(QueryCouponResponse response) {
                        BananaSelectCouponActivity.this.dismissLoadingDialog();
                        showCoupons(response);
                    }
                });
    }
}
