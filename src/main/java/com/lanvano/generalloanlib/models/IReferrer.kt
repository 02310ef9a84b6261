/*
 * Exposes a nullable channel that any referrer type can supply.
 */
package com.lanvano.generalloanlib.models

interface IReferrer {
    val channel: String?
}
