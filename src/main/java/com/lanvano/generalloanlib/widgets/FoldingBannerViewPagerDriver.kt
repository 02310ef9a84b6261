/*
 * Turns a ViewPager of 1000 empty pages into the swipe source for a FoldingBanner. Each page
 * forwards its touches to the banner, and pager scroll positions become the banner's
 * currentProgress through a shared offset. When the pager settles on the first or last page, it is
 * recentred without changing the banner position. An inner AutoLooper fake-drags the pager forward
 * one page every 3 seconds, but only while all of its conditions hold. attachBanner must be called
 * before observeLifecycle, because a looper is only built once a banner is attached.
 */
package com.lanvano.generalloanlib.widgets

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class FoldingBannerViewPagerDriver(val viewPager: ViewPager) : FoldingBannerTouchDriver {

    companion object {
        /**
         * Number of empty pages. The pager starts at page 500, so a user can swipe about 500 pages
         * either way before the idle handler recentres it.
         */
        const val PAGE_COUNT = 1000
    }

    /**
     * Added to the pager's page index to give banner progress. onTouchPosition recomputes it so
     * that progress modulo itemCount equals the chosen banner position.
     */
    private var offset = 0

    private var banner: FoldingBanner? = null
    private var itemCount: (() -> Int)? = null
    private var autoLooper: AutoLooper? = null

    override fun onTouchPosition(position: Int) {
        val itemCount = this.itemCount?.invoke() ?: return
        if (itemCount == 0) return

        // For example, with 5 items, current page 502 and position 1: offset is (5 - 2) + 1 = 4,
        // so progress is 506, and 506 % 5 = 1.
        offset = (itemCount - viewPager.currentItem % itemCount) + position
        banner!!.currentProgress = (offset + viewPager.currentItem).toFloat()
    }

    override fun observeLifecycle(owner: LifecycleOwner) {
        autoLooper?.detach()

        if (banner != null) {
            // The !! on itemCount holds because attachBanner sets banner and itemCount together.
            autoLooper = AutoLooper(viewPager, banner!!, itemCount!!, owner)
            autoLooper?.start()
        }
    }

    override fun attachBanner(banner: FoldingBanner, itemCount: () -> Int) {
        // Only the first banner is kept, so later calls leave the adapter and listeners as they
        // are.
        if (this.banner != null) {
            return
        }
        this.banner = banner
        this.itemCount = itemCount

        viewPager.adapter = createPagerAdapter(banner)
        viewPager.setCurrentItem(PAGE_COUNT / 2, false)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    val adapter = viewPager.adapter ?: return

                    val position = viewPager.currentItem
                    // The pager has settled on one of the two end pages. A fresh adapter is set
                    // and the pager jumps back to the middle so swiping can continue.
                    if (position == 0 || position + 1 == adapter.count) {
                        viewPager.adapter = createPagerAdapter(banner)
                        if (itemCount() == 0) {
                            return
                        }

                        // Read while currentItem still points at the end page and offset still
                        // matches it. onTouchPosition then rebases offset to page 500 so the
                        // banner keeps showing the same item.
                        val bannerPosition = toBannerPosition(position)
                        viewPager.setCurrentItem(PAGE_COUNT / 2, false)

                        onTouchPosition(bannerPosition)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // positionOffset is the fraction scrolled toward the next page, so progress moves
                // smoothly between whole items during a drag.
                val p = offset + position + positionOffset
                banner.currentProgress = p
            }
        })

        // Turns off the edge glow that would otherwise appear at the end pages.
        viewPager.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun createPagerAdapter(banner: FoldingBanner): PagerAdapter {
        return object : PagerAdapter() {
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as? View)
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = object : View(container.context) {
                    // Every touch the page receives is sent to the banner, and the banner's result
                    // is returned to the pager.
                    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
                        return banner.dispatchTouchEvent(event)
                    }
                }
                container.addView(view)
                return view
            }

            override fun getCount(): Int = PAGE_COUNT

            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view === `object`
            }
        }
    }

    override fun release() {
        autoLooper?.stop()
    }

    fun toBannerPosition(position: Int): Int {
        // Requires attachBanner to have run and itemCount to be non-zero. The only internal caller
        // checks for zero first.
        return (offset + position) % itemCount!!.invoke()
    }

    private class AutoLooper(
        private val viewPager: ViewPager,
        private val banner: FoldingBanner,
        private val itemCount: () -> Int,
        private val lifecycleOwner: LifecycleOwner
    ) {
        private var animator: Animator? = null

        /**
         * Each tick cancels any drag still running, starts a new one, then schedules the next tick
         * 3000 ms later with the same message code.
         */
        private val handler: Handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                animator?.cancel()
                animator = createAnimator()
                animator?.start()

                sendEmptyMessageDelayed(msg.what, 3000)
            }
        }

        private val userEnabled = Condition()

        private val hasData: Condition = object : Condition() {
            // Looping needs at least 3 items. This value is re-checked each time the banner
            // reports that its data changed.
            val listener: () -> Unit = { update(itemCount() > 2) }
            override fun attach() {
                setValue(itemCount() > 2)
                banner.onNotifyDataSetChanged.add(listener)
            }

            override fun detach() {
                banner.onNotifyDataSetChanged.remove(listener)
            }
        }

        private val isResumed: Condition = object : Condition() {
            val observer = LifecycleEventObserver { _, event ->
                update(event == Lifecycle.Event.ON_RESUME)
            }

            override fun attach() {
                lifecycleOwner.lifecycle.addObserver(observer)
                // The value is set from the current state after the observer is added, so it does
                // not depend on which events addObserver replays.
                setValue(lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED)
            }

            override fun detach() {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        private val isAttached: Condition = object : Condition() {
            val listener: View.OnAttachStateChangeListener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    update(true)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    update(false)
                }
            }

            override fun attach() {
                setValue(banner.isAttachedToWindow)
                banner.addOnAttachStateChangeListener(listener)
            }

            override fun detach() {
                banner.removeOnAttachStateChangeListener(listener)
            }
        }

        private val isPagerIdle: Condition = object : Condition() {

            val listener = object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageScrollStateChanged(state: Int) {
                    // Ignores the dragging and settling states caused by the looper's own fake
                    // drag, which would otherwise pause the loop.
                    if (animator?.isRunning == true) {
                        return
                    }
                    update(state == ViewPager.SCROLL_STATE_IDLE)
                }
            }

            override fun attach() {
                // The pager is assumed idle until the first state change arrives.
                setValue(true)
                viewPager.addOnPageChangeListener(listener)
            }

            override fun detach() {
                viewPager.removeOnPageChangeListener(listener)
            }
        }

        private val conditions: List<Condition> = listOf(
            userEnabled,
            isResumed,
            isAttached,
            isPagerIdle,
            hasData,
        )

        /**
         * True while a tick is scheduled. It stops repeated updates with everything enabled from
         * restarting the 3-second wait.
         */
        private var running = false

        init {
            // attach uses setValue and does not call refresh. userEnabled starts false, so nothing
            // is scheduled until start() is called.
            conditions.forEach { it.attach() }
        }

        private fun createAnimator(): ValueAnimator {
            // Animates from 0 to minus one pager width over 450 ms. Each frame drags by the change
            // since the last frame, so the total drag is one width to the left.
            val animator = ValueAnimator.ofInt(0, -viewPager.measuredWidth)
            animator.duration = 450
            animator.interpolator = AccelerateDecelerateInterpolator()
            var lastValue = 0
            animator.addUpdateListener { va ->
                val value = va.animatedValue as Int
                try {
                    viewPager.fakeDragBy((value - lastValue).toFloat())
                } catch (e: Exception) {
                    // fake drag failures are ignored
                }
                lastValue = value
            }
            // The fake drag begins with the animation and ends on either end or cancel, so the
            // pager can settle on a page.
            animator.doOnStart { viewPager.beginFakeDrag() }
            animator.doOnEnd {
                if (viewPager.isFakeDragging) {
                    try {
                        viewPager.endFakeDrag()
                    } catch (e: Exception) {
                        // fake drag failures are ignored
                    }
                }
            }
            animator.doOnCancel {
                if (viewPager.isFakeDragging) {
                    try {
                        viewPager.endFakeDrag()
                    } catch (e: Exception) {
                        // fake drag failures are ignored
                    }
                }
            }
            return animator
        }

        private fun refresh() {
            // Any single false condition removes all pending ticks and clears running.
            val disabled = conditions.any { !it.isEnabled() }
            if (disabled) {
                if (running) {
                    handler.removeCallbacksAndMessages(null)
                }
                running = false
                return
            }

            // Only a change from stopped to running schedules a tick. The first tick comes 3000 ms
            // after the last condition turns true.
            if (!running) {
                handler.removeCallbacksAndMessages(null)
                handler.sendEmptyMessageDelayed(1, 3000)
            }
            running = true
        }

        fun detach() {
            conditions.forEach { it.detach() }
            handler.removeCallbacksAndMessages(null)
        }

        fun start() {
            // Sets the user switch, which calls refresh like any other condition change. release()
            // calls stop().
            userEnabled.update(true)
        }

        fun stop() {
            userEnabled.update(false)
        }

        open inner class Condition {
            private var value: Boolean = false

            open fun attach() {}

            open fun detach() {}

            /**
             * update stores the value and re-evaluates the looper at once, while setValue only
             * stores it. setValue is used during attach, before the first refresh.
             */
            fun update(value: Boolean) {
                this.value = value
                refresh()
            }

            protected fun setValue(value: Boolean) {
                this.value = value
            }

            protected fun currentValue(): Boolean = value

            fun isEnabled(): Boolean = value
        }
    }
}
