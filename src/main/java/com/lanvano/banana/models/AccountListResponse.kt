/*
 * Account list reply whose nullable body holds the page content.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.response.YqdBaseResponse

data class AccountListResponse(
    val body: AccountListBody?
) : YqdBaseResponse()
