/*
 * Pull-to-refresh container that shows a header above one content view and moves both by setting
 * its own scrollY from a damped offset. The offset is negative when the content is pulled down.
 * Pulls come from two paths: nested scrolling of the content, or direct touch events after a touch
 * lands during a spring-back animation. Both paths feed a DelegateDamper, whose offsetChanged
 * callback updates scrollY and the header. A small state machine of shared singleton states
 * decides how each gesture ends, and springBackTo animates the offset to 0 or to minus the header
 * height before settling in a stable state. Measurement sets the damper thresholds from the header
 * and content heights, so it has to happen before gestures are judged.
 */
package com.lanvano.generalloanlib.widgets.swipe

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator

import androidx.annotation.Px
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat

import com.lanvano.generalloanlib.widgets.swipe.damper.CompositeDamper
import com.lanvano.generalloanlib.widgets.swipe.damper.Damper
import com.lanvano.generalloanlib.widgets.swipe.damper.DelegateDamper
import com.lanvano.generalloanlib.widgets.swipe.damper.NonDampedDamper
import com.lanvano.generalloanlib.widgets.swipe.damper.SecondPowerDamping
import com.lanvano.generalloanlib.widgets.swipe.damper.SimpleDamper
import com.lanvano.supertoolkit.customtools.dims.Dimen
import com.lanvano.supertoolkit.customtools.dims.px
import com.lanvano.supertoolkit.customtools.dims.updatePadding

import kotlin.math.roundToInt

/**
 * Holds the header, added in init, plus the first other child as content; any further children are
 * neither measured nor laid out by this class.
 */
class YqdSwipeRefreshLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), NestedScrollingParent3 {

    private val nestedScrollHelper = NestedScrollingParentHelper(this)
    /**
     * Shared damping curve built from the screen density and SPRING_BACK_OFFSET_MAX; simpleDamper
     * wraps it, and compositeDamper pairs simpleDamper with nonDampedDamper.
     */
    private val secondPowerDamper =
        SecondPowerDamping(context.resources.displayMetrics.density, SPRING_BACK_OFFSET_MAX)
    private val nonDampedDamper = NonDampedDamper()
    private val simpleDamper = SimpleDamper(secondPowerDamper)
    private val compositeDamper = CompositeDamper(nonDampedDamper, simpleDamper)
    /**
     * Delegate whose inner damper springBackTo swaps: compositeDamper while heading to Refreshing,
     * simpleDamper while heading to Idle; every offset change passes through it.
     */
    val damper: DelegateDamper = DelegateDamper(simpleDamper)
    /**
     * Pull distance in pixels, positive when pulled down, so an offset of -120f gives 120.
     */
    val offsetY get() = -damper.offset.toInt()
    override fun getNestedScrollAxes() = nestedScrollHelper.nestedScrollAxes

    private var refreshListener: YqdOnRefreshListener? = null

    /**
     * States are compared with == throughout and these classes do not override equals, so only the
     * objects and the cached instances from fromDestination and fromBase match; a freshly built
     * SpringBack(Idle) would fail the equality checks in isRefreshActive and finishPullGesture.
     */
    sealed class State {
        sealed class NonPullingState : State()
        sealed class StableState : NonPullingState()
        open class SpringBack(val destination: StableState) : NonPullingState() {
            companion object {
                private val idleSpringBack = SpringBack(Idle)
                private val refreshingSpringBack = SpringBack(Refreshing)
                fun fromDestination(destination: StableState) = when (destination) {
                    Idle -> idleSpringBack
                    Refreshing -> refreshingSpringBack
                }
            }
        }

        /**
         * A spring-back to Idle that is distinct from the cached SpringBack(Idle), so a pull that
         * interrupts it can be resolved back to Finishing instead of being judged by the refresh
         * threshold.
         */
        object Finishing : SpringBack(Idle)

        /**
         * Remembers the state the pull interrupted, so finishPullGesture can decide where to
         * return.
         */
        class Pulling(val base: NonPullingState) : State() {
            companion object {
                private val idle = Pulling(Idle)
                private val refreshing = Pulling(Refreshing)
                private val finishing = Pulling(Finishing)
                private val idleSpringBackPulling = Pulling(SpringBack.fromDestination(Idle))
                private val refreshingSpringBackPulling = Pulling(SpringBack.fromDestination(Refreshing))
                fun fromBase(base: NonPullingState) = when (base) {
                    Idle -> idle
                    Refreshing -> refreshing
                    Finishing -> finishing
                    is SpringBack -> when (base.destination) {
                        Idle -> idleSpringBackPulling
                        Refreshing -> refreshingSpringBackPulling
                    }
                }
            }
        }

        object Idle : StableState()
        object Refreshing : StableState()

        /**
         * Finishing is tested before SpringBack because it is also a SpringBack and would
         * otherwise be described as a spring-back to IDLE.
         */
        val describe: String
            get() = when (this) {
                Idle -> "IDLE"
                Refreshing -> "REFRESHING"
                is Pulling -> "PULLING base ${base.describe}"
                is Finishing -> "FINISHING"
                is SpringBack -> "SPRING_BACK to ${destination.describe}"
            }
    }

    /**
     * Current state of the layout. See [setRefreshing], [isRefreshActive].
     * [isRefreshActive] also counts [State.SpringBack] towards [State.Refreshing] and the [State.Pulling]
     * states based on them, and decides whether [setRefreshing] changes anything.
     */
    var state: State = State.Idle
        private set

    /**
     * Transitions to the same instance are dropped, so the header is told only about real changes.
     */
    private fun transitionTo(value: State) {
        if (state == value) return
        state = value
        header.onStateChanged(this, value)
    }

    fun interface YqdOnRefreshListener {
        /**
         * Called when a refresh starts, either after the user releases a pull far enough
         * or through [setRefreshing].
         */
        fun onRefresh()
    }

    private val interpolator = PathInterpolator(
        Path().apply { cubicTo(0.25.toFloat(), 0f, 0f, 1.toFloat(), 1.toFloat(), 1.toFloat()) }
    )
    /**
     * The header is added in init before any children inflated from XML, so it becomes child 0.
     */
    private val header = DefaultYqdSwipeRefreshHeader(context)
    private var contentView: View? = null

    fun setOnRefreshListener(listener: YqdOnRefreshListener?) {
        refreshListener = listener
    }

    init {
        addView(header)
        // Turns every damped offset into scrollY and gives the header the positive pull distance.
        damper.offsetChanged = { offset, _ ->
            val offsetInt = offset.toInt()
            scrollY = offsetInt
            header.onOffsetChanged(this, -offsetInt)
        }
    }

    private var animator: Animator? = null
    /**
     * Cancelling also delivers onAnimationEnd; the state check in springBackTo keeps an
     * interrupted animation from settling the state.
     */
    private fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    /**
     * Caches the first child that is not the header and never searches again, so a content child
     * swapped in later is not picked up.
     */
    private fun findContentView() {
        if (contentView == null) for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView != header) {
                contentView = childView
                break
            }
        }
    }

    /**
     * When the tracked pointer lifts, tracking moves to pointer 1 if the lifted one was pointer 0,
     * and to pointer 0 otherwise; initialTouchY and startOffset are kept as they were.
     */
    private fun handlePointerUp(event: MotionEvent) {
        val pointerIndex = event.actionIndex
        val pointerId = event.getPointerId(pointerIndex)
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            val newPointerIndex = if (pointerIndex == 0) 1 else 0
            activePointerId = event.getPointerId(newPointerIndex)
        }
    }

    /**
     * Ends a pull and picks a spring-back target, with listener notification on. A pull from Idle,
     * or from a spring-back to Idle, that passes the header's threshold goes to Refreshing;
     * otherwise it goes back to Idle. A pull from Refreshing beyond the header height, say -300
     * with a 200 px header, springs back to -200, while a smaller pull enters Refreshing where it
     * stands.
     */
    private fun finishPullGesture() {
        springBackTo(when (val currentState = state) {
            is State.SpringBack -> return

            is State.Idle -> return

            is State.Refreshing -> State.SpringBack.fromDestination(State.Idle)

            // finish the pull gesture and automatically return to the target state after the spring-back
            State.Pulling.fromBase(State.Finishing) -> State.Finishing

            is State.Pulling -> when (val base = currentState.base) {
                is State.SpringBack -> when (base.destination) {
                    // finish the pull gesture and switch to the target state
                    is State.Idle -> if (header.isOverThreshold(-damper.offset.toInt())) {
                        State.SpringBack.fromDestination(State.Refreshing)
                    } else {
                        State.SpringBack.fromDestination(State.Idle)
                    }

                    is State.Refreshing -> {
                        // Offsets grow more negative as the pull deepens, so this holds only when
                        // the content is pulled farther than the full header height.
                        if (damper.offset < -header.measuredHeight) {
                            State.SpringBack.fromDestination(State.Refreshing)
                        } else {
                            transitionTo(State.Refreshing)
                            return
                        }
                    }
                }

                is State.StableState -> when (base) {
                    State.Idle -> if (header.isOverThreshold(-damper.offset.toInt())) {
                        State.SpringBack.fromDestination(State.Refreshing)
                    } else {
                        State.SpringBack.fromDestination(State.Idle)
                    }

                    State.Refreshing -> {
                        if (damper.offset < -header.measuredHeight) {
                            State.SpringBack.fromDestination(State.Refreshing)
                        } else {
                            transitionTo(State.Refreshing)
                            return
                        }
                    }
                }
            }
        }, true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    /**
     * The listener fires only when heading to Refreshing from a state that isRefreshActive does
     * not count, and this is checked before the state changes. A pull from Idle therefore triggers
     * onRefresh, while re-settling an ongoing refresh does not.
     */
    private fun springBackTo(back: State.SpringBack, notify: Boolean) {
        if (notify && refreshListener != null && back.destination == State.Refreshing && !isRefreshActive()) {
            refreshListener?.onRefresh()
        }
        transitionTo(back)
        damper.setDamper(when (back.destination) {
            State.Refreshing -> compositeDamper
            State.Idle -> simpleDamper
        })
        cancelAnimator()
        // Target offsets: minus the header height for Refreshing, 0 for Idle.
        val target = when (back.destination) {
            State.Refreshing -> -header.measuredHeight.toFloat()
            State.Idle -> 0f
        }
        // When the offset is already at the target, for example 0 when returning to Idle with
        // nothing pulled, the destination state is set at once without animating.
        if (target == damper.offset) {
            transitionTo(back.destination)
            return
        }
        animator = ValueAnimator.ofFloat(damper.offset, target).apply {
            addUpdateListener { damper.moveTo(it.animatedValue as Float) }
            duration = 300
            interpolator = this@YqdSwipeRefreshLayout.interpolator
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Skipped when a touch or another springBackTo has replaced the state before
                    // the end, including the end callback that cancel sends.
                    if (state == back) transitionTo(back.destination)
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    /**
     * A touch during a spring-back stops the animation and claims the event stream in a Pulling
     * state based on that spring-back, which is the only way onTouchEvent gets to handle the
     * gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = when (val currentState = state) {
        is State.SpringBack -> {
            cancelAnimator()
            transitionTo(State.Pulling.fromBase(currentState))
            true
        }

        else -> super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = measuredWidth
        val height = measuredHeight
        if (childCount == 0) return
        findContentView()
        val currentContentView = contentView ?: return
        // Content fills the padded area, from the top-left padding corner to width minus right
        // padding and height minus bottom padding.
        currentContentView.layout(
            paddingLeft, paddingTop,
            width - paddingLeft - paddingRight + paddingLeft, height - paddingTop - paddingBottom + paddingTop
        )
        val headerWidth = header.measuredWidth
        val headerHeight = header.measuredHeight
        val headerLeft = width / 2 - headerWidth / 2
        // The header sits just above the top edge at negative y, so it becomes visible only while
        // scrollY is negative.
        val headerTop = -headerHeight
        // Make the header center-aligned.
        header.layout(headerLeft, headerTop, width / 2 + headerWidth / 2, headerTop + headerHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        findContentView()
        val currentContentView = contentView ?: return
        currentContentView.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight - paddingTop - paddingBottom, MeasureSpec.EXACTLY)
        )
        measureChild(header, widthMeasureSpec, heightMeasureSpec)
        // Both thresholds depend on measured heights, so they are refreshed on every measure:
        // nonDampedDamper gets minus the header height and simpleDamper minus the content height.
        nonDampedDamper.setThreshold(-header.measuredHeight.toFloat())
        simpleDamper.setThreshold(-currentContentView.measuredHeight.toFloat())
    }

    private var blockNestedScroll = false

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        @ViewCompat.NestedScrollType type: Int
    ) {
        // Positive dy means the content is about to scroll toward its end, which should first take
        // back any pull.
        if (dy > 0) {
            // A fling that arrives while springing back sets a flag that swallows all remaining
            // pre-scroll until onStopNestedScroll clears it, so the content does not move under
            // the animation.
            if (type == ViewCompat.TYPE_NON_TOUCH && state is State.SpringBack) {
                blockNestedScroll = true
            }
            if (blockNestedScroll) {
                consumed[1] = dy
                return
            }
            val currentState = state
            when (currentState) {
                is State.Pulling -> if (damper.offset < 0f) {
                    consumed[1] = damper.dampDelta(dy.toFloat()).roundToInt()
                } else if (
                    currentState == State.Pulling.fromBase(State.Idle) && damper.isAtRest()
                ) {
                    transitionTo(State.Idle)
                }
                State.Refreshing -> {
                    consumed[1] = damper.dampDelta(dy.toFloat()).roundToInt()
                }
                else -> {}
            }
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        @ViewCompat.NestedScrollType type: Int,
        consumed: IntArray
    ) {
        // Negative unconsumed dy means the content is already at its top, and the leftover
        // downward drag becomes a pull of this layout.
        if (dyUnconsumed < 0) {
            val pulling = when (val currentState = state) {
                is State.SpringBack -> {
                    consumed[1] = 0
                    return
                }
                State.Idle -> {
                    cancelAnimator()
                    State.Pulling.fromBase(State.Idle)
                }
                State.Refreshing -> State.Pulling.fromBase(State.Refreshing)
                is State.Pulling -> currentState
            }
            transitionTo(pulling)
            val isRefreshing = pulling.base == State.Refreshing
            // Flings that overscroll while not refreshing are dropped, so only a finger drag can
            // start a pull from Idle.
            if (!isRefreshing && type == ViewCompat.TYPE_NON_TOUCH) {
                consumed[1] = 0
                return
            }
            // Temporarily use another limit on [simpleDamper] while consuming the scroll.
            val value = if (isRefreshing && type == ViewCompat.TYPE_NON_TOUCH) {
                nonDampedDamper.threshold()
            } else {
                simpleDamper.threshold()
            }
            withDamperValue(simpleDamper, value) {
                consumed[1] = damper.dampDelta(dyUnconsumed.toFloat()).roundToInt()
            }
        }
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int,
        dyUnconsumed: Int, type: Int
    ) {
    }

    override fun onNestedScrollAccepted(
        child: View, target: View, axes: Int, @ViewCompat.NestedScrollType type: Int
    ) {
        nestedScrollHelper.onNestedScrollAccepted(child, target, axes, type)
        // Passes the vertical axis on to this layout's own parent so it can act as a
        // nested-scrolling child; nestedScrolling then keeps onTouchEvent out of the way.
        startNestedScroll(axes and SCROLL_AXIS_VERTICAL)
        nestedScrolling = true
    }

    /**
     * Sets the threshold only for the duration of block and then restores the previous value.
     */
    private fun withDamperValue(damper: Damper, value: Float, block: () -> Unit) {
        val storedValue = damper.threshold()
        damper.setThreshold(value)
        block()
        damper.setThreshold(storedValue)
    }

    /**
     * Nested scrolls are refused while springing back or finishing, which leaves those states to
     * the touch path opened by onInterceptTouchEvent.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int) = isEnabled
            && (axes and SCROLL_AXIS_VERTICAL) != 0
            && state.let {
        it == State.Refreshing || it == State.Idle || it is State.Pulling
    }

    override fun onStopNestedScroll(target: View, @ViewCompat.NestedScrollType type: Int) {
        nestedScrollHelper.onStopNestedScroll(target, type)
        nestedScrolling = false
        blockNestedScroll = false
        if (state is State.Pulling) {
            finishPullGesture()
        }
        stopNestedScroll()
    }

    private var nestedScrolling = false
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    private var initialTouchY: Float = 0f
    private var startOffset = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only pulls that began through onInterceptTouchEvent are handled here, and never while a
        // nested scroll is running.
        if (!isEnabled || nestedScrolling || state !is State.Pulling) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                initialTouchY = event.getY(0)
                startOffset = damper.settledOffset()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = event.actionIndex
                if (actionIndex >= 0) {
                    activePointerId = event.getPointerId(actionIndex)
                    startOffset = damper.settledOffset()
                    initialTouchY = event.getY(actionIndex)
                } else return false
            }
            MotionEvent.ACTION_UP -> {
                if (state is State.Pulling) {
                    finishPullGesture()
                }
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }
            MotionEvent.ACTION_CANCEL -> {
                finishPullGesture()
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }
            MotionEvent.ACTION_POINTER_UP -> handlePointerUp(event)
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = event.findPointerIndex(activePointerId)
                return if (pointerIndex >= 0) {
                    // Moving the finger down lowers the target: from a start offset of -100, a 60
                    // px downward move gives -160, which the damper is asked to reach.
                    val targetOffset = startOffset - (event.getY(pointerIndex) - initialTouchY)
                    if (targetOffset < 0f) {
                        // While the pull is live, the parent must not take the gesture away.
                        parent.requestDisallowInterceptTouchEvent(true)
                        damper.releaseTo(targetOffset)
                        true
                    } else {
                        // Dragging back past the starting point with the header still showing
                        // stops any animation and keeps the stream; with the offset at 0, the
                        // event is declined.
                        if (damper.offset != 0f) {
                            cancelAnimator()
                            return true
                        }
                        false
                    }
                } else false
            }
            else -> return true
        }
        return true
    }

    /**
     * Header padding helpers convert the value to Dimen and change only the top and bottom
     * padding.
     */
    fun setHeaderPaddingPx(@Px padding: Int) = setHeaderPaddingTopBottom(padding.px, padding.px)
    fun setHeaderPaddingTopBottom(top: Dimen, bottom: Dimen) = header.updatePadding(top = top, bottom = bottom)
    fun setHeaderPaddingAll(padding: Dimen) = setHeaderPaddingTopBottom(padding, padding)
    fun setHeaderText(fileName: String) = header.setAnimationFile(fileName)

    fun setRefreshing(value: Boolean) = applyRefreshing(value)

    /**
     * Starting a refresh springs toward Refreshing and notifies the listener, because
     * isRefreshActive is still false at that point. Stopping uses Finishing, which never notifies
     * since its destination is Idle. A request that matches the current activity does nothing.
     */
    private fun applyRefreshing(target: Boolean) {
        if (target) {
            if (!isRefreshActive()) springBackTo(State.SpringBack.fromDestination(State.Refreshing),true)
        } else if (isRefreshActive()) {
            springBackTo(State.Finishing, true)
        }
    }

    /**
     * Whether the layout is refreshing, springing back to refreshing, or pulled from one of those states.
     */
    fun isRefreshActive(): Boolean = when (state) {
        // Pulls based on Finishing or on a spring-back to Idle are not counted, so
        // setRefreshing(true) during them starts a new refresh.
        State.Refreshing, State.SpringBack.fromDestination(State.Refreshing) ->true
        State.Pulling.fromBase(State.Refreshing),
        State.Pulling.fromBase(State.SpringBack.fromDestination(State.Refreshing)) -> true
        else -> false
    }

    companion object {
        private const val SPRING_BACK_OFFSET_MAX = 500f
    }
}
