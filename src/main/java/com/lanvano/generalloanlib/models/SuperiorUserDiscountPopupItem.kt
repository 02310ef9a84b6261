/*
 * One popup row with type, label and content strings, each with its color.
 */
package com.lanvano.generalloanlib.models

data class SuperiorUserDiscountPopupItem (
    val type:String?,
    val label:String?,
    val labelColor:String?,
    val content:String?,
    val contentColor:String?
)
