/*
 * Lists instalment orders as rows that are selected as a contiguous run from the first row, and
 * reports selection changes to an OnItemClickListener. Selection lives in each model's isSelected
 * flag inside the caller's own list, so the caller sees the same flags. onBindViewHolder hands
 * each row to helper binders and then sets the amount. In read-only mode the icon reflects bill
 * status and taps do nothing; otherwise a tap runs handleItemClick, which changes flags, refreshes
 * affected rows and calls the listener.
 */
package com.lanvano.banana.loanmarket.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvano.banana.R;
import com.lanvano.loanmarketsdk.models.LoanMktBillStatus;
import com.lanvano.loanmarketsdk.models.LoanMktRepaymentOrdersSectionModel;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class LoanMktRepayableOrdersAdapter extends RecyclerView.Adapter<LoanMktRepayableOrdersAdapter.RepayableOrdersViewHolder> {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
    /**
     * Holds the caller's list, not a copy. It may be null, which getItemCount and hasSelection
     * treat as empty.
     */
    private List<LoanMktRepaymentOrdersSectionModel> items;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener<LoanMktRepaymentOrdersSectionModel> listener;
    /**
     * When true, rows show bill status and cannot be tapped. The default of false lets users
     * select rows.
     */
    private boolean readOnly = false;

    public LoanMktRepayableOrdersAdapter(Context context, List<LoanMktRepaymentOrdersSectionModel> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public RepayableOrdersViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_mkt_repayable_orders, viewGroup, false);
        return new RepayableOrdersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RepayableOrdersViewHolder viewHolder, int i) {
        // Each helper writes its views on every branch, because holders are recycled and would
        // otherwise keep values from the row they last showed.
        LoanMktRepaymentOrdersSectionModel item = items.get(i);
        bindStatus(viewHolder, i, item);


        bindRepayTerm(viewHolder, item);


        bindRemainingDays(viewHolder, item);

        bindRowBackground(viewHolder, item);

        bindExtraInfo(viewHolder, item);

        bindRemark(viewHolder, item);

        // repayAmount goes through BaseUtils.formatMoney. loanInstalmentItemInfo must be non-null
        // for this line and for every helper above.
        viewHolder.tvRepayAmount.setText(BaseUtils.formatMoney(item.loanInstalmentItemInfo.repayAmount));
    }

    private void bindRowBackground(RepayableOrdersViewHolder viewHolder, LoanMktRepaymentOrdersSectionModel item) {
        // Rows planned for payment this month get the c_ffffff colour, and all others get
        // light_grey131.
        if (item.loanInstalmentItemInfo.isPlannedPayInMonth) {
            viewHolder.llRepayableOrders.setBackgroundColor(ContextCompat.getColor(context, R.color.c_ffffff));
        } else {
            viewHolder.llRepayableOrders.setBackgroundColor(ContextCompat.getColor(context, R.color.light_grey131));
        }
    }

    private void bindStatus(RepayableOrdersViewHolder viewHolder, int i, LoanMktRepaymentOrdersSectionModel item) {
        if (readOnly) {
            // In read-only mode, only a PROCESSING bill gets the clock icon and the status
            // description; every other status shows the empty circle.
            if (LoanMktBillStatus.fromName(item.loanInstalmentItemInfo.billStatus) == LoanMktBillStatus.PROCESSING) {
                viewHolder.ivStatus.setImageResource(R.drawable.icon_yqd_clock_solid_grey);
                viewHolder.tvStatusDesc.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivStatus.setImageResource(R.drawable.icon_yqd_circle);
                viewHolder.tvStatusDesc.setVisibility(View.GONE);
            }
            // Clearing the listener stops a recycled holder from keeping the tap handler it had
            // when it last showed an editable row.
            viewHolder.llRepayableInfo.setOnClickListener(null);
        } else {
            viewHolder.tvStatusDesc.setVisibility(View.GONE);
            if (item.isSelected) {
                viewHolder.ivStatus.setImageResource(R.drawable.icon_yqd_check_circle_black);
            } else {
                viewHolder.ivStatus.setImageResource(R.drawable.icon_yqd_circle);
            }

            // The lambda captures i, the position at bind time, together with item, and
            // handleItemClick works on that position.
            viewHolder.llRepayableInfo.setOnClickListener((v) -> {
                handleItemClick(i, item, v);
            });
        }
    }

    private void bindExtraInfo(RepayableOrdersViewHolder viewHolder, LoanMktRepaymentOrdersSectionModel item) {
        // INVISIBLE rather than GONE keeps the line's space when amountDetail is null or empty,
        // unlike the remark, which collapses.
        if (TextUtils.isEmpty(item.loanInstalmentItemInfo.amountDetail)) {
            viewHolder.tvExtraInfo.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tvExtraInfo.setText(item.loanInstalmentItemInfo.amountDetail);
            viewHolder.tvExtraInfo.setVisibility(View.VISIBLE);
        }
    }

    private void bindRemainingDays(RepayableOrdersViewHolder viewHolder, LoanMktRepaymentOrdersSectionModel item) {
        // There are four bands by remnantDays. A negative value shows its absolute value in
        // red114, so -3 gives 3. Zero uses the fixed due-today text in red114. Values from 1 to 7,
        // such as 5, show in blue108, and 8 or more show in light_grey126.
        if (item.loanInstalmentItemInfo.remnantDays < 0) {
            viewHolder.tvRemainingDays.setText("逾期" + Math.abs(item.loanInstalmentItemInfo.remnantDays) + "天");
            viewHolder.tvRemainingDays.setTextColor(ContextCompat.getColor(context, R.color.red114));
        } else if (item.loanInstalmentItemInfo.remnantDays == 0) {
            viewHolder.tvRemainingDays.setText("今天到期");
            viewHolder.tvRemainingDays.setTextColor(ContextCompat.getColor(context, R.color.red114));
        } else if (item.loanInstalmentItemInfo.remnantDays <= 7) {
            viewHolder.tvRemainingDays.setText("仅剩" + item.loanInstalmentItemInfo.remnantDays + "天");
            viewHolder.tvRemainingDays.setTextColor(ContextCompat.getColor(context, R.color.blue108));
        } else {
            viewHolder.tvRemainingDays.setText("剩余" + item.loanInstalmentItemInfo.remnantDays + "天");
            viewHolder.tvRemainingDays.setTextColor(ContextCompat.getColor(context, R.color.light_grey126));
        }
    }

    private void bindRemark(RepayableOrdersViewHolder viewHolder, LoanMktRepaymentOrdersSectionModel item) {
        if (TextUtils.isEmpty(item.loanInstalmentItemInfo.remark)) {
            viewHolder.tvRemark.setVisibility(View.GONE);
        } else {
            viewHolder.tvRemark.setText(item.loanInstalmentItemInfo.remark);
            viewHolder.tvRemark.setVisibility(View.VISIBLE);
        }
    }

    private void bindRepayTerm(RepayableOrdersViewHolder viewHolder, LoanMktRepaymentOrdersSectionModel item) {
        // For example, periodNo 2 and termPeriod 12 give "[2/12期] " followed by
        // BaseUtils.formatDate of dueTime.
        viewHolder.tvRepayTerm.setText("[" + item.loanInstalmentItemInfo.periodNo + "/" + item.loanInstalmentItemInfo.termPeriod + "期] " + BaseUtils.formatDate(item.loanInstalmentItemInfo.dueTime));
    }

    /**
     * Unselects every row and refreshes only the rows whose flag changed. It then tells the
     * listener position -1 with a null item, the same -1 that deselecting row 0 reports.
     */
    public void clearSelection(View v) {
        int i = 0;

        for (; i < items.size(); i++) {
            if (items.get(i).isSelected) {
                items.get(i).isSelected = false;
                notifyItemChanged(i);
            }
        }

        if (listener != null) {
            listener.onItemClick(v, -1, null);
        }

    }

    public boolean hasSelection() {
        int i = 0;
        // Stops at the first selected row. A null or empty list gives false.
        while (items != null && i < items.size()) {
            if (items.get(i).isSelected) {
                return true;
            }
            i++;
        }
        return false;
    }

    // Selection is kept as a prefix: deselecting an item clears it and all later ones,
    // selecting an item also selects all earlier ones.
    @SensorsDataInstrumented
    private void handleItemClick(int i, LoanMktRepaymentOrdersSectionModel item, View v) {
        // When the row is selected, rows i to the end are unselected and the listener gets i - 1,
        // the last row still selected. For example, with rows 0-3 selected, tapping row 1 clears
        // rows 1-3 and reports 0, and tapping row 0 reports -1.
        if (items.get(i).isSelected) {
            for (int j = i; j < items.size(); j++) {
                items.get(j).isSelected = false;
                notifyItemChanged(j);
            }
            if (listener != null) {
                listener.onItemClick(v, i - 1, item);
            }
        } else {
            // When the row is unselected, rows 0 to i are selected, refreshing only those that
            // changed, and the listener gets i. For example, with row 0 selected, tapping row 2
            // selects rows 1 and 2 and reports 2.
            for (int j = 0; j <= i; j++) {
                if (!items.get(j).isSelected) {
                    items.get(j).isSelected = true;
                    notifyItemChanged(j);
                }
            }
            if (listener != null) {
                listener.onItemClick(v, i, item);
            }
        }
        // Both analytics helpers record the tap after the selection change and the listener call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    /**
     * Selects every row, refreshing only those that changed, and reports the last index with a
     * null item. An empty list reports -1.
     */
    public void selectAll(View v) {
        int i = 0;

        for (; i < items.size(); i++) {
            if (!items.get(i).isSelected) {
                items.get(i).isSelected = true;
                notifyItemChanged(i);
            }
        }

        if (listener != null) {
            listener.onItemClick(v, items.size() - 1, null);
        }

    }

    /**
     * List.get throws IndexOutOfBoundsException for a position outside the list.
     */
    public LoanMktRepaymentOrdersSectionModel getItem(int position) {
        return items.get(position);
    }

    /**
     * Triggers no refresh, so the new mode reaches each row only when that row is bound again.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    class RepayableOrdersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_section)
        RelativeLayout rlSection;
        @BindView(R.id.ll_repayable_info)
        LinearLayout llRepayableInfo;
        @BindView(R.id.ll_repayable_orders)
        LinearLayout llRepayableOrders;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_repay_term)
        TextView tvRepayTerm;
        @BindView(R.id.tv_section_date)
        TextView tvSectionDate;
        @BindView(R.id.tv_section_month_amount)
        TextView tvSectionMonthAmount;
        @BindView(R.id.tv_status_desc)
        TextView tvStatusDesc;
        @BindView(R.id.tv_remaining_days)
        TextView tvRemainingDays;
        @BindView(R.id.tv_repay_amount)
        TextView tvRepayAmount;
        @BindView(R.id.iv_overdue_desc)
        ImageView ivOverdueDesc;
        @BindView(R.id.tv_extra_info)
        TextView tvExtraInfo;
        @BindView(R.id.tv_remark)
        TextView tvRemark;

        RepayableOrdersViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the last-selected position from handleItemClick, selectAll and clearSelection. A
     * null listener turns reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener<LoanMktRepaymentOrdersSectionModel> listener) {
        this.listener = listener;
    }
}
