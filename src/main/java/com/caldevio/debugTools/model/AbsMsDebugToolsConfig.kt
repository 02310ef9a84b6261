/*
 * A subclass supplies the debug tools' settings. Abstract hooks provide the server config, the
 * scaffold page class name, a way to open web pages and the setup for custom kits. Open members
 * carry defaults that decide which kits are shown. Among the Boolean visibility flags, only
 * isShowSetEnvKit defaults to true; every other one starts false. The optional lookups return null
 * by default.
 */
package com.caldevio.debugTools.model

import android.content.Context
import com.caldevio.android.bananalibrary.infrastructure.IServerConfig
import com.caldevio.debugTools.dokits.DokitsManager

/**
 * 基础配置
 * 实现一些自定义功能，以及扩展一些工具类
 */
abstract class AbsMsDebugToolsConfig {

    /**
     * 服务配置
     */
    abstract fun getServerConfig(): IServerConfig

    abstract fun getScaffoldPageClassName(): String?

    /**
     * 是否显示Mock功能
     */
    open val isShowDnsFailMockKit = false


    open fun getLoginHistoryClassName(): String? {
        return null
    }

    /**
     * 是否显示login history功能
     */
    open val isShowLogHistoryKit = false

    /**
     * 是否显示摇一摇功能
     */
    open val isShakeToOpenDoKit = false

    /**
     * 是否显示主入口
     */
    open val isShowMainIcon = false

    /**
     * 是否显示切换环境功能
     */
    open val isShowSetEnvKit = true

    /**
     * 是否显示切换泳道功能
     */
    open val isShowSetSwimLaneKit = false

    /**
     * 是否显示接口调用检测功能
     */
    open val isShowApiCallDetectionKit = false

    /**
     * 是否显示修改Web header功能
     */
    open val isShowSetWebHeaderKit = false

    /**
     * WebDoor 常用预置链接
     */
    open fun getWebDoorCommonAddress(): ArrayList<UriLabelModel> {
        // Builds a new empty list on every call, so no preset links appear unless a subclass
        // overrides this.
        return arrayListOf()
    }

    abstract fun openWebPage(context: Context, url: String)

    /**
     * 初始化自定义Kit
     */
    abstract fun initCustomKits(dokitsManager: DokitsManager)



    /**
     * 调试偏好配置类，默认返回null
     */
    open fun getDebugPreferenceCls(): Class<*>? {
        return null
    }

    /**
     *  URL请求白名单
     */
    open val appFluxWhiteDomainList: List<String>? = null
}
