/*
 * Builds TLS settings for OkHttp from certificates named as assets or given as text.
 * createSslParamsWithCertificates loads each name through CertificateWrap, puts the parsed
 * certificates into an in-memory key store and derives trust managers from it. It can also load a
 * client key store from a raw BKS resource, then packs an SSLContext socket factory with the
 * chosen X509 trust manager into SSLParams, the pair that OkHttp's sslSocketFactory takes.
 * hostnameVerifier defers to the platform default, and isCertificateTrusted compares an
 * SslCertificate against the same local certificates.
 */
package com.caldevio.android.bananalibrary.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslCertificate;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import com.caldevio.android.bananalibrary.BananaCore;
import com.caldevio.android.bananalibrary.infrastructure.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {

    /**
     * Keeps the socket factory and the trust manager it was built with together, so both can be
     * handed to OkHttp's sslSocketFactory in one call.
     */
    public static class SSLParams {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    private static class UnSafeTrustManager implements X509TrustManager {

        @Override
        @SuppressLint("TrustAllX509TrustManager")
        public void checkClientTrusted(X509Certificate[] chain, String
                authType) throws CertificateException {
        }

        @Override
        @SuppressLint("TrustAllX509TrustManager")
        public void checkServerTrusted(X509Certificate[] chain, String
                authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private static class MyTrustManager implements X509TrustManager {
        private X509TrustManager systemTrustManager;
        private X509TrustManager fallbackTrustManager;

        private MyTrustManager(X509TrustManager fallbackTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            this.systemTrustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            this.fallbackTrustManager = fallbackTrustManager;
        }

        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                this.systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                // 如果系统不信任证书，则使用 fallback 证书进行验证
                this.fallbackTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Returns the first X509TrustManager in the array, or null when there is none, since a
     * TrustManagerFactory can return other kinds of manager.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * A certificate that fails to load is dropped instead of failing the whole batch, so the
     * result can be shorter than the input or even empty; for example, three names with one
     * malformed text give two certificates. Null comes back only when the context or the names are
     * null.
     */
    private static Certificate[] loadCertificates(Context context, String[] certificateNames) {
        if (context == null || certificateNames == null) {
            return null;
        }
        List<Certificate> certificates = new ArrayList<>();
        for (String certificateName : certificateNames) {
            Certificate certificate = new CertificateWrap(context, certificateName).loadCertificate();
            if (null != certificate) {
                certificates.add(certificate);
            }
        }
        return certificates.toArray(new Certificate[0]);
    }

    /**
     * Requires a context and at least one name, otherwise it throws IllegalArgumentException. If
     * no name produced a certificate, createTrustManagers returns null and this throws
     * IllegalStateException; the key managers are loaded before that check. Algorithm and
     * key-management failures are rethrown as AssertionError.
     */
    private static SSLParams createSslParams(Context context,
                                             String[] certificateNames,
                                             @RawRes int bksResId,
                                             String password) {
        if (context == null || certificateNames == null || certificateNames.length == 0) {
            throw new IllegalArgumentException("context and certificates can not be null");
        }
        SSLParams sslParams;
        try {
            TrustManager[] trustManagers = createTrustManagers(loadCertificates(context, certificateNames));
            KeyManager[] keyManagers = loadKeyManagers(context, bksResId, password);
            if (trustManagers == null) {
                throw new IllegalStateException("trustManagers is null");
            }
            X509TrustManager x509TrustManager = findX509TrustManager(trustManagers);
            sslParams = buildSslParams(keyManagers, x509TrustManager);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new AssertionError(e);
        }
        return sslParams;
    }

    /**
     * A resource id of 0 means no client certificate and returns null key managers, which
     * SSLContext.init replaces with the installed defaults. The same password unlocks both the key
     * store and its keys. Any loading error is printed and also returns null, so the connection
     * goes ahead without a client certificate.
     */
    private static KeyManager[] loadKeyManagers(Context context, @RawRes int bksResId, String password) {
        if (bksResId != 0) {
            try {
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                clientKeyStore.load(context.getResources().openRawResource(bksResId), password.toCharArray());
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(clientKeyStore, password.toCharArray());
                return keyManagerFactory.getKeyManagers();
            } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException
                    | CertificateException | IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Null or empty input returns null, which createSslParams reports as IllegalStateException;
     * load(null) starts an empty key store in memory.
     */
    private static TrustManager[] createTrustManagers(Certificate[] certificates) {
        if (certificates == null || certificates.length == 0) {
            return null;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            // Aliases come from a counter that only advances for stored entries, so they stay
            // consecutive: for inputs [A, null, B], A gets "0" and B gets "1". They must be unique
            // because setCertificateEntry overwrites an entry that has the same alias.
            int index = 0;
            for (Certificate certificate : certificates) {
                if (certificate == null) {
                    Logger.getInstance().log("certificates have null object");
                    continue;
                }
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificate);
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The factory trusts only the certificates in this store, not the system CA set; any
            // failure while building it is printed and returns null.
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The verifier looks up HttpsURLConnection's default on each check, so a later change to that
     * default also applies to clients already built.
     */
    public static HostnameVerifier hostnameVerifier() {
        return HttpsUtils::verifyHostname;
    }

    private static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    public static SSLParams createUnsafeSslParams() {
        if (!BananaCore.isDebug) {
            throw new RuntimeException("请勿在正式环境调用该方法");
        }

        try {
            X509TrustManager unSafeTrustManager = new UnSafeTrustManager();
            return buildSslParams(null, unSafeTrustManager);
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Public entry point; it takes the names last, unlike createSslParams. Pass 0 as the resource
     * id to configure server trust only, and the password is then ignored.
     */
    public static SSLParams createSslParamsWithCertificates(@NonNull Context context,
                                                            @RawRes int bksResId,
                                                            String password,
                                                            @NonNull String[] certificateNames) {
        return createSslParams(context, certificateNames, bksResId, password);
    }

    /**
     * Reads the encoded certificate that SslCertificate.saveState stores in the bundle, parses it
     * as X.509, and returns true when it equals any locally loaded certificate. Missing bytes, a
     * parse or load failure, or no match all return false.
     */
    @Deprecated
    public static boolean isCertificateTrusted(Context context, String[] certificateNames, SslCertificate sslCertificate) {
        Bundle bundle = SslCertificate.saveState(sslCertificate);
        byte[] bytes = bundle.getByteArray("x509-certificate");
        if (bytes == null) {
            return false;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate remoteCertificate = certificateFactory.generateCertificate(new ByteArrayInputStream(bytes));
            Certificate[] localCertificates = loadCertificates(context, certificateNames);
            if(null == remoteCertificate || null == localCertificates) {
                return false;
            }
            for (Certificate localCertificate : localCertificates) {
                // X509Certificate 实现了 equals 方法，有效证书和远端证书匹配时为true
                if (remoteCertificate.equals(localCertificate)) {
                    return true;
                }
            }
        } catch (Exception e) {
            if (BananaCore.isDebug) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static class Tls12SocketFactory extends SSLSocketFactory {
        private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

        final SSLSocketFactory delegate;

        private Tls12SocketFactory(SSLSocketFactory delegate) {
            this.delegate = delegate;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return enableTls12(delegate.createSocket(s, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return enableTls12(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return enableTls12(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enableTls12(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port,
                                   InetAddress localAddress, int localPort) throws IOException {
            return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
        }

        private Socket enableTls12(Socket socket) {
            if (socket instanceof SSLSocket) {
                ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
            }
            return socket;
        }
    }

    /**
     * Creates a TLS SSLContext from the given key managers and one trust manager with a null
     * SecureRandom, so the platform default source is used, and stores that same trust manager
     * next to its socket factory; null key managers mean the installed defaults.
     */
    private static SSLParams buildSslParams(KeyManager[] keyManagers, X509TrustManager trustManager) throws NoSuchAlgorithmException, KeyManagementException {
        SSLParams sslParams = new SSLParams();
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
        sslParams.socketFactory = sslContext.getSocketFactory();
        sslParams.trustManager = trustManager;
        return sslParams;
    }
}
