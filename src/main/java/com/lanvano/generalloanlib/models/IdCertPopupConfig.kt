/*
 * Pairs optional popup details with optional button text; both may be null.
 */
package com.lanvano.generalloanlib.models

data class IdCertPopupConfig(
    val popupInfo: IdCertPopupInfo?,
    val buttonText: String?
)
