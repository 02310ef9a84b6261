package tech.almerix.android.browser.models

import java.io.IOException

/**
 * A prefetch failure reported to Sentry, wrapping the cause.
 */
class PrefetchApiException(cause: Throwable?) : Exception(cause?.message, cause)

/**
 * A prefetch request that failed on the network (no HTTP response).
 */
class PrefetchApiNetworkException(cause: IOException?) : Exception(cause?.message, cause)
