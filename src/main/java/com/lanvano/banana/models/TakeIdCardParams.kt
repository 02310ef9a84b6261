/*
 * Wraps one required, non-null side string, with no default value.
 */
package com.lanvano.banana.models

data class TakeIdCardParams(
    val side: String
)
