/*
 * Shows a home-page interest-cut offer from a HomeInterestCutDialogInfo model, filled once when
 * the dialog is created. The discount line is built as styled text that can enlarge and color one
 * highlighted fragment set between spacer spans. The other fields are shown or hidden depending on
 * whether they have text. An optional countdown bubble, when it finishes, disables both the
 * confirm button and the background that forwards taps to it.
 */
package com.lanvano.banana.common.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogHomeHaveOfferInterestCutBinding
import com.lanvano.banana.models.HomeInterestCutDialogInfo
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.lanvano.supertoolkit.customtools.dims.dialogIntDimen
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.widgets.span.SpaceSpan

class HomeInterestCutDialog(context: Context, private val model: HomeInterestCutDialogInfo) :
    BaseDialogV2<DialogHomeHaveOfferInterestCutBinding>(context) {
    private fun initView() {
        binding.run {
            tvTitle.text = model.title
            // INVISIBLE rather than GONE keeps the title's space in the layout when it is empty.
            tvTitle.visibility = if (model.title.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

            tvDiscount.text = SpannedString(SpannableStringBuilder().apply {
                val discount = model.discount ?: ""
                if (discount.isEmpty()) {
                    append("")
                } else {
                    val highlightIndex =
                        discount.indexOf(model.discountHighlight ?: "")
                    if (highlightIndex != -1 && model.discountHighlight?.isNotEmpty() == true) {
                        // For example, discount "Save 30% now" with highlight "30%" gives index 5:
                        // "Save " is bold, then a 5dp spacer, "30%" at double size in red, another
                        // spacer, then " now" in bold.
                        val prefix = discount.substring(0, highlightIndex)
                        append(prefix, StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        append(
                            " ",
                            SpaceSpan(this@HomeInterestCutDialog.dialogIntDimen(5.dp)),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // highlighted part: enlarged and colored
                        val highlightStart = length
                        append(model.discountHighlight)
                        setSpan(
                            RelativeSizeSpan(2f),
                            highlightStart,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.c_fa5757
                                )
                            ),
                            highlightStart,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        append(
                            " ",
                            SpaceSpan(this@HomeInterestCutDialog.dialogIntDimen(5.dp)),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // Skips past the highlight by its length to take the remainder; if the
                        // highlight ends the text, the remainder is empty.
                        append(
                            discount.substring(highlightIndex + model.discountHighlight?.length!!),
                            StyleSpan(Typeface.BOLD),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        // When the highlight is not in the text or not given, the whole discount
                        // is bold with no spacers.
                        append(discount, StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            })
            tvAmountDesc.text = model.amountDesc
            tvAmountDesc.visibility =
                if (model.amountDesc.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            tvAmount.text = model.amount

            // Unlike the title and description, the bubble uses GONE, so it frees its space when
            // it has no text.
            if (!model.amountBubbleText.isNullOrEmpty()) {
                tvAmountBubble.visibility = View.VISIBLE
                tvAmountBubble.text = model.amountBubbleText
            } else {
                tvAmountBubble.visibility = View.GONE
            }

            // The bubble shows only when the tips text is non-empty; non-empty tips imply
            // countDownTip exists, which the non-null assertion below relies on.
            if (!model.countDownTip?.tips.isNullOrEmpty()) {
                tvBtnBubble.visibility = View.VISIBLE
                tvBtnBubble.setData(model.countDownTip!!)
                // The background is made unclickable too, so it can no longer forward taps to the
                // disabled button.
                tvBtnBubble.setOnTickFinishListener {
                    tvBtnBubble.visibility = View.GONE
                    ivBg.isClickable = false
                    vConfirm.isEnabled = false
                    vConfirm.text = "活动已结束"
                }
            } else {
                tvBtnBubble.visibility = View.GONE
            }
            // This label is set after the countdown setup, and the finish callback later
            // overwrites it.
            vConfirm.text = model.button?.buttonText ?: "去提现"
            ivBg.setOnClickListener {
                vConfirm.performClick()
            }
        }
    }

    /**
     * Lets the caller choose the dialog id, whereas the other dialogs here set a fixed one.
     */
    fun assignId(id: String) {
        this.id = id
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initView()
    }
}
