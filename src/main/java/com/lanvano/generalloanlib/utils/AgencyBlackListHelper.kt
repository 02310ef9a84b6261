/*
 * Keeps an in-memory list of regex strings that decides whether a URL is blocked. fetchBlackList
 * requests the list. A reply with a body replaces the list and is saved as JSON in shared
 * preferences, and a failed request reloads the saved JSON instead. isBlocked reads whatever list
 * is current, so it returns false until one of these paths has filled it.
 */
package com.lanvano.generalloanlib.utils

import com.google.gson.Gson
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences
import com.lanvano.generalloanlib.models.response.AgencyBlackListResponse
import com.lanvano.generalloanlib.network.IYqdCommonApi
import retrofit2.Response
import java.util.regex.Pattern

object AgencyBlackListHelper {
    /**
     * Only updateBlackList changes this, and it replaces the list as a whole. An empty list blocks
     * nothing.
     */
    private val regexes = mutableListOf<String>()

    @JvmStatic
    fun fetchBlackList(commonApi: IYqdCommonApi) {
        commonApi.getAgencyBlackLinkList().subscribe({
            handleResponse(it)
        }, {
            onFetchError(it)
        })
    }

    private fun handleResponse(response: Response<AgencyBlackListResponse?>?) {
        val result = response?.body()

        updateBlackList(result)

        // Saved only when a body arrives, so the earlier cache stays otherwise.
        if (result?.body == null) return
        val json = Gson().toJson(result)
        YqdCommonSharedPreferences.agencyBlackListResponse = json
    }

    @JvmStatic
    fun isBlocked(url: String): Boolean {
        var result: String? = ""
        try {
            result = regexes.firstOrNull {
                val pattern = Pattern.compile(it);
                val matcher = pattern.matcher(url)
                // matches() needs the whole URL to fit the pattern, so a pattern for just a host
                // does not block a longer URL.
                matcher.matches()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An invalid pattern met before any match makes the whole check false, even when a
            // later pattern would match.
            return false
        }
        return result != null
    }

    private fun loadFromCache() {
        val json = YqdCommonSharedPreferences.agencyBlackListResponse
        try {
            val cache = Gson().fromJson(json, AgencyBlackListResponse::class.java)
            updateBlackList(cache)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null response or body keeps the old list, and a null regexs field empties it.
     */
    private fun updateBlackList(result: AgencyBlackListResponse?) {
        result?.body?.let {
            regexes.clear()
            regexes.addAll(it.regexs ?: emptyList())
        }
    }

    private fun onFetchError(it: Throwable) {
        loadFromCache()
    }
}
