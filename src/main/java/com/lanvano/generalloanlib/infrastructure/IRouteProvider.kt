/*
 * Exposes a single route path string, which may be null.
 */
package com.lanvano.generalloanlib.infrastructure

interface IRouteProvider {

    fun getRoutePath(): String?

}
