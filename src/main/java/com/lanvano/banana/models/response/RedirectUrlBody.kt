/*
 * Holds a single nullable redirectUrl from a response body.
 */
package com.lanvano.banana.models.response

data class RedirectUrlBody(val redirectUrl: String?)
