package com.lanvano.granule.gm

import android.view.ViewGroup

/**
 * 颗粒注册器
 */
interface GranuleDeclarator {

    /**
     * 注册模块
     */
    fun registerModule(module: GranuleModule)

    /**
     * 声明容器适配器
     */
    fun declareContainer(
        containerView: ViewGroup,
        script: ContainerRenderDsl.() -> Unit
    ): GranuleUpdater

}
