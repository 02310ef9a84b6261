/*
 * Dialog that lists repay-plan items. It keeps the given items from construction, and in onCreate
 * it sets up a vertical list with a new adapter and hands the items to it. initView must run
 * before initData, because initData uses the adapter that initView creates.
 */
package com.lanvano.banana.modules.loan;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvano.generalloanlib.databinding.DialogRepayPlanBinding;
import com.lanvano.generalloanlib.models.OrderConfirmInfoItem;
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class RepayPlanDialog extends BaseDialogV2<DialogRepayPlanBinding> {

    private Context context;
    private RepayPlanAdapter repayPlanAdapter;
    private List<OrderConfirmInfoItem> data;

    public RepayPlanDialog(@NonNull Context context, List<OrderConfirmInfoItem> data) {
        super(context);
        this.context = context;
        this.data = data;
        setId("dialog_repay_plan");
    }

    private void initView() {
        repayPlanAdapter = new RepayPlanAdapter(context);
        // The list's own size does not depend on its contents, and nested scrolling is turned off
        // so the list does not scroll together with a scrolling parent.
        binding.repayPlanList.setHasFixedSize(true);
        binding.repayPlanList.setNestedScrollingEnabled(false);
        binding.repayPlanList.setLayoutManager(new LinearLayoutManager(context));
        binding.repayPlanList.setAdapter(repayPlanAdapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        repayPlanAdapter.setItems(data);
    }
}
