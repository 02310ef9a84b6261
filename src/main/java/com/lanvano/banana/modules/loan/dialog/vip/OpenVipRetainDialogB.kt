/*
 * Builds one variant of the VIP retention dialog, with a title, up to three feature rows and a VIP
 * info line, and gives it an entrance animation. initView fills the views first and animates last,
 * because initAnim reads the visibility that initContent and the layout leave behind. A hidden
 * feature list skips all animation. Each title part that is INVISIBLE gets its own pop-in step.
 * The steps run as one sequence, and startButtonAnim is posted 320 ms after it ends.
 */
package com.lanvano.banana.modules.loan.dialog.vip

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.animation.addListener
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible

import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogOpenVipRetainBBinding
import com.lanvano.banana.utilities.getDialogColor
import com.lanvano.generalloanlib.models.VipRetainDialogB
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.formattools.SpannableUtils

class OpenVipRetainDialogB(context: Context, data: VipRetainDialogB) :
    BaseOpenVipRetainDialog<DialogOpenVipRetainBBinding, VipRetainDialogB>(context, data) {

    companion object {
        /**
         * Number of feature rows filled or hidden. initContent reads this many children of
         * featureContainer, so it must hold at least three row groups, and features past the third
         * are dropped.
         */
        private const val MAX_FEATURES = 3
    }

    private fun initAnim() {
        // An empty feature list was hidden by initContent, so nothing is animated and the end
        // listener that posts startButtonAnim is never added.
        if (binding.featureContainer.isGone) return

        val animatorSet = AnimatorSet()

        val scaleX1 = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f)
        val scaleY1 = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f)
        val ap1 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)

        // The feature list grows from half size to full while fading in over 450 ms, and it is
        // always the first step of the sequence.
        val mainAnim = ObjectAnimator.ofPropertyValuesHolder(
            binding.featureContainer,
            scaleX1, scaleY1, ap1
        ).also {
            it.duration = 450
            it.startDelay = 32
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    // Visibility flips only when this step begins, so the view stays hidden while
                    // earlier steps run.
                    binding.featureContainer.visibility = View.VISIBLE
                }
            })
        }

        var mainTitleAnim: ObjectAnimator? = null
        // Only an INVISIBLE title view gets a pop-in step from zero scale. A VISIBLE or GONE one
        // keeps its state and drops out of the chain below.
        if (binding.mainTitleView.isInvisible) {
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
            val ap = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
            mainTitleAnim = ObjectAnimator.ofPropertyValuesHolder(
                binding.mainTitleView,
                scaleX, scaleY, ap
            ).also {
                it.duration = 283
                it.startDelay = 32
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {
                        binding.mainTitleView.visibility = View.VISIBLE
                    }
                })
            }
        }

        var subTitleAnim: ObjectAnimator? = null
        if (binding.subTitleView.isInvisible) {
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
            val ap = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
            subTitleAnim = ObjectAnimator.ofPropertyValuesHolder(
                binding.subTitleView,
                scaleX, scaleY, ap
            ).also {
                it.duration = 283
                it.startDelay = 32
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {
                        binding.subTitleView.visibility = View.VISIBLE
                    }
                })
            }
        }

        var timeLimitAnim: ObjectAnimator? = null
        // Same pop-in for the time-limit label, which comes last in the title order.
        if (binding.timeLimitView.isInvisible) {
            val tScaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
            val tScaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
            val tAp = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
            timeLimitAnim = ObjectAnimator.ofPropertyValuesHolder(
                binding.timeLimitView,
                tScaleX, tScaleY, tAp
            ).also {
                it.duration = 283
                it.startDelay = 32
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {
                        binding.timeLimitView.visibility = View.VISIBLE
                    }
                })
            }
        }

        // Chain: feature list first, then each hidden title part in turn
        timeLimitAnim?.let {
            // Each step links to the nearest earlier step that exists, so gaps close up. With only
            // mainTitleAnim and timeLimitAnim present, the time limit runs after the main title,
            // which runs after the feature list.
            animatorSet.play(it).after(subTitleAnim ?: mainTitleAnim ?: mainAnim)
        }
        subTitleAnim?.let {
            animatorSet.play(it).after(mainTitleAnim ?: mainAnim)
        }
        mainTitleAnim?.let {
            animatorSet.play(it).after(mainAnim)
        }
        // Adds the feature animation even when no title step referenced it, so the set always has
        // its root step.
        animatorSet.play(mainAnim)

        // Each child's start delay counts after its predecessor ends. With all three title parts
        // hidden, the set lasts about 32+450+3×(32+283) = 1427 ms, and the buttons start 320 ms
        // after that.
        animatorSet.addListener(
            onEnd = {
                binding.root.postDelayed({ startButtonAnim() }, 320)
            }
        )

        animatorSet.start()
    }

    private fun initContent() {
        // A null body or an empty feature list hides the whole container through the run block
        // below.
        if (data.body?.features.isNullOrEmpty()) {
            null
        } else {
            data.body
        }?.let {
            // Caps the filled rows at three. Five features fill every row, while two features fill
            // rows 0 and 1 and hide row 2.
            val count = it.features!!.size.coerceAtMost(MAX_FEATURES)
            for (i in 0 until MAX_FEATURES) {
                val container = binding.featureContainer.getChildAt(i) as ViewGroup
                val bebas = ResourcesCompat.getFont(context, R.font.general_bebas_font)
                if (i < count) {
                    val feature = it.features!![i]
                    // The row layout is fixed: child 1 holds the left label and child 3 the right
                    // value, and other children are not touched.
                    val leftTv = container.getChildAt(1) as TextView
                    val rightTv = container.getChildAt(3) as TextView

                    leftTv.text = feature.left
                    rightTv.typeface = bebas

                    // A null right leaves whatever text the layout gave rightTv. Otherwise content
                    // and highlight go to SpannableUtils with a 20 dp size and the accent colour.
                    feature.right?.let { right ->
                        rightTv.text = SpannableUtils.verticalCenterMatches(
                            right.content,
                            right.highlight,
                            20.dp.toIntPx(context),
                            getDialogColor(R.color.c_EE7041)
                        )
                    }
                } else {
                    container.isGone = true
                }
            }
        } ?: run {
            binding.featureContainer.isGone = true
        }
    }

    private fun initVipInfo() {
        data.vipInfo?.let {
            binding.tvVipInfo.let { tv ->
                tv.typeface = ResourcesCompat.getFont(context, R.font.general_bebas_font)
                tv.text = makeVipInfoSpannableString(it)
                // LinkMovementMethod lets any ClickableSpan in the built text respond to taps.
                tv.movementMethod = LinkMovementMethod()
            }
        } ?: run {
            binding.tvVipInfo.isGone = true
        }
    }

    override fun initView() {
        // Order matters here: initAnim must run after initContent, since it checks whether the
        // feature list was hidden.
        initTitle()
        initContent()
        initVipInfo()
        initAnim()
    }

    override fun initViewBinding() {
        // Passing the decor view as parent with attachToParent false resolves the root's layout
        // params against the window without adding the root there.
        binding = DialogOpenVipRetainBBinding.inflate(
            layoutInflater,
            window!!.decorView as ViewGroup,
            false
        )
    }

    private fun initTitle() {
        refreshTitleView(binding.tvTitle, data.title)
    }

    override fun getButtonContainer(): LinearLayout {
        return binding.llBtnContainer
    }
}
