/*
 * Marker qualifier used as the lookup key for a granule's component id.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Qualifier

internal object ComponentIdQualifier : Qualifier
