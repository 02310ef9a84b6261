/*
 * Contract for a liveness check that is started by one call.
 */
package com.lanvano.banana.authentication.liveness

interface BananaLivenessDetection {
    fun startDetect()
}
