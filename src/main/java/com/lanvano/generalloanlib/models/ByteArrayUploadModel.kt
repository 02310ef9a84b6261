package com.lanvano.generalloanlib.models

import java.io.Serializable

/**
 * 用于将字节数组转换成文件上传的对象
 */
data class ByteArrayUploadModel(
        val key: String, // 用于筛选上传的类型
        val byteArray: ByteArray
): Serializable
