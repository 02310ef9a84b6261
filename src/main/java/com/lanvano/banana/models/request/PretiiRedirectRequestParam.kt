/*
 * Bundles a scene, a raw request parameter string and a requirePayUrl flag.
 */
package com.lanvano.banana.models.request

data class PretiiRedirectRequestParam(
    val scene:String?,
    val requestParam:String?,
    val requirePayUrl:Boolean
)
