/*
 * Holds the list of AuthStep entries for the auth progress bar.
 */
package com.lanvano.generalloanlib.models

data class CertOrderConfig(
  val authProgressBar: List<AuthStep>
)
