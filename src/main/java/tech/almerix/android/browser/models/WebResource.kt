package tech.almerix.android.browser.models

import java.io.InputStream

/**
 * A locally served web resource: what FbPlugin turns into the WebView's WebResourceResponse
 * (mime type, encoding, the stream to read and the extra response headers).
 */
class WebResource(
    val mimeType: String?,
    stream: InputStream?,
    val encoding: String?,
    headers: Map<String, String>?
) {
    val inputStream: InputStream? = stream
    val extraHeader: Map<String, String>? = headers
}
