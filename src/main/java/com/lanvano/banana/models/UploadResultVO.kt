/*
 * Reports whether an upload succeeded, with an optional exception that defaults to null.
 */
package com.lanvano.banana.models

data class UploadResultVO(
    var isSuccess: Boolean,
    var exception: Exception? = null
)
