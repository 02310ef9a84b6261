/*
 * Declares only a Context that each implementer must supply.
 */
package com.lanvano.supertoolkit.customtools.dims

import android.content.Context

interface DimenParser {
    val context: Context
}
