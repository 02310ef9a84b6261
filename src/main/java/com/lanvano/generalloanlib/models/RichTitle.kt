/*
 * Title text paired with a size flag, where either field may be null.
 */
package com.lanvano.generalloanlib.models

data class RichTitle(
    val text: String?,
    val bigSize: Boolean?
)
