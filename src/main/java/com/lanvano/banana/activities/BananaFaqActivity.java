/*
 * Shows a web page whose URL comes from the router-injected actionUrl, with a customer-service
 * icon in the title bar. handleIntent fills actionUrl through ARouter injection. initView sets up
 * the icon, then adds a YqdWebPageFragment built with that URL into fl_container. Back presses
 * step back through the web view's history before they close the activity.
 */
package com.lanvano.banana.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.UserGlobal;
import com.lanvano.banana.modules.webpage.YqdWebPageFragment;
import com.lanvano.generalloanlib.models.CustomerServiceEnterSourceEnum;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.utils.LoanUriUtil;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.selberio.statistics.AutoTrackHelper;

import java.util.HashMap;

@Route(path = "/appSetting/faq")
public class BananaFaqActivity extends YqdBaseActivity {
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @Autowired
    String actionUrl;
    /**
     * Created together with the activity, so addWebPageFragment and onBackPressed share this one
     * fragment instance.
     */
    private YqdWebPageFragment webPageFragment = new YqdWebPageFragment();

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    @Override
    protected boolean handleIntent() {
        // Runs the injector, which fills actionUrl from the intent extras; addWebPageFragment
        // later passes on whatever value this leaves, which may be null.
        ARouter.getInstance().inject(this);
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        setupCustomerServiceIcon();

        addWebPageFragment();

    }


    private void addWebPageFragment() {
        Bundle arguments = new Bundle();
        // With no "actionUrl" extra, the fragment receives null here, because the field is never
        // given a default.
        arguments.putString("actionUrl", actionUrl);
        arguments.putBoolean("isShowProgressbar", false);

        webPageFragment.setArguments(arguments);

        // commitAllowingStateLoss commits even after the activity's state has been saved, so the
        // transaction may be lost on restore instead of throwing IllegalStateException.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, webPageFragment)
                .commitAllowingStateLoss();
        reportFullyDisplayed();

    }

    private void setupCustomerServiceIcon() {
        ivRightIcon.setVisibility(View.VISIBLE);
        ivRightIcon.setImageResource(R.drawable.icon_customer_service);
        // An empty or null customerServiceUrlNew opens BananaHelpActivity. Otherwise
        // enterSource=ABOUT_US is appended to the URL, the result is routed through UriHandler,
        // and a click event is tracked with the unmodified URL.
        ivRightIcon.setOnClickListener(v -> {
            // Casts the inherited userGlobal to UserGlobal; a different runtime type would throw
            // ClassCastException on click.
            String customerServiceUrl = ((UserGlobal) userGlobal).customerServiceUrlNew;
            if (TextUtils.isEmpty(customerServiceUrl)) {
                Intent intent = new Intent(this, BananaHelpActivity.class);
                ContextCompat.startActivity(this, intent, null);
            } else {
                Uri uri = Uri.parse(customerServiceUrl);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("enterSource", CustomerServiceEnterSourceEnum.ABOUT_US.name());
                uri = LoanUriUtil.appendQueryParameters(uri, hashMap);
                UriHandler.navigate(this, uri.toString());

                HashMap<String, String> data = new HashMap<>();
                data.put("entrance_page", CustomerServiceEnterSourceEnum.ABOUT_US.name());
                data.put("url",customerServiceUrl);
                ThirdPartEventUtils.trackObjectEvent("zebra_customer_entrance_click",data);
            }
            // Both analytics click hooks run on every click, whichever branch was taken.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AutoTrackHelper.trackViewOnClick(v);
        });

    }

    @Override
    public void onBackPressed() {
        // While the web view has history, back only navigates within it. Once it can't go back,
        // the activity's default back handling runs.
        if (webPageFragment != null && webPageFragment.canGoBackInWebView()) {
            webPageFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_yqd_web_page;
    }
}
