/*
 * Serializable account model that groups label items under a title and is tagged with a style name
 * for multistyle JSON handling.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

import java.io.Serializable
import java.util.ArrayList

@Style("TYPE_LABEL_GROUP")
data class LabelGroupModel(
    val title: String? = null,
    var labelItems: ArrayList<LabelModel>? = null,
    var userStatus: String? = null,
): Serializable, AccountModel
