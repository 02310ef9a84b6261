/*
 * Carries a success flag, an optional redirect URL, a continueLiving flag and optional user data.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.UserResponse

data class UploadLivingInfoBody(
    val success: Boolean,
    val redirectUrl: String?,
    val continueLiving: Boolean,
    val userInfo: UserResponse?
)
