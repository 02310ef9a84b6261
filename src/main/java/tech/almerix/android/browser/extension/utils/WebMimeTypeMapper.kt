/*
 * Backs the system lookup of IMimeTypeMapper with the SDK's MimeTypeMap singleton, and a null
 * result makes the base class fall back to MimeMap.
 */
package tech.almerix.android.browser.extension.utils

import com.tencent.smtt.sdk.MimeTypeMap
import tech.almerix.android.browser.interfaces.IMimeTypeMapper

class WebMimeTypeMapper : IMimeTypeMapper() {
    override fun lookupSystemMimeType(extension: String): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
}
