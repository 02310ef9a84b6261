/*
 * Records one OkHttp call as a Sentry transaction, with child spans for its phases: call, prepare,
 * DNS, connect, TLS, held connection, request, data transfer and response. The listener calls the
 * on* methods in OkHttp event order. Each start event opens a span through startSpan, stored by
 * SpanType in activeSpans, and the matching end event closes it through finishSpan, which may also
 * record a duration measurement. A call-end, call-failed or cancel callback closes every span
 * still open and the transaction itself, with a status derived from the response code or
 * exception. A separate DNS transaction is created on the first lookup.
 */
package com.lanvano.generalloanlib.module.sentry.network;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.lanvano.generalloanlib.module.sentry.Action;
import com.lanvano.generalloanlib.module.sentry.NumberUtils;
import com.lanvano.generalloanlib.module.sentry.SentryConfig;
import com.lanvano.generalloanlib.network.prefetch.ApiPrefetch;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.customtools.CrashReporter;
import com.lanvano.supertoolkit.formattools.TimeUtils;

import io.reactivex.Flowable;
import io.sentry.ISpan;
import io.sentry.ITransaction;
import io.sentry.MeasurementUnit;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import io.sentry.TracesSamplingDecision;
import io.sentry.TransactionContext;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

/**
 * Tracks the phases of one HTTP call as child spans of a Sentry transaction.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class NetEvent {

    /**
     * Each constant's name() is used as the child span's operation and, lowercased, as the
     * duration metric suffix, so renaming a constant changes the reported data.
     */
    @Keep
    enum SpanType {
        CALL,           //call
        PREPARE,        // 准备网络请求的环境
        DNS,            //域名解析
        CONNECT,        // 连接网络
        SECURE_CONNECT, // https需要额外做证书协商处理
        CONNECT_ACQUIRED, //hold住连接
        REQUEST,        //开始发送请求
        RESPONSE,       //发送请求结束，开始获取返回结果
        DATA_TRANSFER,  //数据传输中
    }

    /**
     * Keeps insertion order so finishAllSpans closes spans in the order they were opened; holds at
     * most one open span per type, and an entry's presence blocks a duplicate start.
     */
    private final Map<SpanType, ISpan> activeSpans = Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * Track start times for spans to compute durations
     */
    private final Map<SpanType, Long> spanStartTimes = new ConcurrentHashMap<>();
    /**
     * Only these four types produce an http_* measurement; start times of the other types are
     * recorded but dropped when the span finishes.
     */
    private final Set<SpanType> timedSpanTypes = new HashSet<>(
            Arrays.asList(SpanType.PREPARE, SpanType.CONNECT, SpanType.REQUEST, SpanType.RESPONSE)
    );

    /**
     * Kept to check for prefetch requests and cancellation when the call ends.
     */
    @NonNull
    private final Call call;
    @NonNull
    private final ITransaction transaction;
    /**
     * Separate transaction for the host lookup, created once on the first DNS start and finished
     * when DNS ends or the call fails.
     */
    ITransaction dnsTransaction;
    /**
     * Stays null until response headers arrive, so an empty value tells the terminal callbacks
     * that no HTTP response was seen.
     */
    private String responseCode;

    private interface TagKey {
        /**
         * 请求查询参数
         */
        String queryTag = "query";
        /**
         * url host
         */
        String hostTag = "host";
        /**
         * 请求大小,单位 KB
         */
        String requestSizeTag = "requestSize";
        /**
         * 返回结果大小，单位 KB
         */
        String responseSizeTag = "responseSize";
        /**
         * 是否进入数据传输阶段
         */
        String dataTransferTag = "dataTransfer";
        /**
         * http 状态码
         */
        String responseCodeTag = "responseCode";
        /**
         * 请求方式
         */
        String methodTag = "method";

        /**
         * url
         */
        String urlTag = "url";
        /**
         * network type
         */
        String networkTypeTag = "networkType";
        /**
         * vpn
         */
        String vpnActiveTag = "vpnActive";
        /**
         * dns parse result list
         */
        String ipAddressArrayTag = "ipAddressArray";
        /**
         * dns parse use index[0] result
         */
        String ipAddressTag = "ipAddress";
        /**
         * TLS version
         */
        String tlsVersionTag = "tlsVersion";
        /**
         * protocol
         */
        String protocolTag = "protocol";
        /**
         * request size(byte)
         */
        String requestSizeMetric = "request_size";
        /**
         * response size(byte)
         */
        String responseSizeMetric = "response_size";

        /**
         * error message
         */
        String errorMessageTag = "error_message";
    }

    /**
     * The creator must return a non-null transaction, because tags are set on it right away; the
     * network status is refreshed first so that the networkType tag read below is current.
     */
    public NetEvent(@NonNull Call call, ITransactionCreator validatedTransactionCreator) {
        this.call = call;
        Request request = call.request();
        HttpUrl url = request.url();

        // update network status
        SentryConfig.getInstance().updateNetworkStatus();

        transaction = validatedTransactionCreator.create(url);

        if (!TextUtils.isEmpty(url.query())) {
            // Long queries are shortened before tagging; see truncateQuery.
            transaction.setTag(TagKey.queryTag, "" + truncateQuery(url.query()));
        }

        transaction.setTag(TagKey.hostTag, url.host());
        transaction.setTag(TagKey.methodTag, request.method());

        NetworkStateHelper.NetworkState networkState = NetworkStateHelper.getInstance().getNetworkState();
        transaction.setTag(TagKey.networkTypeTag, networkState.getNetworkType());
    }

    /**
     * Converts a byte count given as text to KB with two decimals, e.g. "2048" gives 2048/1024 =
     * "2.00". An unparseable value falls back to 0 and gives "0.00", and a null or empty value
     * gives "0".
     */
    @SuppressLint("DefaultLocale")
    private String formatSize(String sizeStr) {
        if (TextUtils.isEmpty(sizeStr)) {
            return "0";
        }
        long size = NumberUtils.parseLongOrDefault(sizeStr, 0L);
        return String.format("%.2f", size / 1024f);
    }

    private static void applyProtocol(Protocol protocol, ISpan span) {
        span.setTag(TagKey.protocolTag, protocol.toString());
        span.finish(SpanStatus.OK);
    }

    private static void finishWithError(IOException e, ISpan span) {
        span.setThrowable(e);
        span.finish(SpanStatus.INTERNAL_ERROR);
    }

    private void applyIpAddresses(List<InetAddress> inetAddressList, ISpan span) {
        // The blocking RxJava conversion runs synchronously on the caller's thread. Each entry
        // uses InetAddress.toString, which has the "hostname/ip" form.
        List<String> ipList = Flowable.fromIterable(inetAddressList).map(InetAddress::toString).toList().blockingGet();
        span.setData(TagKey.ipAddressTag, ipList);
        span.finish(SpanStatus.OK);

        // The DNS transaction is tagged with the first address, or with "" when the lookup
        // returned an empty list.
        if (this.dnsTransaction != null) {
            dnsTransaction.setData(TagKey.ipAddressArrayTag, ipList);
            this.dnsTransaction.setTag(TagKey.ipAddressTag, CollectionUtils.isEmpty(ipList) ? "" : ipList.get(0));
            dnsTransaction.finish(SpanStatus.OK);
        }
    }

    private static void applyTlsVersion(Handshake handshake, ISpan span) {
        span.setTag(TagKey.tlsVersionTag, handshake.tlsVersion().toString());
        span.finish(SpanStatus.OK);
    }

    @Nullable
    private String truncateQuery(String query) {
        // A query of 200 or more characters keeps its first 190 characters plus "...", so a
        // 250-character query becomes 193 characters. Shorter, empty or null queries are returned
        // unchanged.
        return (!TextUtils.isEmpty(query) && query.length() >= 200) ? query.substring(0, 190) + "..." : query;
    }

    private void recordSpanDuration(SpanType spanType) {
        // The start time is removed before any check, so each started span is measured at most
        // once. A missing or non-positive start time skips the measurement.
        Long startTime = spanStartTimes.remove(spanType);
        if (startTime == null || startTime <= 0) {
            return;
        }

        if (!timedSpanTypes.contains(spanType)) {
            return;
        }

        // Example: CONNECT started at 1000 ms and finished at 1350 ms gives a measurement
        // "http_connect" of 350 ms.
        long durationMs = System.currentTimeMillis() - startTime;

        String spanTypeString = spanType.name().toLowerCase();
        String metricName = "http_" + spanTypeString;
        transaction.setMeasurement(metricName, durationMs, MeasurementUnit.Duration.MILLISECOND);
    }

    private void finishAllSpans(SpanStatus status) {
        if (!activeSpans.isEmpty()) {
            // Iterates over a copy because finishSpan removes entries from activeSpans during the
            // loop. Every open span, including CALL, gets the same status before the transaction
            // is finished.
            List<SpanType> spanTypes = new ArrayList<>(activeSpans.keySet());
            for (SpanType span : spanTypes) {
                finishSpan(span, s -> finishSpanWithStatus(status, s));
            }
        }
        activeSpans.clear();
        transaction.finish(status);
    }

    private void startDnsSpan(String hostName) {
        // Only the first lookup of a call creates the DNS transaction; later lookups reuse it.
        if (dnsTransaction != null) {
            return;
        }
        this.dnsTransaction = Sentry.startTransaction(hostName, "dns.parse");
        // ipAddress 和 ipAddressArray 将会在 onDnsEnd 时设置

        NetworkStateHelper.NetworkState networkState = NetworkStateHelper.getInstance().getNetworkState();
        dnsTransaction.setTag(TagKey.vpnActiveTag, networkState.getVpnActive());
    }

    private void reportCancelled() {
        try {
            // gen a transaction to separate from api calls.
            final TracesSamplingDecision decision = new TracesSamplingDecision(true);
            // A forced-sampled transaction named "ApiCancelled" with the same operation reports
            // cancellations apart from normal request traffic. It copies the original start time
            // (nanoseconds converted to milliseconds), the original name as url, and every tag.
            // Failures here go to CrashReporter instead of propagating.
            ITransaction transaction = Sentry.startTransaction(new TransactionContext("ApiCancelled", this.transaction.getOperation(), decision));

            transaction.setTag("startDate", TimeUtils.formatDateTime(TimeUnit.NANOSECONDS.toMillis(this.transaction.getStartDate().nanoTimestamp())));
            transaction.setTag(TagKey.urlTag, this.transaction.getName());
            Map<String, String> loanTags = this.transaction.getSpanContext().getTags();
            for (Map.Entry<String, String> entry : loanTags.entrySet()) {
                transaction.setTag(entry.getKey(), entry.getValue());
            }
            transaction.finish(SpanStatus.CANCELLED);
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    private boolean isPrefetchCall() {
        // Only RealCall instances are checked; a call counts as a prefetch when its original
        // request carries a tag keyed by ApiPrefetch.Resolver.
        return this.call instanceof RealCall && ((RealCall) this.call).getOriginalRequest().tag(ApiPrefetch.Resolver.class) != null;
    }

    /**
     * Closes REQUEST and opens DATA_TRANSFER, which covers the wait between finishing the write
     * and the start of the response headers.
     */
    private void endRequestPhase() {
        finishSpan(SpanType.REQUEST, NetEvent::endRequestSpan);
        startSpan(SpanType.DATA_TRANSFER, "processingAndTransmittingData");
    }

    /**
     * The span is removed before the action runs, so a repeated end event is a no-op. If the
     * action throws, the span is finished with UNKNOWN_ERROR, and the finally block finishes any
     * span the action left open with the default status.
     */
    void finishSpan(SpanType spanType, Action<ISpan> action) {
        ISpan span = activeSpans.remove(spanType);
        recordSpanDuration(spanType);
        if (span == null) {
            return;
        }
        try {
            action.perform(span);
        } catch (Exception e) {
            span.setThrowable(e);
            span.finish(SpanStatus.UNKNOWN_ERROR);
        } finally {
            if (!span.isFinished()) {
                span.finish();
            }
        }
    }

    public void onRequestBodyEnd(long byteCount) {
        endRequestPhase();
        transaction.setMeasurement(TagKey.requestSizeMetric, byteCount, MeasurementUnit.Information.BYTE);
    }

    /**
     * A missing content-length header tags the size as "0". For a bodiless request no body-end
     * event follows, so the request phase ends here instead.
     */
    public void onRequestHeadersEnd(Request request) {
        final String contentLength = request.header("content-length");
        transaction.setTag(TagKey.requestSizeTag, formatSize(contentLength));

        if (request.body() == null) {
            endRequestPhase();
        }
    }

    public void onResponseBodyEnd(long byteCount) {
        endResponsePhase();
        transaction.setMeasurement(TagKey.responseSizeMetric, byteCount, MeasurementUnit.Information.BYTE);
    }

    public void onResponseHeadersEnd(Response response) {

        // Stored as text; onCallEnd parses it back to choose the final status.
        this.responseCode = response.code() + "";
        transaction.setTag(TagKey.responseCodeTag, responseCode);

        final String contentLength = response.header("content-length");
        transaction.setTag(TagKey.responseSizeTag, formatSize(contentLength));
    }

    /**
     * Ending DATA_TRANSFER here marks that the call reached the stage of reading the response.
     */
    public void onResponseHeadersStart() {
        finishSpan(SpanType.DATA_TRANSFER, NetEvent::endDataTransferSpan);
        transaction.setTag(TagKey.dataTransferTag, "TRUE");

        startSpan(SpanType.RESPONSE, "response");
    }

    void startSpan(SpanType spanType, String description) {
        // After a span of this type has finished, a later start opens a new span, for example for
        // a second connect attempt after a failure.
        boolean isActive = activeSpans.containsKey(spanType);
        if (isActive) {
            return;
        }
        ISpan span = transaction.startChild(spanType.name(), description);
        activeSpans.put(spanType, span);
        spanStartTimes.put(spanType, System.currentTimeMillis());
    }

    public void onCallEnd() {
        // With no response code, a prefetch call is tagged "Cache Hit" and finished as
        // ALREADY_EXISTS; any other call is finished as OK.
        if (TextUtils.isEmpty(responseCode)) {
            // handle prefetch
            if (isPrefetchCall()) {
                this.transaction.setTag(TagKey.responseCodeTag, "Cache Hit");
                finishAllSpans(SpanStatus.ALREADY_EXISTS);
            } else {
                finishAllSpans(SpanStatus.OK);
            }
            return;
        }

        int code = NumberUtils.parseIntOrDefault(this.responseCode, -1);
        // Only codes 200–299 count as OK. A 304, or an unparseable code (-1), finishes as
        // INTERNAL_ERROR.
        if (code >= 200 && code < 300) {
            finishAllSpans(SpanStatus.OK);
        } else {
            finishAllSpans(SpanStatus.INTERNAL_ERROR);
        }
    }

    public void onCallFailed(IOException e) {
        if (dnsTransaction != null) {
            dnsTransaction.setThrowable(e);
            dnsTransaction.finish(SpanStatus.INTERNAL_ERROR);
        }

        // When no response arrived, the exception's simple class name, e.g.
        // "SocketTimeoutException", is used as the responseCode tag.
        if (TextUtils.isEmpty(responseCode) && e != null) {
            final String simpleName = e.getClass().getSimpleName();
            this.transaction.setTag(TagKey.responseCodeTag, simpleName);
            if (e.getMessage() != null) {
                this.transaction.setTag(TagKey.errorMessageTag, e.getMessage());
            }
        }

        this.transaction.setThrowable(e);

        // A cancellation is recognised either by the message "canceled" (any case) or by
        // call.isCanceled(). Both paths finish as CANCELLED and also send the separate
        // ApiCancelled report.
        if (e != null && "canceled".equalsIgnoreCase(e.getMessage())) {
            finishAllSpans(SpanStatus.CANCELLED);
            reportCancelled();
        } else if (call.isCanceled()) {
            finishAllSpans(SpanStatus.CANCELLED);
            reportCancelled();
        } else {
            finishAllSpans(SpanStatus.INTERNAL_ERROR);
        }
    }

    public void onCallStart() {
        // CALL stays open until a terminal callback. PREPARE is closed by whichever of DNS start,
        // connect start or connection acquired comes first, because a reused pooled connection
        // skips DNS and connect.
        startSpan(SpanType.CALL, "httpCall");
        startSpan(SpanType.PREPARE, "prepareEnv");
    }

    /**
     * Unlike onCallFailed, this sends no ApiCancelled report and sets no throwable.
     */
    public void onCanceled() {
        if (dnsTransaction != null) {
            dnsTransaction.finish(SpanStatus.CANCELLED);
        }
        if (TextUtils.isEmpty(responseCode)) {
            this.transaction.setTag(TagKey.responseCodeTag, "CANCELLED");
        }
        finishAllSpans(SpanStatus.CANCELLED);
    }

    public void onConnectEnd(InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        // The connect span is tagged with the negotiated protocol and finished as OK.
        finishSpan(SpanType.CONNECT, connectSpan -> applyProtocol(protocol, connectSpan));
    }

    public void onConnectFailed(InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        // The failure is attached to the CONNECT span only; the call's own outcome is decided by
        // the terminal callbacks.
        finishSpan(SpanType.CONNECT, connectSpan -> finishWithError(ioe, connectSpan));
    }

    /**
     * Ends PREPARE when a connection is obtained directly; the held-connection span runs until
     * onConnectionReleased.
     */
    public void onConnectionAcquired(Connection connection) {
        finishSpan(SpanType.PREPARE, NetEvent::endPrepareSpanOnAcquire);
        startSpan(SpanType.CONNECT_ACQUIRED, "connectionAcquired");
    }

    public void onConnectionReleased(Connection connection) {
        finishSpan(SpanType.CONNECT_ACQUIRED, NetEvent::endConnectionAcquiredSpan);
    }

    public void onConnectStart(InetSocketAddress inetSocketAddress, Proxy proxy) {
        finishSpan(SpanType.PREPARE, NetEvent::endPrepareSpan);
        startSpan(SpanType.CONNECT, "connect");
    }

    public void onDnsEnd(String domainName, List<InetAddress> inetAddressList) {
        // Closes the DNS span and also finishes the separate DNS transaction.
        finishSpan(SpanType.DNS, span -> applyIpAddresses(inetAddressList, span));
    }

    public void onDnsStart(String domainName) {
        // Order matters: PREPARE is closed before the DNS transaction and span are opened.
        finishSpan(SpanType.PREPARE, NetEvent::endPrepareSpanOnDns);
        startDnsSpan(domainName);
        startSpan(SpanType.DNS, "dnsParse");
    }

    public void onRequestBodyStart() {
        // do nothing because onRequestBodyEnd will finish this task
    }

    public void onRequestHeadersStart() {
        startSpan(SpanType.REQUEST, "request");
    }

    public void onResponseBodyStart() {
        // do nothing because onResponseBodyEnd will finish this task
    }

    public void onSecureConnectEnd(Handshake handshake) {
        // Tags the span with the TLS version from the handshake and finishes it as OK.
        finishSpan(SpanType.SECURE_CONNECT, span -> applyTlsVersion(handshake, span));
    }

    public void onSecureConnectStart() {
        startSpan(SpanType.SECURE_CONNECT, "secureConnection");
    }

    private static void endRequestSpan(ISpan requestSpan) {
        finishSpanWithStatus(SpanStatus.OK, requestSpan);
    }

    private void endResponsePhase() {
        finishSpan(SpanType.RESPONSE, NetEvent::endResponseSpan);
    }

    private static void endResponseSpan(ISpan responseSpan) {
        finishSpanWithStatus(SpanStatus.OK, responseSpan);
    }

    private static void endPrepareSpan(ISpan prepareSpan) {
        finishSpanWithStatus(SpanStatus.OK, prepareSpan);
    }

    private static void endDataTransferSpan(ISpan dataTransferSpan) {
        finishSpanWithStatus(SpanStatus.OK, dataTransferSpan);
    }

    /**
     * Shared by the end* helpers, each of which finishes its span with OK.
     */
    private static void finishSpanWithStatus(SpanStatus status, ISpan span) {
        span.finish(status);
    }

    private static void endPrepareSpanOnDns(ISpan prepareSpan) {
        finishSpanWithStatus(SpanStatus.OK, prepareSpan);
    }

    private static void endPrepareSpanOnAcquire(ISpan prepareSpan) {
        finishSpanWithStatus(SpanStatus.OK, prepareSpan);
    }

    private static void endConnectionAcquiredSpan(ISpan connectionAcquiredSpan) {
        finishSpanWithStatus(SpanStatus.OK, connectionAcquiredSpan);
    }
}
