package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Qualifier

/**
 * 是否使用了新的主贷款卡片
 */
object IsPrimeLoanCardQualifier : Qualifier
