/*
 * Builds TLS settings that trust a given set of named certificates, for use with OkHttp's
 * sslSocketFactory. getSslParams goes through createSslParams, which loads each certificate with
 * CertificateWrap and stores them in an in-memory KeyStore to get trust managers. It can also load
 * a client key store from a BKS raw resource, and it joins both in a TLS SSLContext. The context's
 * socket factory and X509 trust manager are returned together as SSLParams. hostnameVerifier
 * defers to the platform verifier, and isCertificateTrusted checks an android SslCertificate
 * against the same named certificates.
 */
package com.lanvano.bananalibrary.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslCertificate;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import com.lanvano.bananalibrary.infrastructure.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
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
     * Pairs the socket factory with the trust manager behind it, because OkHttp's
     * sslSocketFactory(factory, trustManager) takes both.
     */
    public static class SSLParams {
        public SSLSocketFactory sslSocketFactory;

        public X509TrustManager trustManager;
    }

    /**
     * Returns null only when context or names are null. Names whose CertificateWrap parse gives
     * null are dropped, so the array can be shorter than the input, or empty.
     */
    private static Certificate[] loadCertificates(Context context, String[] certificateNames) {
        if (context == null || certificateNames == null) {
            return null;
        }

        ArrayList<Certificate> certificateArrayList = new ArrayList<>();
        for (String certificateName : certificateNames) {
            Certificate certificate = new CertificateWrap(context, certificateName).parseCertificate();
            if (certificate != null) {
                certificateArrayList.add(certificate);
            }
        }

        return certificateArrayList.toArray(new Certificate[]{});
    }

    /**
     * Throws IllegalArgumentException for a null context or a null or empty name list. If no
     * certificate loads, createTrustManagers returns null and this method throws
     * IllegalStateException. A failed client key store does not throw: loadKeyManagers returns
     * null and the context is built without client keys.
     */
    private static SSLParams createSslParams(Context context, String[] certificateName, @RawRes int bksResId, String password) {
        if (context == null || certificateName == null || certificateName.length == 0) {
            throw new IllegalArgumentException("context and certificates can not be null");
        }

        SSLParams sslParams = new SSLParams();
        try {
            Certificate[] certificates = loadCertificates(context, certificateName);
            TrustManager[] trustManagers = createTrustManagers(certificates);

            KeyManager[] keyManagers = loadKeyManagers(context, bksResId, password);

            if (trustManagers == null) {
                throw new IllegalStateException("trustManagers is null");
            }

            sslParams = buildSslParams(keyManagers, findX509TrustManager(trustManagers));
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // Algorithm and key management errors are rethrown unchecked as AssertionError, so
            // callers face no checked exceptions.
            throw new AssertionError(e);
        }

        return sslParams;
    }

    /**
     * 判断主机证书是否在指定证书列表里。
     */
    @Deprecated
    public static boolean isCertificateTrusted(Context context, String[] certificateNames, SslCertificate serverCertificate) {
        // The server certificate's encoded bytes come from the Bundle that
        // SslCertificate.saveState produces. If those bytes are missing, the result is false.
        byte[] x509certificate = SslCertificate.saveState(serverCertificate).getByteArray("x509-certificate");
        if (x509certificate != null) {
            try {
                Certificate svrCert = CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(x509certificate));

                Certificate[] preDefinedCerts = loadCertificates(context, certificateNames);

                // A null context or name list makes loadCertificates return null, which counts as
                // not trusted.
                if (svrCert == null || preDefinedCerts == null) {
                    return false;
                }

                // Trust needs Certificate.equals, which compares encoded forms, to match any one
                // named certificate. The chain and its issuers play no part.
                for (Certificate preDefinedCert : preDefinedCerts) {
                    if (svrCert.equals(preDefinedCert)) {
                        // 在一众证书中找到其中一个和主机证书匹配
                        return true;
                    }
                }

                return false;
            } catch (Exception e) {
                // do not care, just return false.
            }
        }

        return false;
    }

    /**
     * Builds a TLS context from the given key managers and a single trust manager. A null key
     * manager array lets SSLContext.init fall back to the installed provider's default, and the
     * null random source selects the default SecureRandom.
     */
    private static SSLParams buildSslParams(KeyManager[] keyManagers, X509TrustManager trustManager)
            throws NoSuchAlgorithmException, KeyManagementException {
        SSLParams sslParams;
        sslParams = new SSLParams();
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
        sslParams.sslSocketFactory = sslContext.getSocketFactory();
        sslParams.trustManager = trustManager;
        return sslParams;
    }

    /**
     * Resource id 0 means no client key store: it returns null without reading password. Otherwise
     * the BKS store and its keys use the same password. Any load or key failure is printed and
     * gives null, so connections go ahead without client keys.
     */
    private static KeyManager[] loadKeyManagers(Context context, @RawRes int bksResId, String password) {
        if (bksResId == 0) {
            return null;
        }
        KeyManager[] keyManagers;
        try {
            //bks证书
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            InputStream bksInputStream = context.getResources().openRawResource(bksResId);
            clientKeyStore.load(bksInputStream, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            keyManagers = keyManagerFactory.getKeyManagers();
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException | CertificateException | IOException e) {
            e.printStackTrace();
            return null;
        }

        return keyManagers;
    }

    /**
     * 取出TrustManager
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        // Returns the first X509TrustManager in the array, or null if there is none.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Null or empty input returns null.
     */
    private static TrustManager[] createTrustManagers(Certificate[] certificates) {
        if(certificates == null || certificates.length == 0){
            return null;
        }
        TrustManager[] trustManagers = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty in-memory store instead of reading one.
            keyStore.load(null);

            // 在keystore中存储可信证书
            int index = 0;
            // Null entries are logged and skipped without using up an alias, so [A, null, B]
            // stores A as "0" and B as "1".
            for (Certificate certificate : certificates) {
                if (certificate == null) {
                    Logger.getInstance().log("certificates have null object");
                    continue;
                }
                keyStore.setCertificateEntry(Integer.toString(index++), certificate);
            }

            // 使用keystore产生信任管理器
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A factory set up from this store trusts exactly the stored certificates as anchors.
            // Any exception along the way is printed, and the method returns null.
            trustManagerFactory.init(keyStore);
            // 获取信任管理器TrustManager
            trustManagers = trustManagerFactory.getTrustManagers();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return trustManagers;
    }

    /**
     * Each call returns a new lambda that delegates to verifyHostname.
     */
    public static HostnameVerifier hostnameVerifier() {
        return (hostname, session) -> verifyHostname(hostname, session);
    }

    /**
     * Uses HttpsURLConnection's default hostname verifier, so the host must still match the
     * certificate even when trust comes from the named certificates.
     */
    private static boolean verifyHostname(String hostname, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }

    /**
     * 生产环境调用此方法
     */
    public static SSLParams getSslParams(@NonNull Context context,
                                         @RawRes int bksResId, String password, @NonNull String[] certificates) {

        // bksResId 0 skips the client key store; password is read only when bksResId is non-zero.
        return createSslParams(context, certificates, bksResId, password);
    }

    /**
     * 不要在业务层调用这个方法
     */
    public static SSLParams getDebugSslParams() {
        // Always throws, so this method never returns SSLParams.
        throw new RuntimeException("请勿在正式环境调用该方法");
    }

    /**
     * X509 trust manager that accepts a server chain if either the platform's default trust
     * manager or the wrapped custom one accepts it.
     */
    private static class MyTrustManager implements X509TrustManager {

        private X509TrustManager systemTrustManager;
        private X509TrustManager customTrustManager;

        private MyTrustManager(X509TrustManager trustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            this.systemTrustManager = findX509TrustManager(trustManagers);
            this.customTrustManager = trustManager;
        }

        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // The system check runs first. Only when it throws a CertificateException does the
            // chain go to the custom manager, and that manager's exception reaches the caller.
            try {
                systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException ce) {
                customTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    private static class UnSafeTrustManager implements X509TrustManager {
        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @SuppressLint("TrustAllX509TrustManager")
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * SSLSocketFactory wrapper that creates each socket through the delegate and limits its
     * enabled protocols to TLSv1.1 and TLSv1.2.
     */
    private static class Tls12SocketFactory extends SSLSocketFactory {
        private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};

        final SSLSocketFactory delegate;

        private Tls12SocketFactory(SSLSocketFactory base) {
            this.delegate = base;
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
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
        }

        /**
         * Non-SSL sockets are returned untouched. For an SSLSocket the enabled list is replaced,
         * not extended, so every other protocol is turned off.
         */
        private Socket enableTls12(Socket socket) {
            if (socket instanceof SSLSocket) {
                ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
            }
            return socket;
        }
    }
}
