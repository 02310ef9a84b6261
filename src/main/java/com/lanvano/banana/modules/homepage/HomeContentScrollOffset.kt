package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Qualifier

/**
 * 首页 content 容器 offset 标识
 */
object HomeContentScrollOffset: Qualifier
