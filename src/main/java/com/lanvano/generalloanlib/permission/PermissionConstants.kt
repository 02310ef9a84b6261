/*
 * Holds two status strings and the Android permission name prefix.
 */
package com.lanvano.generalloanlib.permission

object PermissionConstants {
    const val statusGranted = "GRANTED"
    const val statusDenied = "DENIED"
    const val androidPermissionPrefix = "android" + "." + "permission"
}
