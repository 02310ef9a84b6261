/*
 * Caches resolved addresses and re-resolves listed hosts in the background. lookup answers a
 * listed host from the table when it has an entry for the current ttl; otherwise it asks the
 * wrapped Dns and records the result. startPolling runs one refresh loop per host inside
 * repeatOnAppVisible, and stopPolling cancels that work.
 */
package com.lanvano.banana.network.dns

import com.lanvano.banana.infrastructure.repeatOnAppVisible
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import java.net.InetAddress
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Dns
import kotlin.jvm.Volatile

/**
 * 预解析 dns：在缓存的解析结果过期前提前进行域名解析
 *
 * @param dns 被装饰的 dns
 * @param ttl 默认 10分钟
 */
class PrefetchDns(
    dns: Dns,
    @Volatile
    var ttl: Duration = 10.minutes
) : WrapperDns(dns) {

    /**
     * SupervisorJob and the empty handler keep one failing host loop from cancelling its siblings
     * or reaching a default handler.
     */
    private val scope =
        CoroutineScope(
            SupervisorJob() +
                Dispatchers.IO +
                CoroutineExceptionHandler { _, _ ->
                    // 不造成任何影响
                },
        )

    private val table = DnsMappingTable()

    /**
     * 轮训检测 ip
     * ttl <= 0 禁止轮训
     * ttl 大于 1 分钟时在 ttl 到来前 10s 检测一次
     */
    private val pollingInterval
        get() = if (ttl > 1.minutes) ttl - 10.seconds else ttl

    private var pollingJob: Job? = null

    private suspend fun pollingParseIp(host: String) {
        while (true) {
            // With a ttl of 10 minutes the interval is 9m50s; with a ttl of 30 seconds it stays 30
            // seconds.
            val ttlRemaining = table.getRemainingTtl(host, pollingInterval)
            if (ttlRemaining <= Duration.ZERO) {
                try {
                    // Refresh uses Dns.SYSTEM rather than the wrapped dns. Only
                    // UnknownHostException is caught, so any other error ends this host's loop.
                    val ips = Dns.SYSTEM.lookup(host)
                    table.update(host, ips)
                } catch (e: UnknownHostException) {
                    // 解析失败时等待一个轮询间隔再重试，避免频繁查询
                    delay(pollingInterval)
                }
            } else delay(ttlRemaining)
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        if (hostname in hosts) {
            table[hostname, ttl]?.let { return it }
        }
        dns.lookup(hostname).let {
            table.update(hostname, it)
            return it
        }
    }

    fun startPolling() {
        pollingJob?.cancel()
        // Cancelling first means a zero or negative ttl leaves no polling running.
        if (pollingInterval <= Duration.ZERO) return
        pollingJob =
            scope.launch {
                repeatOnAppVisible {
                    hosts.forEach { host ->
                        launch { pollingParseIp(host) }
                    }
                }
            }
    }

    fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }
}
