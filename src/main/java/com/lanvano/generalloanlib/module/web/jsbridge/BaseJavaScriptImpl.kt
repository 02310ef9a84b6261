/*
 * Base for bridge implementations, giving them the fragment's Gson and its host activity;
 * jsonSafeToObject turns any parse exception into a printed stack trace and a null result.
 */
package com.lanvano.generalloanlib.module.web.jsbridge

import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.infrastructure.YqdCommonFragment

open class BaseJavaScriptImpl(val fragment: YqdCommonFragment) {

    protected open fun <T> jsonSafeToObject(jsonObject: String?, clazz: Class<T>?): T? {
        val gson = fragment.gson
        return try {
            gson.fromJson(jsonObject, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    protected fun requireHostActivity(): YqdCommonActivity = fragment.commonActivity
}
