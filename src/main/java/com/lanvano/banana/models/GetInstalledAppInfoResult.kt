/*
 * Holds an installed-app lookup outcome as code, message and optional app list, built by companion
 * factories.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.AppInfo

data class GetInstalledAppInfoResult(
    val code: Int,
    val message: String,
    val apps: List<AppInfo>?
) {
    companion object {
        /**
         * Failure uses code -10000 and no list.
         */
        fun internalError(): GetInstalledAppInfoResult {
            return GetInstalledAppInfoResult(
                -10000,
                "Internal error",
                null
            )
        }

        /**
         * Success uses code 0; a null list passes through unchanged.
         */
        fun success(appInfoList: List<AppInfo>?): GetInstalledAppInfoResult {
            return GetInstalledAppInfoResult(
                0,
                "",
                appInfoList
            )
        }
    }
}
