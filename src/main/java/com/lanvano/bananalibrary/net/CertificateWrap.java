/*
 * Loads one X.509 certificate, either from a file in the app's assets or from certificate text
 * given directly, choosing by whether the configured string ends in ".crt".
 */
package com.lanvano.bananalibrary.net;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

public class CertificateWrap {
    /**
     * 证书字符串或者证书所在的 assets 内路径
     */
    private String certificatePath;

    private final Context context;

    public CertificateWrap(@NonNull Context context, @NonNull String certificatePath) {
        this.context = context;
        this.certificatePath = certificatePath;
    }

    /**
     * 规范，关闭流或者读取器
     *
     * @param closeable 实现 close 方法接口的实例
     */
    private void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 证书可以存放在 assets 下，也可以直接以字符串存放，所以需要分情况讨论
     *
     * @return 字符串流
     * @throws IOException IO 异常
     */
    private InputStream openInputStream() throws IOException {
        // For example, "certs/server.crt" opens that asset, while PEM text is read from its bytes
        // in the platform default charset.
        return isAssetCertificate(certificatePath) ? context.getAssets().open(certificatePath) : new ByteArrayInputStream(certificatePath.getBytes());
    }

    /**
     * 证书文件放置在 assets 下时需以 .crt 结尾，否则按证书字符串处理
     *
     * @return 证书
     */
    public Certificate parseCertificate() {
        //读取证书
        CertificateFactory certificateFactory;
        Certificate certificate = null;
        InputStream inputStream = null;
        try {
            // Any failure, whether in the factory, in opening the asset or in parsing, is caught
            // below, printed and turned into a null return, so callers must check for null.
            certificateFactory = CertificateFactory.getInstance("X.509");
            inputStream = openInputStream();
            certificate = certificateFactory.generateCertificate(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if opening failed; the stream is then still null, and closeQuietly skips
            // it.
            closeQuietly(inputStream);
        }
        return certificate;
    }

    /**
     * @param certificatePath 证书路径
     * @return 是否为 assets 下的证书路径
     */
    private boolean isAssetCertificate(String certificatePath) {
        // An empty path is not an asset, so it is read as text, yields no bytes and makes
        // parseCertificate return null.
        return !TextUtils.isEmpty(certificatePath) && certificatePath.endsWith(".crt");
    }
}
