/*
 * Pendant shown on the account page, holding an icon URL and a redirect target.
 */
package com.lanvano.banana.models

data class AccountPendantComponent(
    var pendantIconUrl: String?,
    var pendantRedirectUrl: String?
)
