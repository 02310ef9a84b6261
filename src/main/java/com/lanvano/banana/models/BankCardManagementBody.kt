/*
 * Wraps a single nullable actionUrl string, so an absent value is null.
 */
package com.lanvano.banana.models

data class BankCardManagementBody(
    val actionUrl: String?,
)
