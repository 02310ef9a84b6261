/*
 * Shows repayment plan rows in a RecyclerView, where each inner list is one row and each
 * RepayExpandDetail is one cell. getItemViewType returns a row's cell count, so onCreateViewHolder
 * builds a holder with exactly that many equal-width TextViews. RecyclerView then only recycles a
 * holder into rows of the same length. onBindViewHolder fills cells by index and styles each one
 * from its effect.
 */
package com.lanvano.banana.modules.loan

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanvano.banana.R
import com.lanvano.generalloanlib.models.OrderConfirmInfoEffectEnum
import com.lanvano.generalloanlib.models.RepayExpandDetail

class NewRepayPlanAdapter(
    private val context: Context,
    data: List<List<RepayExpandDetail>>
) : RecyclerView.Adapter<NewRepayPlanAdapter.NewRepayPlanViewHolder>() {

    /**
     * This is a copy of the outer list, so later changes to the caller's list do not alter the
     * rows. The inner lists themselves are shared.
     */
    private val repayPlanGroups: List<List<RepayExpandDetail>> = ArrayList<List<RepayExpandDetail>>().apply { addAll(data) }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewRepayPlanViewHolder {
        // The view type is the number of cells in the row
        return NewRepayPlanViewHolder(context, createRowLayout(), viewType)
    }

    /**
     * Indexing the holder's cells by the detail's index stays in range, because the holder was
     * created for this row's view type, which equals the row's size.
     */
    override fun onBindViewHolder(holder: NewRepayPlanViewHolder, position: Int) {
        repayPlanGroups[position].forEachIndexed { index, repayExpandDetail ->
            val textView = holder.getViews()[index]
            val effect = repayExpandDetail.effect
            applyEffectStyle(textView, effect)
            textView.text = repayExpandDetail.content
        }
    }

    /**
     * Example: a row with three details has view type 3. A row with no details gets a holder with
     * no cells.
     */
    override fun getItemViewType(position: Int): Int {
        return repayPlanGroups[position].size
    }

    override fun getItemCount(): Int {
        return repayPlanGroups.size
    }

    class NewRepayPlanViewHolder(
        context: Context,
        itemView: LinearLayout,
        size: Int
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Cells are created and added to the row in order, so an array index matches the child's
         * position in the row.
         */
        private val views: Array<TextView> = Array(size) {
                createCell(context, itemView)
            }

        private fun createCell(context: Context, linearLayout: LinearLayout): TextView {
            return TextView(context)
                .apply {
                    gravity = Gravity.CENTER
                    this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F)
                    linearLayout.addView(
                        this,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        ).apply {
                            // Weight 1 on every cell splits the row width evenly among its cells.
                            weight = 1F
                        }
                    )
                }
        }

        fun getViews(): Array<TextView> {
            return views
        }
    }

    /**
     * Every branch sets both boldness and colour, because a recycled cell keeps whatever style an
     * earlier row gave it. BOLD_ENLIGHTEN is styled the same as BOLD, and any effect other than
     * BOLD, BOLD_ENLIGHTEN or LIGHT gets the default style.
     */
    private fun applyEffectStyle(textView: TextView, effect: OrderConfirmInfoEffectEnum) {
        when (effect) {
            OrderConfirmInfoEffectEnum.BOLD, OrderConfirmInfoEffectEnum.BOLD_ENLIGHTEN -> {
                textView.paint.isFakeBoldText = true
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.c_242533))
            }

            OrderConfirmInfoEffectEnum.LIGHT -> {
                textView.paint.isFakeBoldText = false
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.c_8d8ea6))
            }

            else -> {
                textView.paint.isFakeBoldText = false
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.c_242533))
            }
        }
    }

    /**
     * Creates a new empty horizontal row for each holder, and the holder adds the cells
     * afterwards. The minimum height keeps short rows at least ds60 tall.
     */
    private fun createRowLayout() = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        minimumHeight = context.resources.getDimensionPixelOffset(R.dimen.ds60)
        this.layoutParams = layoutParams
    }
}
