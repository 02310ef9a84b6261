/*
 * Payload for the GRID variant: nullable payout strings and a nullable list of rich icons.
 */
package com.lanvano.generalloanlib.models

data class VipRetainDialogABody(
    val payoutInfo: List<String>?,
    val icons: List<VipRetainDialogRichIcon>?
)
