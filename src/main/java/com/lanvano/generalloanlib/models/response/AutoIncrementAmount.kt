/*
 * Serializable pair of nullable strings: a numerical value kept as text, plus content.
 */
package com.lanvano.generalloanlib.models.response

import java.io.Serializable

data class AutoIncrementAmount(
        val numericalValue: String?,
        val content: String?
): Serializable
