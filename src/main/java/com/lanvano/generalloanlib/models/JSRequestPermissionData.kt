/*
 * Carries a page type together with a mutable list of requested permission strings.
 */
package com.lanvano.generalloanlib.models

data class JSRequestPermissionData(
    val pageType: String,
    val permissionList: MutableList<String>
)
