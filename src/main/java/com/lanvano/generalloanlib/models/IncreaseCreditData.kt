/*
 * Wraps a single non-null increaseCreditType string.
 */
package com.lanvano.generalloanlib.models

data class IncreaseCreditData(
    val increaseCreditType: String
)
