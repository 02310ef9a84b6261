/*
 * Pairs optional content text with an optional redirect URL; either may be null.
 */
package com.lanvano.banana.models

data class RefreshAuthConfig(val content: String?, val redirectUrl: String?)
