/*
 * Shows the D-style VIP retain dialog: it fills a title, an optional content block and two
 * optional link-capable text lines from a VipRetainDialogD, then plays a staged entrance
 * animation. initView runs the fill steps before the animation, because initAnim does nothing once
 * initContent has hidden the content block. The button row is llBtnContainer, returned by
 * getButtonContainer, and startButtonAnim is queued only after the entrance animation ends.
 */
package com.lanvano.banana.modules.loan.dialog.vip

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lanvano.banana.databinding.DialogOpenVipRetainDBinding
import com.lanvano.generalloanlib.models.VipRetainDialogD

class OpenVipRetainDialogD(
    context: Context,
    data: VipRetainDialogD
) : BaseOpenVipRetainDialog<DialogOpenVipRetainDBinding, VipRetainDialogD>(
    context,
    data
) {

    /**
     * The entrance runs in sequence. First the content container grows from half size and fades in
     * over 450 ms. Only after that ends does the text grow from zero and fade in over 283 ms. Each
     * animator waits 32 ms first. When the set ends, the button animation is posted 320 ms later,
     * so it starts about 32+450+32+283+320 = 1117 ms after the set starts.
     */
    private fun initAnim() {
        // With no content there is nothing to animate, and the button animation is not queued from
        // here either.
        if (binding.llContent.visibility == View.GONE) {
            return
        }
        val animatorSet = AnimatorSet()
        val objAnimatorHolder1 = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f)
        val objAnimatorHolder2 = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f)
        val objAnimatorHolder3 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        val animator1 = ObjectAnimator.ofPropertyValuesHolder(
            binding.llContent,
            objAnimatorHolder1,
            objAnimatorHolder2,
            objAnimatorHolder3
        )
        animator1.duration = 450
        animator1.startDelay = 32
        animator1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) = Unit

            override fun onAnimationEnd(animator: Animator) = Unit

            override fun onAnimationCancel(animator: Animator) = Unit

            override fun onAnimationStart(animator: Animator) {
                // 动画开始时才设为可见
                binding.llContent.visibility = View.VISIBLE
            }
        })

        val bImageObjAnimatorHolder1 = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
        val bImageObjAnimatorHolder2 = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        val bImageObjAnimatorHolder3 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        val animator2 = ObjectAnimator.ofPropertyValuesHolder(
            binding.tvContent,
            bImageObjAnimatorHolder1,
            bImageObjAnimatorHolder2,
            bImageObjAnimatorHolder3
        )
        animator2.duration = 283
        animator2.startDelay = 32
        animator2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) = Unit

            override fun onAnimationEnd(animator: Animator) = Unit

            override fun onAnimationCancel(animator: Animator) = Unit

            override fun onAnimationStart(animator: Animator) {
                // 动画开始时才设为可见
                binding.tvContent.visibility = View.VISIBLE
            }
        })

        // before() makes animator2 start only when animator1 has finished, not alongside it.
        animatorSet.play(animator1).before(animator2)
        animatorSet.addListener(object : Animator.AnimatorListener {
            // On Android, onAnimationEnd also follows a cancel, so the button animation is still
            // queued if the set is cancelled.
            override fun onAnimationEnd(animator: Animator) {
                binding.root.postDelayed({
                    startButtonAnim()
                }, 320L)
            }

            override fun onAnimationCancel(animator: Animator) = Unit

            override fun onAnimationRepeat(animator: Animator) = Unit

            override fun onAnimationStart(animator: Animator) = Unit
        })
        animatorSet.start()
    }

    /**
     * A missing body, or content that is null or empty, hides the whole content container. That
     * GONE state is what makes initAnim return early.
     */
    private fun initContent() {
        val body = data.body
        if (body == null || TextUtils.isEmpty(body.content)) {
            binding.llContent.visibility = View.GONE
        } else {
            binding.tvContent.text = body.content
        }
    }

    private fun initVipInfo() {
        // vipInfo and payDes are each rendered through makeVipInfoSpannableString when present and
        // hidden when null. LinkMovementMethod lets clickable spans in that text respond to taps.
        data.vipInfo?.let {
            binding.tvVipInfo.text = makeVipInfoSpannableString(
                it
            )
            binding.tvVipInfo.movementMethod = LinkMovementMethod()
        } ?: run {
            binding.tvVipInfo.visibility = View.GONE
        }
        data.payDes?.let {
            binding.tvPayDes.text = makeVipInfoSpannableString(
                it
            )
            binding.tvPayDes.movementMethod = LinkMovementMethod()
        } ?: run {
            binding.tvPayDes.visibility = View.GONE
        }
    }

    override fun initView() {
        initTitle()
        initContent()
        initVipInfo()
        initAnim()
    }

    override fun initViewBinding() {
        // Inflating against the decor view with attachToRoot false gives the root layout params
        // suited to that parent without adding it to the parent. window!! throws if the dialog has
        // no window yet.
        binding =
            DialogOpenVipRetainDBinding.inflate(layoutInflater, window!!.decorView as ViewGroup, false)
    }

    private fun initTitle() {
        val tvTitle = binding.tvTitle
        refreshTitleView(tvTitle, data.title)
    }

    override fun getButtonContainer(): LinearLayout = binding.llBtnContainer
}
