/*
 * Records each take, put, putIfAbsent and expiry of the wrapped storage through the logger, and
 * exposes the logger's records by delegation.
 */
package com.lanvano.generalloanlib.network.prefetch

internal class LoggingApiPrefetchStorage(
    private val logger: ApiPrefetchStorageLogger,
    private val storage: ApiPrefetchStorage
) : ApiPrefetchStorage, ApiPrefetchStorageLogger by logger {

    override var expireListener: (ApiPrefetchCall) -> Unit = {}

    init {
        // Overwrites the inner listener so each expiry is logged, then passed to this wrapper's
        // current listener.
        storage.expireListener = {
            logger.log(ApiPrefetchStorageLogger.Record.ofExpire(it))
            expireListener.invoke(it)
        }
    }

    override fun take(key: Any): ApiPrefetchCall? {
        val call: ApiPrefetchCall? = storage.take(key)
        logger.log(ApiPrefetchStorageLogger.Record.ofTake(key, call != null))
        return call
    }

    override fun put(call: ApiPrefetchCall) {
        // Logged before storing, while take and putIfAbsent log afterward since their records need
        // the outcome.
        logger.log(ApiPrefetchStorageLogger.Record.ofPut(call))
        storage.put(call)
    }

    override fun putIfAbsent(call: ApiPrefetchCall): Boolean {
        val success: Boolean = storage.putIfAbsent(call)
        logger.log(ApiPrefetchStorageLogger.Record.ofPutIfAbsent(call, success))
        return success
    }
}
