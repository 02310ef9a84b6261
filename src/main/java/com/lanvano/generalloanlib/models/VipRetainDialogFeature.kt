/*
 * Pairs a plain left string with a rich-text right value, both nullable.
 */
package com.lanvano.generalloanlib.models

data class VipRetainDialogFeature(
    val left: String?,
    val right: RichText?

)
