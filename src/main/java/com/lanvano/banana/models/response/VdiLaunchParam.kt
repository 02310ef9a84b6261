/*
 * Holds a redirect URL, an open id and a title, each nullable.
 */
package com.lanvano.banana.models.response

data class VdiLaunchParam(
    val redirectUrl: String?,
    val openId: String?,
    val title: String?
)
