/*
 * Shows the outcome of a loan order or a repayment on a single result screen. handleIntent reads
 * the isConfirmLoan and isRepayment flags from the Intent. It then copies the status, status text,
 * message and detail text from whichever response body those flags select. initView turns that
 * status string into an order or repayment status enum and uses it to choose the icon, the button
 * label and which panels are visible. initData fetches the operation banners for the matching
 * page. The confirm button leads to the trade records screen or to the main page. initView,
 * loadBanner, onTitleChanged and doConfirm all branch on the two flags, so handleIntent must have
 * set them before any of those run.
 */
package com.lanvano.banana.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.CashLoanOrderDisplayStatus;
import com.lanvano.banana.models.CashLoanRepaymentDisplayStatus;
import com.lanvano.banana.models.UserGlobal;
import com.lanvano.banana.models.response.CashLoanRepayResponse;
import com.caldevio.android.bananalibrary.common.imageLoader.IImageLoaderOptions;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.lanvano.generalloanlib.models.BannerItem;
import com.lanvano.generalloanlib.models.OperationConfigPage;
import com.lanvano.generalloanlib.models.OperationConfigType;
import com.lanvano.generalloanlib.models.RepayResultActionTypeEnum;
import com.lanvano.generalloanlib.models.RepayResultPayInfo;
import com.lanvano.generalloanlib.models.response.BannerResponse;
import com.lanvano.generalloanlib.models.response.CashLoanCreateOrderResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.lanvano.generalloanlib.widgets.adapter.adapterImpl.ModeOfPaymentAdapter;
import com.lanvano.generalloanlib.widgets.banner.BannerView;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.customtools.Logger;
import com.selberio.statistics.AutoTrackHelper;

import java.util.ArrayList;

public class BananaTradeResultActivity extends YqdBaseActivity {

    /**
     * Launch helper for the loan case only. It stores just the isConfirmLoan flag and the order
     * body under tradeLoanResult, so a screen opened this way has repayment false and repayBody
     * null. If isConfirmLoan is passed as false, neither branch of handleIntent assigns
     * displayStatus, and handleIntent returns false.
     */
    public static void start(Context context, boolean isConfirmLoan, CashLoanCreateOrderResponse.CreateOrderBody createOrderBody) {
        Intent intent = new Intent(context, BananaTradeResultActivity.class);
        intent.putExtra("isConfirmLoan", isConfirmLoan);
        intent.putExtra("tradeLoanResult", createOrderBody);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_trade_result_icon)
    ImageView ivTradeResultIcon;
    @BindView(R.id.tv_trade_result_title)
    TextView tvTradeResultTitle;
    @BindView(R.id.tv_trade_result_message)
    TextView tvTradeResultMessage;
    @BindView(R.id.tv_trade_message)
    TextView tvTradeMessage;
    @BindView(R.id.ll_suggest)
    LinearLayout llSuggest;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_ad_banner)
    ImageView ivAdBanner;
    @BindView(R.id.v_banner)
    BannerView vBanner;
    @BindView(R.id.tv_trade_detail)
    TextView tvTradeDetail;
    @BindView(R.id.rv_mode_of_payment)
    RecyclerView rvModeOfPayment;

    /**
     * Selects the loan-order branch. handleIntent, initView and loadBanner test this flag before
     * they test repayment.
     */
    private boolean confirmLoan;
    private boolean repayment;
    private String loanMessage;

    /**
     * Raw status name from the response body. initView converts it with fromName, and handleIntent
     * treats null as missing data.
     */
    private String displayStatus;
    private String displayStatusDesc;
    private String message;
    private CashLoanCreateOrderResponse.CreateOrderBody createOrderBody;
    private CashLoanRepayResponse.RepayBody repayBody;

    /**
     * Dereferences only the body that the flags select. The loan status comes from
     * order.displayStatus and the repayment status from repayment.status. The result is true only
     * when that body supplied a non-null status, so with neither flag set it is always false.
     */
    @Override
    protected boolean handleIntent() {
        confirmLoan = getIntent().getBooleanExtra("isConfirmLoan", false);
        repayment = getIntent().getBooleanExtra("isRepayment", false);
        createOrderBody = (CashLoanCreateOrderResponse.CreateOrderBody) getIntent().getSerializableExtra("tradeLoanResult");
        repayBody = (CashLoanRepayResponse.RepayBody) getIntent().getSerializableExtra("tradeRepaymentResult");

        if (confirmLoan) {
            loanMessage = createOrderBody.loanMessage;
            displayStatus = createOrderBody.order.displayStatus;
            displayStatusDesc = createOrderBody.order.displayStatusDesc;
            message = createOrderBody.message;
        } else if (repayment) {
            loanMessage = repayBody.loanMessage;
            displayStatus = repayBody.repayment.status;
            displayStatusDesc = repayBody.repayment.displayStatusDesc;
            message = repayBody.message;
        }
        return displayStatus != null;
    }

    /**
     * Relies on the fields handleIntent filled. The message line is hidden when the message is
     * null or empty. Example: a repayment with status FAILED shows the fail icon, hides
     * tvTradeMessage and the detail line, shows the button, and fills the suggestion list through
     * setupPaymentModes.
     */
    @Override
    protected void initView() {
        tvTradeResultTitle.setText(displayStatusDesc);
        if (TextUtils.isEmpty(message)) {
            tvTradeResultMessage.setVisibility(View.GONE);
        } else {
            tvTradeResultMessage.setText(message);
            tvTradeResultMessage.setVisibility(View.VISIBLE);
        }

        // Loan results never show tvTradeMessage or the suggestion panel. Only the icon changes
        // with the status, and the detail line appears only when loanMessage is non-empty.
        if (confirmLoan) {
            btnConfirm.setText("返回");
            CashLoanOrderDisplayStatus orderDisplayStatus = CashLoanOrderDisplayStatus.fromName(displayStatus);
            if (TextUtils.isEmpty(loanMessage)) {
                tvTradeDetail.setVisibility(View.GONE);
            } else {
                tvTradeDetail.setText(loanMessage);
                tvTradeDetail.setVisibility(View.VISIBLE);
            }
            tvTradeMessage.setVisibility(View.GONE);
            llSuggest.setVisibility(View.GONE);

            // Only PROCESSING, FAILED and SUCCEEDED set an icon. Any other constant leaves
            // whatever image the layout provides.
            switch (orderDisplayStatus) {
                case PROCESSING:
                    ivTradeResultIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_trade_processing));
                    break;
                case FAILED:
                    ivTradeResultIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_trade_fail));
                    break;
                case SUCCEEDED:
                    ivTradeResultIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_trade_succ));
                    break;
            }
        } else if (repayment) {
            btnConfirm.setText("查看还款状态");
            CashLoanRepaymentDisplayStatus repaymentDisplayStatus = CashLoanRepaymentDisplayStatus.fromName(displayStatus);
            // Every case sets the visibility of the message line, the suggestion panel, the detail
            // line and the button, so no case depends on layout defaults. Only SUCCEEDED shows
            // loanMessage.
            switch (repaymentDisplayStatus) {
                case PROCESSING:
                    ivTradeResultIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_trade_processing));
                    tvTradeMessage.setVisibility(View.VISIBLE);
                    llSuggest.setVisibility(View.GONE);
                    tvTradeDetail.setVisibility(View.GONE);
                    btnConfirm.setVisibility(View.VISIBLE);
                    break;
                case FAILED:
                    ivTradeResultIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_trade_fail));
                    tvTradeMessage.setVisibility(View.GONE);
                    llSuggest.setVisibility(View.VISIBLE);
                    btnConfirm.setVisibility(View.VISIBLE);
                    tvTradeDetail.setVisibility(View.GONE);
                    // Runs after llSuggest has been made visible. It may hide the panel again when
                    // the response carries no pay modules.
                    setupPaymentModes();
                    break;
                case SUCCEEDED:
                    if (TextUtils.isEmpty(loanMessage)) {
                        tvTradeDetail.setVisibility(View.GONE);
                    } else {
                        tvTradeDetail.setText(loanMessage);
                        tvTradeDetail.setVisibility(View.VISIBLE);
                    }
                    ivTradeResultIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_trade_succ));
                    tvTradeMessage.setVisibility(View.GONE);
                    llSuggest.setVisibility(View.GONE);
                    btnConfirm.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // The ad image is shown only when the global user object holds an ad. The click handler
        // reads adVO.actionUrl again at click time and opens it only if it is non-empty. The click
        // is recorded for tracking either way.
        if (((UserGlobal) userGlobal).adVO != null) {
            showAdBanner();
            ivAdBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(((UserGlobal) userGlobal).adVO.actionUrl)) {
                        jumpToWebPage(((UserGlobal) userGlobal).adVO.actionUrl);
                    }
                    AutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_cash_loan_confirm_loan_result;
    }

    @Override
    protected void initData() {
        loadBanner();
    }

    /**
     * Sets a fixed result title that depends on the flags, after the base handling runs. With
     * neither flag set, only the base handling applies.
     */
    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (repayment) {
            tvToolbarTitle.setText("还款结果");
        } else if (confirmLoan) {
            tvToolbarTitle.setText("借款结果");
        }
    }


    /**
     * Loads adVO.imageUrl into ivAdBanner through the shared image loader. The loader gets an
     * options hook that attaches a Glide listener to the request. Both callbacks return false,
     * which in Glide means the event is not consumed, so Glide still sets the drawable on success
     * and runs its own error handling on failure. Callers must make sure adVO is non-null, as
     * initView does.
     */
    public void showAdBanner() {
        Imager.getLoader().loadImage(this, ((UserGlobal) userGlobal).adVO.imageUrl, ivAdBanner,
                new IImageLoaderOptions() {
                    @Override
                    public Object apply(Object builder) {
                        // The cast assumes the loader hands a Glide DrawableRequestBuilder to
                        // apply.
                        return applyImageListener((DrawableRequestBuilder) builder);
                    }

                    public DrawableRequestBuilder applyImageListener(DrawableRequestBuilder builder) {
                        return builder.listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onResourceReady(
                                    GlideDrawable drawable,
                                    String model,
                                    Target<GlideDrawable> target,
                                    boolean fromCache,
                                    boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onException(
                                    Exception e,
                                    String model,
                                    Target<GlideDrawable> target,
                                    boolean isFirstResource) {
                                return false;
                            }
                        });
                    }
                });
    }


    /**
     * Requests BANNER-type operation configs for the loan-result or repayment-result page,
     * depending on the flags. With neither flag set, the page argument stays null. Only onSuccess
     * is overridden, so errors are left to YqdObserver's own handling.
     */
    private void loadBanner() {
        String operationConfigPage = null;
        if (confirmLoan) {
            operationConfigPage = OperationConfigPage.LOAN_RESULT.name();
        } else if (repayment) {
            operationConfigPage = OperationConfigPage.REPAYMENT_RESULT.name();
        }
        apiHelper.getApi().getBannerInfo(OperationConfigType.BANNER.name(), operationConfigPage).subscribe(new YqdObserver<BannerResponse>(this) {
            @Override
            public void onSuccess(BannerResponse response) {
                showBanner(response);
            }
        });
    }

    /**
     * Passes the returned configs to the banner view. The listener sends a show event when the
     * list is set and a click event for each tapped item, both tagged with the user's event
     * status. Item exposure is not tracked.
     */
    private void showBanner(BannerResponse response) {
        vBanner.bindData(response.body.configs, new BannerView.StatisticsListener<BannerItem>() {
            @Override
            public void onDataSet(ArrayList<BannerItem> list) {
                ThirdPartEventUtils.trackObjectEventWithContext(BananaTradeResultActivity.this, "zebra_uv_trade_result_banner_show",
                        list, userGlobal.eventUserStatus);
            }

            @Override
            public void onItemClick(BannerItem bannerItem, int position) {
                ThirdPartEventUtils.trackObjectEventWithContext(BananaTradeResultActivity.this, "zebra_uv_trade_result_banner_click",
                        bannerItem, userGlobal.eventUserStatus);
            }

            @Override
            public void onItemExposed(BannerItem bannerItem, int position) {
            }
        });
    }

    /**
     * A repayment result opens the trade records screen with isFromRepayment set to true. Every
     * other case, including a loan result, goes to the main page. finish runs on both paths, so
     * Back does not return to this screen.
     */
    @OnClick(R.id.btn_confirm)
    public void doConfirm() {
        if (repayment) {
            Intent intent = new Intent(this, BananaTradeRecordsActivity.class);
            intent.putExtra("isFromRepayment", true);
            startActivity(intent);
        } else {
            jumpToMainPage();
        }
        finish();
    }

    /**
     * Called only from the FAILED repayment case, where repayBody was already dereferenced in
     * handleIntent. A null or empty module list logs an error, hides the suggestion panel and
     * stops there.
     */
    private void setupPaymentModes() {
        if (CollectionUtils.isEmpty(repayBody.repayResultPayModules)) {
            Logger.getInstance().e("repayResultPayModules is null");
            llSuggest.setVisibility(View.GONE);
            return;
        } else {
            llSuggest.setVisibility(View.VISIBLE);
        }
        ModeOfPaymentAdapter modeOfPaymentAdapter = new ModeOfPaymentAdapter(this, R.layout.layout_item_mode_of_payment);
        // Tapping an item maps its action type to a behaviour. HOME goes to the main page and
        // closes the screen. SKIP opens the item's url when it is non-empty and then closes the
        // screen. Any other type does nothing.
        modeOfPaymentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object object) {
                onPayItemSelected(view, position, (RepayResultPayInfo) object);
                AutoTrackHelper.trackRecyclerViewItemOnClick(view, position, object);
            }

            public void onPayItemSelected(View view, int position, RepayResultPayInfo repayResultPayInfo) {
                RepayResultActionTypeEnum actionTypeEnum = RepayResultActionTypeEnum.fromName(repayResultPayInfo.repayResultActionType);
                switch (actionTypeEnum) {
                    case HOME:
                        goHome();
                        break;
                    case SKIP:
                        if (!TextUtils.isEmpty(repayResultPayInfo.url)) {
                            jumpToWebPage(repayResultPayInfo.url);
                        }
                        finish();
                        break;
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(BananaTradeResultActivity.this);
        rvModeOfPayment.setLayoutManager(layoutManager);
        rvModeOfPayment.setAdapter(modeOfPaymentAdapter);
        // Keeps the list from taking focus and from doing its own nested scrolling.
        rvModeOfPayment.setFocusable(false);
        rvModeOfPayment.setNestedScrollingEnabled(false);
        // Items are set after the adapter is attached, and notifyDataSetChanged makes the list
        // redraw with them.
        modeOfPaymentAdapter.setItems(repayBody.repayResultPayModules);
        modeOfPaymentAdapter.notifyDataSetChanged();
    }

    /**
     * Same outcome as the non-repayment path of doConfirm: go to the main page, then close this
     * screen.
     */
    public void goHome() {
        jumpToMainPage();
        finish();

    }

}
