/*
 * A default pull-to-refresh header that shows a Lottie icon and a status label. The refresh layout
 * pushes offset changes and state changes to it. Each path skips work when nothing changed, stores
 * the offset and state, and then calls applyState. applyState maps the state, unwrapping the
 * Pulling and SpringBack wrappers, to one of four label indexes. From that index it picks the
 * label and drives the icon: looping while refreshing, scrubbed by pull distance while pulling,
 * and held on its last frame when done. The release threshold is the header's own measured height.
 */
package com.lanvano.generalloanlib.widgets.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieDrawable
import com.lanvano.generalloanlib.databinding.LayoutSwipeRefreshHeaderDefaultBinding
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.updatePadding

class DefaultYqdSwipeRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), YqdSwipeRefreshHeader {

    //region View
    val binding =
        LayoutSwipeRefreshHeaderDefaultBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Because repeatCount is infinite, the refreshing animation loops until applyState cancels
        // it.
        updatePadding(top = 10.dp, bottom = 10.dp)

        binding.refreshHeaderIcon.run {
            repeatCount = LottieDrawable.INFINITE
        }
    }
    //endregion

    //region State
    companion object {
        /**
         * Each index is a position in STATUS_TEXTS, so this order must match the array's order.
         */
        private const val INDEX_REFRESHING = 0
        private const val INDEX_PULL_DOWN = 1
        private const val INDEX_RELEASE = 2
        private const val INDEX_DONE = 3

        private const val TEXT_REFRESHING = "刷新中..."
        private const val TEXT_PULL_DOWN = "下拉刷新"
        private const val TEXT_RELEASE = "松开刷新"
        private const val TEXT_DONE = "刷新完成"

        private val STATUS_TEXTS = arrayOf(TEXT_REFRESHING, TEXT_PULL_DOWN, TEXT_RELEASE, TEXT_DONE)
    }

    private var status: YqdSwipeRefreshLayout.State = YqdSwipeRefreshLayout.State.Idle
    /**
     * Starting at -1 means the first callback with any non-negative offset is always applied.
     */
    private var lastOffset = -1
    //endregion

    //region Methods
    fun setAnimationFile(fileName: String) {
        // Lottie loads the named animation from the app's assets.
        binding.refreshHeaderIcon.run {
            setAnimation(fileName)
        }
    }

    override fun onOffsetChanged(parent: YqdSwipeRefreshLayout, offset: Int) {
        // Redraws only when the offset or the parent's current state differs from what was last
        // applied.
        if (lastOffset != offset || status != parent.state) {
            lastOffset = offset
            status = parent.state
            applyState(offset, status)
        }
    }

    override fun onStateChanged(parent: YqdSwipeRefreshLayout, state: YqdSwipeRefreshLayout.State) {
        // Applies when the parent's offset differs from the stored one, or when the reported state
        // differs from the parent's current state.
        if (lastOffset != parent.offsetY || state != parent.state) {
            lastOffset = parent.offsetY
            status = state
            applyState(lastOffset, status)
        }
    }

    /**
     * Pulling past the full header height counts as over threshold, e.g. a 120px header is over at
     * offset 120.
     */
    override fun isOverThreshold(offset: Int) = offset >= measuredHeight

    private fun applyState(offset: Int, status: YqdSwipeRefreshLayout.State) {
        // SpringBack shows the label of its destination. Pulling shows the label of its base
        // state, unwrapping a SpringBack base by its destination. An idle base past the threshold
        // shows the release label.
        val index = when (status) {
            YqdSwipeRefreshLayout.State.Idle -> INDEX_PULL_DOWN
            YqdSwipeRefreshLayout.State.Refreshing -> INDEX_REFRESHING
            is YqdSwipeRefreshLayout.State.Finishing -> INDEX_DONE
            is YqdSwipeRefreshLayout.State.SpringBack -> when (status.destination) {
                YqdSwipeRefreshLayout.State.Idle -> INDEX_PULL_DOWN
                YqdSwipeRefreshLayout.State.Refreshing -> INDEX_REFRESHING
            }
            is YqdSwipeRefreshLayout.State.Pulling -> when (status.base) {
                YqdSwipeRefreshLayout.State.Idle -> if (isOverThreshold(offset)) {
                    INDEX_RELEASE
                } else {
                    INDEX_PULL_DOWN
                }
                YqdSwipeRefreshLayout.State.Refreshing -> INDEX_REFRESHING
                is YqdSwipeRefreshLayout.State.Finishing -> INDEX_DONE
                is YqdSwipeRefreshLayout.State.SpringBack -> when (status.base.destination) {
                    YqdSwipeRefreshLayout.State.Idle -> if (isOverThreshold(offset)) {
                        INDEX_RELEASE
                    } else {
                        INDEX_PULL_DOWN
                    }
                    YqdSwipeRefreshLayout.State.Refreshing -> INDEX_REFRESHING
                }
            }
        }

        // Writes the text only when it differs, so repeated callbacks with the same state leave
        // the view alone.
        if (binding.refreshHeaderState.text != STATUS_TEXTS[index]) {
            binding.refreshHeaderState.text = STATUS_TEXTS[index]
        }

        when (index) {
            INDEX_REFRESHING -> {
                // Checking first keeps repeated refreshing callbacks from restarting the
                // animation.
                if (!binding.refreshHeaderIcon.isAnimating) {
                    binding.refreshHeaderIcon.playAnimation()
                }
            }

            INDEX_PULL_DOWN, INDEX_RELEASE -> {
                if (binding.refreshHeaderIcon.isAnimating) {
                    binding.refreshHeaderIcon.cancelAnimation()
                }

                // The offset is clamped to the header height and mapped onto the first 0.425 of
                // the animation. With a 200px header, offset 100 gives 0.2125, and any offset of
                // 200 or more gives 0.425.
                offset
                    .coerceIn(0, measuredHeight)
                    .let { pixel ->
                        pixel * 0.425F / measuredHeight
                    }
                    .also { progress ->
                        binding.refreshHeaderIcon.progress = progress
                    }
            }

            INDEX_DONE -> {
                if (binding.refreshHeaderIcon.isAnimating) {
                    binding.refreshHeaderIcon.cancelAnimation()
                }
                // Progress 1 holds the icon on the animation's final frame for the done state.
                binding.refreshHeaderIcon.progress = 1F
            }
        }
    }
    //endregion
}
