/*
 * Shows a list of loan orders or of repayments, picked by the "tradeType" argument, and loads
 * pages of pageSize records as the user scrolls down. initData reads the type, initView builds the
 * adapter and the scroll listener, and initViews loads the first page. pageIndex, loading and
 * noMoreData are shared between the scroll listener and the request callbacks. On the repayment
 * list, each response can carry a red-packet component: its thumbnail is shown in the drag view,
 * and tapping it opens a reward dialog whose success reloads the list from the first page. Tapping
 * a record opens its detail screen.
 */
package com.lanvano.banana.modules.tradehistory;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lanvano.banana.R;
import com.lanvano.banana.activities.BananaOrderDetailActivity;
import com.lanvano.banana.activities.BananaRepaymentDetailActivity;
import com.lanvano.banana.adapters.TradeRecordsAdapter;
import com.lanvano.banana.infrastructure.YqdBaseFragment;
import com.lanvano.banana.models.BaseTradeRecord;
import com.lanvano.banana.models.TradeType;
import com.lanvano.banana.models.response.CashLoanOrderResponse;
import com.lanvano.banana.models.response.CashLoanRepaymentResponse;
import com.lanvano.banana.models.response.ListOrdersResponse;
import com.lanvano.banana.models.response.ListRepaymentResponse;
import com.lanvano.banana.network.YqdApiRoute;
import com.caldevio.android.bananalibrary.common.imageLoader.IImageLoader;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.lanvano.generalloanlib.models.CommonPicDialogData;
import com.lanvano.generalloanlib.models.HomeOrderRoute;
import com.lanvano.generalloanlib.models.RepayRedPacketVO;
import com.lanvano.generalloanlib.models.response.RepayPageRouteResponse;
import com.lanvano.generalloanlib.models.response.RepaymentRewardResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.LoanUriUtil;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.lanvano.generalloanlib.widgets.dialog.RewardDialog;
import com.lanvano.supertoolkit.customtools.Logger;
import com.lanvano.supertoolkit.widgets.DragImageView;
import com.selberio.statistics.AutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class YqdTradeRecordsFragment extends YqdBaseFragment {
    @BindView(R.id.rv_trade_records)
    RecyclerView rvTradeRecords;
    @BindView(R.id.tv_no_more)
    TextView tvNoMore;
    @BindView(R.id.iv_drag)
    DragImageView ivDragView;

    private TradeRecordsAdapter recordsAdapter;
    /**
     * Read once from the arguments and used to pick the API, the adapter mode and the detail
     * screen. It stays null if there are no arguments, and then loadRecords only logs.
     */
    private TradeType tradeType;

    /**
     * Both the request limit and the end-of-list test: a page with fewer records than this is
     * taken as the last one.
     */
    private final int pageSize = 10;
    /**
     * Zero-based page number. The request offset is pageIndex * pageSize, e.g. page 2 asks from
     * offset 20.
     */
    private int pageIndex = 0;
    private boolean noMoreData = false;
    /**
     * Set to true only by the scroll listener, so the first load and the reload after a reward run
     * with it false.
     */
    private boolean loading = false;
    /**
     * Kept in a field so the agreement click handlers can dismiss the dialog they belong to.
     */
    private BottomSheetDialog protocolDialog;

    /**
     * Latest red-packet component from a repayment response. The thumbnail click reads it to
     * decide whether to open the reward dialog.
     */
    private RepayRedPacketVO redPacket;

    @Override
    protected void initData() {
        if (getArguments() != null) {
            tradeType = (TradeType) getArguments().getSerializable("tradeType");
        }

    }

    @Override
    protected void initView(View view) {
        setupRecyclerView();
        // The dialog opens only when a popup image URL exists. The click is tracked either way.
        ivDragView.setOnClickListener(v -> {
            if (redPacket != null && !TextUtils.isEmpty(redPacket.imagePopUpUrl)) {
                showRewardDialog(redPacket);
            }
            AutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void initViews() {
        loadRecords();
    }

    private void setupRecyclerView() {
        // The adapter is given tradeType here, so initData must already have read it.
        recordsAdapter = new TradeRecordsAdapter(getCommonActivity(), tradeType);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getCommonActivity());
        rvTradeRecords.setLayoutManager(layoutManager);
        rvTradeRecords.setAdapter(recordsAdapter);

        rvTradeRecords.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                boolean scrollToBottom = lastVisibleItem == layoutManager.getItemCount() - 1;
                // Loads the next page only on a downward scroll (dy > 0) with the last item fully
                // visible. It also waits while a request is running and stops once a short page
                // has been seen.
                if (scrollToBottom && dy > 0 && !loading && !noMoreData) {
                    // The page advances before the request and steps back if it fails. loading is
                    // cleared by that request's onComplete or onError.
                    pageIndex++;
                    loading = true;
                    loadRecords();
                }
            }
        });

        recordsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object data) {
                // The adapter's item data is cast to BaseTradeRecord, so every item it reports
                // must be one.
                handleRecordClick(v, position, (BaseTradeRecord) data);
                AutoTrackHelper.trackRecyclerViewItemOnClick(v, position, data);
            }

            public void handleRecordClick(View view, int position, BaseTradeRecord data) {
                // The record id is passed on as orderId for both types. The repayment branch of
                // onRecordClick sends it as "repaymentId".
                onRecordClick(data.id);
            }
        });
    }

    private void showRewardDialog(RepayRedPacketVO components) {
        CommonPicDialogData dialogData = new CommonPicDialogData();
        dialogData.imageUrl = components.imagePopUpUrl;

        new RewardDialog.Builder(getCommonActivity())
                .setData(dialogData)
                .setDialogId("dialog_reward")
                .setPositiveListener(this::onRewardReceived)
                .show();
    }

    private void onRewardReceived(DialogInterface di, View v, RewardDialog.OnReceiveRewardCallBack callBack) {
        // The loading indicator is shown before the reward request and is dismissed in onSuccess.
        showLoading();
        receiveReward(callBack);
    }

    private void receiveReward(RewardDialog.OnReceiveRewardCallBack rewardCallBack) {
        apiHelper.getApi().receiveRepaymentReward().subscribe(new YqdObserver<RepaymentRewardResponse>(getCommonActivity()) {

            @Override
            public void onSuccess(RepaymentRewardResponse response) {
                dismissLoading();
                if (rewardCallBack != null) {
                    // The dialog's callback gets the reward body so it can show the result. On
                    // error, onRewardClosed is called instead.
                    rewardCallBack.onRewardReceived(response.body);
                }
                // Loads the list again from the first page, in place of the records shown. On the
                // repayment list this also refreshes redPacket and the thumbnail.
                pageIndex = 0;
                noMoreData = false;
                recordsAdapter.clearRecords();
                loadRecords();
            }

            @Override
            protected void handleError(Throwable e, RepaymentRewardResponse errorResponse) {
                super.handleError(e, errorResponse);
                if (rewardCallBack != null) {
                    rewardCallBack.onRewardClosed();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_cash_loan_trade_records_fragment;
    }

    private void onRecordClick(String orderId) {
        Intent intent = new Intent();
        // Loan records go through a server route lookup in openRepayDetail. Repayment records open
        // BananaRepaymentDetailActivity directly. Any other type does nothing.
        if (tradeType == TradeType.LOAN) {
            openRepayDetail(orderId);
        } else if (tradeType == TradeType.REPAYMENT) {
            intent.putExtra("repaymentId", orderId);
            intent.setClass(getCommonActivity(), BananaRepaymentDetailActivity.class);
            startActivity(intent);
        }
    }

    public void openRepayDetail(final String orderId) {
        // Asks the server where an order's detail should open: "LOCAL" starts the native detail
        // screen, and "WEB" opens the returned URL with a "route" query parameter added. A null
        // body or any other type does nothing.
        apiHelper.getApi().getRepayPageRoute(orderId,
                HomeOrderRoute.DETAIL.name())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<RepayPageRouteResponse>(getCommonActivity()) {
                    @Override
                    public void onSuccess(RepayPageRouteResponse
                                          response) {
                        getCommonActivity().dismissLoadingDialog();
                        if (response.body != null) {
                            if ("LOCAL".equals(response.body.type)) {
                                BananaOrderDetailActivity.start(getCommonActivity(), orderId);
                            } else if ("WEB".equals(response.body.type)) {
                                HashMap<String, String> routeParams = new HashMap<>();
                                routeParams.put("route", HomeOrderRoute.DETAIL.params);
                                Uri webViewUrl =
                                        LoanUriUtil.appendQueryParameters(Uri.parse(response.body.url),
                                                routeParams);
                                String
                                        url = webViewUrl.toString();
                                jumpToWebPage(url);
                            }
                        }
                    }
                });

    }

    /**
     * Requests one page at offset pageIndex * pageSize, e.g. pageIndex 3 gives offset 30 and limit
     * 10. The request runs on the IO scheduler and results arrive on the main thread, because the
     * handlers change views.
     */
    private void loadRecords() {
        if (tradeType == TradeType.LOAN) {
            apiHelper.getApi()
                    .listOrders(pageIndex * pageSize, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new YqdObserver<ListOrdersResponse>(getCommonActivity()) {

                        @Override
                        public void onSuccess(ListOrdersResponse response) {
                            handleOrders(response);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            loading = false;
                        }

                        @Override
                        protected void handleError(Throwable e, ListOrdersResponse errorResponse) {
                            super.handleError(e, errorResponse);
                            // Only a page advanced by the scroll listener is rolled back, e.g. a
                            // failed request for page 2 returns pageIndex to 1 so the next scroll
                            // asks for page 2 again. A failed first load or reload leaves
                            // pageIndex alone.
                            if (loading && pageIndex > 0) {
                                pageIndex--;
                            }
                            loading = false;
                        }
                    });
        } else if (tradeType == TradeType.REPAYMENT) {
            apiHelper.getApi()
                    .listRepayments(pageIndex * pageSize, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new YqdObserver<ListRepaymentResponse>(getCommonActivity()) {

                        @Override
                        public void onSuccess(ListRepaymentResponse response) {
                            handleRepayments(response);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            loading = false;
                        }

                        @Override
                        protected void handleError(Throwable e, ListRepaymentResponse errorResponse) {
                            super.handleError(e, errorResponse);
                            // The same rollback as for loan orders: only a scroll-advanced page
                            // that failed is stepped back.
                            if (loading && pageIndex > 0) {
                                pageIndex--;
                            }
                            loading = false;
                        }
                    });
        } else {
            Logger.getInstance().e("Unknown trade type: " + tradeType);
        }
    }

    private void handleOrders(ListOrdersResponse response) {
        if (tradeType == TradeType.LOAN) {
            List<CashLoanOrderResponse> orders = response.body.orders;
            // An empty first page replaces the list with the empty view. An empty later page adds
            // nothing and, since 0 < pageSize, ends paging.
            if (orders.size() == 0 && pageIndex == 0) {
                rvTradeRecords.setVisibility(View.GONE);
                tvNoMore.setVisibility(View.VISIBLE);
            } else {
                recordsAdapter.addLoanOrders(orders);
                recordsAdapter.setCurrentTime(response.status.serverResponseTime);
                // A short page marks the end, e.g. 7 records stop further loads. If the last page
                // holds exactly pageSize records, one more request returns 0 records and ends
                // paging then.
                if (orders.size() < pageSize) {
                    noMoreData = true;
                    recordsAdapter.setNoMoreData();
                }
            }
        } else {
            Logger.getInstance().e("错误数据，当前 TradeType: " + tradeType);
        }

    }

    private void handleRepayments(ListRepaymentResponse response) {
        if (tradeType == TradeType.REPAYMENT) {
            // Overwritten by every page's response, including with null, so the thumbnail click
            // always uses the newest component.
            redPacket = response.body.redPacketComponent;
            List<CashLoanRepaymentResponse> repayments = response.body.repayments;
            if (repayments.size() == 0 && pageIndex == 0) {
                rvTradeRecords.setVisibility(View.GONE);
                tvNoMore.setVisibility(View.VISIBLE);
            } else {
                recordsAdapter.addRepayments(repayments);
                recordsAdapter.setCurrentTime(response.status.serverResponseTime);
                if (repayments.size() < pageSize) {
                    noMoreData = true;
                    recordsAdapter.setNoMoreData();
                }
            }
            // Called for every repayment response, so a response without a thumbnail hides the
            // drag view.
            showRedPacketImage(response.body.redPacketComponent);
        } else {
            Logger.getInstance().e("错误数据，当前 TradeType: " + tradeType);
        }
    }

    private void showRedPacketImage(RepayRedPacketVO components) {
        // The drag view becomes visible only once the thumbnail has loaded. It is hidden when
        // loading fails or when there is no thumbnail URL.
        if (components != null && !TextUtils.isEmpty(components.imageThumbnailUrl)) {
            Imager.getLoader().loadUrlWithListener(getCommonActivity(),
                    components.imageThumbnailUrl,
                    ivDragView,
                    new IImageLoader.IImageLoaderListener<String>() {
                        @Override
                        public boolean onLoadFailed(Exception e, String model) {
                            ivDragView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(String resource) {
                            ivDragView.setVisibility(View.VISIBLE);
                            return false;
                        }
                    });
        } else {
            ivDragView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a bottom-sheet dialog with the loan and second agreement links for one order and
     * stores it in protocolDialog. It never calls show(), so the dialog appears only when
     * protocolDialog is shown elsewhere.
     */
    private void showProtocolDialog(String orderId) {
        protocolDialog = new BottomSheetDialog(getCommonActivity());
        protocolDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
                // design_bottom_sheet is the container id that the Material bottom-sheet dialog
                // uses. Setting it to collapsed on each show opens the sheet at its peek height.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        View view = LayoutInflater.from(getCommonActivity()).inflate(R.layout.layout_cash_loan_trade_protocol, null);
        TextView tvLoanAgreement = view.findViewById(R.id.tv_loan_agreement);
        TextView tvNaturalistAgreement = view.findViewById(R.id.tv_naturalist_agreement);
        tvLoanAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement URL is the web server base, then the route path, then appId and
                // orderId query parameters taken from the order this dialog was built for.
                jumpToWebPage(getCommonActivity().appGlobal.serverConfig.getWebServer() + YqdApiRoute.WEB_VIEW_CASH_LOAN_AGREEMENT.getRoute() + "?appId=" + userGlobal.appId + "&orderId=" + orderId);
                protocolDialog.dismiss();
                AutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvNaturalistAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToWebPage(getCommonActivity().appGlobal.serverConfig.getWebServer() + YqdApiRoute.WEB_VIEW_NATURALIST_AGREEMENT.getRoute() + "?appId=" + userGlobal.appId + "&orderId=" + orderId);
                protocolDialog.dismiss();
                AutoTrackHelper.trackViewOnClick(view);
            }
        });
        protocolDialog.setContentView(view);
    }
}
