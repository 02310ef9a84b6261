/*
 * Pairs an IncreaseCreditData with a file value that is typed only as Any.
 */
package com.lanvano.generalloanlib.models

data class UploadOriginPicEvent(
    val increaseCreditData: IncreaseCreditData,
    val file: Any
)
