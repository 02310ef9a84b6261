/*
 * Describes one display label as an account model, with optional text, colour, images, an action
 * URL and a click callback, tagged with a style name for multistyle JSON handling.
 */
package com.lanvano.banana.models

import androidx.annotation.DrawableRes

import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

import java.io.Serializable

@Style("TYPE_LABEL")
data class LabelModel(
    val iconUrl: String? = null,
    val title: String? = null,
    val content: String? = null,
    val contentColor: String? = null,
    val imageUrl: String? = null,
    @DrawableRes var imageRes: Int = 0,
    val actionUrl: String? = null,
    var toast: String? = null,
    val mark: String? = null,
    val buriedPointId: String? = null,
    var onExtraClickListener: (() -> Unit)? = null
) : Serializable, AccountModel
