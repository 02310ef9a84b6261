/*
 * Bundles a nullable skip config and a nullable customer-service entry source into one value.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.AuthStepVO
import com.lanvano.generalloanlib.models.CustomerServiceEnterSourceEnum

data class AuthToolbarParams(
    val skipConfig: AuthStepVO.SkipConfig?,
    val customerServiceEnterSourceEnum: CustomerServiceEnterSourceEnum?,
)
