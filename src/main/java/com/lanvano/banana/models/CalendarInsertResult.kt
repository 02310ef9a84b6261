/*
 * Reports only whether a calendar insertion succeeded, as one Boolean flag.
 */
package com.lanvano.banana.models

data class CalendarInsertResult(
    val success: Boolean
)
