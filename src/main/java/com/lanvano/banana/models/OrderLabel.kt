/*
 * Order label holding the title, owed amount and tip text, each optional.
 */
package com.lanvano.banana.models

import java.io.Serializable

data class OrderLabel(
    val title: String? = null,
    val owedAmount: String? = null,
    val tips: String? = null,
) : Serializable
