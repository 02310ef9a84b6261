/*
 * Shows repayment instalments in a RecyclerView, one row per RepaymentOrdersSectionModel, grouped
 * under month headers, and lets the user select a leading run of rows. Months are keyed as
 * year*100+month: getSections collects the sorted distinct keys, updateSections caches them in
 * sectionMonths, and the two SectionIndexer lookups map between rows and keys. bindSection uses
 * them to show a header only on the first row of each month. updateSections must run after the
 * list changes and before rows bind. Selection lives in each model's isSelected flag; taps,
 * selectAll and deselectAll change flags, refresh changed rows and report the last selected index.
 */
package com.lanvano.banana.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanvano.banana.R;
import com.lanvano.banana.models.LoanOrderRepayType;
import com.lanvano.banana.models.RepaymentOrdersSectionModel;
import com.caldevio.android.bananalibrary.infrastructure.Logger;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.annotation.NonDataTrack;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * SectionIndexer sections here are Integer year-month keys, not display labels.
 */
public class RepayableOrdersAdapter extends RecyclerView.Adapter implements SectionIndexer {

    /**
     * Stored as the reference passed in, so selection flags set here are seen by the caller, and
     * outside changes need updateSections before rows bind.
     */
    private List<RepaymentOrdersSectionModel> items;
    /**
     * Receives the index of the last selected row after each selection change, or -1 when none
     * remain.
     */
    private OnItemClickListener<RepaymentOrdersSectionModel> onItemClickListener;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Formats a model's date as a year-and-month header label.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());

    /**
     * True means rows show processing state and take no taps; false, the default, means rows are
     * selectable.
     */
    private boolean showStatus = false;

    private boolean showSection = true;

    public RepayableOrdersAdapter(Context context, List<RepaymentOrdersSectionModel> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Sorted distinct year*100+month keys; both SectionIndexer lookups read this array, so it must
     * be filled before rows bind with showSection on.
     */
    private Integer[] sectionMonths;

    public void updateSections() {
        Object[] sectionIndexObj = getSections();
        // Arrays.copyOf with Integer[].class gives a typed copy of getSections' Object[]; every
        // element is an Integer, so the element type check passes.
        sectionMonths = Arrays.copyOf(sectionIndexObj, sectionIndexObj.length, Integer[].class);
    }

    public void setOnItemClickListener(OnItemClickListener<RepaymentOrdersSectionModel> listener) {
        this.onItemClickListener = listener;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    public void selectAll() {
        for (int i = 0; i < items.size(); i++) {
            // Only rows not yet selected are flagged and refreshed, limiting redraws to rows that
            // change.
            if (!items.get(i).isSelected) {
                items.get(i).isSelected = true;
                notifyItemChanged(i);
            }
        }

        if (onItemClickListener != null) {
            // Reports the last index as the selection end, with no view or model; for an empty
            // list this passes -1, the same as deselectAll.
            onItemClickListener.onItemClick(null, items.size() - 1, null);
        }
    }

    public void deselectAll() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected) {
                items.get(i).isSelected = false;
                notifyItemChanged(i);
            }
        }

        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(null, -1, null);
        }
    }

    public boolean hasSelected() {
        // Returns false for a null list as well as for an empty list or one with nothing selected.
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.get(i).isSelected) {
                return true;
            }
        }

        return false;
    }

    public void setShowSection(boolean showSection) {
        this.showSection = showSection;
    }

    public RepayableOrdersViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        View itemView = inflater.inflate(R.layout.layout_repayable_orders_item, parent, false);
        return new RepayableOrdersViewHolder(itemView);
    }

    public void bindViewHolder(RepayableOrdersViewHolder holder, int position) {
        RepaymentOrdersSectionModel model = items.get(position);
        // Each binder sets visibility in both directions because holders are reused across rows
        // with different data.
        bindSection(holder, position, model);
        bindStatus(holder, position, model);
        bindRepayTerm(holder, model);
        bindRemainingDays(holder, model);
        bindBackground(holder, model);
        bindExtraInfo(holder, model);
        bindRiskWarning(holder, model);
        bindRemark(holder, model);
        holder.tvRepayAmount.setText(BaseUtils.formatMoney(model.loanInstalmentItemInfo.owedAmount));
    }

    private void bindStatus(RepayableOrdersViewHolder holder, final int position, final RepaymentOrdersSectionModel model) {

        if (showStatus) {
            // Status mode: a processing instalment gets the clock icon and its status text; other
            // rows get a plain circle.
            if (model.loanInstalmentItemInfo.isProcessing) {
                holder.ivStatus.setImageResource(R.drawable.icon_yqd_clock_solid_grey);
                holder.tvStatusDesc.setVisibility(View.VISIBLE);
            } else {
                holder.ivStatus.setImageResource(R.drawable.icon_yqd_circle);
                holder.tvStatusDesc.setVisibility(View.GONE);
            }
        } else {
            holder.tvStatusDesc.setVisibility(View.GONE);
            // Selection mode keeps selected rows as a run from row 0; a new listener is set on
            // each bind and captures this row's position.
            holder.llRepayableInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                @NonDataTrack
                public void onClick(View v) {
                    RepaymentOrdersSectionModel repaymentOrdersSectionModel = items.get(position);
                    boolean oldSelectedStatus = repaymentOrdersSectionModel.isSelected;
                    // Deselecting row k clears k and every later row, then reports k-1; with rows
                    // 0 to 4 selected, tapping row 2 leaves 0 and 1 selected and reports 1.
                    if (oldSelectedStatus) {
                        for (int i = position; i < items.size(); i++) {
                            items.get(i).isSelected = false;
                            notifyItemChanged(i);
                        }
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position - 1, repaymentOrdersSectionModel);
                        }
                    } else {
                        // Selecting row k flags rows 0 through k and reports k; with nothing
                        // selected, tapping row 3 selects 0 to 3 and reports 3.
                        for (int i = 0; i <= position; i++) {
                            if (!items.get(i).isSelected) {
                                items.get(i).isSelected = true;
                                notifyItemChanged(i);
                            }
                        }
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position, repaymentOrdersSectionModel);
                        }
                    }
                }
            });
            // The icon shows the flag as of this bind; the notifyItemChanged calls in the listener
            // cause a rebind that refreshes it.
            if (model.isSelected) {
                holder.ivStatus.setImageResource(R.drawable.icon_yqd_check_circle_black);
            } else {
                holder.ivStatus.setImageResource(R.drawable.icon_yqd_circle);
            }
        }
    }

    private void bindSection(RepayableOrdersViewHolder holder, int position, RepaymentOrdersSectionModel model) {

        if (showSection) {

            // Only the row equal to the first list position carrying this row's month key shows a
            // header; in a date-sorted list that is each month's first row.
            int sectionIndex = getSectionForPosition(position);

            if (position == getPositionForSection(sectionIndex)) {
                holder.rlSection.setVisibility(View.VISIBLE);
                holder.tvSectionDate.setText(monthFormat.format(model.date));
                // The header amount is the model's own totalOwedAmount, not a sum computed here.
                holder.tvSectionMonthAmount.setText(String.format("当月待还%s元", BaseUtils.formatMoney(model.totalOwedAmount)));
            } else {
                holder.rlSection.setVisibility(View.GONE);
            }
        } else {
            holder.rlSection.setVisibility(View.GONE);
        }
    }

    private void bindRepayTerm(RepayableOrdersViewHolder holder, RepaymentOrdersSectionModel model) {

        // At-will repayment shows only the billing date; other plans prefix the term, so index 2
        // of terms 6 gives "[2/6期] " before the date.
        if (LoanOrderRepayType.fromName(model.loanInstalmentItemInfo.repayType) == LoanOrderRepayType.AT_WILL) {
            holder.tvRepayTerm.setText(String.format("还款日 %s", BaseUtils.formatDate(model.loanInstalmentItemInfo.billingDate)));
        } else {
            holder.tvRepayTerm.setText("[" + model.loanInstalmentItemInfo.index + "/" + model.loanInstalmentItemInfo.terms + "期] " + BaseUtils.formatDate(model.loanInstalmentItemInfo.billingDate));
        }
    }

    private void bindBackground(RepayableOrdersViewHolder holder, RepaymentOrdersSectionModel model) {

        // Instalments planned for this month get a white background, all others grey.
        if (model.loanInstalmentItemInfo.isPlannedPayInMonth) {
            holder.llRepayableOrders.setBackgroundColor(ContextCompat.getColor(context, R.color.c_ffffff));
        } else {
            holder.llRepayableOrders.setBackgroundColor(ContextCompat.getColor(context, R.color.light_grey131));
        }
    }

    private void bindRemainingDays(RepayableOrdersViewHolder holder, RepaymentOrdersSectionModel model) {

        // remainDays picks the label: -3 shows three overdue days in red with the info icon, 0 is
        // due today in red, 1 to 7 is blue, and 8 or more is grey.
        if (model.loanInstalmentItemInfo.remainDays < 0) { // 逾期
            holder.tvRemainingDays.setText("逾期" + Math.abs(model.loanInstalmentItemInfo.remainDays) + "天");
            holder.tvRemainingDays.setTextColor(ContextCompat.getColor(context, R.color.red114));
            holder.ivOverdueDesc.setVisibility(View.VISIBLE);
            final String title;
            final String message;
            if (LoanOrderRepayType.fromName(model.loanInstalmentItemInfo.repayType) == LoanOrderRepayType.AT_WILL) {
                title = "账单明细";
                message = model.loanInstalmentItemInfo.popupMsg;
            } else {
                // Both branches use popupMsg as the message; only non-at-will plans prefix the
                // title with index and terms.
                title = "[" + model.loanInstalmentItemInfo.index + "/" + model.loanInstalmentItemInfo.terms + "]期 账单明细";
                message = model.loanInstalmentItemInfo.popupMsg;
            }
            // The finals let the lambda keep this row's title and message.
            holder.ivOverdueDesc.setOnClickListener(v -> showPopup(title, message, v));

        } else if (model.loanInstalmentItemInfo.remainDays == 0) {    // 今天到期
            holder.tvRemainingDays.setText("今天到期");
            holder.tvRemainingDays.setTextColor(ContextCompat.getColor(context, R.color.red114));
            // INVISIBLE keeps the icon's space, so rows line up the same whether or not they are
            // overdue.
            holder.ivOverdueDesc.setVisibility(View.INVISIBLE);

        } else if (model.loanInstalmentItemInfo.remainDays <= 7) {   // 仅剩几天
            holder.tvRemainingDays.setText("仅剩" + model.loanInstalmentItemInfo.remainDays + "天");
            holder.tvRemainingDays.setTextColor(ContextCompat.getColor(context, R.color.blue108));
            holder.ivOverdueDesc.setVisibility(View.INVISIBLE);

        } else {
            holder.tvRemainingDays.setText("剩余" + model.loanInstalmentItemInfo.remainDays + "天");
            holder.tvRemainingDays.setTextColor(ContextCompat.getColor(context, R.color.light_grey126));
            holder.ivOverdueDesc.setVisibility(View.INVISIBLE);
        }
    }

    private void showPopup(String title, String message, View v) {
        // Builds a dialog with a single close button that has no action, then reports the tapped
        // view to AutoTrackHelper as a click.
        new YqdDialog.Builder(context, R.style.CommonAlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton2("关闭", null)
                .create();
        AutoTrackHelper.trackViewOnClick(v);
    }

    private void bindExtraInfo(RepayableOrdersViewHolder holder, final RepaymentOrdersSectionModel model) {
        if (TextUtils.isEmpty(model.loanInstalmentItemInfo.amountDetail)) {
            // INVISIBLE keeps this line's space when there is no amount detail, whereas risk
            // warning and remark below use GONE and collapse.
            holder.tvExtraInfo.setVisibility(View.INVISIBLE);
        } else {
            holder.tvExtraInfo.setText(model.loanInstalmentItemInfo.amountDetail);
            holder.tvExtraInfo.setVisibility(View.VISIBLE);
        }
    }

    private void bindRiskWarning(RepayableOrdersViewHolder holder, final RepaymentOrdersSectionModel model) {
        if (TextUtils.isEmpty(model.loanInstalmentItemInfo.overdueCreditRemark)) {
            holder.tvRiskWarning.setVisibility(View.GONE);
        } else {
            holder.tvRiskWarning.setText(model.loanInstalmentItemInfo.overdueCreditRemark);
            holder.tvRiskWarning.setVisibility(View.VISIBLE);
        }
    }

    private void bindRemark(RepayableOrdersViewHolder holder, final RepaymentOrdersSectionModel model) {
        if (TextUtils.isEmpty(model.loanInstalmentItemInfo.remark)) {
            holder.tvRemark.setVisibility(View.GONE);
        } else {
            holder.tvRemark.setText(model.loanInstalmentItemInfo.remark);
            holder.tvRemark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(((RepayableOrdersViewHolder) holder), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object[] getSections() {
        // TreeSet drops repeated months and sorts ascending; because month stays below 100, key
        // order matches calendar order, so December of year Y (Y*100+12) sorts before January of
        // Y+1 ((Y+1)*100+1).
        TreeSet<Integer> yearMonthsSet = new TreeSet<>();
        Calendar calendar = Calendar.getInstance();
        for (RepaymentOrdersSectionModel loanRepayablePlanModel : items) {
            // Calendar.getInstance uses the device's default time zone, so that zone decides which
            // month a timestamp falls in.
            calendar.setTimeInMillis(loanRepayablePlanModel.date);
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so +1 yields months 1 to 12.
            int month = calendar.get(Calendar.MONTH) + 1;

            yearMonthsSet.add(year * 100 + month);
        }
        return yearMonthsSet.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        // The section index reads sectionMonths directly, so an index outside the array throws.
        int yearMonthSection = sectionMonths[section];
        Calendar calendar = Calendar.getInstance();
        // Linear scan returns the first row in list order with the matching key; if none matches,
        // the key is logged and -1 returned.
        for (int i = 0; i < getItemCount(); i++) {
            calendar.setTimeInMillis(items.get(i).date);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;

            int repayYearMonth = year * 100 + month;

            if (yearMonthSection == repayYearMonth) {
                return i;
            }
        }

        Logger.getInstance().e("Error: yearMonthForSection=sections[" + section + "]=" + yearMonthSection);
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(items.get(position).date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        int repayYearMonth = year * 100 + month;

        // Looks the row's key up in the cached keys; if absent, as after a list change without
        // updateSections, the cache is logged as JSON and -1 returned.
        for (int i = 0; i < sectionMonths.length; i++) {
            if (repayYearMonth == sectionMonths[i]) {
                return i;
            }
        }
        Logger.getInstance().e("Error: cannot find repayYearMonth=" + repayYearMonth + " in sections " + new Gson().toJson(sectionMonths));

        return -1;
    }

    /**
     * Inner, non-static holder, so each one references the adapter; ButterKnife.bind fills the
     * annotated fields from the row view.
     */
    class RepayableOrdersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_section)
        RelativeLayout rlSection;
        @BindView(R.id.ll_repayable_info)
        LinearLayout llRepayableInfo;
        @BindView(R.id.ll_repayable_orders)
        LinearLayout llRepayableOrders;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.tv_section_date)
        TextView tvSectionDate;
        @BindView(R.id.tv_section_month_amount)
        TextView tvSectionMonthAmount;
        @BindView(R.id.tv_status_desc)
        TextView tvStatusDesc;
        @BindView(R.id.tv_repay_term)
        TextView tvRepayTerm;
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

        @BindView(R.id.tv_risk_warning)
        TextView tvRiskWarning;

        RepayableOrdersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
