package tech.almerix.android.browser.models

/**
 * The outcome of prefetching a page's apis, handed to the page as window.API_PREFETCH.data.
 */
@NoProguard
data class PrefetchApiResult(
    val status: PrefetchApiResultStatus,
    val apiResponse: List<PrefetchApiResWrapper>?
)

/**
 * Success: every api answered HTTP 200; ApiFailed: at least one did not; InternalError: the
 * prefetch itself failed. The code is what the page reads.
 */
sealed class PrefetchApiResultStatus(val code: String) {
    object Success : PrefetchApiResultStatus("success")
    object ApiFailed : PrefetchApiResultStatus("apiFailed")
    object InternalError : PrefetchApiResultStatus("internalError")
}

/**
 * One api response as the page sees it.
 */
@NoProguard
data class PrefetchApiResWrapper(
    val requestUrl: String?,
    val httpCode: Int,
    val responseData: String?
)

/**
 * The responses of one level of apis; parent is the level whose results fed this one's
 * "{{parent...}}" values.
 */
class PrefetchResultNode(
    val results: List<PrefetchApiResWrapper>,
    @Transient val parent: PrefetchResultNode?
)
