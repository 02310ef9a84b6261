/*
 * Shows a paged list of either loan orders or repayment records; the trade type passed to the
 * constructor picks which one, and only that list is created. The active list ends in a null
 * entry, which getItemViewType maps to a loading-more footer. addLoanOrders and addRepayments
 * insert each new page just before that entry, and clearRecords removes everything except it.
 * setNoMoreData hides the footer's loading view by rebinding the last row. Item clicks pass the
 * record bound to that row to the listener.
 */
package com.lanvano.banana.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvano.banana.R;
import com.lanvano.banana.models.BaseTradeRecord;
import com.lanvano.banana.models.CashLoanRepaymentDisplayStatus;
import com.lanvano.banana.models.TradeType;
import com.lanvano.banana.models.response.CashLoanOrderResponse;
import com.lanvano.banana.models.response.CashLoanRepaymentResponse;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.lanvano.supertoolkit.customtools.Logger;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.selberio.statistics.annotation.NonDataTrack;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TradeRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private TradeType tradeType;
    /**
     * setNoMoreData sets this and clearRecords resets it; onBindViewHolder reads it only for the
     * footer row.
     */
    private boolean noMoreData = false;
    private OnItemClickListener<BaseTradeRecord> itemClickListener;
    private List<CashLoanOrderResponse> loanList;
    private List<CashLoanRepaymentResponse> repaymentList;
    private Context context;
    /**
     * Compared directly with each loan's billingDate in onBindViewHolder, so both are read on the
     * same clock; changing it does not rebind rows already on screen.
     */
    private long currentTime;

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setOnItemClickListener(OnItemClickListener<BaseTradeRecord> listener) {
        this.itemClickListener = listener;
    }

    public TradeRecordsAdapter(Context context, TradeType tradeType) {
        this.tradeType = tradeType;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // the trailing null entry stands for the loading-more footer
        switch (tradeType) {
            case LOAN:
                loanList = new ArrayList<>();
                loanList.add(null);
                break;
            case REPAYMENT:
                repaymentList = new ArrayList<>();
                repaymentList.add(null);
                break;
            // For any other type neither list exists: getItemCount reports 0 and getItemViewType
            // reports TYPE_UNKNOWN.
            default:
                Logger.getInstance().e("Unknown trade type: " + tradeType);
                break;
        }
    }

    /**
     * Inserts the page at size-1, just before the footer. Example: 3 orders plus the footer give
     * size 4; a page of 5 goes to indices 3..7, the footer moves to 8, and RecyclerView is told
     * that 5 rows were inserted from 3. Only the LOAN type creates loanList.
     */
    public void addLoanOrders(List<CashLoanOrderResponse> orders) {
        int startIndex = loanList.size();
        loanList.addAll(startIndex - 1, orders);
        notifyItemRangeInserted(startIndex - 1, orders.size());
    }

    /**
     * Inserts before the footer in the same way as addLoanOrders, but into the repayment list,
     * which only the REPAYMENT type creates.
     */
    public void addRepayments(List<CashLoanRepaymentResponse> repayments) {
        int startIndex = repaymentList.size();
        repaymentList.addAll(startIndex - 1, repayments);
        notifyItemRangeInserted(startIndex - 1, repayments.size());
    }

    /**
     * Drops the records and keeps the footer, so the list can be loaded again from the first
     * page.
     */
    public void clearRecords() {
        noMoreData = false;
        if (loanList != null) {
            // subList up to size-1 leaves out the footer, so clearing it removes the records in
            // place and leaves only the null footer.
            loanList.subList(0, loanList.size() - 1).clear();
        }
        if (repaymentList != null) {
            repaymentList.subList(0, repaymentList.size() - 1).clear();
        }
        notifyDataSetChanged();
    }

    public void setNoMoreData() {
        noMoreData = true;
        // The footer is the last row, so rebinding getItemCount()-1 makes onBindViewHolder hide
        // llLoading and leaves the records alone.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: a null entry gives the footer layout, and a record
        // gives the item layout.
        if (viewType == ViewType.TYPE_ITEM) {
            View view = inflater.inflate(R.layout.layout_cash_loan_trade_record_item, parent, false);
            return new TradeRecordViewHolder(view);
        } else if (viewType == ViewType.TYPE_LOADING_MORE) {
            View view = inflater.inflate(R.layout.layout_cash_loan_loading_more, parent, false);
            return new LoadingMoreViewHolder(view);
        } else {
            Logger.getInstance().e("Unknown view type: " + viewType);
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TradeRecordViewHolder) {
            final TradeRecordViewHolder viewHolder = (TradeRecordViewHolder) holder;
            switch (tradeType) {
                case LOAN:
                    viewHolder.tvBankCard.setVisibility(View.VISIBLE);
                    final CashLoanOrderResponse order = loanList.get(position);
                    // Shows the bank name and the masked account number joined by " * ".
                    viewHolder.tvBankCard.setText(String.format(Locale.CHINA, "%s * %s",
                            order.bankAccount.bankName,
                            order.bankAccount.maskedAccountNumber));
                    viewHolder.tvTradeDate.setText(String.format(Locale.CHINA, "%s",
                            BaseUtils.formatDateTime(order.timeCreated)));
                    // Only BY_TERM and AT_WILL add text; any other repay type leaves the status
                    // empty. BY_TERM puts the term count in brackets with 期, so terms 6 gives [6期]
                    // followed by the status description; AT_WILL uses loanDays with 天.
                    StringBuilder orderStatusBuilder = new StringBuilder();
                    switch (order.repayType) {
                        case BY_TERM:
                            orderStatusBuilder.append(String.format(Locale.CHINA, "[%d期]%s",
                                    order.terms, order.displayStatus.getDesc()));
                            break;
                        case AT_WILL:
                            orderStatusBuilder.append(String.format(Locale.CHINA, "[%d天]%s",
                                    order.loanDays, order.displayStatus.getDesc()));
                            break;
                        default:
                            break;
                    }
                    viewHolder.tvOrderStatus.setText(orderStatusBuilder.toString());
                    viewHolder.tvAmount.setText(String.format(Locale.CHINA, "%s元",
                            BaseUtils.formatMoney(order.principal)));
                    viewHolder.tvRepaymentStatus.setText(order.repayDaysNotification);
                    // A null remainDays gives the plain loan text colour. Otherwise a billingDate
                    // after currentTime gives blue107, and one at or before it gives red101.
                    // Example: billingDate 1000 and currentTime 400 give 600 > 0, so blue. If
                    // remainDays is set but billingDate is null, the colour is not set on this
                    // bind.
                    if (order.remainDays == null) {
                        viewHolder.tvRepaymentStatus.setTextColor(ContextCompat.getColor(context, R.color.loan_text_color));
                    } else {
                        if (order.billingDate != null) {
                            if (order.billingDate - currentTime > 0) {
                                viewHolder.tvRepaymentStatus.setTextColor(ContextCompat.getColor(context, R.color.blue107));
                            } else {
                                viewHolder.tvRepaymentStatus.setTextColor(ContextCompat.getColor(context, R.color.red101));
                            }
                        }
                    }
                    // Each bind sets a new listener; the position is read when the click happens,
                    // and order is the record captured when the row was bound.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @NonDataTrack
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(v, viewHolder.getAdapterPosition(), order);
                            }
                        }
                    });
                    break;
                case REPAYMENT:
                    viewHolder.tvBankCard.setVisibility(View.GONE);
                    final CashLoanRepaymentResponse repayment = repaymentList.get(position);
                    // fromName is called here and again for the text below; both calls use
                    // repayment.status, so the text and its colour come from the same value.
                    CashLoanRepaymentDisplayStatus status = CashLoanRepaymentDisplayStatus.fromName(repayment.status);
                    viewHolder.tvTradeDate.setText(String.format(Locale.CHINA, "%s",
                            BaseUtils.formatDate(repayment.timePaid)));
                    viewHolder.tvOrderStatus.setText(String.format(Locale.CHINA, "%s",
                            CashLoanRepaymentDisplayStatus.fromName(repayment.status).getDesc()));
                    // Only PROCESSING gets yellow102; every other result of fromName gets the
                    // plain loan text colour.
                    if (status == CashLoanRepaymentDisplayStatus.PROCESSING) {
                        viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.yellow102));
                    } else {
                        viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.loan_text_color));
                    }
                    viewHolder.tvAmount.setText(String.format(Locale.CHINA, "%s元", BaseUtils.formatMoney(repayment.amount)));
                    // For repayments the last column always shows this fixed label in place of the
                    // reminder that loans show.
                    viewHolder.tvRepaymentStatus.setText("查看详情");
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @NonDataTrack
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(v, viewHolder.getAdapterPosition(), repayment);
                            }
                        }
                    });
                    break;
                default:
                    Logger.getInstance().e("Unknown trade type: " + tradeType);
                    break;
            }
        } else if (holder instanceof LoadingMoreViewHolder) {
            LoadingMoreViewHolder viewHolder = (LoadingMoreViewHolder) holder;
            // When noMoreData is set, GONE hides only the loading view; the footer row stays in
            // the list.
            viewHolder.llLoading.setVisibility(noMoreData ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the footer, so an empty LOAN or REPAYMENT list still reports 1.
        switch (tradeType) {
            case LOAN:
                return loanList.size();
            case REPAYMENT:
                return repaymentList.size();
            default:
                Logger.getInstance().e("Unknown trade type: " + tradeType);
                return 0;
        }
    }

    @ViewType
    @Override
    public int getItemViewType(int position) {
        switch (tradeType) {
            case LOAN:
                // A null entry marks the footer row; any non-null entry is a record.
                return loanList.get(position) == null ? ViewType.TYPE_LOADING_MORE : ViewType.TYPE_ITEM;
            case REPAYMENT:
                return repaymentList.get(position) == null ? ViewType.TYPE_LOADING_MORE : ViewType.TYPE_ITEM;
            default:
                Logger.getInstance().e("Unknown trade type: " + tradeType);
                return ViewType.TYPE_UNKNOWN;
        }
    }

    /**
     * With SOURCE retention the annotation only checks int values when compiling and is gone at
     * runtime; the constants are the view type codes that getItemViewType passes to
     * onCreateViewHolder.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        int TYPE_ITEM = 0;
        int TYPE_LOADING_MORE = 1;
        int TYPE_UNKNOWN = 2;
    }

    class TradeRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bank_card)
        TextView tvBankCard;
        @BindView(R.id.tv_trade_date)
        TextView tvTradeDate;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_repayment_status)
        TextView tvRepaymentStatus;

        TradeRecordViewHolder(View itemView) {
            super(itemView);
            // Fills the five annotated TextViews here, so they are set before onBindViewHolder
            // reads them.
            ButterKnife.bind(this, itemView);
        }
    }


    public class LoadingMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_loading)
        LinearLayout llLoading;

        LoadingMoreViewHolder(View itemView) {
            super(itemView);
            // Fills llLoading here, before onBindViewHolder sets its visibility.
            ButterKnife.bind(this, itemView);
        }
    }
}
