/*
 * Holds optional title, amount and tips strings, each defaulting to null, and is Serializable.
 */
package com.lanvano.banana.models

import java.io.Serializable

data class VipEntitlements(
    val title: String? = null,
    val amount: String? = null,
    val tips: String? = null
) : Serializable
