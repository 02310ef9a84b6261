/*
 * Resolves a file extension to a MIME type through the platform MimeTypeMap, returning null when
 * the extension is unknown.
 */
package tech.almerix.android.browser.utils

import android.webkit.MimeTypeMap
import tech.almerix.android.browser.interfaces.IMimeTypeMapper

class MimeTypeMapperDefault : IMimeTypeMapper() {
    override fun lookupSystemMimeType(extension: String): String? {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
