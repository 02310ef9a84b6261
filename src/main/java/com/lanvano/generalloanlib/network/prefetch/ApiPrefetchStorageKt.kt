/*
 * Wraps a storage in a LoggingApiPrefetchStorage, so each operation and expiry on it is also
 * recorded through the given logger.
 */
package com.lanvano.generalloanlib.network.prefetch

internal fun ApiPrefetchStorage.withLogging(logger: ApiPrefetchStorageLogger): ApiPrefetchStorage {
    return createLoggingStorage(this, logger)
}

private fun createLoggingStorage(
    storage: ApiPrefetchStorage,
    logger: ApiPrefetchStorageLogger
): ApiPrefetchStorage {
    return LoggingApiPrefetchStorage(logger, storage)
}
