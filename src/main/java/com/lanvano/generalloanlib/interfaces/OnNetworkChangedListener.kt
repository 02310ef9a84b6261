/*
 * Listener told whether the network is available after a connectivity change.
 */
package com.lanvano.generalloanlib.interfaces

interface OnNetworkChangedListener {
    fun onNetworkChanged(isNetworkAvailable: Boolean)
}
