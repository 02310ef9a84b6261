package com.caldevio.android.networklib.domain.adapter;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import io.reactivex.Single;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 * Every RxJava2 return type the wrapped factory accepts can be declared by a service.
 */
public class DefaultCallAdapterFactoryTest {

    interface PingService {
        @GET("ping")
        Single<ResponseBody> ping();
    }

    @Test
    public void serviceMethodReturningSingleDeliversTheBody() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ping", exchange -> {
            byte[] bytes = "pong".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            PingService service = new Retrofit.Builder()
                    .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                    .addCallAdapterFactory(new DefaultCallAdapterFactory())
                    .build().create(PingService.class);

            assertEquals("pong", service.ping().blockingGet().string());
        } finally {
            server.stop(0);
        }
    }
}
