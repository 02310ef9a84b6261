/*
 * Declares the hide and resume calls that an implementing parent must provide.
 */
package com.lanvano.generalloanlib.module.privacy

interface PrivacyContentDialogParent {

    fun hide()

    fun resume()
}
