/*
 * Menu entry data; all four fields are nullable and default to null.
 */
package com.lanvano.banana.models

data class MenuItem(
        val iconUrl: String? = null,
        val name: String? = null,
        val redTipText: String? = null,
        val actionUrl: String? = null
)
