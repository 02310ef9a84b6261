/*
 * Fetches a platform list from a remote service and opens PicWebViewActivity for a chosen
 * platform. getListPlatform sends the key and secret as HTTP Basic credentials, adds the device
 * name and OS version as parameters, then unwraps the JSON reply through Code, Data and List.
 * launch turns the caller's map into a Bundle, packs the connection details into a second Bundle,
 * and passes both to launchActivity under the ExtraKey names. Each public function turns any
 * failure into PicRPA.Exception.
 */
package com.zalratec.rpa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.zalratec.rpa.extension.Cipher
import com.zalratec.rpa.extension.Http
import com.zalratec.rpa.extension.Json
import com.zalratec.rpa.extension.MobileUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedHashMap

class PicRPAService : PicRPA {
    /**
     * The launched activity must read its extras with these same keys.
     */
    enum class ExtraKey(val key: String) {
        PARAMS("params"),
        CONFIG("config");
    }

    companion object {
        suspend fun getListPlatform(url: String, key: String, secret: String): JSONArray {
            try {
                // 设置请求头
                val authorization = Cipher.encodeToBase64("$key:$secret")
                val header = mapOf("Authorization" to "Basic $authorization")

                // 设置参数
                val params: MutableMap<String, String> = LinkedHashMap()
                val device = MobileUtils.Device
                params["device"] = device.getDeviceName()
                params["version"] = device.getOsVersion()

                val body = Http.get2(
                    "$url/api/platform/list",
                    header,
                    params
                )
                val jsonStr = body.string()
                val jsonObj = try {
                    JSONObject(jsonStr)
                } catch (e: java.lang.Exception) {
                    // A non-JSON body is rethrown with the raw text as its message, so the final
                    // error shows what the server sent.
                    throw IllegalStateException(jsonStr)
                }
                val code: Int? = if (jsonObj.has("Code")) {
                    try {
                        // Only an Int is accepted, so {"Code":"0"} gives null and fails with
                        // "返回码：null".
                        jsonObj.get("Code") as? Int
                    } catch (e: java.lang.Exception) {
                        null
                    }
                } else null
                val status = code == 0
                if (status) {
                    val data: JSONObject? = if (jsonObj.has("Data")) {
                        try {
                            jsonObj.get("Data") as? JSONObject
                        } catch (e: java.lang.Exception) {
                            null
                        }
                    } else null
                    // A missing or wrongly typed Data or List leaves list null, which is rejected
                    // below.
                    val list: JSONArray? = if (data != null && data.has("List")) {
                        try {
                            data.get("List") as? JSONArray
                        } catch (e: java.lang.Exception) {
                            null
                        }
                    } else null
                    return list ?: throw NullPointerException("无效：List")
                } else throw IllegalStateException("返回码：$code")
            } catch (e: java.lang.Exception) {
                // Every error, including those thrown above, is rewrapped here, and only its
                // message is carried over.
                throw PicRPA.Exception("[RPA]请求平台列表异常：${e.message}")
            }
        }

        private fun launchActivity(activity: Activity, clazz: Class<*>, bundle: Bundle?, config: Bundle?) {
            val intent = Intent(activity, clazz)
            intent.putExtra(ExtraKey.PARAMS.key, bundle)
            intent.putExtra(ExtraKey.CONFIG.key, config)
            activity.startActivity(intent)
        }

        @JvmStatic
        suspend  fun launch(activity: Activity, url: String, key: String, secret: String, id: Int, params: Map<String, Any?> = emptyMap()) {
            try {
                // A null from Json.toBundle becomes a JSONException, so it reaches the same catch.
                val p = Json.toBundle(JSONObject(params)) ?: throw JSONException("JSON to BUNDLE error")
                val c = Bundle()
                c.putString("url", url)
                c.putString("key", key)
                c.putString("secret", secret)
                c.putInt("id", id)
                launchActivity(activity, PicWebViewActivity::class.java, p, c)
            } catch (e: java.lang.Exception) {
                // If the message is null, the exception class name is shown instead.
                throw PicRPA.Exception("[RPA]服务启动异常：${e.message ?: e.javaClass.name}")
            }

            return
        }
    }
}
