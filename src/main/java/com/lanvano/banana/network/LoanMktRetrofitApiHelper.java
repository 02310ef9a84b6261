/*
 * Supplies LoanMktApiInterface clients built with Retrofit against the image server in
 * ApplicationGlobal's server config. One client uses a certificate-enabled OkHttp client and one
 * does not. Each is built on first use and reused while the image server URL stays the same. When
 * that URL changes, the next getter call rebuilds its own client and clears the other, so neither
 * keeps pointing at the old server.
 */
package com.lanvano.banana.network;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.net.BananaCallAdapterFactory;
import com.caldevio.android.bananalibrary.net.BananaGsonConvertFactory;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory;
import com.lanvano.loanmarketsdk.network.LoanMktApiInterface;

import java.net.URL;

import javax.inject.Inject;

import retrofit2.Retrofit;

public final class LoanMktRetrofitApiHelper implements IBananaRetrofitApiHelper<LoanMktApiInterface> {

    @Inject
    protected InternalOkHttpClientFactory okHttpClientManager;
    @Inject
    protected BananaCallAdapterFactory callAdapterFactory;
    @Inject
    protected BananaGsonConvertFactory convertFactoryAgent;
    @Inject
    protected ApplicationGlobal appGlobal;

    /**
     * Image server URL the cached clients were built for, compared by its string form.
     */
    private URL cacheServer;
    private LoanMktApiInterface apiHelper;
    private LoanMktApiInterface apiHelperWithoutCertificate;

    @Inject
    public LoanMktRetrofitApiHelper() {
    }

    private LoanMktApiInterface generateBananaApiHelper(String serverURL, ApplicationGlobal globalData, boolean useCertificate) {
        return new Retrofit.Builder()
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(convertFactoryAgent)
                .baseUrl(serverURL)
                .client(okHttpClientManager.getClient(useCertificate))
                .build()
                .create(LoanMktApiInterface.class);
    }

    @Override
    public LoanMktApiInterface getRetrofitApiHelper() {
        // Example: the cache holds server A and the config now says B, so serverChanged is true.
        // The other client is cleared and this one is rebuilt for B; the other is rebuilt on its
        // own next call.
        boolean serverChanged = null == cacheServer || !appGlobal.serverConfig.getImageServer().toString().equals(cacheServer.toString());
        if (null == apiHelper || serverChanged) {
            if (serverChanged) {
                apiHelperWithoutCertificate = null;
            }
            cacheServer = appGlobal.serverConfig.getImageServer();
            apiHelper = generateBananaApiHelper(cacheServer.toString(), appGlobal, true);
        }
        return apiHelper;
    }

    @Override
    public LoanMktApiInterface getRetrofitApiHelperWithoutCertificate() {
        boolean serverChanged = null == cacheServer || !appGlobal.serverConfig.getImageServer().toString().equals(cacheServer.toString());
        if (null == apiHelperWithoutCertificate || serverChanged) {
            if (serverChanged) {
                apiHelper = null;
            }
            cacheServer = appGlobal.serverConfig.getImageServer();
            apiHelperWithoutCertificate = generateBananaApiHelper(cacheServer.toString(), appGlobal, false);
        }
        return apiHelperWithoutCertificate;
    }

}
