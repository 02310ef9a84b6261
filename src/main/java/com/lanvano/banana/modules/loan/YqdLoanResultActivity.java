/*
 * Shows the outcome of a cash loan order. On start it fetches the created order's details, fills
 * the result header, icon and button from them, and then loads either a list of further loan
 * products or a banner carousel. The fetched order body is held in one field that every later
 * binder, click handler and analytics call reads, so all of them depend on a successful fetch
 * having happened. After binding, a push-permission dialog may appear, followed by a liveness
 * dialog once it closes. The main button's action is chosen in priority order: order banner link,
 * product-entrance config, app rating dialog, otherwise a return to the main page, and a failed
 * fetch shows an error view whose retry repeats the fetch.
 */
package com.lanvano.banana.modules.loan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.lanvano.banana.R;
import com.lanvano.banana.adapters.BraavosProductAdapter;
import com.lanvano.banana.common.widgets.YqdErrorView;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.CashLoanOrderDisplayStatus;
import com.lanvano.banana.modules.loan.dialog.AppEvaluationDialog;
import com.lanvano.generalloanlib.interfaces.IBanner;
import com.lanvano.generalloanlib.interfaces.ICommonPicDialogData;
import com.lanvano.generalloanlib.models.AppEvaluationPopupConfig;
import com.lanvano.generalloanlib.models.BannerItem;
import com.lanvano.generalloanlib.models.CustomerServiceEnterSourceEnum;
import com.lanvano.generalloanlib.models.OperationConfigPage;
import com.lanvano.generalloanlib.models.OperationConfigType;
import com.lanvano.generalloanlib.models.response.BannerResponse;
import com.lanvano.generalloanlib.models.response.BraavosButton;
import com.lanvano.generalloanlib.models.response.BraavosConfig;
import com.lanvano.generalloanlib.models.response.BraavosProductListResponse;
import com.lanvano.generalloanlib.models.response.CashLoanCreateOrderResponse;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.module.customerservice.CustomerServiceToolbarHelper;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.widgets.banner.BannerView;
import com.lanvano.generalloanlib.widgets.banner.BannerStatisticsHelper;
import com.lanvano.generalloanlib.widgets.dialog.CommonPicDialog;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.infrastructure.GsonManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用信结果页
 */

@Route(path = "/loan/loanResult")
public class YqdLoanResultActivity extends YqdBaseActivity {
    @BindView(R.id.tv_header_tip)
    TextView tvHeaderTip;
    @BindView(R.id.iv_trade_result_icon)
    ImageView ivTradeResultIcon;
    @BindView(R.id.tv_trade_result_title)
    TextView tvTradeResultTitle;
    @BindView(R.id.tv_trade_result_message)
    TextView tvTradeResultMessage;
    @BindView(R.id.tv_trade_detail)
    TextView tvTradeDetail;
    @BindView(R.id.v_banner)
    BannerView vBanner;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.cl_braavos_container)
    ConstraintLayout clBraavosContainer;
    @BindView(R.id.tv_braavos_title)
    TextView tvBraavosTitle;
    @BindView(R.id.tv_braavos_content)
    TextView tvBraavosContent;
    @BindView(R.id.tv_braavos_amount)
    TextView tvBraavosAmount;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.rv_remaining_loan_product)
    RecyclerView rvRemainingLoanProduct;
    @BindView(R.id.ll_remaining_loan_amount_container)
    LinearLayout llRemainingLoanAmountContainer;
    @BindView(R.id.tv_remaining_loan_amount_title)
    TextView tvRemainingLoanAmountTitle;
    @BindView(R.id.tv_remaining_loan_amount_content)
    TextView tvRemainingLoanAmountContent;
    @BindView(R.id.nsv_content)
    NestedScrollView nsvContent;
    @BindView(R.id.error_view)
    YqdErrorView errorView;

    /**
     * Order body from the most recent successful fetch. It is null until then and is replaced on
     * each refetch after a retry or a product-entrance click.
     */
    private CashLoanCreateOrderResponse.CreateOrderBody createOrderBody;
    /**
     * Customer service entry helper. It is created in init and must exist before initView binds it
     * to the toolbar icon.
     */
    private CustomerServiceToolbarHelper customerServiceHelper;
    /**
     * Adapter for the remaining-products list; a fresh one is created each time the product list
     * is shown.
     */
    private BraavosProductAdapter braavosAdapter;

    /**
     * Starts the page with no extras, since everything it displays is fetched by the page itself.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, YqdLoanResultActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_loan_result;
    }

    @Override
    public String getRoutePath() {
        // Must match the path in the Route annotation on this class.
        return "/loan/loanResult";
    }

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    @Override
    protected void init() {
        super.init();
        // Created here rather than in initView because initView calls bindServiceEntrance on it.
        customerServiceHelper = new CustomerServiceToolbarHelper(this, CustomerServiceEnterSourceEnum.LOAN_RESULT);
    }

    /**
     * Does nothing until createOrderBody has been set by a successful fetch; once it has, the
     * product or banner section is loaded again.
     */
    @Override
    protected void initData() {
        if (createOrderBody != null) {
            loadRemainingSection();
        }
    }

    /**
     * The two sections are exclusive: showBraavosProduct selects the product list, otherwise the
     * banner carousel is requested. Each request binds its own view only when it succeeds.
     */
    private void loadRemainingSection() {
        if (createOrderBody.showBraavosProduct) {
            fetchBraavosProducts();
        } else {
            loadBanner();
        }
    }

    @Override
    protected void initView() {
        customerServiceHelper.bindServiceEntrance(ivRightIcon);
        setupErrorRetry();
        // The fetch starts after the retry listener is attached, so a failure here can already be
        // retried.
        loadOrderInfo();
    }

    private void fetchBraavosProducts() {
        apiHelper.getRetrofitApiHelper()
                .getBraavosProductDetail()
                .subscribe(new YqdObserver<BraavosProductListResponse>(this) {
                    @Override
                    public void onSuccess(BraavosProductListResponse response) {
                        bindBraavosProducts(response);
                    }
                });
    }

    private void loadOrderInfo() {
        showLoadingDialog();
        // The current notification permission is sent with the request; the response may then
        // carry a push popup, which showPushOrLivenessDialog displays.
        boolean isEnablePush = NotificationManagerCompat.from(this).areNotificationsEnabled();
        apiHelper.getRetrofitApiHelper()
                .getCreateOrderInfo(isEnablePush)
                .subscribe(new YqdObserver<CashLoanCreateOrderResponse>(this) {
                    @Override
                    protected void handleError(Throwable throwable, CashLoanCreateOrderResponse response) {
                        // On failure the content is swapped for the error view, and the page still
                        // reports itself fully displayed so display timing is not left open.
                        super.handleError(throwable, response);
                        showLoadError();
                        reportFullyDisplayed();
                    }

                    @Override
                    public void onSuccess(CashLoanCreateOrderResponse response) {
                        dismissLoadingDialog();
                        showContent();
                        // Stored before any binder runs, because every binder and every later
                        // click reads this field.
                        createOrderBody = response.body;
                        bindResultStatus();
                        // Runs after bindResultStatus, so the product-entrance button settings are
                        // applied last.
                        bindBraavosConfig();
                        loadRemainingSection();
                        // Reported after binding, since the event parameters are built from the
                        // stored body.
                        reportPageShow();
                        showPushOrLivenessDialog();
                        reportFullyDisplayed();
                    }
                });
    }

    /**
     * Fills the header from the order body. For example, an empty memberMessage hides the header
     * tip, and a non-member order whose displayStatus maps to FAILED gets the fail icon and the
     * dark title colour.
     */
    private void bindResultStatus() {
        btnConfirm.setVisibility(View.VISIBLE);
        setTextOrHide(tvHeaderTip, createOrderBody.memberMessage);
        setTextOrHide(tvTradeResultTitle, createOrderBody.order.displayStatusDesc);
        setTextOrHide(tvTradeResultMessage, createOrderBody.message);
        // With a product entrance, the detail line is hidden and the button text is left to
        // bindBraavosConfig.
        if (hasBraavosEntrance()) {
            tvTradeDetail.setVisibility(View.GONE);
        } else {
            tvTradeDetail.setVisibility(View.VISIBLE);
            // The view is made visible first and then hidden again here if loanMessage is empty.
            setTextOrHide(tvTradeDetail, createOrderBody.loanMessage);

            // Without a custom label, the button keeps whatever text it already has.
            if (!TextUtils.isEmpty(createOrderBody.pageButtonMsg)) {
                btnConfirm.setText(createOrderBody.pageButtonMsg);
            }
        }

        // Member orders get the rocket icon and accent colour whatever the order status is.
        if (createOrderBody.isCommonMember) {
            tvTradeResultTitle.setTextColor(ContextCompat.getColor(this, R.color.c_f29775));
            ivTradeResultIcon.setImageResource(R.drawable.ic_vip_rocket);
        } else {
            tvTradeResultTitle.setTextColor(ContextCompat.getColor(this, R.color.c_242533));
            CashLoanOrderDisplayStatus status = CashLoanOrderDisplayStatus.fromName(createOrderBody.order.displayStatus);
            switch (status) {
                case SUCCEEDED:
                    ivTradeResultIcon.setImageResource(R.drawable.ic_success);
                    break;
                case FAILED:
                    ivTradeResultIcon.setImageResource(R.drawable.ic_fail);
                    break;
                case PROCESSING:
                    ivTradeResultIcon.setImageResource(R.drawable.ic_processiong);
                    break;
                // Any other status leaves the icon unchanged.
                default:
                    break;
            }
        }
    }

    /**
     * Branches in a fixed priority: an order banner wins over a product entrance, which wins over
     * the rating dialog. With none of these, the main page opens and this page closes.
     */
    @OnClick({R.id.btn_confirm})
    public void onBtnClicked() {
        // Repeated taps within the fast-click window are ignored, so navigation and dialogs are
        // not triggered twice.
        if (BaseUtils.isFastClick())
            return;

        // Tracked before branching, with actionUrl included, so every branch is recorded.
        ThirdPartEventUtils.trackEventAll(this, "zebra_uv_trade_result_confirm_button_click",
                buildEventParams(true),
                userGlobal.eventUserStatus
        );

        if (createOrderBody.banner != null) {
            // The tag marks the click for analytics under the liveness label before the banner
            // link opens; this page stays open on this path.
            btnConfirm.setTag(R.id.analytics_tag_view_id_prefix, "liveness_recognition");
            UriHandler.navigate(YqdLoanResultActivity.this, createOrderBody.banner.actionUrl);
        } else if (hasBraavosEntrance()) {
            BraavosConfig braavosConfig = createOrderBody.braavosConfig;
            BraavosButton button = braavosConfig.getButton();
            // A product entrance with no button config falls back to the main page.
            if (button == null) {
                jumpToMainPage();
                finish();
                return;
            }
            if (!TextUtils.isEmpty(button.getJumpUrl())) {
                UriHandler.navigate(YqdLoanResultActivity.this, button.getJumpUrl());
                finish();
            } else {
                // Without a jump URL, the click is pushed to the server and, on success, the order
                // is refetched and rebound while the page stays open.
                pushBraavosClick();
            }
        } else {
            AppEvaluationPopupConfig appEvaluationPopupConfig = createOrderBody.appEvaluationPopupConfig;
            // The rating dialog is offered only when its config is present and marked available.
            // Every action in that dialog closes this page.
            if (appEvaluationPopupConfig != null && appEvaluationPopupConfig.getAvailable()) {
                AppEvaluationDialog appEvaluationDialog = new AppEvaluationDialog(this, appEvaluationPopupConfig);
                appEvaluationDialog.setOnNegativeClickListener((dialog, which) -> onBadCommentClick(appEvaluationPopupConfig, dialog, which));
                appEvaluationDialog.setOnPositiveClickListener(this::onAppEvaluationPositive);
                appEvaluationDialog.setOnCloseListener(this::onAppEvaluationClose);
                appEvaluationDialog.setOnShowListener(this::onAppEvaluationShown);
                appEvaluationDialog.show();
            } else {
                jumpToMainPage();
                finish();
            }
        }
    }

    /**
     * Runs when the rating dialog appears: it reports the display to the server for this order and
     * also tracks a local event.
     */
    private void onAppEvaluationShown(DialogInterface dialog) {
        reportAppEvaluationShow();
        ThirdPartEventUtils.trackEvent(this, "zebra_uv_loan_result_dialog_app_evaluation_show");
    }

    /**
     * Opens the configured feedback link for a low rating and closes the page. Returning true
     * reports the click as handled.
     */
    private boolean onBadCommentClick(AppEvaluationPopupConfig appEvaluationPopupConfig, DialogInterface dialog, int which) {
        UriHandler.navigate(this, appEvaluationPopupConfig.getBadCommentUrl());
        finish();
        return true;
    }

    private boolean onAppEvaluationPositive(DialogInterface dialog, int which) {
        openMarketPage();
        finish();
        return true;
    }

    /**
     * Closing the dialog also closes this page.
     */
    private boolean onAppEvaluationClose(DialogInterface dialog, int which) {
        finish();
        return true;
    }

    private void openMarketPage() {
        // Builds a view intent for the app store listing using the market URI scheme.
        Uri uri = Uri.parse("market://details?id=com.lanvano.zebraloan");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Sends the order id to the server. The override of onSuccess is empty, so the response is not
     * used.
     */
    private void reportAppEvaluationShow() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderId", createOrderBody.order.id);
        apiHelper.getRetrofitApiHelper()
                .reportAppEvaluationDialogShow(paramsMap)
                .subscribe(new YqdObserver<YqdBaseResponse>(this) {
                    @Override
                    protected boolean shouldNotifyCallBack() {
                        return false;
                    }

                    @Override
                    public void onSuccess(YqdBaseResponse response) {
                    }
                });
    }

    /**
     * Shows loading, then on success reloads the whole order, which rebinds the page from the new
     * body.
     */
    private void pushBraavosClick() {
        showLoadingDialog();
        apiHelper.getRetrofitApiHelper().braavosClickBatchPush().subscribe(new YqdObserver<YqdBaseResponse>(this) {
            @Override
            public void onSuccess(YqdBaseResponse response) {
                loadOrderInfo();
            }
        });
    }

    /**
     * Shows the product section only when the body passes every check in isProductBodyValid;
     * otherwise the section is hidden.
     */
    private void bindBraavosProducts(BraavosProductListResponse response) {
        BraavosProductListResponse.BraavosProductBody body = response.body;
        if (isProductBodyValid(body)) {
            showRemainingProducts(body);
        } else {
            hideRemainingProducts();
        }
    }

    /**
     * Builds the JSON string of analytics properties. For example, with no banner, a null
     * pageButtonMsg and no configs, the result holds only pageButtonMsg with the fixed fallback
     * label. With a banner and addActionUrl true, the serialised banner and its actionUrl are
     * added as well.
     */
    private String buildEventParams(boolean addActionUrl) {
        JsonObject eventProperties = new JsonObject();
        BannerItem banner = createOrderBody.banner;
        if (banner != null) {
            eventProperties.add("banner", GsonManager.getGson().toJsonTree(banner));
            if (addActionUrl) {
                eventProperties.addProperty("actionUrl", banner.actionUrl);
            }
        }
        // A null label is replaced by the fixed fallback, while an empty one is kept as it is.
        eventProperties.addProperty("pageButtonMsg", createOrderBody.pageButtonMsg == null ? "返回" : createOrderBody.pageButtonMsg);
        BraavosConfig braavosConfig = createOrderBody.braavosConfig;
        if (braavosConfig != null) {
            eventProperties.add("braavosConfig", GsonManager.getGson().toJsonTree(braavosConfig));
        }
        AppEvaluationPopupConfig appEvaluationPopupConfig = createOrderBody.appEvaluationPopupConfig;
        if (appEvaluationPopupConfig != null) {
            eventProperties.add("appEvaluationPopupConfig", GsonManager.getGson().toJsonTree(appEvaluationPopupConfig));
        }
        return eventProperties.toString();
    }

    /**
     * True only when the order has a product-entrance config whose showEntrance flag is set.
     */
    private boolean hasBraavosEntrance() {
        BraavosConfig braavosConfig = createOrderBody.braavosConfig;
        return braavosConfig != null && braavosConfig.getShowEntrance();
    }

    private void showLoadError() {
        errorView.setVisibility(View.VISIBLE);
        errorView.setState(YqdErrorView.ErrorState.LoadError.INSTANCE);
        nsvContent.setVisibility(View.GONE);
    }

    /**
     * Creates a new adapter on each call and wires it to the list with a vertical layout, then
     * fills the title, the total amount and the items.
     */
    private void showRemainingProducts(BraavosProductListResponse.BraavosProductBody body) {
        llRemainingLoanAmountContainer.setVisibility(View.VISIBLE);
        braavosAdapter = new BraavosProductAdapter(this);
        rvRemainingLoanProduct.setAdapter(braavosAdapter);
        rvRemainingLoanProduct.setLayoutManager(new LinearLayoutManager(this));
        rvRemainingLoanProduct.setHasFixedSize(true);
        braavosAdapter.setProducts(body.products);
        tvRemainingLoanAmountTitle.setText(body.title);
        tvRemainingLoanAmountContent.setText(body.totalAvailableAmount);
        braavosAdapter.setOnItemClickListener(this::onProductClick);
    }

    private void hideRemainingProducts() {
        llRemainingLoanAmountContainer.setVisibility(View.GONE);
    }

    /**
     * Counterpart of showLoadError. It is called on each successful fetch, so a retry that
     * succeeds restores the content.
     */
    private void showContent() {
        errorView.setVisibility(View.GONE);
        nsvContent.setVisibility(View.VISIBLE);
    }

    /**
     * The order's own banner, when present, is put ahead of the server list. For example, configs
     * [A, B] with order banner X yields [X, A, B], and null configs with X yields [X].
     */
    private void bindBanner(BannerResponse response) {
        ArrayList<BannerItem> bannerConfigList = response.body.configs;
        if (bannerConfigList == null) {
            bannerConfigList = new ArrayList<>();
        }
        BannerItem bannerItem = createOrderBody.banner;
        if (bannerItem != null) {
            bannerConfigList.add(0, bannerItem);
        }

        vBanner.bindData(bannerConfigList, new BannerView.StatisticsListener() {
            @Override
            public void onItemExposed(IBanner item, int itemIndex) {
                // Inside this anonymous class, `this` is the listener, not the activity.
                BannerStatisticsHelper.reportItemEvent(this, item, itemIndex);
            }

            @Override
            public void onDataSet(ArrayList data) {
                // Fired when the banner data is set, and tracks the full list.
                ThirdPartEventUtils.trackObjectEventWithContext(YqdLoanResultActivity.this, "zebra_uv_trade_result_banner_show", data, userGlobal.eventUserStatus);
            }


            // Clicks are only tracked; no navigation happens in this listener.
            @Override
            public void onItemClick(IBanner item, int position) {
                onBannerItemClick((BannerItem) item, position);
            }

            public void onBannerItemClick(BannerItem item, int position) {
                ThirdPartEventUtils.trackObjectEventWithContext(YqdLoanResultActivity.this, "zebra_uv_trade_result_banner_click", item, userGlobal.eventUserStatus);
            }
        });
    }

    /**
     * Requests banner configs for the loan result page; only a successful response binds the
     * carousel.
     */
    private void loadBanner() {
        apiHelper.getRetrofitApiHelper()
                .getBannerInfo(OperationConfigType.BANNER.name(),
                        OperationConfigPage.LOAN_RESULT.name())
                .subscribe(new YqdObserver<BannerResponse>(this) {
                    @Override
                    public void onSuccess(BannerResponse response) {
                        bindBanner(response);
                    }
                });
    }

    private void reportPageShow() {
        ThirdPartEventUtils.trackEventAll(this, "zebra_uv_trade_result_page_show",
                buildEventParams(false),
                userGlobal.eventUserStatus
        );
    }

    /**
     * With an entrance, the button takes the configured name and clickability when a button config
     * exists, and the entrance card shows the title, content and amount. Without one, the card is
     * hidden.
     */
    private void bindBraavosConfig() {
        BraavosConfig config = createOrderBody.braavosConfig;
        if (hasBraavosEntrance()) {
            BraavosButton button = config.getButton();
            if (button != null) {
                // A button marked unavailable is made unclickable, so taps no longer reach
                // onBtnClicked.
                btnConfirm.setClickable(button.getButtonAvailable());
                btnConfirm.setText(button.getButtonName());
            }
            clBraavosContainer.setVisibility(View.VISIBLE);
            tvBraavosTitle.setText(config.getTitle());
            tvBraavosContent.setText(config.getContent());
            tvBraavosAmount.setText(config.getAmount());
        } else {
            clBraavosContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The main page is launched and this page finished before the product's link is navigated to;
     * the click is then tracked.
     */
    private void onProductClick(View view, int position, BraavosProductListResponse.BraavosProduct product) {
        jumpToMainPage();
        finish();
        UriHandler.navigate(getContext(), product.actionUrl);
        AutoTrackHelper.trackRecyclerViewItemOnClick(view, position, product);
    }

    /**
     * All four conditions must hold: the body is present, products are non-empty, and the title
     * and total amount are non-empty. For example, an empty title hides the whole section even
     * when products exist.
     */
    private boolean isProductBodyValid(BraavosProductListResponse.BraavosProductBody body) {
        return body != null
                && !CollectionUtils.isEmpty(body.products)
                && !TextUtils.isEmpty(body.title)
                && !TextUtils.isEmpty(body.totalAvailableAmount);
    }

    private void setupErrorRetry() {
        // The listener's interface returns a value, so null is returned after the fetch restarts.
        errorView.setRetryListener(view -> {
            loadOrderInfo();
            return null;
        });
    }

    /**
     * Null or empty text hides the view. Otherwise the text is set and the view is shown again,
     * which undoes an earlier hide.
     */
    private void setTextOrHide(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * At most one dialog opens here. When a push popup exists, the liveness dialog waits until
     * that popup is dismissed.
     */
    private void showPushOrLivenessDialog() {
        if (createOrderBody.openPushPopupVO != null) {
            showPushPopupDialog();
        } else {
            showLivenessRecognitionDialog();
        }
    }

    private void showPushPopupDialog() {
        CommonPicDialog dialog = new CommonPicDialog.Builder(YqdLoanResultActivity.this)
                .setData(createOrderBody.openPushPopupVO)
                .setNegativeClickListener(this::onPushDialogCancel)
                .setPositiveClickListener(this::onPushDialogConfirm)
                .build();
        // Dismissal by any route chains into the liveness dialog, so the two dialogs never
        // overlap.
        dialog.setOnDismissListener(this::onPushDialogDismiss);
        dialog.show();
        ThirdPartEventUtils.trackEvent(this, "zebra_trade_result_page_pushback_show");
    }

    private void showLivenessRecognitionDialog() {
        // Shown only when the order carries liveness popup data; otherwise nothing happens.
        if (createOrderBody.popupInfo != null) {
            new CommonPicDialog.Builder(YqdLoanResultActivity.this)
                    .setDialogId("dialog_order_liveness_recognition")
                    .setData(createOrderBody.popupInfo)
                    .setNegativeClickListener(YqdLoanResultActivity.this::onLivenessDialogCancel)
                    .setPositiveClickListener(YqdLoanResultActivity.this::onLivenessDialogConfirm)
                    .show();
            ThirdPartEventUtils.trackObjectEventWithContext(YqdLoanResultActivity.this, "zebra_uv_trade_result_liveness_recognition_dialog_show",
                    createOrderBody.popupInfo, userGlobal.eventUserStatus);
        }
    }

    /**
     * Only tracks the confirm choice; any other effect of confirming is left to CommonPicDialog.
     */
    private void onPushDialogConfirm(DialogInterface dialogInterface, View view, ICommonPicDialogData iCommonPicDialogData) {
        ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_trade_result_page_pushback_confirm", iCommonPicDialogData, userGlobal.eventUserStatus);
    }

    private void onPushDialogCancel(DialogInterface dialogInterface, View view, ICommonPicDialogData iCommonPicDialogData) {
        ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_trade_result_page_pushback_cancel", iCommonPicDialogData, userGlobal.eventUserStatus);
    }

    private void onPushDialogDismiss(DialogInterface dialogInterface) {
        showLivenessRecognitionDialog();
    }

    /**
     * Tracks with the order's popupInfo rather than the data passed in, as the confirm handler
     * below also does.
     */
    private void onLivenessDialogCancel(DialogInterface dialogInterface, View view, ICommonPicDialogData iCommonPicDialogData) {
        ThirdPartEventUtils.trackObjectEventWithContext(YqdLoanResultActivity.this, "zebra_uv_trade_result_liveness_recognition_dialog_click_cancel",
                createOrderBody.popupInfo, userGlobal.eventUserStatus);
    }

    private void onLivenessDialogConfirm(DialogInterface dialogInterface, View view, ICommonPicDialogData iCommonPicDialogData) {
        ThirdPartEventUtils.trackObjectEventWithContext(YqdLoanResultActivity.this, "zebra_uv_trade_result_liveness_recognition_dialog_click_confirm",
                createOrderBody.popupInfo, userGlobal.eventUserStatus);
    }
}
