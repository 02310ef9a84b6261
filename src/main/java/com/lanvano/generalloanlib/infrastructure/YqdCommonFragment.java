/*
 * Base fragment that combines field injection, a fixed view-creation sequence, analytics tracking
 * and delegation to its host activity. onAttach casts the host to YqdCommonActivity and injects
 * fields from DaggerSubApplicationComponentHolder.component. onCreateView builds the view and then
 * runs the init hooks in order. Lifecycle and visibility callbacks report to AlmerixTrackDataUtils
 * and FragmentTrackHelper. Permission and activity results are forwarded to PermissionHelper.
 * Helpers such as showLoading, logout and getCallBack call through to the host activity, and
 * getHandler supplies a main-thread Handler that forwards messages to handleMessage.
 */
package com.lanvano.generalloanlib.infrastructure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanvano.generalloanlib.interfaces.IAuthHelper;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.ICallBack;
import com.selberio.statistics.AlmerixTrackDataUtils;

import dagger.Lazy;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public abstract class YqdCommonFragment extends Fragment {

    /**
     * The injected fields are null until injectDependencies runs in onAttach. onPause, onResume
     * and the result callbacks rely on it having run.
     */
    @Inject
    protected IUserSession userSession;

    @Inject
    protected ApplicationGlobal applicationGlobal;

    @Inject
    public BaseUserGlobal userGlobal;

    @Inject
    public Gson gson;

    /**
     * Lazy wrappers: the helper is created on the first get(), not at injection time.
     */
    @Inject
    public Lazy<IAuthHelper> authHelper;

    @Inject
    public Lazy<PermissionHelper> permissionHelper;

    @Inject
    public IBananaRetrofitApiHelper<IYqdCommonApi> commonApiHelper;

    /**
     * Set in onAttach. It stays null if the host is not a YqdCommonActivity.
     */
    protected YqdCommonActivity activity;

    private Handler handler;

    /**
     * Created on first call and then reused, so every caller gets the same handler.
     */
    protected Handler getHandler() {
        if (handler == null) {
            handler = new InnerHandler(this);
        }
        return handler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so PermissionHelper can react to results of screens it started.
        // get() creates the helper if this is its first use.
        permissionHelper.get().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activity = (YqdCommonActivity) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // Runs after the cast so the injected fields are ready before any view is created.
        injectDependencies();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null view from createCustomView replaces layout inflation. With a null result,
        // getLayoutId is inflated with attachToRoot false because the fragment manager adds the
        // view itself.
        View view = createCustomView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        // Binding comes before the hooks so ButterKnife fields are usable in all of them.
        ButterKnife.bind(this, view);
        // Restored before initData, so the init hooks see the saved values. It does nothing on a
        // fresh start.
        restoreState(savedInstanceState);
        initData();
        initEvents();
        initView(view);
        initViews();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面跳转通用埋点
        AlmerixTrackDataUtils.trackFragmentOnPauseNamed(activity, this, userGlobal.eventUserStatus);
        FragmentTrackHelper.trackFragmentPause(this);

    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.get().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面跳转通用埋点
        AlmerixTrackDataUtils.trackFragmentOnResumeNamed(activity, this, userGlobal.eventUserStatus);
        FragmentTrackHelper.trackFragmentResume(this);
    }
    @Override
    public void onSaveInstanceState(@NonNull @NotNull Bundle outState) {

        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Subclasses save their own values through the onSaveState hook.
            onSaveState(outState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tags the view with the fragment's class name under a fixed key before
        // FragmentTrackHelper is told the view exists.
        view.setTag(-16777215,getClass().getName());
        FragmentTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }
    }

    /**
     * 自定义 view
     */
    @Nullable
    protected View createCustomView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    protected abstract void initView(View view);

    protected abstract int getLayoutId();

    protected void initData() {

    }

    protected void handleMessage(Message msg) {

    }

    /**
     * Subclasses may override this. The default needs the holder's component to be set.
     */
    protected void injectDependencies() {
        DaggerSubApplicationComponentHolder.component.injectIntoFragment(this);
    }

    protected void initEvents() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    protected abstract void initViews();

    protected boolean isActivityAttached() {
        // False before onAttach or when the host failed the cast.
        return activity != null;
    }

    protected boolean isLoggedIn() {
        // This and the other delegating helpers below need a non-null activity and throw
        // NullPointerException without one.
        return activity.isLoggedIn();
    }

    protected void jumpToWebPage(String url) {
        activity.jumpToWebPage(url);
    }

    public YqdCommonActivity getCommonActivity() {
        return activity;
    }

    public ICallBack<YqdBaseResponse> getCallBack() {
        return activity.getCallBack();
    }

    public void dismissLoading() {
        activity.dismissLoadingDialog();
    }

    public void showLoading() {
        activity.showLoadingDialog();
    }

    protected void onRestoreState(Bundle savedInstanceState) {

    }

    protected void onSaveState(Bundle outState) {

    }

    protected void logout() {
        activity.logout();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    protected void reportFullyDisplayed() {
        activity.reportFullyDisplayed();
    }

    /**
     * Holds the fragment only weakly, so a pending message does not keep a destroyed fragment in
     * memory.
     */
    private static class InnerHandler extends Handler {

        private final WeakReference<YqdCommonFragment> fragmentRef;

        public InnerHandler(YqdCommonFragment fragment) {
            // Always bound to the main looper, so handleMessage runs on the UI thread whichever
            // thread sends.
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Drops the message once the fragment has been garbage-collected.
            if (fragmentRef != null && fragmentRef.get() != null) {
                fragmentRef.get().handleMessage(msg);
            }
        }
    }
}
