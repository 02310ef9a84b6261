package tech.almerix.android.browser.interfaces

import tech.almerix.android.browser.utils.MimeMap

/**
 * 根据文件后缀名获取对应 mimeType 的接口
 */
abstract class IMimeTypeMapper {
    /**
     * 获得文件对应的 mimeType
     */
    fun getMimeType(extension: String): String? =
        lookupSystemMimeType(extension) ?: MimeMap.mimeTypes[extension]

    /**
     * 获取系统 mimeType
     */
    abstract fun lookupSystemMimeType(extension: String): String?
}
