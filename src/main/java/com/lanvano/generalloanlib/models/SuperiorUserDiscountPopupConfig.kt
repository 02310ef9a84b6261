/*
 * A nullable popup title with a nullable list of item rows.
 */
package com.lanvano.generalloanlib.models

data class SuperiorUserDiscountPopupConfig (
     val title:String?,
     val items:List<SuperiorUserDiscountPopupItem>?
)
