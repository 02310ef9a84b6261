/*
 * Seven nullable device, OS, build and network strings with no defaults, so callers must pass each
 * one.
 */
package com.lanvano.generalloanlib.models

data class OpenAppInfo(
    val deviceToken: String?,
    val phoneMarker: String?,
    val phoneModel: String?,
    val operationSys: String?,
    val operationSysVersion: String?,
    val build: String?,
    val networkType: String?
)
