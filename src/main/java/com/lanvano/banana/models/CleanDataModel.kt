/*
 * Serializable pair of nullable strings, source and increaseCreditType, both required in the
 * constructor.
 */
package com.lanvano.banana.models

import java.io.Serializable

data class CleanDataModel(
    val source: String?,
    val increaseCreditType: String?
) : Serializable
