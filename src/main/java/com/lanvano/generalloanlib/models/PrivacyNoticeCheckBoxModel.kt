/*
 * One checkbox entry with display text, a permission name, highlight text and alert strings.
 */
package com.lanvano.generalloanlib.models

data class PrivacyNoticeCheckBoxModel(
        var checked: Boolean = true,
        val text: String? = null,
        val permissionName: String? = null,
        val textHighLight: String? = null,
        val alertTitle: String? = null,
        val alertContent: String? = null
)
