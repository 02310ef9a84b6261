package com.lanvano.generalloanlib.network.prefetch

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.milliseconds
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * A request fetched ahead is stored under its resolver's key and served to the first matching
 * call instead of the network; what is taken, expired or resolved to no key goes to the network.
 */
class ApiPrefetchTest {

    interface Api {
        @GET("api/loan/homeV2")
        fun prefetchHome(@Query("visitMoment") visitMoment: String): ApiPrefetch

        @GET("api/loan/homeV2")
        fun fetchHome(@Query("visitMoment") visitMoment: String, @Tag resolver: ApiPrefetch.Resolver?): Call<ResponseBody>
    }

    private lateinit var server: HttpServer
    private val hits = AtomicInteger()
    private val storage: ApiPrefetchStorage = ApiPrefetchMemoryCache()
    private lateinit var api: Api

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = "{\"hit\":${hits.incrementAndGet()}}".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .client(OkHttpClient.Builder().addInterceptor(ApiPrefetchInterceptor(storage)).build())
            .addCallAdapterFactory(ApiPrefetchAdapterFactory())
            .build()
            .create(Api::class.java)
    }

    @After
    fun stop() {
        server.stop(0)
    }

    private fun prefetch(): ApiPrefetch = api.prefetchHome("OPEN_APP").applyResolver(ApiPrefetch.Resolver.urlKeyResolver)

    private fun fetch(resolver: ApiPrefetch.Resolver): String = api.fetchHome("OPEN_APP", resolver).execute().body()!!.string()

    @Test
    fun aPrefetchedResponseIsServedOnceToTheMatchingCall() {
        prefetch().storeIn(storage)
        assertEquals(1, hits.get())

        assertEquals("{\"hit\":1}", fetch(ApiPrefetchResolverKt.defaultResolver()))
        assertEquals(1, hits.get())
        // taken: the next call goes to the server
        assertEquals("{\"hit\":2}", fetch(ApiPrefetchResolverKt.defaultResolver()))
    }

    @Test
    fun noKeyAnotherKeyAnIgnoredOrExpiredPrefetchLeaveItToTheNetwork() {
        prefetch().storeIn(storage)
        // the shared resolver resolves to no key, so the stored prefetch stays for its caller
        assertEquals("{\"hit\":2}", fetch(ApiPrefetchResolverKt.sharedResolver()))
        // a value key is another key than the URL
        assertEquals("{\"hit\":3}", fetch(ApiPrefetchResolverKt.resolverOf("deviceToken")))
        assertEquals("{\"hit\":1}", fetch(ApiPrefetchResolverKt.defaultResolver()))

        // with Ignore, a second prefetch under a pending key fetches nothing
        prefetch().storeIn(storage)
        prefetch().setDuplicateStrategy(ApiPrefetch.DuplicateStrategy.Ignore).storeIn(storage)
        assertEquals(4, hits.get())
        assertEquals("{\"hit\":4}", fetch(ApiPrefetchResolverKt.defaultResolver()))

        // an entry past its expiration is dropped
        prefetch().setExpiration(50.milliseconds).storeIn(storage)
        Thread.sleep(300)
        assertEquals("{\"hit\":6}", fetch(ApiPrefetchResolverKt.defaultResolver()))
    }

    /**
     * The app's shared storage logs every lookup, and the interceptor reads that log on a miss
     * while requests on other threads (the main page's home and log-in) go on logging.
     */
    @Test
    fun theSharedLogCanBeReadWhileLookupsAreLogged() {
        val shared = ApiPrefetchStorage.getStorage()
        val lookups = Thread { repeat(50_000) { shared.take("absent") } }
        lookups.start()
        while (lookups.isAlive) {
            (shared as ApiPrefetchStorageLogger).records.count { it.opCode == 0 }
        }
    }
}
