/*
 * Runtime exception that carries the parsed API response and, optionally, the raw OkHttp response.
 */
package com.lanvano.bananalibrary.net

import okhttp3.Response

class ApiErrorException @JvmOverloads constructor(val response: IResponse, val rawResponse: Response? = null) : RuntimeException()
