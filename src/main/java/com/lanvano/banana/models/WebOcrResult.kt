package com.lanvano.banana.models

import java.io.Serializable

/**
 * 自研OCR webJs返回参数实体
 * {
 *     "response": "{\"infos\":[{\"text\":\"xxx\",\"img\":\"data:image/jpeg;base64,xxx\"}]}"
 *     "imgBase64": "xxx",
 *      "id": "1231231",
 *      "isCache ": true,
 *      "processType": isCache ? "loadFromCache" : "loadTimeout" ?  : isLoading ? "doFrontOcr" : null
 * }
 * "isCache": 是否是从缓存中拿的数据。
 * "processType": 表示自研 OCR 执行到了哪一步，具体有如下几种：
 *                loadFromCache：从缓存读取；
 *                loadTimeout：OCR 数据读取过期；
 *                doFrontOcr：执行端上识别；
 *"imgBase64": OCR 识别时的原图 base64 数据；
 *"id": OCR 识别的流程 ID。
 */
data class WebOcrResult(var response: String?,
                        var imgBase64: String?,
                        val id: String? = null,
                        val isCache: Boolean = false,
                        val processType: String? = null) :Serializable
