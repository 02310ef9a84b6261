/*
 * Holds one redirect URL, which may be null, so callers must handle its absence.
 */
package com.lanvano.banana.models

data class RouteProtocolModel(val redirectUrl:String?)
