/*
 * One tip row with a label, highlighted text and a card colour enum.
 */
package com.lanvano.banana.models

import java.io.Serializable

data class OrderTips(
    val label: String? = null,
    val highlight: String? = null,
    val colorEnum: RepaymentCardColorEnum? = null
) : Serializable
