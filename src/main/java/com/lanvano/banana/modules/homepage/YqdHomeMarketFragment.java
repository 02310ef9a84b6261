/*
 * Shows the market tab of the home screen. It fetches a list of dynamic-flow components and
 * renders them in a RecyclerView with exposure tracking. When there is nothing to show, it falls
 * back to an error or empty-state view inflated from a ViewStub. Data loads on resume, on
 * pull-to-refresh and on error retry, and each result stops the spinner, stores the body and
 * re-renders. A promotional pop-up is requested when the tab's visibility changes, or when home
 * data arrives while a flag is set. The dialog is kept until dismissed so it can be shown again
 * after another dialog closes.
 */
package com.lanvano.banana.modules.homepage;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanvano.banana.R;
import com.lanvano.banana.common.dialog.DialogManager;
import com.lanvano.banana.common.widgets.ErrorViewFactoryKt;
import com.lanvano.banana.common.widgets.YqdErrorView;
import com.lanvano.banana.models.DisplayPlace;
import com.lanvano.banana.models.HomeRefreshState;
import com.lanvano.banana.models.NavigationTab;
import com.lanvano.banana.models.response.BananaHomeResponse;
import com.lanvano.banana.modules.homepage.dynamicflow.YqdHomeDynamicFlowAdapter;
import com.lanvano.generalloanlib.interfaces.ICommonPicDialogData;
import com.lanvano.generalloanlib.models.CreditCardItem;
import com.lanvano.generalloanlib.models.VisitMomentEnum;
import com.lanvano.generalloanlib.models.response.DFHomeVO;
import com.lanvano.generalloanlib.models.response.MarketTabPopDialogResponse;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.exposure.ViewExposureExtensionKt;
import com.lanvano.generalloanlib.utils.exposure.ViewExposureHelper;
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog;
import com.lanvano.generalloanlib.widgets.dialog.CommonPicDialog;
import com.lanvano.generalloanlib.widgets.swipe.YqdSwipeRefreshLayout;
import com.lanvano.supertoolkit.customtools.CollectionUtils;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * 首页市场tab
 */
public class YqdHomeMarketFragment extends YqdHomeBaseFragment implements DialogManager.OnDialogDismissListener {

    /**
     * The generated view binding fills these fields once the layout is inflated, and unbind sets
     * them back to null.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    YqdSwipeRefreshLayout swipeRefresh;

    /**
     * A ViewStub can be inflated only once, so the result is kept in errorView and reused.
     */
    @BindView(R.id.vs_error)
    ViewStub viewStub;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created from viewStub the first time there is no content to show, then reused for later
     * error and empty states.
     */
    private YqdErrorView errorView;
    private YqdHomeDynamicFlowAdapter dynamicFlowAdapter;
    /**
     * Holds the latest dynamic-flow body. Null means the last load failed, and an empty components
     * list means the server returned nothing to show.
     */
    private DFHomeVO.Body dynamicFlowBody;
    private HomeRefreshStateViewModel refreshStateViewModel;
    private ViewExposureHelper exposureHelper;
    /**
     * Counts pop-up requests so that the first one is sent as OPEN_APP and every later one as
     * OTHER.
     */
    private int popDialogVisitCount;
    /**
     * Set through setNeedPopDialog and cleared only when a pop-up request succeeds, so a failed
     * request is tried again on the next setHomeBody.
     */
    private boolean needPopDialog;
    /**
     * Non-null from when the pop-up is built until it is dismissed. While it is non-null,
     * onDismiss shows it again.
     */
    private BaseDialog tabPopDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_banana_home_dynamic_flow;
    }

    @Override
    protected void initView(View view) {
        initSwipeRefresh();
        initRecyclerView();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        exposureHelper = new ViewExposureHelper(recyclerView);
        // The observer is bound to the view lifecycle owner, so it stops receiving states once the
        // fragment's view is destroyed.
        initRefreshStateObserver();
    }

    private void initRecyclerView() {
        dynamicFlowAdapter = new YqdHomeDynamicFlowAdapter(getCommonActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getCommonActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(dynamicFlowAdapter);
        ViewExposureExtensionKt.bindExposureHelper(recyclerView, exposureHelper);
        // Every scroll re-checks which items are visible, for exposure tracking.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull @io.reactivex.annotations.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                exposureHelper.checkExposure();
            }
        });
        dynamicFlowAdapter.setClickListener(new YqdHomeDynamicFlowAdapter.OnClickListener() {
            @Override
            public void onCreditCardClick(CreditCardItem item) {
                // For a logged-in user, the card URL opens if it is set and the click is reported
                // either way. Anyone else is sent to login, and no click is reported.
                if (isLoggedIn()) {
                    if (!TextUtils.isEmpty(item.creditCardUrl)) {
                        jumpToWebPage(item.creditCardUrl);
                    }
                    reportCreditCardClick(item.id);
                } else {
                    activity.openLoginOrRegisterPage();
                }
            }

            @Override
            public void onMoreClick() {

            }

            @Override
            public void onDefaultClick() {

            }
        });
    }

    private void initSwipeRefresh() {
        swipeRefresh.setHeaderPaddingPx(0);
        // A pull-to-refresh marks the shared refresh state as started, then reloads the dynamic
        // flow.
        swipeRefresh.setOnRefreshListener(this::refreshData);
    }

    private void initRefreshStateObserver() {
        // The view model is scoped to the activity, so the refresh state is shared with other
        // fragments of the same activity.
        refreshStateViewModel = new ViewModelProvider(requireActivity()).get(HomeRefreshStateViewModel.class);
        refreshStateViewModel.getRefreshState().observe(getViewLifecycleOwner(), this::handleRefreshState);
    }

    private void refreshData() {
        refreshStateViewModel.startRefresh();
        loadDynamicFlowData();
    }

    private void handleRefreshState(HomeRefreshState state) {
        // Only REFRESH_END stops the spinner; every other state leaves it unchanged.
        if (state == HomeRefreshState.REFRESH_END) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Returns Unit because the error view's retry listener is a Kotlin function type.
     */
    private Unit onErrorRetry(YqdErrorView yqdErrorView) {
        swipeRefresh.setRefreshing(true);
        loadDynamicFlowData();
        return Unit.INSTANCE;
    }

    private void loadPopDialogIfNeeded() {
        if (this.needPopDialog) {
            requestTabPopDialogData();
        }
    }

    private void showTabPopDialog(MarketTabPopDialogResponse.Body body) {
        // Nothing is shown when the response has no body or the body says not to show.
        if (body == null || !body.isShow()) {
            return;
        }
        this.tabPopDialog = new CommonPicDialog.Builder(activity)
                .setData(body)
                .setDialogId("dialog_market_tab_activity")
                .setPositiveClickListener(this::onPopDialogConfirm)
                .setNegativeClickListener(this::onPopDialogCancel)
                .build();
        // Clearing tabPopDialog on dismiss stops onDismiss from showing a closed pop-up again.
        this.tabPopDialog.setOnDismissListener(this::onPopDialogDismissed);
        tabPopDialog.show();
        ThirdPartEventUtils.trackObjectEventWithContext(activity, "zebra_uv_all_loan_tab_dialog_show", body, userGlobal.eventUserStatus);
    }

    private void onPopDialogConfirm(DialogInterface dialogInterface, View view, ICommonPicDialogData data) {
        ThirdPartEventUtils.trackObjectEventWithContext(activity, "zebra_uv_all_loan_tab_dialog_click_confirm", data, userGlobal.eventUserStatus);
    }

    private void onPopDialogCancel(DialogInterface dialogInterface, View view, ICommonPicDialogData data) {
        ThirdPartEventUtils.trackObjectEventWithContext(activity, "zebra_uv_all_loan_tab_dialog_click_cancel", data, userGlobal.eventUserStatus);
    }

    private void onPopDialogDismissed(DialogInterface dialogInterface) {
        this.tabPopDialog = null;
    }

    private void renderDynamicFlow() {
        // A null body comes from a failed load and shows the load-error view. A body with no
        // components shows the empty view with the server's blank-page message.
        if (dynamicFlowBody == null || CollectionUtils.isEmpty(dynamicFlowBody.components)) {
            recyclerView.setVisibility(View.GONE);
            if (errorView == null) {
                // The stub's inflated view replaces it in the layout, which is why this runs only
                // while errorView is still null.
                errorView = (YqdErrorView) viewStub.inflate();
                errorView.setRetryListener(this::onErrorRetry);
            }
            if (dynamicFlowBody == null) {
                errorView.setFactory(ErrorViewFactoryKt.errorViewFactory());
                errorView.showError(YqdErrorView.ErrorState.LoadError.INSTANCE);
            } else {
                errorView.setFactory(EmptyErrorViewHolderFactory.getInstance());
                errorView.showError(new YqdErrorView.ErrorState(R.drawable.img_error_empty, dynamicFlowBody.blankPageMessage));
            }
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        if (errorView != null) {
            errorView.hide();
        }
        dynamicFlowAdapter.setItems(dynamicFlowBody.components);
        // Posted so that exposure is checked after the RecyclerView has laid out the new items.
        // The reset first lets items seen before count as exposed again.
        recyclerView.post(this::refreshExposure);
        ThirdPartEventUtils.trackSensorsEventDefault("loanMarket_b2915_pageview", YqdHomeMarketFragment::addPageViewParams);
    }

    private void refreshExposure() {
        exposureHelper.reset();
        exposureHelper.checkExposure();
    }

    private static void addPageViewParams(JSONObject properties) throws Exception {
        properties.put("requirement_id", 208);
        properties.put("track_sign", "aloanMarket.b2915.pageview.loanMarket_b2915_pageview");
        properties.put("page_version", "V1");
    }

    private void loadDynamicFlowData() {
        // No request is sent while the tab is hidden. The data loads on a later resume, refresh or
        // retry.
        if (isHidden()) {
            return;
        }
        apiHelper.getRetrofitApiHelper().getDynamicFlowData().subscribe(new YqdObserver<DFHomeVO>(getCommonActivity()) {
            @Override
            protected void handleError(Throwable e, DFHomeVO data) {
                super.handleError(e, data);
                swipeRefresh.setRefreshing(false);
                dynamicFlowBody = null;
                renderDynamicFlow();
            }

            @Override
            public void onSuccess(DFHomeVO dfHomeVO) {
                swipeRefresh.setRefreshing(false);
                dynamicFlowBody = dfHomeVO.body;
                renderDynamicFlow();
            }
        });
    }

    private void requestTabPopDialogData() {
        if (isHidden()) {
            return;
        }
        // For example, with popDialogVisitCount at 0 the test is true and OPEN_APP is sent,
        // leaving the count at 1. The next call sees 1, so it sends OTHER and the count becomes 2.
        // The count goes up even when the request later fails.
        apiHelper.getRetrofitApiHelper().getMarketTabPopDialogData((popDialogVisitCount++ == 0 ? VisitMomentEnum.OPEN_APP : VisitMomentEnum.OTHER).name()).subscribe(new YqdObserver<MarketTabPopDialogResponse>(getCallBack()) {
            @Override
            public void onSuccess(MarketTabPopDialogResponse marketTabPopDialogResponse) {
                // The flag is cleared before the dialog is shown, so later setHomeBody calls do
                // not request the pop-up again.
                needPopDialog = false;
                showTabPopDialog(marketTabPopDialogResponse.body);
            }
        });
    }

    private void reportCreditCardClick(String id) {
        apiHelper.getRetrofitApiHelper().sendRecordCreditCardEventRequest(id, DisplayPlace.HOME_HOT.name()).subscribe(
                new YqdObserver<YqdBaseResponse>(activity) {
                    @Override
                    public void onSuccess(YqdBaseResponse yqdBaseResponse) {
                    }
                });
    }

    @Override
    public void setHomeBody(BananaHomeResponse.HomeBody homeBody) {
        super.setHomeBody(homeBody);
        // New home data triggers the pop-up request only if setNeedPopDialog(true) was called
        // earlier.
        loadPopDialogIfNeeded();
    }

    public static YqdHomeMarketFragment newInstance(BananaHomeResponse.HomeBody homeBody) {
        YqdHomeMarketFragment yqdHomeMarketFragment = new YqdHomeMarketFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_HOME_DATA, homeBody);
        yqdHomeMarketFragment.setArguments(args);
        return yqdHomeMarketFragment;
    }

    @Override
    protected void onHomeDataLoaded(BananaHomeResponse.HomeBody homeBody) {
        tvTitle.setText(NavigationTab.MARKET.title);
    }

    /**
     * Runs on both hide and show, and does not check needPopDialog. Because
     * requestTabPopDialogData returns early while the fragment is hidden, only becoming visible
     * sends a request.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        requestTabPopDialogData();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDynamicFlowData();
    }

    public void setNeedPopDialog(boolean needPopDialog) {
        this.needPopDialog = needPopDialog;
    }

    /**
     * Called when a dialog handled by DialogManager closes. It shows the tab pop-up again unless
     * that pop-up has already been dismissed.
     */
    @Override
    public void onDismiss() {
        if (this.tabPopDialog != null) {
            this.tabPopDialog.show();
        }
    }

    /**
     * Builds the empty-state holder from layout_error_view, with a single shared instance, and is
     * used only when the body has no components.
     */
    private static class EmptyErrorViewHolderFactory implements YqdErrorView.Factory {

        @NonNull
        @Override
        public YqdErrorView.ErrorViewHolder createHolder(@NonNull Context context, @NonNull ViewGroup viewGroup) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.layout_error_view, viewGroup, false);
            return new YqdErrorView.ErrorViewHolder(
                    itemView,
                    itemView.findViewById(R.id.v_error_img),
                    itemView.findViewById(R.id.tv_error_msg),
                    itemView.findViewById(R.id.btn_retry)
            );
        }


        public static EmptyErrorViewHolderFactory getInstance() {
            return Holder.getInstance();
        }

        /**
         * INSTANCE is created the first time getInstance is called, because JVM class
         * initialisation is lazy and thread-safe.
         */
        private static class Holder {
            private static final EmptyErrorViewHolderFactory INSTANCE =
                    new EmptyErrorViewHolderFactory();

            static EmptyErrorViewHolderFactory getInstance() {
                return INSTANCE;
            }
        }
    }

}
