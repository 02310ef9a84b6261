/*
 * Holds the SDK permission strings; each starts with sdkPrefix, which classifyPermissions checks
 * after the custom prefix.
 */
package com.lanvano.generalloanlib.permission

object SdkPermissions {
    const val sdkPrefix = "almerix" + "." + "sdk"
    const val baiduMap = "almerix.sdk.BAIDU_MAP"
    const val fraudmetrix = "almerix.sdk.FRAUDMETRIX"
}
