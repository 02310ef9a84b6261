/*
 * Holds an IPv4 address as a four-byte array without copying it, exposing its octets for
 * destructuring, dotted text and InetAddress conversion.
 */
package com.lanvano.banana.network.dns

import java.net.InetAddress

/**
 * 用不可变对象代表 ip v4
 * 构造函数第一个参数是一个字节数组，为了减少复制，这样其它字节数组可以直接构造，只有其它类型需要封装复制
 */
@JvmInline
value class Ipv4(private val bytes: ByteArray) {

    /**
     * toByte keeps only the low eight bits, so 256 becomes 0.
     */
    constructor(byte1: Int, byte2: Int, byte3: Int, byte4: Int) :
        this(byteArrayOf(byte1.toByte(), byte2.toByte(), byte3.toByte(), byte4.toByte()))

    /**
     * Masking undoes sign extension: byte -64 reads as 192.
     */
    operator fun component1() = bytes[0].toInt() and 0xFF

    operator fun component2() = bytes[1].toInt() and 0xFF

    operator fun component3() = bytes[2].toInt() and 0xFF

    operator fun component4() = bytes[3].toInt() and 0xFF

    fun toInetAddress(hostname: String? = null): InetAddress {
        return InetAddress.getByAddress(hostname, bytes)
    }

    override fun toString(): String {
        return bytes.joinToString(".") { (it.toInt() and 0xFF).toString() }
    }
}
