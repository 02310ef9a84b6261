/*
 * Outcome of a contact upload: a result flag, plus a nullable list of failed mobiles and nullable
 * toast text.
 */
package com.lanvano.generalloanlib.models

data class UploadContactBody(
        val result: Boolean,
        val failedMobiles: List<String>?,
        val toast: String?
)
