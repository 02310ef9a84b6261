package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Qualifier

/**
 * 动效
 */
object NeedAmountIncreaseAmin : Qualifier
