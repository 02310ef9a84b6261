/*
 * Data for a home dialog: image URLs, an integer increase amount, rows of icon and text, and a
 * confirm button, with every nested value Serializable.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.BananaHomeDialogInfo
import java.io.Serializable

data class HomeGoldenCardDialogInfo(
    val titleUrl: String?,
    val contentTopUrl: String?,
    val increaseAmount: Int,
    val contents: List<GoldCardTextContent>?,
    val button: ConfirmButton?,
    val protocol: String?,
    val scene: String?,
    val requestParam: String?
) : Serializable, BananaHomeDialogInfo {


    data class GoldCardTextContent(
        val leftIconUrl: String?,
        val contentText: String?
    ) : Serializable

    /**
     * The nested types implement Serializable too, because serializing the outer object also
     * serializes these fields.
     */
    data class ConfirmButton(
        val buttonText: String?,
        val bottomText: String?,
        val actionUrl: String?,
    ) : Serializable
}
