/*
 * Shows the detail of one repayment record, identified by repaymentId. The id comes from the
 * launching intent and is kept through instance-state save and restore. initData shows a loading
 * dialog, then issues the detail and banner requests without waiting on either. A successful
 * detail response is stored in repaymentDetail and passed to bind methods that fill the amount and
 * status header, payment channel, coupon line, an expandable list of affected orders, a floating
 * red-packet image and an optional top-right menu. Tapping an order asks the server for that
 * order's repay page route. Tapping the red packet opens a reward dialog whose positive button
 * fetches the reward.
 */
package com.lanvano.banana.activities;

import android.animation.LayoutTransition;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.CashLoanRepaymentDetail;
import com.lanvano.banana.models.CashLoanRepaymentType;
import com.lanvano.banana.models.CashLoanRepaymentUnitResponse;
import com.lanvano.banana.models.LoanOrderRepayType;
import com.lanvano.banana.models.response.CashLoanRepaymentDetailResponse;
import com.lanvano.generalloanlib.interfaces.IBanner;
import com.lanvano.generalloanlib.models.BannerItem;
import com.lanvano.generalloanlib.models.CommonPicDialogData;
import com.lanvano.generalloanlib.models.HomeOrderRoute;
import com.lanvano.generalloanlib.models.OperationConfigPage;
import com.lanvano.generalloanlib.models.OperationConfigType;
import com.lanvano.generalloanlib.models.RepayRedPacketVO;
import com.lanvano.generalloanlib.models.response.BannerResponse;
import com.lanvano.generalloanlib.models.response.RepayPageRouteResponse;
import com.lanvano.generalloanlib.models.response.RepaymentRewardResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.LoanUriUtil;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.widgets.banner.BannerView;
import com.lanvano.generalloanlib.widgets.banner.BannerStatisticsHelper;
import com.lanvano.generalloanlib.widgets.dialog.RewardDialog;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.lanvano.supertoolkit.widgets.DragImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.common.imageLoader.IImageLoader;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.selberio.statistics.AutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * This path must stay equal to the string returned by getRoutePath.
 */
@Route(path = "/order/repaymentDetail")
public class BananaRepaymentDetailActivity extends YqdBaseActivity {
    /**
     * Key of the record to load. It is written by the ARouter injector, by handleIntent and by
     * onRestoreInstanceState, and handleIntent rejects an empty value.
     */
    @Autowired
    String repaymentId;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_bank_card)
    TextView tvBankCard;
    @BindView(R.id.tv_paid_instalments_size)
    TextView tvPaidInstalmentsSize;
    @BindView(R.id.ll_paid_section)
    LinearLayout llPaidSection;
    @BindView(R.id.ll_paid_list)
    LinearLayout llPaidList;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.tv_repay_amount)
    TextView tvRepayAmount;
    @BindView(R.id.v_banner)
    BannerView vBanner;
    @BindView(R.id.iv_drag)
    DragImageView ivDragView;
    @BindView(R.id.paid_section_divider)
    View sectionDivider;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @BindView(R.id.tv_right_menu)
    TextView tvRightMenu;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.rl_bank_card)
    RelativeLayout rlBankCard;

    /**
     * Holds the last successfully loaded detail and is null until then. The two handlers that read
     * this field, onRepayOfflineClicked and onDragImageClicked, check it for null first.
     */
    private CashLoanRepaymentDetail repaymentDetail;

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    @Override
    protected boolean handleIntent() {
        // Reads the extra directly and replaces any injected value. A missing or empty id makes
        // this return false.
        repaymentId = getIntent().getStringExtra("repaymentId");
        return !TextUtils.isEmpty(repaymentId);
    }

    @Override
    protected void initData() {
        // Only the detail request's success path dismisses this dialog; the banner request never
        // touches it.
        showLoadingDialog();
        loadRepaymentDetail();
        loadBanner();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_cash_loan_repayment_detail;
    }

    @Override
    protected void initView() {
        // The outline is a rectangle with 8dp corners at the view's current size. setClipToOutline
        // below is what makes it clip the container's children.
        llContainer.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(BananaRepaymentDetailActivity.this, 8));
            }
        });
        llContainer.setClipToOutline(true);
        ivDragView.setOnClickListener(this::onDragImageClicked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the detail when the receipt page reports a change
        if (requestCode == 10026 && resultCode == 2004) {
            // 10026 is the request code used by onRepayOfflineClicked, so only that navigation's
            // 2004 result triggers a refetch. The loading dialog is not shown again for this
            // reload.
            loadRepaymentDetail();
        }
    }

    @OnClick(R.id.tv_bank_card)
    public void onRepayOfflineClicked() {
        // Only records of type OTHER open the receipt review URL. For any other type, or before
        // the detail has loaded, the tap does nothing.
        if (repaymentDetail != null && repaymentDetail.repaymentType == CashLoanRepaymentType.OTHER) {
            String url = repaymentDetail.repayReceiptReviewUrl;
            UriHandler.navigateForResult(BananaRepaymentDetailActivity.this, url, 10026);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved id overrides whatever the intent or injector supplied.
        if (savedInstanceState != null) {
            repaymentId = savedInstanceState.getString("repaymentId");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onRestoreInstanceState can restore the same id after the activity is
        // recreated.
        outState.putString("repaymentId", repaymentId);
    }

    @SensorsDataInstrumented
    private void onDragImageClicked(View view) {
        // The reward dialog opens only when the loaded detail carries a pop-up image URL. The
        // click is reported to both analytics trackers either way.
        if (repaymentDetail != null && repaymentDetail.redPacketComponent != null && !TextUtils.isEmpty(repaymentDetail.redPacketComponent.imagePopUpUrl)) {
            showRedPacketDialog(repaymentDetail.redPacketComponent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onRightMenuClicked(CashLoanRepaymentDetail detail, View view) {
        // Uses the detail captured when bindRightMenu set the listener. Each reload binds a new
        // listener with the newer detail.
        UriHandler.navigate(this, detail.rightMenu.redirectUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Positive-button handler for the reward dialog. The dialog and view are ignored, and the
     * callback is passed on so the dialog learns whether the reward arrived or failed.
     */
    private void onReceiveRewardAction(DialogInterface dialog, View view, RewardDialog.OnReceiveRewardCallBack callBack) {
        showLoadingDialog();
        fetchRepaymentReward(callBack);
    }

    private void bindRepaymentDetail(CashLoanRepaymentDetailResponse response) {
        // The body is stored first so that click handlers can see it, then each bind step runs.
        // response.body must be non-null, because every step reads its fields directly.
        this.repaymentDetail = response.body;
        bindAmountAndStatus(response.body);
        bindBankCard(response.body);
        bindPaidInstalments(response.body);
        bindRedPacket(response.body);
        bindRightMenu(response.body);
    }

    private void bindCouponAmount(CashLoanRepaymentDetail detail) {
        // BigDecimal.equals also compares scale. A value equal to ZERO (scale 0) hides both coupon
        // views, while 0.00 is not equal and shows them.
        if (BigDecimal.ZERO.equals(detail.couponAffectedMoney)) {
            tvCoupon.setVisibility(View.GONE);
            tvCouponAmount.setVisibility(View.GONE);
        } else {
            tvCoupon.setVisibility(View.VISIBLE);
            tvCouponAmount.setVisibility(View.VISIBLE);
            tvCouponAmount.setText(String.format(Locale.CHINA, "-¥%s", BaseUtils.formatMoney(detail.couponAffectedMoney)));
        }
    }

    private void bindRedPacket(CashLoanRepaymentDetail detail) {
        // The image is hidden when there is no thumbnail. Otherwise it keeps its current
        // visibility until the loader reports back, then becomes visible on success and hidden on
        // failure.
        if (detail.redPacketComponent == null || TextUtils.isEmpty(detail.redPacketComponent.imageThumbnailUrl)) {
            ivDragView.setVisibility(View.GONE);
        } else {
            Imager.getLoader().loadUrlWithCallback(this, detail.redPacketComponent.imageThumbnailUrl, ivDragView, new IImageLoader.IImageLoaderListener<String>() {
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

        }
    }

    private void bindPaidInstalments(CashLoanRepaymentDetail detail) {
        // The count is the number of unit entries, or 0 when the list is null.
        tvPaidInstalmentsSize.setText(detail.unitDetailResponses == null ? "共0个账单" :
                String.format(Locale.CHINA, "共%d个账单", detail.unitDetailResponses.size()));

        // Toggles the list and rotates the arrow between 0 and 90 degrees. The rotation is read at
        // tap time, so a tap at 45 degrees during the 200ms animation is not equal to 90 and
        // targets 90.
        llPaidSection.setOnClickListener(view -> {
            llPaidList.setVisibility(llPaidList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            ivExpand.animate()
                    .rotation(ivExpand.getRotation() == 90F ? 0F : 90F)
                    .setDuration(200)
                    .start();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AutoTrackHelper.trackViewOnClick(view);
        });

        // Zero start delays and 100ms durations make the container animate the list appearing and
        // disappearing quickly. Each bind installs a fresh transition that replaces the previous
        // one.
        LayoutTransition transition = new LayoutTransition();
        transition.setStartDelay(LayoutTransition.APPEARING, 0);
        transition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
        transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        transition.setDuration(LayoutTransition.APPEARING, 100);
        transition.setDuration(LayoutTransition.DISAPPEARING, 100);
        transition.setDuration(LayoutTransition.CHANGE_APPEARING, 100);
        transition.setDuration(LayoutTransition.CHANGE_DISAPPEARING, 100);
        llContainer.setLayoutTransition(transition);

        // Clearing first lets a reload rebuild the list without duplicating rows.
        llPaidList.removeAllViews();
        if (detail.unitDetailResponses != null) {
            for (CashLoanRepaymentUnitResponse unit : detail.unitDetailResponses) {
                // Inflated with a null parent, so the layout_* attributes on the item's root are
                // not applied.
                View item = LayoutInflater.from(this).inflate(R.layout.layout_cash_loan_repayment_item, null);
                TextView tvCardInfo = item.findViewById(R.id.tv_bank_card);
                TextView tvOrderId = item.findViewById(R.id.tv_order_id);
                TextView tvAmount = item.findViewById(R.id.tv_paid_amount);
                TextView tvDate = item.findViewById(R.id.tv_date);
                TextView tvStatus = item.findViewById(R.id.tv_status);
                TextView tvUnpaidAmount = item.findViewById(R.id.tv_unpaid_amount);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // unit is captured per iteration, so each row routes with its own orderId.
                        startRepayPageRoute(BananaRepaymentDetailActivity.this, unit.orderId);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        AutoTrackHelper.trackViewOnClick(view);
                    }
                });

                // Non-card channels show the channel text, and card payments show the principal
                // with bank name and masked number. If neither case applies, the row keeps its
                // layout's default text.
                if (unit.repaymentType == CashLoanRepaymentType.OTHER ||
                        unit.repaymentType == CashLoanRepaymentType.NON_CARD_PAY
                ) {
                    tvCardInfo.setText(unit.channelInfo);
                } else if (unit.bankAccountVO != null) {
                    tvCardInfo.setText(String.format(Locale.CHINA, "%s元（%s *%s）",
                            BaseUtils.formatMoney(unit.principal),
                            unit.bankAccountVO.bankName,
                            unit.bankAccountVO.maskedAccountNumber
                    ));
                }
                // The next three lines show order number, amount repaid, and either a paid-off
                // label or the owed amount. The owed check uses scale-sensitive BigDecimal.equals.
                tvOrderId.setText(String.format(Locale.CHINA, "订单编号：%s", unit.orderId));
                tvAmount.setText(String.format(Locale.CHINA, "已还%s元", BaseUtils.formatMoney(unit.repayAmount)));
                tvUnpaidAmount.setText(BigDecimal.ZERO.equals(unit.owedAmount) ? "已还清" :
                        String.format(Locale.CHINA, "待还%s元", BaseUtils.formatMoney(unit.owedAmount))
                );

                // A remainDays of 0 counts as days remaining. For example, -3 shows as 3 days
                // overdue in red. A null value leaves the status text and colors at their layout
                // defaults.
                if (unit.remainDays != null) {
                    if (unit.remainDays >= 0) {
                        tvStatus.setText(String.format(Locale.CHINA, "剩余%d天", unit.remainDays));
                        tvStatus.setTextColor(ContextCompat.getColor(this, R.color.c_4e37e6));
                        tvUnpaidAmount.setTextColor(ContextCompat.getColor(this, R.color.c_4e37e6));
                    } else {
                        tvStatus.setText(String.format(Locale.CHINA, "逾期%d天", Math.abs(unit.remainDays)));
                        tvStatus.setTextColor(ContextCompat.getColor(this, R.color.c_fa5757));
                        tvUnpaidAmount.setTextColor(ContextCompat.getColor(this, R.color.c_fa5757));
                    }
                }

                // Runs after the remaining-days coloring, so a paid-off unit's amount ends up grey
                // whatever remainDays says.
                if (BigDecimal.ZERO.equals(unit.owedAmount)) {
                    tvUnpaidAmount.setTextColor(ContextCompat.getColor(this, R.color.c_8d8ea6));
                }

                // INVISIBLE keeps the status view's space in the row, unlike GONE.
                tvStatus.setVisibility(BigDecimal.ZERO.equals(unit.owedAmount) ? View.INVISIBLE : View.VISIBLE);

                // By-term orders show index over terms: index 2 of 6 terms gives "2/6期". At-will
                // orders show loan days. In any other case the date view keeps its layout
                // visibility.
                if (unit.repayType == LoanOrderRepayType.BY_TERM
                        && unit.index != null && unit.terms != null) {
                    tvDate.setText(String.format(Locale.CHINA, "%d/%d期", unit.index, unit.terms));
                    tvDate.setVisibility(View.VISIBLE);
                } else if (unit.repayType == LoanOrderRepayType.AT_WILL
                        && unit.loanDays != null) {
                    tvDate.setText(String.format(Locale.CHINA, "%d天", unit.loanDays));
                    tvDate.setVisibility(View.VISIBLE);
                }
                // Rows are appended in the order of unitDetailResponses.
                llPaidList.addView(item);
            }
        }
    }

    private void bindBankCard(CashLoanRepaymentDetail detail) {
        // Non-card channels show the channel text. When a receipt review URL exists, they also get
        // an arrow beside the amount and a list-item background on the card row.
        if (detail.repaymentType == CashLoanRepaymentType.OTHER ||
                detail.repaymentType == CashLoanRepaymentType.NON_CARD_PAY
        ) {
            tvBankCard.setText(detail.channelInfo);
            if (!TextUtils.isEmpty(detail.repayReceiptReviewUrl)) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_repayment_arrow_expand);
                tvRepayAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tvRepayAmount.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.ds4));
                rlBankCard.setBackgroundResource(R.drawable.bg_white_list_item);
            }
        } else if (detail.bankAccount != null) {
            // Card repayments show the bank name and masked number. If bankAccount is null, the
            // text stays as it was.
            tvBankCard.setText(String.format(Locale.CHINA, "银行卡｜%s*%s",
                    detail.bankAccount.bankName,
                    detail.bankAccount.maskedAccountNumber
            ));
        }

        // Shows the actual paid amount. The coupon line is then bound from the same detail.
        tvRepayAmount.setText(String.format(Locale.CHINA, "¥%s", BaseUtils.formatMoney(detail.actualAmount)));

        bindCouponAmount(detail);
    }

    private void bindAmountAndStatus(CashLoanRepaymentDetail detail) {
        tvAmount.setText(String.format(Locale.CHINA, "¥%s", BaseUtils.formatMoney(detail.amount)));
        // A null repayment time leaves the date text unchanged.
        if (detail.timeRepayed != null) {
            tvDate.setText(String.format(Locale.CHINA, "%s", BaseUtils.formatDateTime(detail.timeRepayed)));
        }

        // displayStatus must be non-null, because switching on a null enum throws
        // NullPointerException. Only SUCCEEDED shows the paid-orders section and its divider. Any
        // value without a case leaves text, colors and visibility as they were.
        switch (detail.displayStatus) {
            case SUCCEEDED:
                tvStatus.setText("还款成功");
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.c_04b39b));

                llPaidSection.setVisibility(View.VISIBLE);
                sectionDivider.setVisibility(View.VISIBLE);
                break;

            case PROCESSING:
                tvStatus.setText("处理中");
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.c_ffc300));

                llPaidSection.setVisibility(View.GONE);
                sectionDivider.setVisibility(View.GONE);
                break;

            case FAILED:
                tvStatus.setText("还款失败");
                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.c_fa5757));

                llPaidSection.setVisibility(View.GONE);
                sectionDivider.setVisibility(View.GONE);

                // The info icon appears only when a failure reason exists. Its click builds a
                // titled dialog holding the reason and a close button, and reports the click.
                if (!TextUtils.isEmpty(detail.repaymentFailedReason)) {
                    ivInfo.setVisibility(View.VISIBLE);
                    ivInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            new YqdDialog
                                    .Builder(BananaRepaymentDetailActivity.this, R.style.CommonAlertDialog)
                                    .setTitle("还款失败")
                                    .setMessage(detail.repaymentFailedReason)
                                    .setPositiveButton("关闭", null)
                                    .create();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            AutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
                break;

            default:
                break;
        }
    }

    private void bindRightMenu(CashLoanRepaymentDetail detail) {
        // Without a menu in the detail, the right-side text is hidden.
        if (detail.rightMenu == null) {
            tvRightMenu.setVisibility(View.GONE);
        } else {
            tvRightMenu.setVisibility(View.VISIBLE);
            tvRightMenu.setText(detail.rightMenu.text);
            tvRightMenu.setTextColor(ContextCompat.getColor(this, R.color.c_242533));
            // setTextSize with a bare float uses scaled-pixel units, so this is 12sp.
            tvRightMenu.setTextSize(12.0F);
            tvRightMenu.setOnClickListener(view -> onRightMenuClicked(detail, view));
        }
    }

    private void loadBanner() {
        // The banner type and page are sent as enum names. Success goes through
        // handleBannerResponse to bindBanner, and errors are left to YqdObserver.
        apiHelper.getRetrofitApiHelper()
                .getBannerInfo(OperationConfigType.BANNER.name(), OperationConfigPage.REPAYMENT_DETAIL.name())
                .subscribe(new YqdObserver<BannerResponse>(this) {
                    @Override
                    public void onSuccess(BannerResponse bannerResponse) {
                        handleBannerResponse(BananaRepaymentDetailActivity.this, bannerResponse);
                    }
                });
    }

    /**
     * Static entry used by the order-row click listeners to start the route request.
     */
    static void startRepayPageRoute(BananaRepaymentDetailActivity activity, String orderId) {
        activity.loadRepayPageRoute(orderId);
    }

    private void loadRepayPageRoute(String orderId) {
        // Shows the loading dialog; only the success path below dismisses it.
        showLoadingDialog();
        apiHelper.getRetrofitApiHelper()
                .getRepayPageRoute(orderId, HomeOrderRoute.DETAIL.name())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<RepayPageRouteResponse>(this) {
                    @Override
                    public void onSuccess(RepayPageRouteResponse response) {
                        dismissLoadingDialog();
                        // Only WEB routes act. route=DETAIL is added to the returned URL's query
                        // before the web page opens. Any other type only closes the loading
                        // dialog.
                        if ("WEB".equals(response.body.type)) {
                            Uri uri = Uri.parse(response.body.url);
                            HashMap<String, String> params = new HashMap<>();
                            params.put("route", HomeOrderRoute.DETAIL.name());
                            uri = LoanUriUtil.appendQueryParameters(uri, params);
                            jumpToWebPage(uri.toString());
                        }
                    }
                });
    }

    /**
     * Static forwarder from the banner observer to bindBanner.
     */
    static void handleBannerResponse(BananaRepaymentDetailActivity activity, BannerResponse response) {
        activity.bindBanner(response);
    }

    private void loadRepaymentDetail() {
        // Used for the first load and again after the receipt page result. Errors go to
        // YqdObserver's handling, and reportFullyDisplayed is called on both success and error.
        apiHelper.getRetrofitApiHelper().getRepaymentDetail(repaymentId)
                .subscribe(new YqdObserver<CashLoanRepaymentDetailResponse>(this) {
                    @Override
                    protected void handleError(Throwable throwable, CashLoanRepaymentDetailResponse response) {
                        super.handleError(throwable, response);
                        reportFullyDisplayed();
                    }

                    @Override
                    public void onSuccess(CashLoanRepaymentDetailResponse response) {
                        dismissLoadingDialog();
                        handleDetailResponse(BananaRepaymentDetailActivity.this, response);
                        reportFullyDisplayed();
                    }
                });
    }

    /**
     * Static forwarder from the detail observer to bindRepaymentDetail.
     */
    static void handleDetailResponse(BananaRepaymentDetailActivity activity, CashLoanRepaymentDetailResponse response) {
        activity.bindRepaymentDetail(response);
    }

    private void fetchRepaymentReward(RewardDialog.OnReceiveRewardCallBack rewardCallBack) {
        // The reward comes from the common API helper, not the app one. On error the callback gets
        // onRewardClosed, and on success onRewardReceived with the response body. A null callback
        // is skipped in both cases.
        commonApiHelper.getRetrofitApiHelper().getRepaymentReward()
                .subscribe(new YqdObserver<RepaymentRewardResponse>(this) {

                    @Override
                    protected void handleError(Throwable throwable, RepaymentRewardResponse repaymentRewardResponse) {
                        super.handleError(throwable, repaymentRewardResponse);
                        if (rewardCallBack != null) {
                            rewardCallBack.onRewardClosed();
                        }
                    }

                    @Override
                    public void onSuccess(RepaymentRewardResponse response) {
                        dismissLoadingDialog();
                        if (rewardCallBack != null) {
                            rewardCallBack.onRewardReceived(response.body);
                        }
                    }
                });
    }

    private void showRedPacketDialog(RepayRedPacketVO redPacketVO) {
        // Only the pop-up image URL goes into the dialog; the thumbnail is used for the floating
        // image instead.
        CommonPicDialogData dialogData = new CommonPicDialogData();
        dialogData.imageUrl = redPacketVO.imagePopUpUrl;
        new RewardDialog.Builder(this)
                .setData(dialogData)
                .setDialogId("dialog_reward")
                .setPositiveListener(this::onReceiveRewardAction)
                .show();
    }

    private void bindBanner(BannerResponse response) {
        // Banner items must be BannerItem instances, because a click casts the item and passes it
        // to the overload below, which logs a click event. The data-set callback logs a show event
        // with the whole list and the user's event status. Exposures are reported through
        // BannerStatisticsHelper.
        this.vBanner.bindData(response.body.configs, new BannerView.StatisticsListener() {
            @Override
            public void onItemClick(IBanner bannerItem, int pos) {
                onItemClick((BannerItem) bannerItem, pos);
            }

            @Override
            public void onDataSet(ArrayList bannerList) {
                ThirdPartEventUtils.trackObjectEventWithContext(BananaRepaymentDetailActivity.this, "zebra_uv_repayment_detail_banner_show", bannerList, BananaRepaymentDetailActivity.this.userGlobal.eventUserStatus);
            }

            @Override
            public void onItemExposed(IBanner bannerItem, int pos) {
                BannerStatisticsHelper.reportItemEvent(this, bannerItem, pos);
            }

            public void onItemClick(BannerItem bannerItem, int pos) {
                ThirdPartEventUtils.trackObjectEventWithContext(BananaRepaymentDetailActivity.this, "zebra_uv_repayment_detail_banner_click", bannerItem, BananaRepaymentDetailActivity.this.userGlobal.eventUserStatus);
            }
        });
    }

    @Override
    public String getRoutePath() {
        return "/order/repaymentDetail";
    }
}
