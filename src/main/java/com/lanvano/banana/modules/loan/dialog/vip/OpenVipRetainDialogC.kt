/*
 * Builds a simpler variant of the VIP retention dialog: a card with a configurable background
 * colour, a title and subtitle, an optional GIF, and VIP info and payment description lines.
 * initView fills each part in turn and starts the base class's button animation right away, since
 * this variant has no entrance sequence.
 */
package com.lanvano.banana.modules.loan.dialog.vip

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isGone

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget
import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogOpenVipRetainCBinding
import com.lanvano.banana.utilities.getDialogColor
import com.lanvano.generalloanlib.models.VipRetainDialogC

class OpenVipRetainDialogC(context: Context, data: VipRetainDialogC) :
    BaseOpenVipRetainDialog<DialogOpenVipRetainCBinding, VipRetainDialogC>(context, data) {

    private fun initBackgroundColor() {
        // A null colour and a string that Color.parseColor rejects, such as a malformed hex value,
        // both fall back to white.
        val backgroundColor = try {
            data.backgroundColor?.let {
                Color.parseColor(it)
            } ?: getDialogColor(R.color.c_ffffff)
        } catch (ignore: Exception) {
            getDialogColor(R.color.c_ffffff)
        }
        binding.root.setCardBackgroundColor(backgroundColor)
    }

    private fun initContent() {
        data.body?.let {
            // A null or empty gifUrl loads nothing and leaves ivGif as the layout set it. The
            // application context ties the request to the app rather than to the dialog.
            if (!TextUtils.isEmpty(it.gifUrl)) {
                Glide.with(context.applicationContext)
                    .load(it.gifUrl!!)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(GlideDrawableImageViewTarget(binding.ivGif, 1))
            }
        }
    }

    private fun initTitle() {
        refreshTitleView(binding.tvTitle, data.title)
        refreshTitleView(binding.tvSubtitle, data.subtitle)
    }

    private fun initVipInfo() {
        data.vipInfo?.let {
            binding.tvVipInfo.let { tv ->
                tv.text = makeVipInfoSpannableString(it)
                // LinkMovementMethod makes any ClickableSpan in the text tappable, and tvPayDes
                // below gets the same treatment.
                tv.movementMethod = LinkMovementMethod()
            }
        } ?: run {
            binding.tvVipInfo.isGone = true
        }

        data.payDes?.let {
            binding.tvPayDes.let { tv ->
                tv.text = makeVipInfoSpannableString(it)
                tv.movementMethod = LinkMovementMethod()
            }
        } ?: run {
            binding.tvPayDes.isGone = true
        }
    }

    override fun initView() {
        initBackgroundColor()
        initTitle()
        initContent()
        initVipInfo()

        // Buttons animate at once here, whereas OpenVipRetainDialogB waits for its entrance
        // sequence to finish.
        startButtonAnim()
    }

    override fun initViewBinding() {
        binding = DialogOpenVipRetainCBinding.inflate(
            layoutInflater,
            window!!.decorView as ViewGroup,
            false
        )
    }

    override fun getButtonContainer(): LinearLayout {
        return binding.llBtnContainer
    }
}
