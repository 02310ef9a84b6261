/*
 * Pairs a step type with its progress, both as nullable strings.
 */
package com.lanvano.generalloanlib.models

data class AuthStep(
    val type: String?,
    val progress: String?
)
