/*
 * Groups SwitchLabelModel items under an optional title, and both fields default to null.
 */
package com.lanvano.banana.models

data class SwitchLabelGroupModel(
    val title: String? = null,
    val items: List<SwitchLabelModel>? = null
)
