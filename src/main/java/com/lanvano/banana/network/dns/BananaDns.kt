/*
 * Process-wide OkHttp resolver that forwards every lookup to a swappable delegate chain: the
 * system resolver, optionally wrapped by FallBackDns, then by PrefetchDns. updateConfig rebuilds
 * the chain under a lock and publishes it through a volatile field, so lookups read it without
 * locking.
 */
package com.lanvano.banana.network.dns

import java.net.InetAddress
import kotlin.time.Duration
import okhttp3.Dns

internal object BananaDns : Dns {
    /**
     * Volatile, so lookups on any thread see a newly published chain.
     */
    @Volatile
    private var dns: Dns = Dns.SYSTEM

    override fun lookup(hostname: String): List<InetAddress> {
        return dns.lookup(hostname)
    }

    @Synchronized
    fun updateConfig(fallbackEnable: Boolean, prefetchEnable: Boolean, prefetchTtl: Duration) {
        val cur = dns
        val prefetchDns = cur.findDelegateOrNull<PrefetchDns>()
        val fallbackDns = cur.findDelegateOrNull<FallBackDns>()
        // The delegate chain is rebuilt only when the set of enabled wrappers changes
        if (prefetchEnable == (prefetchDns != null)
            && fallbackEnable == (fallbackDns != null)
        ) {
            prefetchDns?.ttl = prefetchTtl
            return
        }
        // The old prefetcher is stopped before its chain is dropped.
        prefetchDns?.stopPolling()

        var new = Dns.SYSTEM
        if (fallbackEnable) new = FallBackDns(new)
        // A non-positive TTL leaves prefetching out even when it is enabled.
        if (prefetchEnable && prefetchTtl > Duration.ZERO) new = PrefetchDns(new, prefetchTtl).also { it.startPolling() }
        dns = new
    }
}
