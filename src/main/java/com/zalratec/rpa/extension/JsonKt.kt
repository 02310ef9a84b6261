/*
 * Typed reads from a possibly null JSONObject. A null receiver, a missing key, a read error or a
 * value of another type gives null or the supplied default.
 */
package com.zalratec.rpa.extension

import org.json.JSONObject

inline fun <reified T> JSONObject?.getValueOrNull(key:String): T?{
    if(this == null) return null
    if(!this.has(key)) return null
    return try {
        val value = this.get(key)
        // The reified check is exact and does no conversion, so an Int stored under the key and
        // requested as Long yields null.
        if(value is T) return value
        else return null
    }catch (e:Exception){
        null
    }
}

inline fun <reified T> JSONObject?.getValueOrDefault(key:String, default: T): T{
    if(this == null) return default
    if(!this.has(key)) return default
    return try {
        val value = this.get(key)
        if(value is T) return value
        else default
    }catch (e:Exception){
        default
    }
}
