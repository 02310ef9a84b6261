/*
 * Holds one nullable button label, Serializable so CommonTextDialog can be serialized with it.
 */
package com.megvii.idcardlib.model

import java.io.Serializable

data class Button(val buttonText: String?) : Serializable
