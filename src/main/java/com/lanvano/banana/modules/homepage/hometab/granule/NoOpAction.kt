package com.lanvano.banana.modules.homepage.hometab.granule

/** 空操作实现 */
internal val NoOpAction: () -> Unit = {}
