/*
 * Declares the entry points and shared constants of the PicRPA collection flow. The enums hold the
 * integer status codes that PendingView reacts to and the string keys for events, actions and
 * parameters. The companion object blocks the calling thread while it delegates to PicRPAService.
 * launch throttles repeat calls through a timestamp shared by all callers, and platforms turns the
 * service's JSON array into plain maps.
 */
package com.zalratec.rpa

import android.app.Activity
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray

interface PicRPA {
    enum class Status(val key: Int) {
        GONE(0),
        LOADING(1),
        COLLECT(2),
        DONE(3),
        TIMEOUT(4),
        NOTIFICATION(5),
        CLOSE(6);
    }

    enum class Event(val key: String) {
        NEXT("pic_rpa_event_next"),
        ERROR("pic_rpa_event_error"),
        RESULT("pic_rpa_event_result");
    }

    enum class ExitStatus(val key: String) {
        ;
    }

    enum class Action(val key: String) {
        CLOSE("pic_rpa_action_close");
    }

    enum class Params(val key: String) {
        IsCache("IsCache"),
        IsLogout("IsLogout"),
        TimeOut("TimeOut"),
        UUID("UUID"),
        CustomId("CustomId");
    }

    companion object {

        /**
         * Holds the time of the last accepted launch. It starts at 0, so the first call passes the
         * interval check.
         */
        private var lastLaunchTime: Long = 0
        private const val minIntervalMillis = 3000

        /**
         * 开启采集流程
         * @param activity : 当前的activity上下文
         * @param url: PicRPA采集接口地址
         * @param key: AccessKey参数
         * @param secret: Secret参数
         * @param id: 指定模板ID
         * @param params: 额外定制参数，对指定参数可进行动态配置
         */
        @Throws(InterruptedException::class)
        fun launch(activity: Activity, url: String, key: String, secret: String, id: Int, params: Map<String, Any?>) = runBlocking {
            val currentTimeMillis = System.currentTimeMillis()
            // A call within 3000 ms of the last accepted one returns without doing anything. For
            // example, a call at t=1000 after one at t=0 is dropped. The timestamp is updated
            // before the service runs, so even a launch that fails still starts the window.
            if (currentTimeMillis - lastLaunchTime > minIntervalMillis) {
                lastLaunchTime = currentTimeMillis
                val job = launch {
                    PicRPAService.launch(activity, url, key, secret, id, params)
                }
                // The caller's thread stays blocked until PicRPAService.launch completes or
                // throws.
                job.join()
            }
        }

        /**
         * 获取平台列表
         * @param url: PicRPA采集接口地址
         * @param key: AccessKey参数
         * @param secret: Secret参数
         * @return 平台列表，每项包含 title 与 id
         */
        @Throws(InterruptedException::class)
        fun platforms(url: String, key: String, secret: String): MutableList<MutableMap<String, Any?>> {
            return runBlocking {
                val mutableList = mutableListOf<MutableMap<String, Any?>>()
                val jsonArray: JSONArray = PicRPAService.getListPlatform(url, key, secret)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    // Each field falls back to null when its key is missing, when the value has
                    // another type (an id sent as a string or a long becomes null), or when
                    // reading it throws.
                    mutableList.add(
                        mutableMapOf(
                            "title" to try { if (jsonObject.has("title")) jsonObject.get("title") as? String else null } catch (e: kotlin.Exception) { null },
                            "id" to try { if (jsonObject.has("id")) jsonObject.get("id") as? Int else null } catch (e: kotlin.Exception) { null }
                        )
                    )
                }
                // The list keeps the array's order, with one map per element, and every map has
                // both keys.
                mutableList
            }
        }
    }

    class Exception(message: String): RuntimeException(message)
}
