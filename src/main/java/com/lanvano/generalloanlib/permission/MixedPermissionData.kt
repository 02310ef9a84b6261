/*
 * Carries the three lists that classifyPermissions returns, one per prefix group.
 */
package com.lanvano.generalloanlib.permission

data class MixedPermissionData(
    val systemPermissions: List<String>,
    val sdkPermissions: List<String>,
    val customPermissions: List<String>
)
