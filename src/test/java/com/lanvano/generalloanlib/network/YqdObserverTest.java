package com.lanvano.generalloanlib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldevio.android.bananalibrary.net.ApiErrorException;
import com.caldevio.android.bananalibrary.net.BananaCallAdapterFactory;
import com.caldevio.android.bananalibrary.net.BananaGsonConvertFactory;
import com.caldevio.android.bananalibrary.net.DefaultOkHttpClient;
import com.caldevio.android.bananalibrary.net.ICallBack;
import com.google.gson.Gson;
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 * The envelope's status code through the app's Retrofit stack (call adapter, converter) to
 * YqdObserver: success reaches onSuccess, every other code reaches the callback's onError.
 */
@RunWith(RobolectricTestRunner.class)
public class YqdObserverTest {

    interface Api {
        @GET("api/status")
        Observable<Response<YqdBaseResponse>> status();

        @GET("api/status")
        Single<YqdBaseResponse> statusOnce();
    }

    private HttpServer server;
    private volatile int httpCode = 200;
    private volatile String body;

    private Object successData;
    private Object errorData;
    private Throwable error;
    private boolean done;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(httpCode, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Api api() {
        BananaGsonConvertFactory converter = new BananaGsonConvertFactory();
        converter.gson = new Gson();
        return new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .client(DefaultOkHttpClient.createDefaultBuilder().build())
                .addCallAdapterFactory(new BananaCallAdapterFactory())
                .addConverterFactory(converter)
                .build().create(Api.class);
    }

    private void call(String json) throws InterruptedException {
        body = json;
        successData = errorData = error = null;
        done = false;
        api().status().subscribe(new YqdObserver<YqdBaseResponse>(new ICallBack<YqdBaseResponse>() {
            @Override
            public void onError(YqdBaseResponse response, Throwable e) {
                errorData = response;
                error = e;
                done = true;
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public ICallBack<YqdBaseResponse> getCallBack() {
                return this;
            }
        }) {
            @Override
            public void onSuccess(YqdBaseResponse data) {
                successData = data;
                done = true;
            }
        });
        // Results are delivered on the main thread.
        for (int i = 0; i < 500 && !done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no result", done);
    }

    @Test
    public void successCodeReachesOnSuccess() throws Exception {
        call("{\"status\":{\"code\":0,\"detail\":\"ok\"},\"body\":{}}");
        assertTrue(successData instanceof YqdBaseResponse);
        assertNull(error);
    }

    @Test
    public void everyErrorCodeReachesTheCallbackWithItsStatus() throws Exception {
        for (YqdBaseResponseCode code : YqdBaseResponseCode.values()) {
            if (code == YqdBaseResponseCode.COMMON_SUCCESS) {
                continue;
            }
            call("{\"status\":{\"code\":" + code.code + ",\"detail\":\"" + code.text + "\",\"displayType\":\"TOAST\"}}");
            assertNull(successData);
            assertTrue(error instanceof ApiErrorException);
            YqdBaseResponse response = (YqdBaseResponse) errorData;
            assertEquals(code, YqdBaseResponseCode.fromCode(response.status.code));
            assertEquals(code.text, response.status.detail);
        }
        call("{\"status\":{\"code\":99999,\"detail\":\"x\"}}");
        assertEquals(YqdBaseResponseCode.UNKNOWN, YqdBaseResponseCode.fromCode(((YqdBaseResponse) errorData).status.code));
    }

    @Test
    public void httpFailureAndUnreadableBodyReachTheCallbackWithoutData() throws Exception {
        httpCode = 500;
        call("{}");
        assertTrue(error instanceof ConnectException);
        assertNull(errorData);

        httpCode = 200;
        call("{\"status\":");
        assertTrue(error != null && !(error instanceof ApiErrorException));
        assertNull(errorData);
    }

    @Test
    public void serviceMethodReturningSingleDeliversTheEnvelope() {
        body = "{\"status\":{\"code\":0,\"detail\":\"ok\"},\"body\":{}}";
        assertEquals("ok", api().statusOnce().blockingGet().status.detail);
    }
}
