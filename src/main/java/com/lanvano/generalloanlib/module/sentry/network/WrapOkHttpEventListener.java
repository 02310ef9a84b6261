/*
 * Fans every OkHttp call event out to a fixed list of child listeners while keeping one listener's
 * exception from reaching OkHttp or the listeners after it. Each override first calls the no-op
 * base method and then passes the same arguments to forEachListener, which invokes the children in
 * construction order. Any Exception a child throws is sent to CrashReporter and the loop moves on
 * to the next child. Errors are not caught, so they still propagate out of the callback.
 */
package com.lanvano.generalloanlib.module.sentry.network;

import com.lanvano.generalloanlib.module.sentry.Action;
import com.lanvano.supertoolkit.customtools.CrashReporter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 用于包装EventListener的Wrapper，以避免内部出错导致调用链中的其他Listener无法收到回调。
 */
public class WrapOkHttpEventListener extends EventListener {
    /**
     * Snapshot of the constructor arguments, kept in the order given; that order is the order in
     * which every event reaches the children.
     */
    final List<EventListener> listeners;

    /**
     * Copies the varargs into a new ArrayList, so later changes to a caller's array do not change
     * who is notified. With no arguments the list is empty and every event becomes a no-op.
     */
    public WrapOkHttpEventListener(EventListener... listeners) {
        this.listeners = new ArrayList<>(Arrays.asList(listeners));
    }

    /**
     * Runs action once per listener, each inside its own try. For example, with listeners A, B and
     * C, if B throws on callStart, the exception is reported and C still receives callStart. Only
     * Exception is caught; an Error stops the loop.
     */
    void forEachListener(Action<EventListener> action) {
        for (EventListener e : listeners) {
            try {
                action.perform(e);
            } catch (Exception exception) {
                CrashReporter.report(exception);
            }
        }
    }

    /**
     * Every override follows the same two steps: the base call, which does nothing in OkHttp's
     * EventListener, and then the fan-out. Parameters are final so the lambda can capture them.
     */
    @Override
    public void callEnd(final Call call) {
        super.callEnd(call);
        forEachListener(eventListener -> eventListener.callEnd(call));
    }

    /**
     * Reached instead of callEnd when the call fails; ioe is passed on unchanged to each child.
     */
    @Override
    public void callFailed(final Call call, final IOException ioe) {
        super.callFailed(call, ioe);
        forEachListener(eventListener -> eventListener.callFailed(call, ioe));
    }

    @Override
    public void callStart(final Call call) {
        super.callStart(call);
        forEachListener(eventListener -> eventListener.callStart(call));
    }

    /**
     * protocol is the protocol agreed for the new connection; children receive the same Protocol
     * instance.
     */
    @Override
    public void connectEnd(final Call call, final InetSocketAddress inetSocketAddress, final Proxy proxy, final Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        forEachListener(eventListener -> eventListener.connectEnd(call, inetSocketAddress, proxy, protocol));
    }

    /**
     * OkHttp can report a failed connect and then try another route, so children may see
     * connectStart again after this event for the same call.
     */
    @Override
    public void connectFailed(final Call call, final InetSocketAddress inetSocketAddress, final Proxy proxy, final Protocol protocol, final IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        forEachListener(eventListener -> eventListener.connectFailed(call, inetSocketAddress, proxy, protocol, ioe));
    }

    @Override
    public void connectStart(final Call call, final InetSocketAddress inetSocketAddress, final Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        forEachListener(eventListener -> eventListener.connectStart(call, inetSocketAddress, proxy));
    }

    @Override
    public void connectionAcquired(final Call call, final Connection connection) {
        super.connectionAcquired(call, connection);
        forEachListener(eventListener -> eventListener.connectionAcquired(call, connection));
    }

    @Override
    public void connectionReleased(final Call call, final Connection connection) {
        super.connectionReleased(call, connection);
        forEachListener(eventListener -> eventListener.connectionReleased(call, connection));
    }

    /**
     * inetAddressList is handed to every child as the same list object, so a child that changes it
     * changes what later children see.
     */
    @Override
    public void dnsEnd(final Call call, final String domainName, final List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        forEachListener(eventListener -> eventListener.dnsEnd(call, domainName, inetAddressList));
    }

    @Override
    public void dnsStart(final Call call, final String domainName) {
        super.dnsStart(call, domainName);
        forEachListener(eventListener -> eventListener.dnsStart(call, domainName));
    }

    /**
     * byteCount is the number of request body bytes written, forwarded as is.
     */
    @Override
    public void requestBodyEnd(final Call call, final long byteCount) {
        super.requestBodyEnd(call, byteCount);
        forEachListener(eventListener -> eventListener.requestBodyEnd(call, byteCount));
    }

    @Override
    public void requestBodyStart(final Call call) {
        super.requestBodyStart(call);
        forEachListener(eventListener -> eventListener.requestBodyStart(call));
    }

    @Override
    public void requestHeadersEnd(final Call call, final Request request) {
        super.requestHeadersEnd(call, request);
        forEachListener(eventListener -> eventListener.requestHeadersEnd(call, request));
    }

    @Override
    public void requestHeadersStart(final Call call) {
        super.requestHeadersStart(call);
        forEachListener(eventListener -> eventListener.requestHeadersStart(call));
    }

    /**
     * Mirrors requestBodyEnd for the response side; byteCount is the number of response body bytes
     * read.
     */
    @Override
    public void responseBodyEnd(final Call call, final long byteCount) {
        super.responseBodyEnd(call, byteCount);
        forEachListener(eventListener -> eventListener.responseBodyEnd(call, byteCount));
    }

    @Override
    public void responseBodyStart(final Call call) {
        super.responseBodyStart(call);
        forEachListener(eventListener -> eventListener.responseBodyStart(call));
    }

    @Override
    public void responseHeadersEnd(final Call call, final Response response) {
        super.responseHeadersEnd(call, response);
        forEachListener(eventListener -> eventListener.responseHeadersEnd(call, response));
    }

    @Override
    public void responseHeadersStart(final Call call) {
        super.responseHeadersStart(call);
        forEachListener(eventListener -> eventListener.responseHeadersStart(call));
    }

    /**
     * Any child that reads handshake for TLS details receives the same Handshake object as the
     * others.
     */
    @Override
    public void secureConnectEnd(final Call call, final Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        forEachListener(eventListener -> eventListener.secureConnectEnd(call, handshake));
    }

    @Override
    public void secureConnectStart(final Call call) {
        super.secureConnectStart(call);
        forEachListener(eventListener -> eventListener.secureConnectStart(call));
    }
}
