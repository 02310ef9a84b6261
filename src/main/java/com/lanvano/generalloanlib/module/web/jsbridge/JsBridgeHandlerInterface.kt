/*
 * Single abstract method interface, so a handler can be passed as a Kotlin lambda.
 */
package com.lanvano.generalloanlib.module.web.jsbridge

/**
 * jsbridge handler
 */
fun interface JsBridgeHandlerInterface {
    fun handle()
}
