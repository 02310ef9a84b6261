/*
 * A dialog that lists a repayment plan. initView looks up the title, the list and the close
 * button, and initData calls refreshView to fill them from repayExpandInfo. The view fields stay
 * null until initView runs, and refreshView's safe calls skip any view that was not found.
 */
package com.lanvano.banana.modules.loan

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvano.banana.R
import com.lanvano.generalloanlib.models.RepayExpandInfo
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV1
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.selberio.statistics.AutoTrackHelper

class NewRepayPlanDialog(
    context: Context,
    private val repayExpandInfo: RepayExpandInfo
) : BaseDialogV1(context, R.style.CommonAlertDialog) {

    private var tvTitle: TextView? = null
    private var rvRepayPlan: RecyclerView? = null
    private var ivClose: ImageView? = null

    private fun refreshView() {

        tvTitle?.text = repayExpandInfo.title

        // Closing dismisses the dialog and reports the click to both tracking helpers.
        ivClose?.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            AutoTrackHelper.trackViewOnClick(view)
        }

        rvRepayPlan?.let {
            // Each inner list of expandList becomes one row of equal-width cells in the adapter.
            it.adapter = NewRepayPlanAdapter(context, repayExpandInfo.expandList)
            it.layoutManager = LinearLayoutManager(context)
            // The adapter is set once here and its data never changes, so a fixed size holds.
            // Nested scrolling is turned off for this list.
            it.setHasFixedSize(true)
            it.isNestedScrollingEnabled = false
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.dialog_new_repay_plan
    }

    override fun initView() {
        tvTitle = findViewById(R.id.tv_title)
        rvRepayPlan = findViewById(R.id.rv_new_repay_plan)
        ivClose = findViewById(R.id.iv_close)
    }

    override fun initData() {
        refreshView()
    }

}
