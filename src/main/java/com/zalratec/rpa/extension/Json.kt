/*
 * Converts between org.json objects and Android Bundles. toBundle recurses into nested objects and
 * wraps arrays as JsonSerializable strings, while toJson copies a Bundle's top-level entries back
 * without converting them.
 */
package com.zalratec.rpa.extension

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

object Json {
    fun toBundle(json: JSONObject): Bundle?{
        return try {
            val bundle = Bundle()
            for (key in json.keys()){
                // Keys whose value opt returns as null are skipped, as are nested objects whose
                // own conversion failed. Any exception elsewhere makes the whole result null.
                val value = json.opt(key)?:continue
                if(value is JSONObject)
                    bundle.putBundle(key, toBundle(value)?:continue)
                else when (value) {
                    is JSONArray -> bundle.putSerializable(key, JsonSerializable(value.toString()))
                    is Boolean -> bundle.putBoolean(key,value)
                    is Int -> bundle.putInt(key,value)
                    is Long -> bundle.putLong(key,value)
                    is Double -> bundle.putDouble(key,value)
                    else -> bundle.putString(key,value.toString())
                }
            }
            bundle
        }catch (e: Exception){
            null
        }
    }

    fun toJson(bundle: Bundle): JSONObject {
        val json = JSONObject()
        for (key in bundle.keySet())
            json.put(key, bundle.get(key))
        return json
    }
}
