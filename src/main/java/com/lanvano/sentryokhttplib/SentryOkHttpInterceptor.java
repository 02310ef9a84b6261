package com.lanvano.sentryokhttplib;

import java.io.IOException;

import io.sentry.Breadcrumb;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Traces each request as an "http.client" child of the span that is active in Sentry (none when no
 * span is active) and leaves an http breadcrumb with the status code.
 */
public class SentryOkHttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        ISpan parent = Sentry.getSpan();
        ISpan span = parent == null ? null : parent.startChild("http.client", request.method() + " " + request.url());
        Response response = null;
        try {
            response = chain.proceed(request);
            return response;
        } catch (IOException e) {
            if (span != null) {
                span.setThrowable(e);
                span.setStatus(SpanStatus.INTERNAL_ERROR);
            }
            throw e;
        } finally {
            Breadcrumb breadcrumb = Breadcrumb.http(request.url().toString(), request.method(),
                    response == null ? null : response.code());
            Sentry.addBreadcrumb(breadcrumb);
            if (span != null) {
                if (response != null) {
                    span.setData("status_code", response.code());
                    span.setStatus(SpanStatus.fromHttpStatusCode(response.code(), SpanStatus.UNKNOWN));
                }
                span.finish();
            }
        }
    }
}
