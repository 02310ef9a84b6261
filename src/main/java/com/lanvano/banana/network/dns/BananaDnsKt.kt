/*
 * Shared helpers for the DNS wrappers: a built-in host-to-address table that seeds the fallback
 * resolver, its host set, and a walk down a wrapper chain to find a delegate of a given type.
 */
@file:JvmName("BananaDnsKt")

package com.lanvano.banana.network.dns

import com.caldevio.android.bananalibrary.infrastructure.ServerSetting
import java.net.InetAddress
import kotlin.collections.listOf
import okhttp3.Dns

internal val fallbackDnsTable = DnsMappingTable(
    "event-tracking-api.loanapp.example" to Ipv4(47, 95, 53, 10),
    "api.lendco.example" to Ipv4(47, 95, 53, 10),
    "api.loanapp.example" to Ipv4(47, 95, 53, 10),
    "appweb.loanapp.example" to Ipv4(47, 95, 53, 10),
)

internal val hosts = fallbackDnsTable.hosts.toHashSet()

/**
 * Follows each wrapper's dns field until a non-wrapper is reached and returns the first delegate
 * of type T, or null; for FallBackDns(SYSTEM), a search for PrefetchDns checks the fallback and
 * then stops at SYSTEM.
 */
internal inline fun <reified T : WrapperDns> Dns.findDelegateOrNull(): T? {
    var dns = this
    while (dns is WrapperDns) {
        if (dns is T) return dns
        dns = dns.dns
    }
    return null
}

/**
 * Each address string goes through ServerSetting.host and InetAddress.getByName, and the resulting
 * bytes are re-tagged with the table's host name.
 */
private fun DnsMappingTable(vararg entities: Pair<String, Ipv4>): DnsMappingTable {
    return DnsMappingTable(entities.map { (host, address) ->
        DnsMappingTable.Item(host, listOf(InetAddress.getByAddress(host, InetAddress.getByName(ServerSetting.host(address.toString())).address)))
    })
}
