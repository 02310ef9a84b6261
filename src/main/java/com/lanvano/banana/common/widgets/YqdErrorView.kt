/*
 * Shows an error placeholder: an image, a message and an optional retry button, hidden until
 * showError is called. Its views come from a holder that a Factory builds lazily the first time
 * the state is rendered. Swapping the factory drops that holder, so the next render rebuilds and
 * replaces the children. Setting state always re-renders, and the retry button calls the current
 * retry listener and reports the click to two tracking helpers.
 */
package com.lanvano.banana.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.lanvano.banana.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.selberio.statistics.AutoTrackHelper

open class YqdErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var holder: ErrorViewHolder? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        visibility = GONE

        // The default colour applies only when no background came from XML attributes.
        if (background == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorNeuBackground))
        }
    }

    var factory : Factory = Factory.defaultFactory()
        set(value) {
            // The comparison is by identity, so reassigning the same factory keeps the current
            // holder and views.
            if (value !== field) {
                holder = null
            }
            field = value
        }

    private fun ensureHolder() : ErrorViewHolder {
        val localHolder = holder
        if (localHolder != null) {
            return localHolder
        }

        // This drops the previous holder's views, so only one set of error views is ever attached.
        removeAllViews()

        val errorViewHolder = factory.createHolder(context, this)
        // retryListener is read when the click happens, so a later setRetryListener takes effect
        // without rebuilding.
        errorViewHolder.retryButton.setOnClickListener {
            retryListener(this)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AutoTrackHelper.trackViewOnClick(it)
        }
        // Giving the root a listener makes it clickable, so taps on it are tracked and not passed
        // to views behind it.
        errorViewHolder.root.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            AutoTrackHelper.trackViewOnClick(it)
        }
        addView(errorViewHolder.root)

        holder = errorViewHolder
        return errorViewHolder
    }

    private fun updateView() {
        val localState = state
        val localHolder = ensureHolder()
        // Only RetryableError states show the button; any other state hides it.
        if (localState is ErrorState.RetryableError) {
            localHolder.retryButton.visibility = View.VISIBLE
            localHolder.retryButton.text = localState.buttonText
        } else {
            localHolder.retryButton.visibility = View.GONE
        }
        // A null errorMsg leaves the text view empty.
        localHolder.errorTextView.text = localState.errorMsg
        localHolder.errorImage.setBackgroundResource(localState.imgRes)
    }


    open class ErrorState(
        @DrawableRes val imgRes: Int,
        val errorMsg: String?
    ) {
        open class RetryableError(val buttonText: String? = "刷新", imgRes: Int, errorMsg: String) : ErrorState(imgRes, errorMsg)

        /**
         * This is the default state, using the network-error icon and a fixed message.
         */
        object LoadError : RetryableError(imgRes = R.drawable.icon_net_err, errorMsg = "网络连接异常")
    }

    class ErrorViewHolder(
        val root: View,
        val errorImage: View,
        val errorTextView: TextView,
        val retryButton: TextView
    )

    interface Factory {
        fun createHolder(context: Context, parent: ViewGroup) : ErrorViewHolder

        companion object {
            private val defaultFactory : Factory = object : Factory {
                override fun createHolder(context: Context, parent: ViewGroup): ErrorViewHolder {
                    val inflater = LayoutInflater.from(context)
                    // attachToRoot is false, so ensureHolder adds the root itself. Each !! throws
                    // if the layout lacks an id.
                    val v = inflater.inflate(R.layout.layout_error_view_v2, parent, false)
                    val errorImage = v.findViewById<View>(R.id.iv_icon)!!
                    val errorTextView = v.findViewById<TextView>(R.id.tv_tip)!!
                    val retryButton = v.findViewById<TextView>(R.id.tv_refresh)!!
                    return ErrorViewHolder(v, errorImage, errorTextView, retryButton)
                }
            }

            fun defaultFactory() : Factory = defaultFactory

            @JvmStatic
            fun reset() {

            }
        }
    }

    open fun inflateHolder() : ErrorViewHolder {
        // View.inflate with a parent attaches the layout and returns the parent, so rootView is
        // this view and the lookups search all its children.
        val rootView = inflate(context, R.layout.layout_error_view, this)
        val errorImage: View = rootView.findViewById<View>(R.id.v_error_img)!!
        val errorTextView: TextView = rootView.findViewById<TextView>(R.id.tv_error_msg)!!
        val retryButton: TextView = rootView.findViewById<TextView>(R.id.btn_retry)!!
        return ErrorViewHolder(rootView, errorImage, errorTextView, retryButton)
    }

    /**
     * The initializer bypasses the setter, so no holder is built until state is assigned.
     */
    var state: ErrorState = ErrorState.LoadError
        set(value) {
            field = value
            updateView()
        }

    private var retryListener : (YqdErrorView) -> Unit = {}

    fun setRetryListener(onRetry: (YqdErrorView) -> Unit) {
        retryListener = onRetry
    }

    /**
     * State is set first so the content is rendered before the view becomes visible.
     */
    fun showError(state: ErrorState) {
        this.state = state
        visibility = View.VISIBLE
    }

    fun hide() {
        // Hiding keeps the holder and state, so a later showError reuses the same views.
        visibility = View.GONE
    }
}
