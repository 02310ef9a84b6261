/*
 * Shows an exit dialog that lists a mix of offer components and fills its title, tips, countdown
 * tip and confirm button from a MixOfferDialogInfo. initView runs from onCreate. It renders the
 * non-null offers in a RecyclerView, where each of the four component subclasses gets its own
 * granule on one shared item binding. It also starts a main-thread coroutine that waits out the
 * longest offer countdown, then sets isAllCouponExpired and disables the content and the button.
 * Item taps check that flag before reaching onOfferClickListener. Button and background taps go
 * through onPositiveClickListener, and the scope is cancelled on detach.
 */
package com.lanvano.banana.modules.loan.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.core.text.scale
import androidx.core.text.strikeThrough
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogExitMixOfferV2Binding
import com.lanvano.banana.databinding.ItemCouponExitHaveOfferMixDialogV2Binding
import com.lanvano.banana.models.MixOfferDialogComponent
import com.lanvano.banana.models.MixOfferDialogInfo
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.supertoolkit.customtools.dims.dialogIntDimen
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.customtools.dims.setTextDimen
import com.lanvano.supertoolkit.customtools.dims.updateMargins
import com.lanvano.supertoolkit.widgets.span.SpaceSpan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MixOfferExitDialogV2(
    context: Context,
    private val model: MixOfferDialogInfo
) : BaseDialogV2<DialogExitMixOfferV2Binding>(
    context,
) {

    /**
     * 点击优惠项时回调
     */
    var onOfferClickListener: ((MixOfferDialogComponent) -> Unit)? = null

    /**
     * Main.immediate keeps the expiry job's view updates on the main thread. The scope is
     * cancelled in onDetachedFromWindow, which drops a pending wait.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Only the expiry coroutine sets this, and nothing resets it. Every granule click listener
     * reads it to ignore taps once the offers have ended.
     */
    private var isAllCouponExpired = false

    private fun initView() {
        binding.run {
            tvTitle.text = model.title
            tvTips.text = model.tips
            // A null countDownTip or empty tips hides the tip. Otherwise it stays visible until
            // its own countdown finishes.
            tvButtonTips.isVisible = !model.countDownTip?.tips.isNullOrEmpty()
            model.countDownTip?.let {
                // Registered before setData so the finished countdown hides the tip.
                tvButtonTips.setOnTickFinishListener {
                    tvButtonTips.isVisible = false
                }
                tvButtonTips.setData(it)
            }
            // A null offerComponent gives an empty list, and null entries are dropped, so the size
            // counts only offers that can be rendered.
            val offerList = model.offerComponent?.filterNotNull().orEmpty()
            // More than two offers shows the shadow and uses ds40 as the button's bottom margin.
            // For example, three offers give the shadow and ds40, while two give no shadow and
            // ds80.
            vShadow.isVisible = offerList.size > 2
            vConfirm.updateMargins(
                bottom = (
                    if (offerList.size > 2) {
                        R.dimen.ds40
                    } else {
                        R.dimen.ds80
                    }
                    ).res
            )

            rvContent.layoutManager = LinearLayoutManager(context)
            // Adds a 10dp bottom gap under each offer item.
            rvContent.addGranuleDecoration {
                space(bottom = dialogIntDimen(10.dp))
            }
            // Each registered component class maps to one granule factory, so an item is drawn by
            // the granule matching its runtime subclass.
            rvContent.adapter = ModuleAdapter()
                .addModule(ListModule(offerList))
                .renderByModel {
                    MixOfferDialogComponent.TempCredit::class.java.registerModel {
                        tempCreditGranule()
                    }
                    MixOfferDialogComponent.InterestCut::class.java.registerModel {
                        interestCutGranule()
                    }
                    MixOfferDialogComponent.Reward::class.java.registerModel {
                        rewardGranule()
                    }
                    MixOfferDialogComponent.InterestFree::class.java.registerModel {
                        interestFreeGranule()
                    }
                }
            // 所有优惠中最长的倒计时结束后，活动视为结束
            offerList
                .asSequence()
                .mapNotNull { it.countDownTip }
                .maxByOrNull { it.remainTime }
                ?.currentRemainTime()?.let { remainTime ->
                    scope.launch {
                        // The wait comes from the offer with the largest remainTime. Offers at
                        // 30000 and 60000 use the latter's currentRemainTime(). If no offer has a
                        // countDownTip, the chain yields null and no job is launched.
                        delay(remainTime)
                        isAllCouponExpired = true
                        // Background taps stop working once every offer has ended, so ELEMENT_BG
                        // can no longer be reported.
                        clContent.setClickable(false)
                        tvButtonTips.isVisible = false
                        // Disabling the button blocks the positive callback, and the text tells
                        // the user the activity is over.
                        vConfirm.isEnabled = false
                        vConfirm.text = "活动已结束"
                    }
                }

            vConfirm.text = model.button?.buttonText
            vConfirm.setOnClickListener {
                // A null listener compares as null != false and dismisses. The dialog stays open
                // only when the listener returns false.
                if (onPositiveClickListener?.onClick(
                        this@MixOfferExitDialogV2,
                        ELEMENT_POSITIVE_BUTTON
                    ) != false
                ) {
                    dismiss()
                }
            }

            // Follows the same dismiss rule as the button, but reports ELEMENT_BG so the listener
            // can tell the two taps apart.
            clContent.setOnClickListener {
                if (onPositiveClickListener?.onClick(
                        this@MixOfferExitDialogV2,
                        ELEMENT_BG
                    ) != false
                ) {
                    dismiss()
                }
            }
        }
    }

    /**
     * The TempCredit item shows increaseCredit on the left and hides the bubble. Its tip line
     * reads tips plus currentCredit, then a 5dp gap, then previousCredit struck through, scaled to
     * 0.83 and coloured.
     */
    private fun tempCreditGranule(): FunctionalGranule<View> =
        granuleOf<ItemCouponExitHaveOfferMixDialogV2Binding> {
            val model by itemModel<MixOfferDialogComponent.TempCredit>()
            it.root.setOnClickListener {
                // After expiry, item taps are swallowed and never reach onOfferClickListener.
                if (isAllCouponExpired) return@setOnClickListener
                onOfferClickListener?.invoke(model)
            }
            setOnBind {
                it.run {
                    tvTitle.text = model.title
                    tvLeft.text = model.increaseCredit
                    tvBubbleTip.isVisible = false
                    tvTip.text = buildSpannedString {
                        append("${model.tips.orEmpty()}${model.currentCredit.orEmpty()}")
                        // A single space wrapped in SpaceSpan forces a fixed 5dp gap before the
                        // struck-through old credit.
                        inSpans(SpaceSpan(dialogIntDimen(5.dp))) {
                            append(" ")
                        }
                        color(ContextCompat.getColor(this@MixOfferExitDialogV2.context, R.color.c_666e2711)) {
                            scale(0.83f) {
                                strikeThrough {
                                    append(model.previousCredit.orEmpty())
                                }
                            }
                        }
                    }
                }
            }
        }


    /**
     * The InterestCut item shows amountBubbleText on the left. The bubble is shown only when
     * amountBubbleTip is non-empty, and the tip is tip followed by amount.
     */
    private fun interestCutGranule(): FunctionalGranule<View> =
        granuleOf<ItemCouponExitHaveOfferMixDialogV2Binding> {
            val model by itemModel<MixOfferDialogComponent.InterestCut>()
            it.root.setOnClickListener {
                if (isAllCouponExpired) return@setOnClickListener
                onOfferClickListener?.invoke(model)
            }
            // Size and bold style are set once when the view is created, not in setOnBind, so they
            // are not reapplied on each bind.
            it.tvLeft.setTextDimen(26.dp)
            it.tvLeft.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setOnBind {
                it.run {
                    tvTitle.text = model.title
                    tvLeft.text = model.amountBubbleText
                    tvBubbleTip.isVisible = !model.amountBubbleTip.isNullOrEmpty()
                    tvBubbleTip.text = model.amountBubbleTip
                    tvTip.text = buildSpannedString {
                        append("${model.tip.orEmpty()}${model.amount.orEmpty()}")
                    }
                }
            }
        }

    /**
     * The InterestFree item uses the same bold 26dp left text as InterestCut, always hides the
     * bubble and shows amount and tip as plain text.
     */
    private fun interestFreeGranule(): FunctionalGranule<View> =
        granuleOf<ItemCouponExitHaveOfferMixDialogV2Binding> {
            val model by itemModel<MixOfferDialogComponent.InterestFree>()
            it.root.setOnClickListener {
                if (isAllCouponExpired) return@setOnClickListener
                onOfferClickListener?.invoke(model)
            }
            it.tvLeft.setTextDimen(26.dp)
            it.tvLeft.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setOnBind {
                it.run {
                    tvTitle.text = model.title
                    tvBubbleTip.isVisible = false
                    tvLeft.text = model.amount
                    tvTip.text = model.tip
                }
            }
        }

    /**
     * The Reward item keeps the layout's default left-text style and shows the bubble only when
     * amountBubbleTip is non-empty.
     */
    private fun rewardGranule(): FunctionalGranule<View> =
        granuleOf<ItemCouponExitHaveOfferMixDialogV2Binding> {
            val model by itemModel<MixOfferDialogComponent.Reward>()
            it.root.setOnClickListener {
                if (isAllCouponExpired) return@setOnClickListener
                onOfferClickListener?.invoke(model)
            }
            setOnBind {
                it.run {
                    tvTitle.text = model.title
                    tvLeft.text = model.amount
                    tvBubbleTip.isVisible = !model.amountBubbleTip.isNullOrEmpty()
                    tvBubbleTip.text = model.amountBubbleTip
                    tvTip.text = model.tip
                }
            }
        }

    fun assignId(id: String) {
        // Writes the base dialog's id.
        this.id = id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView needs the binding, which is ready only after super.onCreate.
        initView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the expiry wait so it cannot touch views after the dialog leaves the window.
        scope.cancel()
    }

    companion object {
        /**
         * Element codes passed to onPositiveClickListener: 0 for a background tap, 1 for a
         * confirm-button tap.
         */
        const val ELEMENT_BG = 0
        const val ELEMENT_POSITIVE_BUTTON = 1
    }

}
