/*
 * Describes one switch item with an optional title, type and tip, and itemSwitch defaults to true.
 */
package com.lanvano.banana.models

data class SwitchLabelModel(
    val itemTitle: String? = null,
    val itemType: String? = null,
    val tip: String? = null,
    val itemSwitch: Boolean = true,
)
