/*
 * Connects ClickInterceptor to click handling. plus chains two interceptors, and each setter wraps
 * a listener so that it runs only when the interceptor returns false.
 */
@file:JvmName("ClickInterceptorKt")

package com.lanvano.generalloanlib.utils

import android.view.View
import com.lanvano.generalloanlib.widgets.adapter.BaseAdapter
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.selberio.statistics.AutoTrackHelper

/**
 * The left interceptor is asked first, and the right one only if the left returns false.
 */
operator fun ClickInterceptor.plus(other: ClickInterceptor): ClickInterceptor {
    return CompositeClickInterceptor(this, other)
}

@JvmOverloads
fun View.setClickInterceptor(
    interceptor: ClickInterceptor,
    dataProxy: ((String) -> Any?)? = null,
    onClick: View.OnClickListener
) {
    setOnClickListener {
        if (!interceptor.intercept(it, dataProxy)) {
            onClick.onClick(it)
        }
        // Tracking runs on every click, whether or not it was intercepted.
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
        AutoTrackHelper.trackViewOnClick(it)
    }
}

fun <T> BaseAdapter<T, *>.setItemClickInterceptor(
    interceptor: ClickInterceptor,
    onItemClickListener: OnItemClickListener<T>
) {
    setOnItemClickListener { view, pos, entry ->
        if (!interceptor.intercept(view, null)) {
            onItemClickListener.onItemClick(view, pos, entry)
        }
        AutoTrackHelper.trackRecyclerViewItemOnClick(view, pos, entry)
    }
}
