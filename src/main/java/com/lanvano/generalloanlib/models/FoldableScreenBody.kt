/*
 * Carries an experiment key and its result, either of which may be null.
 */
package com.lanvano.generalloanlib.models

data class FoldableScreenBody(
    val experimentKey: String?,
    val experimentResult: String?
)
