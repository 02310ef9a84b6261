/*
 * A serializable pair of a nullable file path and a nullable key string.
 */
package com.lanvano.banana.models

import java.io.Serializable

data class GetFacePlusPlusLivenessFileParams(
        val filePath: String?,
        val key: String?
) : Serializable
