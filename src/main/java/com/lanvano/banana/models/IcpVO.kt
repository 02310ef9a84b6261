/*
 * Pairs an ICP filing text with the pages it may appear on, given as the location constants below.
 */
package com.lanvano.banana.models

data class IcpVO(
    val icp: String?,
    val displayLocation:
        ArrayList<String>?
) {
    companion object {
        const val LOCATION_HOME_PAGE = "HOME_PAGE"
        const val LOCATION_SETTING_PAGE = "SETTING_PAGE"

        const val ICP_WEBSITE = "https://beian.miit.gov.cn"
    }
}
