/*
 * Account cancellation screen with two tabs, verification code and password, each backed by its
 * own fragment in a ViewPager2. onCreate fills the two-slot fragments array, reusing fragments
 * restored from the saved state under fixed keys, and creates new ones only for empty slots. It
 * then attaches an adapter that serves those same instances and links the tabs to the pager.
 * onSaveInstanceState stores whichever fragments are attached, so the next onCreate can find them.
 * onNewIntent hands the intent to the fragment of the tab currently shown.
 */
package com.lanvano.generalloanlib.module.user;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lanvano.banana.R;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.infrastructure.YqdCommonFragment;
import com.lanvano.generalloanlib.module.user.cancelaccount.CancelAccountByPwdFragment;
import com.lanvano.generalloanlib.module.user.cancelaccount.CancelAccountBySmsFragment;
import com.lanvano.generalloanlib.module.user.cancelaccount.ICancelAccountFragment;

/**
 * 注销账号页面
 */
@Route(path = "/appSetting/cancelAccount")
public class YqdCancelAccountActivity extends YqdCommonActivity {

    @BindView(4529)
    View topBar;

    @BindView(4794)
    TabLayout tabLayout;

    @BindView(5008)
    ViewPager2 viewPager;

    /**
     * Indexed by tab position: entry 0 labels the SMS fragment and entry 1 labels the password
     * fragment, matching fragments below.
     */
    private final String[] tabTitles = {"验证码注销", "密码注销"};

    /**
     * Slot 0 is the SMS fragment and slot 1 the password fragment. Both slots are non-null once
     * onCreate finishes.
     */
    private final YqdCommonFragment[] fragments = new YqdCommonFragment[2];

    /**
     * Keys for FragmentManager.putFragment/getFragment; the save and restore steps must use the
     * same key for each slot.
     */
    private final String smsFragmentTag = "CancelAccountBySmsFragment";

    private final String pwdFragmentTag = "CancelAccountByPwdFragment";

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_close_account;
    }

    @Override
    protected void initData() {
    }

    /**
     * Sets a rectangular outline with alpha 0.45 on the top bar, which makes the shadow it casts
     * 45 percent opaque. reportFullyDisplayed is called once the view is set up.
     */
    @Override
    protected void initView() {
        topBar.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                outline.setAlpha(0.45f);
            }
        });
        reportFullyDisplayed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the FragmentManager already holds the old fragments. Fetching them by
        // key keeps the pager from holding a second copy of each.
        if (savedInstanceState != null) {
            fragments[0] = (YqdCommonFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, smsFragmentTag);
            fragments[1] = (YqdCommonFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, pwdFragmentTag);
        }

        // On a fresh start, or when a fragment was not saved because it was not attached, a new
        // instance fills the slot.
        if (fragments[0] == null) {
            fragments[0] = new CancelAccountBySmsFragment();
        }

        if (fragments[1] == null) {
            fragments[1] = new CancelAccountByPwdFragment();
        }

        // viewPager and tabLayout must already be bound here, because onCreate uses them directly
        // after super.onCreate.
        viewPager.setAdapter(new FragmentAdapter(this));
        new TabLayoutMediator(tabLayout, viewPager, this::bindTabText).attach();
    }

    /**
     * Forwards the intent to the fragment of the visible page, for example slot 1 when the
     * password tab is selected. It casts that fragment to ICancelAccountFragment.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((ICancelAccountFragment) fragments[viewPager.getCurrentItem()]).onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment accepts only fragments currently in this FragmentManager, so a fragment the
        // pager has not created yet is skipped and rebuilt fresh on restore.
        if (fragments[0].isAdded()) {
            getSupportFragmentManager().putFragment(outState, smsFragmentTag, fragments[0]);
        }

        if (fragments[1].isAdded()) {
            getSupportFragmentManager().putFragment(outState, pwdFragmentTag, fragments[1]);
        }
    }

    /**
     * TabLayoutMediator callback: position 0 gets the first title and position 1 the second.
     */
    private void bindTabText(TabLayout.Tab tab, int position) {
        tab.setText(tabTitles[position]);
    }

    class FragmentAdapter extends FragmentStateAdapter {

        public FragmentAdapter(FragmentActivity fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the pre-built instance held in the slot instead of a new fragment.
            return fragments[position];
        }

        @Override
        public int getItemCount() {
            // Always 2, the length of the fragments array, which keeps it equal to the number of
            // entries in tabTitles.
            return fragments.length;
        }
    }

    @Override
    public String getRoutePath() {
        return "/appSetting/cancelAccount";
    }
}
