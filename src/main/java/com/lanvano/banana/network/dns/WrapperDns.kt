package com.lanvano.banana.network.dns

import okhttp3.Dns

/**
 * Dns 装饰器基类
 */
abstract class WrapperDns(
    val dns: Dns,
) : Dns
