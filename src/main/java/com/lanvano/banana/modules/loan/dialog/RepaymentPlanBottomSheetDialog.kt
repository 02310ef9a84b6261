/*
 * Shows a repayment plan in a bottom sheet. onCreate fills the title and tip texts and builds the
 * list: adapter, layout manager and decoration. onAttachedToWindow then loads config.items into
 * itemModule, so rows are only bound once the adapter exists. Each row is rendered by a granule
 * built from RepaymentDetailViewFactory that reads its item model from the view holder's scope. A
 * decoration paints a gradient dot and vertical timeline segments on every row; dimensions and the
 * shader are computed once and reused on every draw.
 */
package com.lanvano.banana.modules.loan.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogRepaymentPlanBottomSheetBinding
import com.lanvano.banana.utilities.getDialogColor
import com.lanvano.banana.utilities.getDialogDimension
import com.lanvano.banana.utilities.getDialogDimensionPixelOffset
import com.lanvano.generalloanlib.models.RepaymentPlanPopupConfig
import com.lanvano.generalloanlib.models.RepaymentPlanPopupItem
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.DecorationScope
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.rv.render.CreateWithHolderScopeRenderer
import com.lanvano.granule.rv.render.ItemViewTypeRenderer
import com.lanvano.supertoolkit.formattools.SpannableUtils

class RepaymentPlanBottomSheetDialog(context: Context, model: RepaymentPlanPopupConfig) :
    BaseConfirmLoanBottomSheetDialog<DialogRepaymentPlanBottomSheetBinding>(context) {

    private val config: RepaymentPlanPopupConfig = model

    /**
     * The adapter reads its rows from here; the list stays empty until onAttachedToWindow replaces
     * the models.
     */
    private val itemModule = ListModule<RepaymentPlanPopupItem>()

    override fun trackingId(): String = "dialog_repayment_plan_bottom_sheet"

    /**
     * Timeline geometry in pixels, measured from each row's top. The lower segment runs from
     * lowerLineStartY to the row's bottom, and the upper one from the row's top down to
     * upperLineEndY.
     */
    private val lineX = getDialogDimension(R.dimen.ds78)
    private val lowerLineStartY = getDialogDimension(R.dimen.ds20)
    private val upperLineEndY = getDialogDimension(R.dimen.ds12)
    private val strokeWidth = getDialogDimension(R.dimen.ds2)
    private val lineColor = getDialogColor(R.color.c_cfcfe6)

    // Draw small dot
    private val circleCenterX = getDialogDimension(R.dimen.ds78)
    private val circleCenterY = getDialogDimension(R.dimen.ds16)
    private val circleRadius = getDialogDimension(R.dimen.ds6)
    /**
     * Horizontal gradient across the dot's diameter. CLAMP keeps the end colours beyond that span,
     * and building it once avoids allocating a shader on every draw.
     */
    private val gradientShader: LinearGradient = LinearGradient(
        circleCenterX - circleRadius, circleCenterY,
        circleCenterX + circleRadius, circleCenterY,
        getDialogColor(R.color.c_ffdd00),
        getDialogColor(R.color.c_ffc300),
        Shader.TileMode.CLAMP
    )

    /**
     * Runs from onCreate after super.onCreate, so binding is ready; text setup comes before the
     * list setup.
     */
    private fun init() {
        initView()
        initRepaymentDetail()
    }


    private fun initView() {
        binding.tvTitle.text = config.title
        binding.tvTotalDiscount.text = SpannableUtils.colorMatchesNoBold(
            config.content,
            config.contentHighLights,
            getDialogColor(R.color.c_fa5757)
        )
        binding.tvBottomTips.text = SpannableUtils.colorMatchesNoBold(
            config.bottomTips,
            config.bottomTipsHighLights,
            getDialogColor(R.color.c_fa5757)
        )
    }

    /**
     * Leaves the gradient set on the shared paint, which is why drawTimeline must clear it.
     */
    private fun drawDot(canvas: Canvas, paint: Paint) {
        // 渐变
        paint.shader = gradientShader
        canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, paint)
    }

    private fun drawTimeline(canvas: Canvas, paint: Paint, height: Int, isFirst: Boolean, isLast: Boolean) {
        // Without clearing the shader left by drawDot, the lines would be painted with the
        // gradient instead of lineColor.
        paint.shader = null
        paint.color = lineColor
        paint.strokeWidth = strokeWidth

        // The first row gets no upper segment and the last row no lower one, so segments join
        // across neighbouring rows. A one-item list shows only the dot.
        if (!isLast) {
            canvas.drawLine(lineX, lowerLineStartY, lineX, height.toFloat(), paint)
        }
        if (!isFirst) {
            canvas.drawLine(lineX, 0f, lineX, upperLineEndY, paint)
        }

    }

    private fun initRepaymentDetail() {
        binding.rvContent.adapter = ModuleAdapter()
            .addModule(itemModule)
            .renderByPosition {
                // Attach the repayment detail granule within the view holder's scope
                when (val renderer = this.renderer) {
                    is CreateWithHolderScopeRenderer -> {
                        // The holder scope is pushed while the granule is built, so the model
                        // reference inside repaymentDetailGranule resolves against this holder.
                        // The pop afterwards restores the previous scope.
                        renderer.currentGranule = null
                        val scope = renderer.createViewHolderScope(FunctionalGranule::class.java)
                        ScopeContext.push(scope)
                        renderer.currentGranule = repaymentDetailGranule()
                        ScopeContext.pop()
                    }
                    is ItemViewTypeRenderer -> {
                        renderer.registerFgiGranule(FunctionalGranule::class.java, 0, null)
                    }
                }
            }
        // Cap the list height at six items
        if (config.items.size > 6) {
            val dp146 = getDialogDimensionPixelOffset(R.dimen.ds146)
            val layoutParams = binding.rvContent.layoutParams
            layoutParams.height = dp146 * 6
            binding.rvContent.layoutParams = layoutParams
        }
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.addGranuleDecoration(repaymentDetailDecoration())
    }

    /**
     * Each call creates a new factory, so every view holder owns its own binding. The model is
     * read inside setOnBind, so each bind shows whichever item the holder is bound to at that
     * moment.
     */
    private fun repaymentDetailGranule(): FunctionalGranule<View> {
        val viewFactory = RepaymentDetailViewFactory()
        return granuleOf(viewFactory) {
            val binding = viewFactory.binding
            val qualifier = Qualifiers.ItemModel.combine(UnQualified)
            val model: RepaymentPlanPopupItem by scope.Reference<RepaymentPlanPopupItem>(Any::class.java, qualifier)
            setOnBind {
                binding.term.text = model.term
                binding.amount.text = model.amount
                binding.amountTips.text = SpannableUtils.colorMatchesNoBold(
                    model.amountTips,
                    model.amountTipsHighLights,
                    getDialogColor(R.color.c_fa5757)
                )
                binding.amountDetail.text = SpannableUtils.colorMatchesNoBold(
                    model.amountDetail,
                    model.amountDetailHighLights,
                    getDialogColor(R.color.c_fa5757)
                )
            }
        }
    }


    /**
     * For each row, draws the dot first and then the timeline, passing the row's height and
     * whether it is the first or last row.
     */
    private fun repaymentDetailDecoration(): DecorationScope.() -> Unit = {
        drawFront {
            drawDot(canvas, paint)
            drawTimeline(canvas, paint, height, adapterPosition.isFirst(), adapterPosition.isLast())
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replaces any earlier models with config.items on each attach, so reattaching does not
        // duplicate rows.
        itemModule.replaceModels(config.items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }


}
