/*
 * Declares a sink that collects storage operation records and returns them, with a Record type
 * whose factories stamp each operation with its name, a fixed code and the key.
 */
package com.lanvano.generalloanlib.network.prefetch

interface ApiPrefetchStorageLogger {

    val records: List<Record>

    fun log(record: Record)

    data class Record(
        val op: String,
        val opCode: Int,
        val key: Any,
        val message: Any? = null,
        val timestamp: Long = System.currentTimeMillis()
    ) {
        companion object {
            fun ofExpire(call: ApiPrefetchCall): Record {
                return Record("expire", 3, call.key)
            }

            fun ofPut(call: ApiPrefetchCall): Record {
                return Record("put", 1, call.key)
            }

            /**
             * Message holds the Boolean outcome of putIfAbsent; ofTake does the same for whether
             * take found a call.
             */
            fun ofPutIfAbsent(call: ApiPrefetchCall, success: Boolean): Record {
                return Record("putIfAbsent", 2, call.key, success)
            }

            fun ofTake(key: Any, success: Boolean): Record {
                return Record("take", 0, key, success)
            }
        }
    }
}
