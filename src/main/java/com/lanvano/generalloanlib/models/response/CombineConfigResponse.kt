/*
 * Bundles a general and a Braavos config response; isSuccess fails on the first present status
 * whose code is not 0, copying it onto this object.
 */
package com.lanvano.generalloanlib.models.response

data class CombineConfigResponse(
    var configBody: GeneralConfigResponse?,
    var braavosConfigBody: BraavosGeneralConfigResponse?,
) : YqdBaseResponse() {

    override fun isSuccess(): Boolean {
        configBody?.let { response ->
            with(response) {
                // A missing body or status passes; a status with code 3 fails.
                if (status?.code != 0 && status != null) {
                    this@CombineConfigResponse.status = status
                    return false
                }
            }
        }
        braavosConfigBody?.let { response ->
            with(response) {
                if (status?.code != 0 && status != null) {
                    this@CombineConfigResponse.status = status
                    return false
                }
            }
        }
        return true
    }
}
