/*
 * Keeps a DNS-failure switch and a host list, storing the list as one comma-joined string.
 */
package com.caldevio.debugTools.preference

object DnsFailSwitch : DebugPreferences<DnsFailSwitch>() {
    /**
     * 总开关
     */
    var dnsFailSwitch: Boolean by preference(false)

    /**
     * 需要模拟DNS失败的域名列表
     */
    private var dnsHostList: String by preference("")

    fun getDnsHostListStr(): String {
        return dnsHostList
    }

    fun getDnsHostList(): List<String> {
        // Empty pieces are dropped: "" gives an empty list and "a.com,,b.com" gives [a.com,
        // b.com].
        return dnsHostList.split(",").filter { it.isNotEmpty() }
    }

    fun setDnsHostList(hosts: Set<String>) {
        dnsHostList = hosts.joinToString(",")
    }
}
