/*
 * Shows a dialog that lists mixed offers (temporary credit, interest cut, reward, interest free)
 * in a RecyclerView, with one row layout per offer type, under a title image chosen by the model.
 * A countdown header and a coroutine timer share the isAllCouponExpired flag: when the longest
 * offer countdown runs out, the flag is set and offer row clicks, the background click and the
 * confirm button are shut off. Row clicks go to onOfferClickListener. Button and background clicks
 * go to onPositiveClickListener, which decides whether the dialog closes. The timer's scope is
 * cancelled when the dialog leaves the window.
 */
package com.lanvano.banana.common.dialog

import android.view.View
import com.lanvano.granule.factory.FunctionalGranule
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogHomeHaveOfferMixV2Binding
import com.lanvano.banana.databinding.ItemCouponHomeHaveOfferMixDialogV2Binding
import com.lanvano.banana.models.MixOfferDialogComponent
import com.lanvano.banana.models.MixOfferDialogInfo
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.supertoolkit.customtools.dims.dialogIntDimen
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.px
import com.lanvano.supertoolkit.customtools.dims.setTextDimen
import com.lanvano.supertoolkit.customtools.dims.updatePadding
import com.lanvano.supertoolkit.widgets.span.SpaceSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeMixOfferDialogV2(
    context: Context,
    private val model: MixOfferDialogInfo
) : BaseDialogV2<DialogHomeHaveOfferMixV2Binding>(context) {

    /**
     * Runs the expiry timer on the main thread; it is cancelled in onDetachedFromWindow, so the
     * timer cannot touch views after detach.
     */
    private var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Set only by the expiry timer and read by every row click handler, so rows ignore clicks once
     * all offers have expired.
     */
    private var isAllCouponExpired: Boolean = false

    /**
     * Receives the clicked row's component; it is not called after expiry.
     */
    var onOfferClickListener: ((MixOfferDialogComponent) -> Unit)? = null

    private fun initView() {
        binding.ivTitle.setImageResource(
            if (model.titleType == "FIRST_LOAN")
                R.drawable.bg_home_have_offer_mix_title_first_loan
            else
                R.drawable.bg_home_have_offer_mix_title_reloan
        )

        // The header shows only when there is non-empty tip text, which also means countDownTip is
        // non-null, so the !! below cannot fail.
        binding.countDownTip.isVisible = !model.countDownTip?.tips.isNullOrEmpty()
        if (binding.countDownTip.isVisible) {
            binding.countDownTip.setOnTickFinishListener {
                // When the header countdown ends, the root gets top and bottom padding of half the
                // header's height in place of the hidden header.
                val padding = binding.countDownTip.height / 2
                binding.root.updatePadding(
                    top = padding.px,
                    bottom = padding.px
                )
                binding.countDownTip.isVisible = false
            }
            binding.countDownTip.setData(model.countDownTip!!)
        }

        val offerComponent = model.offerComponent?.toList() ?: emptyList()

        // The shadow appears only when there are three or more offers.
        binding.ivShadow.isVisible = offerComponent.size > 2
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.addGranuleDecoration {
            // A single row gets no spacing; otherwise every row but the first gets 10dp of top
            // space.
            if (parent.adapter?.itemCount == 1) return@addGranuleDecoration
            if (!adapterPosition.isFirst()) {
                space(top = dialogIntDimen(10.dp))
            }
        }
        binding.rvContent.adapter = ModuleAdapter()
            .addModule(ListModule(offerComponent))
            .renderByModel {
                // Each component subclass maps to its own granule factory, so a row's layout
                // follows the runtime type of its list item.
                MixOfferDialogComponent.TempCredit::class.java.registerModel<MixOfferDialogComponent.TempCredit, FunctionalGranule<View>> { tempCreditGranule() }
                MixOfferDialogComponent.InterestCut::class.java.registerModel<MixOfferDialogComponent.InterestCut, FunctionalGranule<View>> { interestCutGranule() }
                MixOfferDialogComponent.Reward::class.java.registerModel<MixOfferDialogComponent.Reward, FunctionalGranule<View>> { rewardGranule() }
                MixOfferDialogComponent.InterestFree::class.java.registerModel<MixOfferDialogComponent.InterestFree, FunctionalGranule<View>> { interestFreeGranule() }
            }

        // 倒计时策略：以子项 counter 中最长持续时间的倒计时为准
        val duration = offerComponent.mapNotNull { it.countDownTip }
            .maxByOrNull { it.remainTime }
            ?.currentRemainTime()
        // No component with a countdown means no timer and no expiry. Example: tips with
        // remainTime 30000 and 90000 pick the second, and its currentRemainTime() is passed to
        // delay, which counts milliseconds.
        if (duration != null) {
            scope.launch {
                delay(duration)
                isAllCouponExpired = true
                binding.countDownTip.isVisible = false
                binding.imageBg.isClickable = false
                binding.vConfirm.isEnabled = false
                binding.vConfirm.text = "活动已结束"
            }
        }

        // Falls back to a default label when the model has no button text.
        binding.vConfirm.text = model.button?.buttonText ?: "立即领取"
        binding.vConfirm.setOnClickListener {
            // A missing listener counts as true, so the dialog dismisses. A listener returning
            // false keeps it open, and ELEMENT_POSITIVE_BUTTON tells it which view was tapped.
            val result = onPositiveClickListener?.onClick(
                this@HomeMixOfferDialogV2,
                ELEMENT_POSITIVE_BUTTON
            ) ?: true
            if (result) {
                dismiss()
            }
        }
        binding.imageBg.setOnClickListener {
            // Same contract as the confirm button, but reports ELEMENT_BG.
            val result = onPositiveClickListener?.onClick(
                this@HomeMixOfferDialogV2,
                ELEMENT_BG
            ) ?: true
            if (result) {
                dismiss()
            }
        }
    }

    /**
     * The model delegate reads from the granule's own scope, not the dialog's coroutine scope, and
     * it is read inside the click and bind lambdas, so each reflects the row's current item.
     */
    private fun interestFreeGranule() = granuleOf<ItemCouponHomeHaveOfferMixDialogV2Binding> { binding ->
        val model by this.scope.Reference<MixOfferDialogComponent.InterestFree>(
            Any::class.java,
            Qualifiers.ItemModel.combine(UnQualified)
        )
        binding.root.setOnClickListener {
            if (isAllCouponExpired) return@setOnClickListener
            onOfferClickListener?.invoke(model)
        }

        // Size and bold typeface are set once when the row view is created, not on every bind.
        binding.tvLeftLabel.setTextDimen(22.dp)
        binding.tvLeftLabel.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        setOnBind {
            binding.tvTitle.text = model.title
            binding.tvBubble.isVisible = false
            binding.tvLeftLabel.text = model.amount
            binding.tvContent.text = model.tip
        }
    }

    private fun interestCutGranule() = granuleOf<ItemCouponHomeHaveOfferMixDialogV2Binding> { binding ->
        val model by this.scope.Reference<MixOfferDialogComponent.InterestCut>(
            Any::class.java,
            Qualifiers.ItemModel.combine(UnQualified)
        )
        binding.root.setOnClickListener {
            if (isAllCouponExpired) return@setOnClickListener
            onOfferClickListener?.invoke(model)
        }

        binding.tvLeftLabel.setTextDimen(22.dp)

        setOnBind {
            binding.tvTitle.text = model.title
            // The bubble shows only for non-empty amountBubbleTip text.
            binding.tvBubble.isVisible = !model.amountBubbleTip.isNullOrEmpty()
            binding.tvBubble.text = model.amountBubbleTip
            binding.tvLeftLabel.text = buildSpannedString {
                // parseText splits the amount into ASCII and non-ASCII runs. Example: "12€" gives
                // ("12", true), which is scaled 1.2x, and ("€", false), which is bolded.
                for ((text, isChancery) in model.amountBubbleText.parseText()) {
                    val spanObject = if (isChancery) {
                        RelativeSizeSpan(1.2f)
                    } else {
                        StyleSpan(Typeface.BOLD)
                    }
                    inSpans(spanObject) {
                        append(text)
                    }
                }
            }

            // Builds the tip text, then a 2dp space span, then the amount in bold; null parts
            // become empty text.
            binding.tvContent.text = buildSpannedString {
                append(model.tip ?: "")
                inSpans(SpaceSpan(dialogIntDimen(2.dp))) {
                    append(" ")
                }
                bold {
                    append(model.amount ?: "")
                }
            }
        }
    }

    private fun rewardGranule() = granuleOf<ItemCouponHomeHaveOfferMixDialogV2Binding> { binding ->
        val model by this.scope.Reference<MixOfferDialogComponent.Reward>(
            Any::class.java,
            Qualifiers.ItemModel.combine(UnQualified)
        )
        binding.root.setOnClickListener {
            if (isAllCouponExpired) return@setOnClickListener
            onOfferClickListener?.invoke(model)
        }
        setOnBind {
            binding.tvTitle.text = model.title
            binding.tvBubble.isVisible = !model.amountBubbleTip.isNullOrEmpty()
            binding.tvBubble.text = model.amountBubbleTip
            binding.tvLeftLabel.text = model.amount
            binding.tvContent.text = model.tip
        }
    }

    private fun tempCreditGranule() = granuleOf<ItemCouponHomeHaveOfferMixDialogV2Binding> { binding ->
        val model by this.scope.Reference<MixOfferDialogComponent.TempCredit>(
            Any::class.java,
            Qualifiers.ItemModel.combine(UnQualified)
        )
        binding.root.setOnClickListener {
            if (isAllCouponExpired) return@setOnClickListener
            onOfferClickListener?.invoke(model)
        }

        setOnBind {
            binding.tvTitle.text = model.title
            binding.tvBubble.isVisible = false
            binding.tvLeftLabel.text = model.increaseCredit
            // Builds the tips text, a 4dp gap, the bold current credit, a 6dp gap, and the
            // previous credit in a tinted strikethrough.
            binding.tvContent.text = buildSpannedString {
                append(model.tips ?: "")
                inSpans(SpaceSpan(dialogIntDimen(4.dp))) {
                    append(" ")
                }
                bold {
                    append(model.currentCredit ?: "")
                    inSpans(SpaceSpan(dialogIntDimen(6.dp))) {
                        append(" ")
                    }
                    color(Color.parseColor("#66ff8a3a")) {
                        inSpans(StrikethroughSpan()) {
                            append(model.previousCredit ?: "")
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the id field held by BaseDialogV2.
     */
    fun assignId(id: String) {
        this.id = id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs after super.onCreate, so whatever the base class sets up there is in place
        // before the views are filled.
        initView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope.cancel()
    }

    /**
     * Yields maximal runs of characters that are all at most U+007F or all above it, each run
     * paired with whether it is ASCII. Null or empty input yields nothing.
     */
    private fun String?.parseText() = sequence<Pair<String, Boolean>> {
        if (isNullOrEmpty()) return@sequence
        var start = 0
        var end = 0
        // Seeds the run type from the first character, which exists because of the empty check
        // above.
        var lastIsAscii = this@parseText[end] <= '\u007F'
        while (end < length) {
            val isAscii = this@parseText[end] <= '\u007F'
            // A change of type closes the current run. Example: "ab€c" yields "ab" at end=2 and
            // "€" at end=3, then the final yield gives "c".
            if (isAscii != lastIsAscii) {
                yield(substring(start, end) to lastIsAscii)
                start = end
                lastIsAscii = !lastIsAscii
            }
            end++
        }
        yield(substring(start) to lastIsAscii)
    }

    companion object {
        /**
         * Element codes passed to onPositiveClickListener to tell the background tap from the
         * confirm button tap.
         */
        const val ELEMENT_BG = 0
        const val ELEMENT_POSITIVE_BUTTON = 1
    }
}
