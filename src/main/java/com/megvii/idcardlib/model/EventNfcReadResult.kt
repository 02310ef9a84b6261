/*
 * Carries one non-null result string as a Serializable value with data-class equality.
 */
package com.megvii.idcardlib.model

import java.io.Serializable

data class EventNfcReadResult(val result: String) : Serializable
