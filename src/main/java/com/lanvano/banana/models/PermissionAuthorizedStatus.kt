/*
 * Holds granted and ungranted permission names in separate lists.
 */
package com.lanvano.banana.models

data class PermissionAuthorizedStatus(
    val grantedPermissionList: List<String>?,
    val unGrantedPermissionList: List<String>?
) {
    /**
     * A null list gives null, while ["a","b"] gives "a,b".
     */
    fun getAuthorizedName(): String? {
        return grantedPermissionList?.joinToString(",")
    }
    fun getUnAuthorizedName(): String? {
        return unGrantedPermissionList?.joinToString(",")
    }
}
