/*
 * Holds the display text, image URL, colors and an optional nested popup config, all nullable.
 */
package com.lanvano.generalloanlib.models

data class SuperiorUserDiscount (
     val title:String?,
     val imageUrl:String?,
     val content:String?,
     val amountMark:String?,
     val contentColor:String?,
     val superiorUserDiscountPopupConfig: SuperiorUserDiscountPopupConfig?
)
