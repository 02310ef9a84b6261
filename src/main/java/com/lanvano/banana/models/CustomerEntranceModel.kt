/*
 * A serializable AccountModel tagged with style TYPE_CUSTOMER_SERVICE that carries a nullable
 * online customer-service URL.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

import java.io.Serializable

@Style("TYPE_CUSTOMER_SERVICE")
data class CustomerEntranceModel(
    val customerOnlineUrl: String?
) : Serializable, AccountModel
