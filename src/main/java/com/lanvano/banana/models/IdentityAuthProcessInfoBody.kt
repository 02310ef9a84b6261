/*
 * Holds the optional popup details shown when OCR fails during identity authentication.
 */
package com.lanvano.banana.models

data class IdentityAuthProcessInfoBody(
    val ocrFailedPopupInfo: OcrFailedPopupInfo?
)
