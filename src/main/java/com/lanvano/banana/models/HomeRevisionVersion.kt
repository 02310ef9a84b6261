/*
 * Tracks the home-page revision: callers set current, required lets a debug preference override
 * it, and the V4 checks accept either V4 revision.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.utils.YqgDebugPreferences

object HomeRevisionVersion {

    const val REVISION_NIL = "NIL"
    const val REVISION_V4_1 = "V4_1"
    const val REVISION_V4_2 = "V4_2"

    @JvmStatic
    var current: String? = null

    /**
     * A debug-preference revision overrides [current] unless it is unspecified.
     */
    @JvmStatic
    val required: String?
        get() = YqgDebugPreferences.select(current) {
            // A non-Unspecified debug value is returned as its toString(); Unspecified falls back
            // to current.
            homeRevVer.takeIf { it != YqgDebugPreferences.HomeRevisionVersion.Unspecified }?.toString() ?: current
        }

    @JvmStatic
    fun isRevisionV4(revisionVersion: String?): Boolean {
        return revisionVersion == REVISION_V4_1 || revisionVersion == REVISION_V4_2
    }

    @JvmStatic
    fun currentIsRevisionV4(): Boolean {
        // This reads current, not required, so the debug override is not applied here.
        return isRevisionV4(current)
    }
}
