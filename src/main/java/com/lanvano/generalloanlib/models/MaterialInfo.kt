/*
 * Serializable covariant wrapper around one nullable content value of type T.
 */
package com.lanvano.generalloanlib.models

import java.io.Serializable

data class MaterialInfo<out T>(
    val materialContent: T?
) : Serializable
