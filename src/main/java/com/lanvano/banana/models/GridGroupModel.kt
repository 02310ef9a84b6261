/*
 * A grid of menu items with optional title and mark, tagged with style TYPE_GRID_GROUP.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

@Style("TYPE_GRID_GROUP")
data class GridGroupModel(
        val title: String? = null,
        val mark: String? = null,
        val gridItems: List<MenuItem>? = null
) : AccountModel
