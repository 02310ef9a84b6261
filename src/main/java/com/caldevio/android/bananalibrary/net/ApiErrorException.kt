/*
 * Unchecked exception that carries an IResponse body and, optionally, the raw OkHttp response
 * behind it.
 */
package com.caldevio.android.bananalibrary.net

import okhttp3.Response

class ApiErrorException @JvmOverloads constructor(

    val response: IResponse,

    val rawResponse: Response? = null
) : RuntimeException()
