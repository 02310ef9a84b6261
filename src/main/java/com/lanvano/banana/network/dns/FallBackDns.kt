/*
 * Resolver wrapper that records the latest successful answer for hosts in the built-in table,
 * saves the table to shared preferences when it changes, and returns the recorded addresses,
 * whatever their age, when the wrapped resolver throws UnknownHostException.
 */
package com.lanvano.banana.network.dns

import com.lanvano.banana.infrastructure.YqdSharedPreferences
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

class FallBackDns(dns: Dns) : WrapperDns(dns) {
    /**
     * Built on first use from a copy of the built-in table, overlaid with persisted addresses for
     * the same hosts; stored JSON that fails to parse is ignored.
     */
    private val table: DnsMappingTable by lazy {
        val persistentTable = try {
            YqdSharedPreferences.dnsMappingTable.let(DnsMappingTable::deserialize)
        } catch (e: Exception) {
            null
        }
        // protect fallbackDnsTable immutable
        fallbackDnsTable.copy().also {
            if (persistentTable != null) it.updateIfHostMatch(persistentTable)
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            val ips = dns.lookup(hostname)
            // Passing true restricts storage to hosts already in the table.
            if (table.update(hostname, ips, true)) {
                YqdSharedPreferences.dnsMappingTable = table.serialize()
            }
            return ips
        } catch (e: UnknownHostException) {
            return table[hostname] ?: throw UnknownHostException()
        }
    }
}
