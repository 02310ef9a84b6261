/*
 * Card number plus error code and message; errorCode defaults to 0, others null.
 */
package com.lanvano.banana.models

data class BankCardResult(
    val number: String? = null,
    val errorCode: Int = 0,
    val errorMsg: String? = null
)
