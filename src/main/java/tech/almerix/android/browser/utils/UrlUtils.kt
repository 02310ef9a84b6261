/*
 * Compares two URLs by the first label of their hosts, treating hosts with fewer than three labels
 * as having an empty prefix.
 */
package tech.almerix.android.browser.utils

import okhttp3.HttpUrl.Companion.toHttpUrl

object UrlUtils {

    // 获取子域名前缀
    private fun getSubdomainPrefix(domain: String): String {
        val parts = domain.split(".")
        // e.g. "m.shop.com" gives "m", while "shop.com" gives "", so any two two-label hosts
        // compare equal.
        return if (parts.size < 3) "" else parts[0]
    }

    // 判断两个链接的子域名前缀是否相同
    fun isSameSite(url1: String?, url2: String?): Boolean {
        if (url1 == null || url2 == null) {
            return false
        }

        return try {
            // toHttpUrl throws on malformed or non-http(s) input; the catch turns that into false.
            val httpUrl1 = url1.toHttpUrl()
            val httpUrl2 = url2.toHttpUrl()

            val host1 = httpUrl1.host
            val host2 = httpUrl2.host

            val prefix1 = getSubdomainPrefix(host1)
            val prefix2 = getSubdomainPrefix(host2)

            prefix1 == prefix2
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
