/*
 * Lets a caller ask whether the network is available, given a Context.
 */
package tech.almerix.android.browser.interfaces

import android.content.Context

interface INetworkStateChecker {
    fun isNetworkAvailable(context: Context): Boolean
}
