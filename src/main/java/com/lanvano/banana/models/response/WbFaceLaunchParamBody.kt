/*
 * Nullable strings for starting the face flow: ids, order number, nonce, sign, version, licence
 * and compare type.
 */
package com.lanvano.banana.models.response

data class WbFaceLaunchParamBody(
    val faceId: String?,
    val orderNo: String?,
    val appId: String?,
    val nonce: String?,
    val userId: String?,
    val sign: String?,
    val version: String?,
    val licence: String?,
    val compareType: String?
)
