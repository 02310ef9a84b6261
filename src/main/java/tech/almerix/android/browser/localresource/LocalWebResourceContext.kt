package tech.almerix.android.browser.localresource

import java.io.File

/**
 * LocalWebResourceContext 包含一些离线资源模块所需的配置和路径信息。
 * 用户需要实现这个接口来提供离线资源模块的配置。
 */
interface LocalWebResourceContext {

    /**
     * 离线资源的根目录，下载的资源包保存在此目录下
     */
    val rootDir: File

    /**
     * 离线资源解压后的目录
     */
    val extractDir: File

    /**
     * 离线资源的临时目录
     */
    val tempDir: File
}
