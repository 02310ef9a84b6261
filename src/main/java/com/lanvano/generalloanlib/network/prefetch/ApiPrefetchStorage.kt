package com.lanvano.generalloanlib.network.prefetch

import java.util.Collections

interface ApiPrefetchStorage {

    var expireListener: (ApiPrefetchCall) -> Unit

    fun take(key: Any): ApiPrefetchCall?

    fun put(call: ApiPrefetchCall)

    fun putIfAbsent(call: ApiPrefetchCall): Boolean

    companion object {
        /**
         * One process-wide instance: every getStorage() caller shares the same entries and the
         * same log.
         */
        private val storage = ApiPrefetchMemoryCache().withLogging(object : ApiPrefetchStorageLogger {
            private val list = Collections.synchronizedList(mutableListOf<ApiPrefetchStorageLogger.Record>())

            override fun log(record: ApiPrefetchStorageLogger.Record) {
                list.add(record)
            }

            // Returns a copy taken under the list's lock, so readers may iterate it while requests log.
            override val records: List<ApiPrefetchStorageLogger.Record>
                get() = synchronized(list) { list.toList() }
        })

        fun getStorage(): ApiPrefetchStorage {
            return storage
        }

        /**
         * Does nothing; calling it only makes sure this class and its shared storage are initialized.
         */
        @JvmStatic
        fun init() {
        }
    }
}
