/*
 * Holds a nullable icon string and a nullable name for one dialog entry.
 */
package com.lanvano.generalloanlib.models

data class VipRetainDialogRichIcon(
    val icon: String?,
    val name: String?
)
