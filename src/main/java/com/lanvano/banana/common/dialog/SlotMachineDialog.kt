/*
 * Shows a slot-machine prize dialog whose reel is a RecyclerView that repeats the prizes almost
 * endlessly above a placeholder row. Tapping the breathing button requests a prize result, and
 * startPrize then finds the won item, stops the button animation, scrolls the reel through four
 * full rounds onto that item, and shows the result when scrolling ends. onCreate runs initView
 * before startButtonAnimator, and startPrize reads the lateinit buttonAnimator, so it can only run
 * after both have finished.
 */
package com.lanvano.banana.common.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvano.banana.R
import com.lanvano.banana.common.granule.ImagePrizeGranule
import com.lanvano.banana.common.granule.PlaceHolderPrizeGranule
import com.lanvano.banana.common.granule.PrizeCouponGranule
import com.lanvano.banana.databinding.DialogSlotMachineBinding
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.PrizeResult
import com.lanvano.banana.models.SlotMachineModel
import com.lanvano.banana.models.SlotMachinePrize
import com.lanvano.banana.utilities.AnimUtils
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.render.ModelRenderDsl

class SlotMachineDialog(
    context: YqdBaseActivity,
    private val model: SlotMachineModel
) : BasePrizeDialog<DialogSlotMachineBinding>(context) {


    /**
     * A null prize list is treated as empty, which leaves the reel with only the placeholder row.
     */
    private val items = model.items ?: emptyList()
    private lateinit var buttonAnimator: AnimatorSet

    private fun initView() {
        binding.ivButton.setOnClickListener {
            requestPrizeResult(model.lotteryChanceId ?: "") {
                startPrize(it)
            }
        }
        binding.tvTitle.setText(model.title)
        // reverseLayout is true, so position 0 (the placeholder) sits at the bottom and higher
        // positions stack above it.
        binding.rvContent.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        // Int.MAX_VALUE rows make the reel effectively endless. With no prizes, only one row is
        // kept, so the modulo below is never reached with a zero size.
        val adapter = ModuleAdapter().setCountDefinition { if (items.isEmpty()) 1 else Int.MAX_VALUE }
        adapter.module {
            itemModel { position ->
                if (position == 0) {
                    SlotMachinePrize.PlaceHolderPrize
                } else {
                    // Position 0 is the placeholder; the prizes repeat from position 1 on
                    items[(position - 1) % items.size]
                }
            }
        }
        // Maps each prize model class to the granule that renders it.
        binding.rvContent.adapter = adapter.renderByModel {
            SlotMachinePrize.CouponPrize::class.java.registerModel<SlotMachinePrize.CouponPrize, PrizeCouponGranule> { PrizeCouponGranule() }
            SlotMachinePrize.ImagePrize::class.java.registerModel<SlotMachinePrize.ImagePrize, ImagePrizeGranule> { ImagePrizeGranule() }
            SlotMachinePrize.PlaceHolderPrize::class.java.registerModel<SlotMachinePrize.PlaceHolderPrize, PlaceHolderPrizeGranule> { PlaceHolderPrizeGranule() }
        }
    }

    private fun startPrize(result: PrizeResult) {
        // This is an index into items, not an adapter position. An id that matches no item stops
        // here and shows a connection-error toast.
        val position = items.indexOfFirst { result.prizeItemId == it.itemId }
        if (position == -1) {
            showErrorToast(YqdBaseResponseCode.ERROR_CODE_NET_CONNECTION_ERROR.text)
            return
        }
        buttonAnimator.end()
        binding.ivButton.isClickable = false
        // Rows to scroll are four full rounds plus position + 1 (for the placeholder), times ds220
        // as the row height. With 3 items and a win at index 1, that is 3*4+1+1 = 14 rows, and
        // adapter position 14 maps to items[(14-1)%3] = items[1].
        val distance =
            context.resources.getDimension(R.dimen.ds220) * (items.size * 4 + position + 1)
        ValueAnimator.ofInt(0, distance.toInt()).apply {
            // lastValue is per-spin state, created fresh for each animator and carried across its
            // frames by the evaluator.
            var lastValue = 0
            // Yields the distance covered since the previous frame instead of the absolute value
            setEvaluator(object : TypeEvaluator<Int> {
                override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
                    val currentValue = startValue + fraction * (endValue - startValue)
                    val delta = currentValue - lastValue
                    lastValue = currentValue.toInt()
                    return delta.toInt()
                }
            })
            interpolator = AccelerateDecelerateInterpolator()
            duration = 3000L
            addUpdateListener {
                // dy is negative because the layout is reversed, so scrolling up moves toward
                // higher positions.
                binding.rvContent.scrollBy(0, -(it.animatedValue as Int))
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Runs only after the full 3-second scroll. The button stays unclickable
                    // within this class afterwards.
                    showPrizeResult(result)
                }
            })
            start()
        }
    }

    override fun initViewBinding() {
        // Inflated against the decor view to resolve layout params, but not attached to it.
        binding =
            DialogSlotMachineBinding.inflate(layoutInflater, window!!.decorView as ViewGroup, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.id = "dialog_slot_machine"
        initView()
        startButtonAnimator()
    }

    private fun startButtonAnimator() {
        buttonAnimator = AnimUtils.breatheView(binding.ivButton)
    }

    override val loadingView: View get() = binding.loadingDialog.root

    override val toastView: TextView get() = binding.tvToast
}
