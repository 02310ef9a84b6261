/*
 * Collects callbacks across per-permission results and runs them together once a result has
 * arrived for each requested permission. getPermissionArray starts a round by resetting
 * callbackCount from -1 to 0, and each onPermissionResult then counts one result.
 * checkCallbacksComplete reports an exception to crash reporting when a round was started but the
 * count differs from the number of permissions.
 */
package com.lanvano.generalloanlib.permission

import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils

class PermissionsCallbackHelper {

    private val callbacks: ArrayList<() -> Unit> = ArrayList()

    var permissions: ArrayList<String>
        private set
    /**
     * -1 means getPermissionArray has not been called yet, so checkCallbacksComplete stays silent
     * until a round starts.
     */
    var callbackCount: Int = -1
        private set

    /**
     * Keeps the caller's list rather than copying it, so later changes to that list change how
     * many results a round needs.
     */
    constructor(onRequestPermissions: ArrayList<String>) {
        this.permissions = onRequestPermissions
    }

    constructor(onRequestPermissions: Array<String>) {
        permissions = ArrayList()
        permissions.addAll(onRequestPermissions)
    }

    fun getPermissionArray(): Array<String> {
        callbackCount = 0
        return permissions.toTypedArray()
    }

    fun onPermissionResult(callback: (() -> Unit)?) {
        // A null callback still counts as one result.
        callbackCount++

        callback?.let { callbacks.add(it) }
        // With two permissions, the second call brings the count to 2 and runs then clears every
        // stored callback; any later call reaches this branch again and runs its own callback at
        // once.
        if (callbackCount >= permissions.size) {
            callbacks.forEach {
                it.invoke()
            }
            callbacks.clear()
        }
    }

    private fun describeIncompleteCallbacks(): String {
        val sb = StringBuilder("权限未回调完整，回调数量：")
        sb.append(callbackCount)
        sb.append("。")
        for (permission in permissions) {
            sb.append("权限：")
            sb.append(permission)
        }
        return sb.toString()
    }

    fun checkCallbacksComplete() {
        if (callbackCount >= 0 && callbackCount != permissions.size) {
            AlmerixCrashReportUtils.reportException(IllegalStateException(describeIncompleteCallbacks()))
        }
    }
}
