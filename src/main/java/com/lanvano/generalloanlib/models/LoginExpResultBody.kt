/*
 * Holds one nullable, reassignable ExperimentEnum field named LOGIN_INPUT_MOBILE_EXP.
 */
package com.lanvano.generalloanlib.models

data class LoginExpResultBody(
    var LOGIN_INPUT_MOBILE_EXP: ExperimentEnum?
)
