/*
 * Holds a dialog button's text and redirect URL, both nullable, and is Java-serializable.
 */
package com.lanvano.generalloanlib.models

import java.io.Serializable

data class DialogButton(val redirectUrl: String?,
                        val buttonText: String?) : Serializable
