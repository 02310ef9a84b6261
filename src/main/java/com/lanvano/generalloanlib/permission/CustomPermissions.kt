/*
 * Holds the custom permission strings that PermissionsMapper maps to and from internal names; each
 * begins with permissionPrefix, the prefix that classifyPermissions checks first.
 */
package com.lanvano.generalloanlib.permission

object CustomPermissions {
    const val permissionPrefix: String = "almerix" + "." + "permission"
    const val homeAddress: String = "almerix.permission.HOME_ADDRESS"
    const val maritalState = "almerix.permission.MARITAL_STATE"
    const val appList = "almerix.permission.APP_LIST"
    const val provideToDebtCollection = "almerix.permission.PROVIDE_TO_DEBT_COLLECTION"
}
