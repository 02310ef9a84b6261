/*
 * Holds a prize entry's text fields, and every field may be null.
 */
package com.lanvano.banana.models

data class Prize(
    val tip: String?,
    val describe: String?,
    val title: String?,
    val content: String?,
    val contentHighLight: String?
)
