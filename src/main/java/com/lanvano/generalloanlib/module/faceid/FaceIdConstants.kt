/*
 * Fixed settings for face recognition: API endpoint, timeouts, version, language and a failure
 * key.
 */
package com.lanvano.generalloanlib.module.faceid

class FaceIdConstants {
  companion object {
    // 人脸识别 - 网络
    const val API_BASE_URL = "https://api.megvii.com"
    const val CONNECT_TIMEOUT = 1000
    const val READ_TIMEOUT = 6000
    const val API_VERSION = "V3"

    // 人脸识别
    const val LANGUAGE = "zh"
    const val BEST_IMAGE_MD5_FAIL: String = "getBestImageMd5Fail"
  }
}
