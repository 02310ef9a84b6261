package com.lanvano.banana.modules.homepage

import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.network.YqdApiInterface
import io.reactivex.Observable
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response
import start.AppHarness
import java.io.IOException
import java.lang.reflect.Proxy

/** The home data the app fetches and hands to whoever waits for it. */
@RunWith(RobolectricTestRunner::class)
class HomeDataManagerTest {

    /** A failed home request ends the waiting caller with an error instead of leaving it waiting. */
    @Test
    fun failedFetchEndsTheWaitingCallerWithAnError() {
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(YqdApiInterface::class.java)) { _, _, _ ->
            Observable.error<Response<BananaHomeResponse>>(IOException("no connection"))
        } as YqdApiInterface
        val apiHelper = object : IBananaRetrofitApiHelper<YqdApiInterface> {
            override fun getRetrofitApiHelper() = api
            override fun getRetrofitApiHelperWithoutCertificate() = api
        }

        val caller = HomeDataManager.observeHomeResponse().test()
        HomeDataManager.startFetchHomeData(RuntimeEnvironment.getApplication(), true, apiHelper)

        assertTrue(AppHarness.await { caller.errorCount() == 1 })
    }
}
