/*
 * Holds the popup title, content and button settings, none of them nullable.
 */
package com.lanvano.generalloanlib.models

data class IdCertPopupInfo(
    val title: String,
    val content: String,
    val button: ButtonConfig
)
