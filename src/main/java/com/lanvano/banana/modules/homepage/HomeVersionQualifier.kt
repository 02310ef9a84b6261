package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Qualifier

/**
 * Qualifier for Home Module
 */
object HomeVersionQualifier : Qualifier
