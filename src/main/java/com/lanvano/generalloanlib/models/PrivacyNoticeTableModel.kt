/*
 * Table block of a privacy notice, tagged "TYPE_TABLE": rows of cell strings and a ratio list,
 * both nullable.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

@Style("TYPE_TABLE")
data class PrivacyNoticeTableModel(
    val table: List<List<String>>? = null,
    val tableRatios: List<Float>? = null,
) : PrivacyNoticeModel
