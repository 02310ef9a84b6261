/*
 * Wraps a nullable map from string keys to string results.
 */
package com.lanvano.generalloanlib.models

data class Body(
    val qeResults: HashMap<String, String>?
)
