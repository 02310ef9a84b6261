/*
 * Represents a customer service URL as either Empty or Valid with its string value.
 */
package com.lanvano.generalloanlib.models

/**
 * description 客服工单地址URL
 */
sealed class CustomerServiceUrlResult {
    object Empty : CustomerServiceUrlResult()
    class Valid(val value: String) : CustomerServiceUrlResult()
}
