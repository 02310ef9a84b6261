/*
 * Mutable holder for the front and back ID card image values to upload.
 */
package com.lanvano.banana.models

data class IdCardImgUploadParams(
    var frontImage: String?,
    var backImage: String?
)
