/*
 * Version A of the retain dialog fills the base class's body hooks. The data sets the card colour,
 * titles, a flipper of purchase-history lines, up to three feature icons and two rich-text lines.
 * initView runs these fillers in order and then starts the button animation built by the base
 * class. The fallback artwork for the third icon depends on cardType. Any icon without a URL uses
 * local artwork at the same index.
 */
package com.lanvano.banana.modules.loan.dialog.vip

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogOpenVipRetainABinding
import com.lanvano.banana.utilities.getDialogColor
import com.lanvano.generalloanlib.models.VipRetainDialogA
import com.caldevio.android.bananalibrary.common.imageLoader.Imager

/**
 * 开通VIP挽留弹窗版本A
 * */
open class OpenVipRetainDialogA(context: Context,  data: VipRetainDialogA)
    : BaseOpenVipRetainDialog<DialogOpenVipRetainABinding ,VipRetainDialogA>(context,data) {
    companion object {
        private const val MAX_ICONS = 3
        private const val COMMON_CARD = "COMMON_CARD"
    }
    /**
     * Fallback images indexed like the icon slots. Its size, 3, matches MAX_ICONS, so
     * localIcons[index] is always within range.
     */
    private val localIcons : List<Int> = listOf(
        R.drawable.icon_open_vip_dialog_multicolor_label1,
        R.drawable.icon_open_vip_dialog_multicolor_label2,
        if (data.cardType == COMMON_CARD) {
            R.drawable.icon_open_common_vip_dialog_multicolor_label3
        } else {
            R.drawable.icon_open_black_vip_dialog_multicolor_label3
        },
    )

    private fun initPurchaseHistory() {
        // Stopping and clearing first keeps repeat calls from stacking duplicate history lines.
        // When payoutInfo is null or empty, the flipper keeps the visibility set in the layout.
        binding.flipper.stopFlipping()
        binding.flipper.removeAllViews()
        data.body?.apply {
            if(!payoutInfo.isNullOrEmpty()) {
                payoutInfo?.forEach {
                    //add child view
                    binding.flipper.addView(createHistoryItem(it))
                }
                binding.flipper.startFlipping()
                binding.flipper.visibility = View.VISIBLE
            }
        }
    }
    private fun createHistoryItem(content: String): TextView {
        return TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
            text = content
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context,
                    R.drawable.icon_vip_crown),null,null,null)
            setTextColor(getDialogColor(R.color.c_8d8ea6))
            layoutParams = FrameLayout.LayoutParams(
                WRAP_CONTENT,
                WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
        }
    }
    private fun initBackgroundColor() {
        // A null colour falls back to white. A string Color.parseColor rejects, such as
        // "blue-ish", throws and also falls back to white.
        val backgroundColor = try {
            data.backgroundColor?.let { Color.parseColor(it) } ?: getDialogColor(R.color.c_ffffff)
        } catch (e: Exception) {
            getDialogColor(R.color.c_ffffff)
        }
        binding.root.setCardBackgroundColor(backgroundColor)
    }

    private fun initTitle() {
        refreshTitleView(binding.tvTitle, data.title, true)
        refreshTitleView(binding.tvSubtitle, data.subtitle, true)
    }

    /**
     * The code expects clIcons to have three child groups, each holding an ImageView at index 0
     * and a TextView at index 1. For example, with 2 icons the size is 2, slots 0 and 1 are filled
     * and slot 2 is hidden. With 5 icons, only the first 3 are shown.
     */
    private fun initContent() {
        val icons = data.body?.icons
        if (data.body == null || icons.isNullOrEmpty()) {
            binding.clIcons.visibility = View.GONE
            return
        }
        val size = icons.size.coerceAtMost(MAX_ICONS)
        binding.clIcons.visibility = View.VISIBLE
        repeat(MAX_ICONS) { index ->
            val rootView = binding.clIcons.getChildAt(index) as ViewGroup
            if (index >= size) {
                rootView.visibility = View.GONE
                return@repeat
            }
            val icon = icons[index]
            val ivIcon = rootView.getChildAt(0) as ImageView
            val tvTitle = rootView.getChildAt(1) as TextView
            if (icon.icon.isNullOrEmpty()) {
                ivIcon.setImageResource(localIcons[index])
            } else {
                Imager.getLoader().loadUrl(context, icon.icon ?: "", ivIcon)
            }
            tvTitle.text = icon.name
        }
    }

    private fun initVipInfo() {
        val vipInfo = data.vipInfo
        if (vipInfo != null) {
            binding.tvVipInfo.text =makeVipInfoSpannableString(vipInfo)
            // LinkMovementMethod is needed so the ClickableSpan from makeVipInfoSpannableString
            // receives taps.
            binding.tvVipInfo.movementMethod = LinkMovementMethod()
        } else {
            binding.tvVipInfo.visibility = View.GONE
        }
        val payDes = data.payDes
        if (payDes != null) {
            binding.tvPayDes.text = makeVipInfoSpannableString(payDes)
            binding.tvPayDes.movementMethod = LinkMovementMethod()
        } else {
            binding.tvPayDes.visibility = View.GONE
        }
    }

    override fun initView()  {
        initBackgroundColor()
        initTitle()
        initPurchaseHistory()
        initContent()
        initVipInfo()
        startButtonAnim()
    }

    override fun getButtonContainer(): LinearLayout {
        return binding.llBtnContainer
    }

    /**
     * Passing the decor view as parent, with attachToParent false, lets the root's layout
     * attributes resolve without adding the view to the window.
     */
    override fun initViewBinding() {
        val parent = window!!.decorView as ViewGroup
        binding = DialogOpenVipRetainABinding.inflate(layoutInflater, parent, false)
    }
}
