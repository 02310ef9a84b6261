/*
 * Shows a CountDownTip's text with its "${time}" placeholder filled in, and runs a live clock
 * countdown when less than a day remains. setData chooses between static text, an already expired
 * tip, a whole-day count, or a coroutine that collects countDownFlow every 100 ms and rewrites the
 * text only when the formatted clock changes. The view is its own LifecycleOwner:
 * LifecycleDispatcher moves it to RESUMED only while it is attached, shown and its
 * AppCompatActivity is resumed, so launchWhenResumed ticks only then. Detaching cancels the job,
 * and re-attaching calls setData again to restart from the tip's current remaining time.
 */
package com.lanvano.banana.common.widgets

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import com.lanvano.banana.R
import com.lanvano.banana.utilities.findActivity
import com.lanvano.generalloanlib.models.CountDownTip
import com.lanvano.supertoolkit.formattools.SpannableUtils
import com.lanvano.supertoolkit.formattools.TimeUtils
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import java.util.concurrent.TimeUnit

class ConfirmLoanTipBarCountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * Called when a countdown completes, or right away when setData finds the remaining time
     * already at or below zero.
     */
    private var onTickFinishListener: (() -> Unit)? = null

    init {
        // Tabular figures give every digit the same width, so the text does not shift as the
        // seconds change.
        this.setFontFeatureSettings("tnum")
    }

    /**
     * When null, applyTipText falls back to R.color.c_fa5757.
     */
    var highlightColor: Int? = null
    var boldHighlightText = false

    private val lifecycleRegistry = LifecycleRegistry(this)
    private val lifecycleScope = lifecycleRegistry.coroutineScope

    private val lifecycleDispatcher = LifecycleDispatcher(this, lifecycleRegistry)
    private var countDownJob: Job? = null
    private var currentTip: CountDownTip? = null
    private var resumeOnAttach = false
    var formatDaysByCeil = true  //为true时按天显示采用ceil（例如 23.1天 显示24天），否则采用floor（例如 23.8天 显示23天）
    var highlightTime = true //是否对动态时间做高亮处理

    /**
     * Inline, so the lambda may suspend; the measured time therefore includes any delay or pause
     * inside it.
     */
    private inline fun measureElapsedTime(action: () -> Unit): Duration {
        val start = SystemClock.elapsedRealtime()
        action()
        return (SystemClock.elapsedRealtime() - start).milliseconds
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleDispatcher.attachObserver()
        if (resumeOnAttach) {
            resumeOnAttach = false
            setData(currentTip)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleDispatcher.detachObserver()

        // The countdown is restarted on re-attach only if it was still running when the view
        // detached.
        resumeOnAttach = countDownJob?.isActive == true
        countDownJob?.cancel()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        lifecycleDispatcher.onVisibilityChange(visibility == VISIBLE)
    }

    fun setOnTickFinishListener(listener: () -> Unit) {
        onTickFinishListener = listener
    }

    fun setData(countDownTip: CountDownTip?) {
        currentTip = countDownTip
        // Cancelling first ensures no older countdown keeps writing over the new text.
        countDownJob?.cancel()
        if (countDownTip == null) {
            text = null
            return
        }
        if (!countDownTip.tips.contains("\${time}")) {
            applyTipText(countDownTip.tips, "", countDownTip.tipsHighLights)
            return
        }

        val currentRemainTime = countDownTip.currentRemainTime()
        if (currentRemainTime <= 0) {
            applyTipText(countDownTip.tips, "", countDownTip.tipsHighLights)
            onTickFinishListener?.invoke()
            return
        }
        // For 2 days 5 hours remaining, toDays gives 2, so the text shows 3天 with formatDaysByCeil
        // and 2天 without; this text does not tick.
        val days = TimeUnit.MILLISECONDS.toDays(currentRemainTime)
        if (days > 0) {
            var dayRemain = days
            if (formatDaysByCeil) {
                dayRemain += 1
            }
            val timeStr = "${dayRemain}天"
            applyTipText(countDownTip.tips, timeStr, countDownTip.tipsHighLights)
        } else {
            // While the lifecycle is below RESUMED the coroutine is suspended, but elapsed time
            // keeps being subtracted, so it catches up to real time.
            countDownJob = lifecycleScope.launchWhenResumed {
                var lastFormatTime: String? = null
                countDownFlow(currentRemainTime.milliseconds, 100.milliseconds).collect {
                    val timeFormat =
                        TimeUtils.formatClockDuration(it.inWholeMilliseconds)
                    // Ticks come every 100 ms, so most of them give the same string and skip
                    // resetting the text.
                    if (timeFormat != lastFormatTime) {
                        applyTipText(countDownTip.tips, timeFormat, countDownTip.tipsHighLights)
                    }
                    lastFormatTime = timeFormat
                }
                // Runs only after the flow ends normally; cancellation throws out of collect
                // first.
                onTickFinishListener?.invoke()
            }
        }
    }

    private fun applyTipText(content: String, time: String, highLights: MutableList<String>?) {
        val tipText = content.replace("\${time}", time)
        if (highLights.isNullOrEmpty()) {
            text = tipText
            return
        }
        // work on a copy so the tip's list does not grow on every refresh
        val highLightList = highLights.toMutableList()
        // finish to process the replaceable format time
        for (item in highLightList) {
            if (item.contains("\${time}")) {
                highLightList.add(item.replace("\${time}", time))
                break
            }
        }

        if (highlightTime) { // add style to time text
            highLightList.add(time)
        }

        text = SpannableUtils.colorMatches(
            tipText, highLightList,
            highlightColor
                ?: ContextCompat.getColor(context, R.color.c_fa5757),
            boldHighlightText
        )
    }

    /**
     * Each pass emits, waits for the interval minus the emit time, then subtracts the whole pass
     * time. With a total of 250 ms and a 100 ms interval it emits 250, 150 and 50, then stops
     * without emitting zero.
     */
    private suspend fun countDownFlow(
        total: Duration,
        interval: Duration
    ): Flow<Duration> = flow {
        var remain = total
        while (remain > Duration.ZERO) {
            remain -= measureElapsedTime {
                measureElapsedTime {
                    emit(remain)
                }.let { cost ->
                    // 扣除 emit 本身的耗时后再等待
                    delay((interval - cost).inWholeMilliseconds)
                }
            }
        }
    }

    fun cancelCountDown() {
        countDownJob?.cancel()
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    private class LifecycleDispatcher(
        private val view: View,
        private val lifecycleRegistry: LifecycleRegistry
    ) {
        /**
         * A pause event targets STARTED, which clears isResumed; a resume event sets it.
         */
        private val outerLifecycleObserver = object : LifecycleEventObserver {
            var isResumed = false
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                isResumed = event.targetState.isAtLeast(Lifecycle.State.RESUMED)
                updateLifecycleState()
            }
        }

        private fun updateLifecycleState() {
            // isShown also requires every ancestor to be visible, so a hidden parent pauses the
            // countdown too.
            if (view.isAttachedToWindow && outerLifecycleObserver.isResumed && view.isShown) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            } else {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
        }

        fun attachObserver() {
            val lifecycleOwner = view.context.findActivity() as? AppCompatActivity
            // Without an AppCompatActivity, only attachment and visibility decide the state.
            if (lifecycleOwner == null) {
                // 如果找不到 lifecycleOwner, 不跟随生命周期
                outerLifecycleObserver.isResumed = true
            }
            lifecycleOwner?.lifecycle?.addObserver(outerLifecycleObserver)
            updateLifecycleState()
        }

        fun detachObserver() {
            val lifecycleOwner = view.context.findActivity() as? AppCompatActivity
            lifecycleOwner?.lifecycle?.removeObserver(outerLifecycleObserver)
            updateLifecycleState()
        }

        fun onVisibilityChange(isVisible: Boolean) {
            // The state is read again from isShown rather than from the argument, which also
            // covers ancestor visibility.
            updateLifecycleState()
        }
    }

}
