/*
 * Network checker that always reports the network as available, without consulting the context.
 */
package tech.almerix.android.browser.utils

import android.content.Context
import tech.almerix.android.browser.interfaces.INetworkStateChecker

class NetworkStateCheckerNoOp : INetworkStateChecker {

    override fun isNetworkAvailable(context: Context): Boolean {
        return true
    }
}
