/*
 * Gathers per-phase timings and sizes of an HTTP call from OkHttp's event callbacks into one
 * NetEventModel, then sends them as a tracking event when the call ends. callStart stamps the
 * start time, host and path; the DNS, connect, TLS, request and response callbacks fill in
 * durations; callEnd sets the total and reports unless the host is in whiteHostSets. The start
 * stamps and the model are instance fields, so overlapping calls on one instance overwrite each
 * other's values.
 */
package com.lanvano.banana.network

import android.content.Context
import android.os.SystemClock
import com.lanvano.banana.models.NetEventModel
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.supertoolkit.customtools.SecurityUtils
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MalformedURLException
import java.net.Proxy
import java.net.URL

class NetworkEventListener(
    private val context: Context
) : EventListener() {

    private val model: NetEventModel = NetEventModel()

    private val whiteHostSets: MutableSet<String> = HashSet()

    private var callStart: Long = 0

    /**
     * If the URL fails to parse, the exception is printed and the set stays empty, so calls to
     * every host get reported.
     */
    init {
        try {
            whiteHostSets.add(
                URL("https://event-tracking-api.example/").host
            )
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    private fun recordRequest() {
        ThirdPartEventUtils.trackObjectEvent(
            "zebra_uv_api_request_monitor",
            mapOf(
                "code" to model.httpCode,
                "host" to model.host,
                "path" to model.path,
                "duration" to model.fetchDuration,
                "networkType" to SecurityUtils.getNetworkSsid(context),
                "requestSize" to model.reqBodySize,
                "responseSize" to model.respBodySize
            )
        )
    }

    private fun tryRecordRequest() {
        val requestHost = model.host
        if (!checkHostInWhiteList(requestHost)) {
            recordRequest()
        }
    }

    override fun callEnd(call: Call) {
        model.fetchDuration = SystemClock.elapsedRealtime() - callStart
        tryRecordRequest()
    }

    override fun callFailed(call: Call, ioe: IOException) {
        model.fetchDuration = SystemClock.elapsedRealtime() - callStart
        // 失败的不会上报
    }

    override fun callStart(call: Call) {
        callStart = SystemClock.elapsedRealtime()
        val request = call.request()
        model.path = request.url.encodedPath
        model.host = request.url.host
    }

    private var connectStart = 0L

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        model.connectDuration = SystemClock.elapsedRealtime() - connectStart
        // Starting the request clock here means requestHeadersStart keeps this value, so
        // requestDuration includes any gap between connecting and writing headers.
        requestStart = SystemClock.elapsedRealtime()
        model.requestDuration = 0L
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        model.connectDuration = SystemClock.elapsedRealtime() - connectStart
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        connectStart = SystemClock.elapsedRealtime()
    }

    private var dnsStart = 0L

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        model.dnsDuration = SystemClock.elapsedRealtime() - dnsStart
    }

    override fun dnsStart(call: Call, domainName: String) {
        dnsStart = SystemClock.elapsedRealtime()
    }

    private var requestStart = 0L

    override fun requestHeadersStart(call: Call) {
        // Only set while still 0; a value from connectEnd or from an earlier call on this instance
        // is kept.
        if (requestStart == 0L) {
            requestStart = SystemClock.elapsedRealtime()
        }
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        model.requestDuration = SystemClock.elapsedRealtime() - requestStart
        model.reqBodySize = byteCount
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        model.requestDuration = SystemClock.elapsedRealtime() - requestStart
    }

    private var responseStart = 0L

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        model.responseDuration = SystemClock.elapsedRealtime() - responseStart
        model.respBodySize = byteCount
        // Time the server took between the end of the request and the response start. Example:
        // requestStart 1000, requestDuration 40 and responseStart 1300 give 1300 - 1040 = 260 ms.
        model.serveDuration = responseStart - (requestStart + model.requestDuration)
    }

    override fun responseBodyStart(call: Call) {
        // responseHeadersStart has normally set this already, so the body-end duration spans
        // headers plus body.
        if (responseStart == 0L) {
            responseStart = SystemClock.elapsedRealtime()
        }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        model.responseDuration = SystemClock.elapsedRealtime() - responseStart
        model.httpCode = response.code
    }

    override fun responseHeadersStart(call: Call) {
        // Reset each time headers start, so if headers arrive more than once in a call, the
        // timings describe the last response.
        responseStart = SystemClock.elapsedRealtime()
        model.responseDuration = 0L
    }

    private var secureConnectStart = 0L

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        model.secureDuration = SystemClock.elapsedRealtime() - secureConnectStart
    }

    override fun secureConnectStart(call: Call) {
        secureConnectStart = SystemClock.elapsedRealtime()
    }

    /**
     * True only for hosts in whiteHostSets; tryRecordRequest reports just the hosts where this is
     * false.
     */
    private fun checkHostInWhiteList(requestHost: String): Boolean {
        return if (!whiteHostSets.contains(requestHost)) {
            false
        } else true
    }

    /**
     * Returns the live model object itself, so callers see later updates from this listener.
     */
    fun getModel(): NetEventModel {
        return this.model
    }
}
