/*
 * Cache mapping hostnames to resolved addresses, with each entry stamped on the elapsed-realtime
 * clock so readers can apply a TTL. All access goes through one ReentrantReadWriteLock, and
 * replacements take the write lock only after a read-locked check. The table round-trips through a
 * JSON object of hex-encoded address arrays.
 */
package com.lanvano.banana.network.dns

import android.os.SystemClock
import com.google.gson.JsonParser
import com.lanvano.generalloanlib.utils.JsonObjectBuilder
import com.lanvano.generalloanlib.utils.buildJsonStringArray
import java.io.StringReader
import java.net.InetAddress
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * 维护 host -> Ip 映射表
 *
 * 操作锁定：
 *  1、[get] 只持有读锁（多线程 get ）
 *  2、[update] 先持有读锁，再上写锁（一个线程 put ）
 *
 *  3、[deserialize] 可在非main线程调用，多次反序列化不会死锁
 *  4、[serialize] 可在非main线程调用，同时多次序列化不会死锁
 *
 *  5、可在 main || 非main 线程同时调用[get]或[serialize]
 *  6、可在 main || 非main 线程同时调用[update]或[deserialize]
 */
class DnsMappingTable(private val table: MutableMap<String, Item>) {
    /**
     * Only the timestamp ever changes; it is refreshed when an update finds identical addresses.
     */
    data class Item(val host: String, val ips: List<InetAddress>) {
        var timestamp: Duration = now()
            private set

        fun updateTimestamp() {
            timestamp = now()
        }
    }

    constructor() : this(
        mutableMapOf(),
    )

    constructor(list: List<Item>) : this(
        list.associateBy(Item::host).toMutableMap(),
    )

    private val lock = ReentrantReadWriteLock()

    fun copy(): DnsMappingTable {
        lock.read { return DnsMappingTable(table.toMutableMap()) }
    }

    /**
     * A non-positive ttl, the default, disables expiry; with ttl 30s, an item stamped 40s ago
     * yields null but stays in the map.
     */
    operator fun get(host: String, ttl: Duration = (-1).seconds): List<InetAddress>? {
        lock.read {
            val item = table[host] ?: return null
            if (ttl > Duration.ZERO && now() - item.timestamp > ttl) return null
            return item.ips
        }
    }

    /**
     * For maxTtl 60s and an item stamped 45s ago this returns 15s; a missing or expired host gives
     * zero.
     */
    fun getRemainingTtl(host: String, maxTtl: Duration): Duration {
        lock.read {
            val item = table[host] ?: return Duration.ZERO
            val remainingTtl = (maxTtl - (now() - item.timestamp))
            if (remainingTtl <= Duration.ZERO) return Duration.ZERO
            return remainingTtl
        }
    }

    /**
     * Returns true only when the stored addresses were replaced. With updateOnlyIfHostExits,
     * unknown hosts are ignored; otherwise they are inserted. Equal addresses keep the item but
     * refresh its timestamp.
     */
    fun update(host: String, ips: List<InetAddress>, updateOnlyIfHostExits: Boolean = false): Boolean {
        val shouldUpdate = lock.read {
            val item = table[host]
            !(updateOnlyIfHostExits && (item == null || item.ips == ips)
                || !updateOnlyIfHostExits && (item != null && item.ips == ips))
        }
        if (shouldUpdate) {
            // The comparison is repeated under the write lock because another thread may have
            // stored the same addresses in the meantime.
            lock.write {
                val item = table[host]
                if (item?.ips != ips) {
                    table[host] = Item(host, ips)
                    return true
                }
                return false
            }
        }
        lock.read {
            table[host]?.updateTimestamp()
        }
        return false
    }

    val hosts: Set<String>
        get() {
            lock.read {
                return table.keys
            }
        }

    fun serialize(): String {
        val jsonObject = JsonObjectBuilder().apply {
            lock.read {
                table.forEach { (host, item) ->
                    host addElement buildJsonStringArray(item.ips.map { ip ->
                        ip.address.joinToString("") { it.toUByte().toString(16).padStart(2, '0') }
                    })
                }
            }
        }
        return jsonObject.json.toString()
    }

    fun updateIfHostMatch(other: DnsMappingTable) {
        other.lock.read {
            // The other table's read lock is taken before this table's write lock; merged entries
            // are rebuilt, so they get a fresh timestamp.
            lock.write {
                for (host in table.keys) {
                    val item = other.table[host] ?: continue
                    table[host] = Item(host, item.ips)
                }
            }
        }
    }

    companion object {
        fun deserialize(json: String): DnsMappingTable {
            val objectTable = JsonParser.parseReader(StringReader(json)).asJsonObject
            val table = mutableMapOf<String, Item>()
            objectTable.entrySet().forEach { (host, ips) ->
                table[host] = Item(
                    host,
                    ips.asJsonArray.map { element ->
                        val ip = element.asString
                        // Each two-character hex chunk becomes one byte, which reverses serialize.
                        val bytes = ByteArray(ip.length / 2)
                        ip.chunked(2).forEachIndexed { index, part -> bytes[index] = part.toInt(16).toByte() }
                        InetAddress.getByAddress(host, bytes)
                    },
                )
            }
            return DnsMappingTable(table)
        }

        private fun now() = SystemClock.elapsedRealtime().milliseconds
    }
}
