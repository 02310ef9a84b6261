/*
 * Keeps one process-wide listener list and passes each network availability change from
 * SecurityUtils to every listener in it. Observation starts only once init runs.
 */
package com.lanvano.generalloanlib.utils

import android.content.Context
import com.lanvano.generalloanlib.interfaces.OnNetworkChangedListener
import com.lanvano.supertoolkit.customtools.SecurityUtils

internal object NetworkChangedHelper {
    private val listeners = mutableListOf<OnNetworkChangedListener>()

    fun addListener(listener: OnNetworkChangedListener) {
        listeners.add(listener)
        // A new listener gets the current state at once instead of waiting for the next change.
        listener.onNetworkChanged(SecurityUtils.networkAvailable)
    }

    fun init(context: Context) {
        SecurityUtils.observeNetworkState(context.applicationContext) { isAvailable ->
            listeners.forEach {
                it.onNetworkChanged(isAvailable)
            }
        }
    }

    fun removeListener(listener: OnNetworkChangedListener) {
        listeners.remove(listener)
    }
}
