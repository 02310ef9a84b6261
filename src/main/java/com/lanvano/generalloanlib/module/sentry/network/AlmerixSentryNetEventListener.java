package com.lanvano.generalloanlib.module.sentry.network;

import androidx.annotation.NonNull;

import com.lanvano.generalloanlib.module.sentry.Action;

import io.sentry.ITransaction;
import io.sentry.Sentry;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports each OkHttp call to Sentry by keeping one NetEvent per Call. The event is created in
 * callStart and dropped in callEnd or callFailed. Callbacks for a call with no registered event
 * are ignored.
 */
public class AlmerixSentryNetEventListener extends EventListener {

    /**
     * The default names each transaction after the URL's encoded path, with operation
     * "http.request". The constructor that takes a creator replaces it.
     */
    private ITransactionCreator transactionCreator = AlmerixSentryNetEventListener::createTransaction;

    /**
     * A call has an entry only between callStart and callEnd or callFailed, so callbacks outside
     * that window find nothing.
     */
    private final Map<Call, NetEvent> events = new ConcurrentHashMap<>();

    /**
     * Runs the action against the call's NetEvent. A missing event makes this a no-op. Any
     * exception thrown by the action goes to Sentry instead of propagating into the OkHttp
     * callback.
     */
    private void dispatchEvent(Call call, Action<NetEvent> action) {
        NetEvent event = events.get(call);

        if (event == null) {
            // no event was registered for this call
            return;
        }

        try {
            action.perform(event);
        } catch (Exception e) {
            Sentry.captureException(e);
        }
    }

    /**
     * Invoked just before a DNS lookup is made.
     */
    @Override
    public void dnsStart(@NonNull Call call, @NonNull final String domainName) {
        super.dnsStart(call, domainName);
        dispatchEvent(call, event -> recordDnsStart(domainName, event));
    }

    private static void recordDnsStart(String domainName, NetEvent event) {
        event.onDnsStart(domainName);
    }

    /**
     * Invoked immediately after a DNS lookup is performed.
     */
    @Override
    public void dnsEnd(@NonNull Call call, @NonNull final String domainName, @NonNull final List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        dispatchEvent(call, event -> recordDnsEnd(domainName, inetAddressList, event));
    }

    private static void recordDnsEnd(String domainName, List<InetAddress> inetAddressList, NetEvent event) {
        event.onDnsEnd(domainName, inetAddressList);
    }

    /**
     * Invoked just before the TCP socket is created
     */
    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        dispatchEvent(call, event -> recordConnectStart(inetSocketAddress, proxy, event));
    }
    private static void recordConnectStart(InetSocketAddress inetSocketAddress, Proxy proxy, NetEvent event) {
        event.onConnectStart(inetSocketAddress, proxy);
    }

    /**
     * Invoked if there is an exception occurred during the connection
     */
    @Override
    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, Protocol protocol, @NonNull IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        // Only the CONNECT span is closed here. A later connectStart for the same call finds no
        // CONNECT span and starts a fresh one.
        dispatchEvent(call, event -> recordConnectFailed(inetSocketAddress, proxy, protocol, ioe, event));
    }

    private static void recordConnectFailed(InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe, NetEvent event) {
        event.onConnectFailed(inetSocketAddress, proxy, protocol, ioe);
    }

    /**
     * Invoked when a TCP connection is established
     */
    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        dispatchEvent(call, event -> recordConnectEnd(inetSocketAddress, proxy, protocol, event));
    }

    private static void recordConnectEnd(InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, NetEvent event) {
        event.onConnectEnd(inetSocketAddress, proxy, protocol);
    }

    /**
     * Invoked just before the TLS handshake is made (HTTPS protocol)
     */
    @Override
    public void secureConnectStart(@NonNull Call call) {
        super.secureConnectStart(call);
        // Phases with no payload pass the NetEvent method directly; the others go through a static
        // record helper.
        dispatchEvent(call, NetEvent::onSecureConnectStart);
    }

    /**
     * Invoked immediately after the TLS handshake (HTTPS protocol)
     */
    @Override
    public void secureConnectEnd(@NonNull Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        dispatchEvent(call, event -> recordSecureConnectEnd(handshake, event));
    }

    private static void recordSecureConnectEnd(Handshake handshake, NetEvent event) {
        event.onSecureConnectEnd(handshake);
    }

    /**
     * Invoked after a connection is acquired for the Call
     */
    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        super.connectionAcquired(call, connection);
        dispatchEvent(call, event -> recordConnectionAcquired(connection, event));
    }

    private static void recordConnectionAcquired(Connection connection, NetEvent event) {
        event.onConnectionAcquired(connection);
    }

    /**
     * Invoked after a connection is released from the Call
     */
    @Override
    public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
        super.connectionReleased(call, connection);
        dispatchEvent(call, event -> recordConnectionReleased(connection, event));
    }

    private static void recordConnectionReleased(Connection connection, NetEvent event) {
        event.onConnectionReleased(connection);
    }

    /**
     * Invoked just before an attempt to write the request headers
     */
    @Override
    public void requestHeadersStart(@NonNull Call call) {
        super.requestHeadersStart(call);
        dispatchEvent(call, NetEvent::onRequestHeadersStart);
    }

    /**
     * Invoked after an attempt to write the request headers
     */
    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        super.requestHeadersEnd(call, request);
        dispatchEvent(call, event -> recordRequestHeadersEnd(request, event));
    }

    private static void recordRequestHeadersEnd(Request request, NetEvent event) {
        event.onRequestHeadersEnd(request);
    }

    /**
     * Invoked just before an attempt to write the request body
     */
    @Override
    public void requestBodyStart(@NonNull Call call) {
        super.requestBodyStart(call);
        dispatchEvent(call, NetEvent::onRequestBodyStart);
    }

    /**
     * Invoked after an attempt to write the request body
     */
    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        dispatchEvent(call, event -> recordRequestBodyEnd(byteCount, event));
    }

    private static void recordRequestBodyEnd(long byteCount, NetEvent event) {
        event.onRequestBodyEnd(byteCount);
    }

    /**
     * Invoked just before reading the response headers
     */
    @Override
    public void responseHeadersStart(@NonNull Call call) {
        super.responseHeadersStart(call);
        dispatchEvent(call, NetEvent::onResponseHeadersStart);
    }

    /**
     * Invoked immediately after reading the response headers
     */
    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        super.responseHeadersEnd(call, response);
        dispatchEvent(call, event -> recordResponseHeadersEnd(response, event));
    }

    private static void recordResponseHeadersEnd(Response response, NetEvent event) {
        event.onResponseHeadersEnd(response);
    }

    /**
     * Invoked just before an attempt to read the response body
     */
    @Override
    public void responseBodyStart(@NonNull Call call) {
        super.responseBodyStart(call);
        dispatchEvent(call, NetEvent::onResponseBodyStart);
    }

    /**
     * Invoked after an attempt to read the response body
     */
    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        dispatchEvent(call, event -> recordResponseBodyEnd(byteCount, event));
    }

    private static void recordResponseBodyEnd(long byteCount, NetEvent event) {
        event.onResponseBodyEnd(byteCount);
    }

    /**
     * Invoked when the call starts; creates the event that tracks it
     */
    @Override
    public void callStart(@NonNull Call call) {
        super.callStart(call);
        // The event is registered before onCallStart runs, so later callbacks still find it if
        // onCallStart throws.
        NetEvent event = new NetEvent(call, transactionCreator);
        events.put(call, event);
        // Failures here are only printed, while dispatchEvent reports them to Sentry.
        try {
            event.onCallStart();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Invoked when the call has ended
     */
    @Override
    public void callEnd(@NonNull Call call) {
        super.callEnd(call);
        // Dispatch must come before removal. Once the entry is removed, dispatchEvent finds
        // nothing and the open spans are never finished.
        dispatchEvent(call, NetEvent::onCallEnd);
        events.remove(call);
    }

    /**
     * Invoked if there is an exception occurred during http call
     */
    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        super.callFailed(call, ioe);
        dispatchEvent(call, event -> recordCallFailed(ioe, event));
        // Same order as callEnd: the failure is recorded first, then tracking ends and further
        // callbacks for this call are ignored.
        events.remove(call);
    }

    private static void recordCallFailed(IOException ioe, NetEvent event) {
        event.onCallFailed(ioe);
    }

    public AlmerixSentryNetEventListener() {
    }

    /**
     * A null creator makes every callStart throw. NetEvent invokes it in its constructor, which
     * runs outside the try block.
     */
    public AlmerixSentryNetEventListener(ITransactionCreator transactionCreator) {
        this.transactionCreator = transactionCreator;
    }

    /**
     * For a URL with path /api/v1/user and query id=1, the name is "/api/v1/user". NetEvent stores
     * the query separately as a tag.
     */
    private static ITransaction createTransaction(HttpUrl url) {
        return Sentry.startTransaction(url.encodedPath(), "http.request");
    }
}
