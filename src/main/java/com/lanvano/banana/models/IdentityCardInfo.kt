/*
 * Carries the text fields read from an identity card, plus a picture, all as nullable strings.
 */
package com.lanvano.banana.models

data class IdentityCardInfo(
    val name: String?,
    val sex: String?,
    val nation: String?,
    val birthDate: String?,
    val address: String?,
    val idnum: String?,
    val signingOrganization: String?,
    val beginTime: String?,
    val endTime: String?,
    val picture: String?,
)
