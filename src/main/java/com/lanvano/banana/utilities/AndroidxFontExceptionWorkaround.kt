/*
 * On API 25 and below, probes the object held in TypefaceCompat's private static
 * sTypefaceCompatImpl field by reflection and, if that probe throws, replaces the field with a new
 * YqdTypefaceCompatApi21Impl instance; on newer APIs nothing is touched.
 */
package com.lanvano.banana.utilities

import android.os.Build
import androidx.core.graphics.TypefaceCompat

object AndroidxFontExceptionWorkaround {

    /**
     * 在 API 25 及以下，通过反射预先调用 TypefaceCompatApi21Impl#newFamily()；
     * 若调用失败，则用 YqdTypefaceCompatApi21Impl 实例替换 TypefaceCompat 的 sTypefaceCompatImpl。
     */
    @JvmStatic
    fun applyTypefaceWorkaround() {

        if (Build.VERSION.SDK_INT > 25) {
            return
        }

        val clsTypefaceCompat = TypefaceCompat::class.java
        // This lookup sits outside the try, so a missing field throws straight to the caller.
        val fieldTypeCompatImpl = clsTypefaceCompat.getDeclaredField("sTypefaceCompatImpl")
        fieldTypeCompatImpl.isAccessible = true

        var workaround = false
        try {

            val typeCompatApiImpl = fieldTypeCompatImpl.get(null)

            // Only a TypefaceCompatApi21Impl is probed; any other implementation leaves workaround
            // false and is kept.
            if (typeCompatApiImpl.javaClass.simpleName == "TypefaceCompatApi21Impl") {

                val methodNewFamily = typeCompatApiImpl.javaClass.getDeclaredMethod("newFamily")
                methodNewFamily.isAccessible = true
                methodNewFamily.invoke(typeCompatApiImpl)
            }

        } catch (exp: Exception) {
            workaround = true
        }

        if (!workaround) return

        // Loading and constructing the replacement is also outside the try, so failures here
        // propagate.
        val clsHookTypefaceCompatApi21Impl = Class.forName("androidx.core.graphics.YqdTypefaceCompatApi21Impl")
        val ctorHookApiImpl = clsHookTypefaceCompatApi21Impl.getDeclaredConstructor()
        ctorHookApiImpl.isAccessible = true

        fieldTypeCompatImpl.set(null, ctorHookApiImpl.newInstance())
    }
}
