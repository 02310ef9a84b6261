/*
 * A serializable home dialog payload pairing guide text with an optional redirect URL.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.BananaHomeDialogInfo

import java.io.Serializable

data class GuideMsg(
    val guideMsg: String?,
    val redirectUrl: String?
): Serializable, BananaHomeDialogInfo
