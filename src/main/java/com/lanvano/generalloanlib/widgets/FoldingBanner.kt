/*
 * Lays out four reused item containers side by side and moves them as a fractional progress value
 * changes: the integer part picks which data positions are shown, and the fraction drives each
 * slot's offset, width and scale. Setting currentProgress re-measures and re-lays out at once.
 * onMeasure asks BannerPool.arrange to bind items to slots, then positions them and applies the
 * transformer. Each item refreshes its GranuleUpdater only when its data position, modulo the item
 * count, changes. renderByPosition must run before the first measure with a nonzero count, because
 * updatePosition reads the lateinit updater.
 */
package com.lanvano.generalloanlib.widgets

import com.lanvano.supertoolkit.customtools.dims.Dimen
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.lanvano.granule.core.GranuleScope
import com.lanvano.granule.gm.ContainerRenderDsl
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.GranuleModule
import com.lanvano.granule.gm.GranuleUpdater
import com.lanvano.granule.gm.configure
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.viewIntDimen
import kotlin.math.sin

class FoldingBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    var currentProgress: Float = 0f
        set(value) {
            field = value
            // Skipped while a layout pass is running so the setter does not re-enter measure and
            // layout. Otherwise the view re-measures at its current size with EXACTLY specs and
            // lays out at its current bounds, so the change shows without waiting for a layout
            // pass.
            if (!isInLayout) {
                forceLayout()
                measure(
                    MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY),
                )
                layout(left, top, right, bottom)
            }
        }

    private var lastProgress: Float = 0f

    private val bannerPool = BannerPool()

    private val progress = MutableLiveData(0f)

    /**
     * Defaults to zero, so onMeasure and onLayout skip all item work until setItemCount supplies a
     * count.
     */
    private var itemCount: () -> Int = { 0 }

    public val onNotifyDataSetChanged: MutableList<() -> Unit> = ArrayList()

    var touchDriver: FoldingBannerTouchDriver? = null
        private set

    var bannerTransformer: FoldingBannerTransformer = FoldingBannerTransformerImpl()

    public var spaceBetween: Int = viewIntDimen(8.dp)
        private set
    public var expandedBannerWidth: Int = viewIntDimen(200.dp)
        private set

    /**
     * The four pooled containers are added once and only repositioned afterwards.
     */
    init {
        bannerPool.forEachItem {
            addView(it.container)
        }
    }

    fun attachTouchDriver(driver: FoldingBannerTouchDriver) {
        this.touchDriver = driver
        // The driver receives the itemCount function current at this moment, so setItemCount
        // should already have run through configure.
        driver.attachBanner(this, itemCount)
    }

    fun configure(scope: GranuleScope? = null, action: BannerManager.() -> Unit) {
        BannerManager(scope).action()
        requestLayout()
    }

    /**
     * Clearing initialized makes every item refresh on its next updatePosition even if its index
     * is unchanged.
     */
    fun reset() {
        bannerPool.forEachItem {
            it.initialized = false
        }
        // Without a driver, a plain requestLayout re-measures at the current progress.
        touchDriver?.onTouchPosition(0) ?: requestLayout()
        onNotifyDataSetChanged.forEach { it.invoke() }
    }

    public fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        touchDriver?.observeLifecycle(lifecycleOwner)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (itemCount.invoke() == 0) return

        bannerPool.forEachItem {
            it.layoutItem()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure sets measuredWidth, which slot 3 uses below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (itemCount.invoke() == 0) return

        val itemHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY
        )

        // Example with width 1000, no padding, expanded 200 and spacing 8: (1000 - 200 - 16) / 2 =
        // 392.
        val middleWidth = (MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight - expandedBannerWidth - spaceBetween * 2) / 2

        // For progress 2.25, position is 2 and pageRatio is 0.25, so the slots show data positions
        // 2 to 5.
        val position = currentProgress.toInt()
        val pageRatio = currentProgress - position
        val items = bannerPool.arrange(position)

        items.forEachIndexed { i, it ->
            it.foldMode = i
            it.updatePosition(position + i)
        }

        // Slot 0 slides out to the left, slot 2 grows into the expanded slot, slot 3 slides in from the right
        items[0].also {
            // Moves from 0 to -208 with the example numbers; at ratio 0.25 the offset is -52.
            // Offsets are relative to paddingLeft.
            it.offsetX = interpolate(0, -expandedBannerWidth - spaceBetween, pageRatio)
            it.measureItem(expandedBannerWidth, itemHeightMeasureSpec)
        }

        items[2].also {
            // Moves from 608 to 208, which is slot 1's starting offset; at 0.25 this gives 608 -
            // 100 = 508.
            it.offsetX = interpolate(expandedBannerWidth + spaceBetween * 2 + middleWidth, expandedBannerWidth + spaceBetween, pageRatio)
            it.measureItem(middleWidth, itemHeightMeasureSpec)
        }

        items[1].also {
            // Slot 1 is measured after slot 2 because its width fills the gap up to slot 2. At
            // 0.25 the offset is 156 and the width is 508 - 156 - 8 = 344. The width goes from 392
            // at ratio 0 to 200 at ratio 1.
            it.offsetX = items[0].offsetX + expandedBannerWidth + spaceBetween
            it.measureItem(items[2].offsetX - it.offsetX - spaceBetween, itemHeightMeasureSpec)
        }

        items[3].also {
            // Starts one spacing past the right edge (1008) and ends at 608, where slot 2 began.
            it.offsetX = interpolate(measuredWidth + spaceBetween, measuredWidth - middleWidth, pageRatio)
            it.measureItem(middleWidth, itemHeightMeasureSpec)
        }

        items.forEach {
            // Runs after all four slots are measured, because slot 3's translation reads slot 1's
            // measured width.
            bannerTransformer.transformPage(it.container, pageRatio, it.foldMode)
        }

        // Observers are only notified on a real change; LiveData.setValue requires the main
        // thread.
        if (lastProgress != currentProgress) {
            lastProgress = currentProgress
            progress.value = currentProgress
        }
    }

    /**
     * toInt truncates toward zero, so negative steps round toward start.
     */
    private fun interpolate(start: Int, stop: Int, fraction: Float) =
        start + ((stop - start) * fraction).toInt()

    fun setExpandedBannerWidth(value: Dimen) {
        // Does not request layout itself; the new width applies on the next measure.
        expandedBannerWidth = viewIntDimen(value)
    }

    fun setSpaceBetween(value: Dimen) {
        spaceBetween = viewIntDimen(value)
    }

    fun startAutoPlay() {
        touchDriver?.release()
    }

    fun setCurrentItem(position: Int) {
        touchDriver?.onTouchPosition(position)
    }

    private inner class FoldingBannerTransformerImpl : FoldingBannerTransformer {

        /**
         * Dips to 1 - amplitude * sin(πp) and is never below 1 - 0.8 * amplitude. For amplitude
         * 0.22 at p = 0.5, the raw 0.78 is clamped to 0.824. At p = 0 or 1 the scale is 1.
         */
        private val scaleInterpolator = { amplitude: Float, p: Float ->
            (1 - amplitude * sin(Math.PI * p)).coerceAtLeast(1 - amplitude * 0.8)
        }

        private val accelerateInterpolator = AccelerateDecelerateInterpolator()

        private val decelerateInterpolator = DecelerateInterpolator()

        /**
         * Indexed by fold mode 0 to 3; slot 3 eases its progress through the decelerate curve
         * first.
         */
        private val scaleInterpolators = arrayOf(
            { p: Float -> scaleInterpolator(0.22f, p) },
            { p: Float -> scaleInterpolator(0.15f, p) },
            { p: Float -> scaleInterpolator(0.1f, p) },
            { p: Float -> scaleInterpolator(0.12f, decelerateInterpolator.getInterpolation(p)) },
        )

        override fun transformPage(view: View, positionOffset: Float, layoutPosition: Int) {
            val p = accelerateInterpolator.getInterpolation(positionOffset)
            val s = scaleInterpolators[layoutPosition](p).toFloat()

            when (layoutPosition) {
                1 -> {
                    val subP = scaleInterpolators[0](p).toFloat()
                    // Pulls slot 1 left by a quarter of the expanded width times slot 0's dip: at
                    // p = 0.5 that is (1 - 0.824) * 200 / 4 = 8.8 pixels.
                    view.translationX = -(expandedBannerWidth * (1 - subP)) / 4
                }
                3 -> {
                    val subP = scaleInterpolators[1](p).toFloat()
                    // getItem(1) is the container currently in slot 1, because arrange has already
                    // reordered the pool.
                    view.translationX = ((bannerPool.getItem(1).container.measuredWidth) * (1 - subP)) / 2
                }
            }

            view.scaleX = s
            view.scaleY = s
        }
    }

    private inner class BannerItem : FoldingBannerContext {
        /**
         * A generated id lets createBannerContext map a GranuleScope's parentViewId back to this
         * item.
         */
        val container = FrameLayout(context).apply {
            id = generateViewId()
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }

        lateinit var updater: GranuleUpdater
        var initialized = false
        /**
         * Starts at -1 so no slot range matches it; afterwards it holds the unbounded position + i
         * set by updatePosition.
         */
        var index = -1
        var offsetX = 0

        private val measuredHeight get() = container.measuredHeight
        private val measuredWidth get() = container.measuredWidth

        override val position: Int
            get() = this@FoldingBanner.itemCount.invoke().let { count -> if (count != 0) index % count else 0 }
        override val itemCount: Int
            get() = this@FoldingBanner.itemCount.invoke()
        override var foldMode: Int = 0
        override val progress: MutableLiveData<Float>
            get() = this@FoldingBanner.progress

        fun layoutItem() {
            val left = this@FoldingBanner.paddingLeft + offsetX
            container.layout(
                left,
                this@FoldingBanner.paddingTop,
                left + measuredWidth,
                this@FoldingBanner.paddingTop + measuredHeight,
            )
        }

        fun measureItem(width: Int, h: Int) {
            // measureChild subtracts this view's padding from both specs because the params are
            // MATCH_PARENT, so the container is narrower than width when padding is set.
            measureChild(container, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), h)
        }

        fun updatePosition(position: Int) {
            if (!initialized) {
                initialized = true
                this@BannerItem.index = position
                updater.refresh()
            } else if (this@BannerItem.index != position) {
                val lastIndex = this@BannerItem.index
                this@BannerItem.index = position
                // Only re-render when the data position actually changes
                if (lastIndex % itemCount != position % itemCount) {
                    updater.refresh()
                }
            }
        }
    }

    private inner class BannerPool {
        var items: Array<BannerItem> = Array(4) { BannerItem() }
        /**
         * A second buffer the same size as items; arrange swaps the two arrays each call instead
         * of allocating.
         */
        private var spareItems = arrayOfNulls<BannerItem>(items.size)

        fun forEachItem(action: (BannerItem) -> Unit) {
            items.forEach {
                action(it)
            }
        }

        fun findByViewId(viewId: Int) = items.first { it.container.id == viewId }

        // Keeps items already bound to a position in the visible range in place and fills the gaps with the rest
        @Suppress("UNCHECKED_CAST")
        fun arrange(startPosition: Int): Array<BannerItem> {
            val spareItems = spareItems
            spareItems.fill(null)

            var writeIndex = 0
            // Items whose index is in range land in their slot. The others are compacted to the
            // front of the same array; this is safe because writeIndex never passes the element
            // being read. Example: indices 2,3,4,5 with start 3 put 3,4,5 in slots 0 to 2, and the
            // item at 2 fills slot 3.
            val items = this.items.onEach {
                if (it.index in startPosition..startPosition + 3) {
                    spareItems[it.index - startPosition] = it
                } else {
                    this.items[writeIndex++] = it
                }
            }

            // When writeIndex is zero, all four items were already in range and every spare slot
            // is filled.
            if (writeIndex > 0) {
                var readIndex = 0
                spareItems.forEachIndexed { i, it ->
                    if (it == null) {
                        spareItems[i] = items[readIndex++]
                    }
                }
            }

            // The filled buffer becomes the active order, and the old array becomes next call's
            // spare buffer.
            this.items = spareItems as Array<BannerItem>
            this.spareItems = items as Array<BannerItem?>

            return this.items
        }

        fun getItem(index: Int) = items[index]
    }

    public inner class BannerManager(scope: GranuleScope?) : FoldingBannerContextProvider {
        /**
         * Each configure call creates a new manager, so modules and containers are declared
         * against that one instance.
         */
        private val granuleManager = GranuleManager(scope)

        override fun GranuleScope.createBannerContext(): FoldingBannerContext {
            // first throws if no pooled container has the scope's parent view id.
            return bannerPool.findByViewId(this.parentViewId)
        }

        fun setItemCount(action: () -> Int) {
            this@FoldingBanner.itemCount = action
        }

        fun module(module: GranuleModule.(FoldingBannerContextProvider) -> Unit): BannerManager {
            granuleManager.configure { module(this@BannerManager) }
            return this
        }

        fun renderByPosition(script: ContainerRenderDsl.(FoldingBannerContext) -> Unit): BannerManager {
            bannerPool.items.forEach {
                // Replaces any earlier updater on each item; the script receives that item as its
                // banner context.
                it.updater = granuleManager.declareContainer(it.container) { script(it) }
            }
            return this
        }
    }
}
