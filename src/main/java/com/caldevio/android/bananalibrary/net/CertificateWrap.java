/*
 * Turns a name into an X.509 certificate: a name ending in ".crt" is opened as an asset through
 * the context, and any other value is treated as the certificate's own text and read from its
 * bytes. loadCertificate opens that stream, parses it and closes it in the finally block,
 * returning null instead of throwing when opening or parsing fails.
 */
package com.caldevio.android.bananalibrary.net;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

/**
 * @Description: 加载证书
 * <p>
 * 以 .crt 结尾的名称从 assets 读取，否则按证书文本解析
 */
public class CertificateWrap {

    private final Context context;
    private String certificateName;

    /**
     * @param context         上下文对象，用于获取证书资源数据
     * @param certificateName 证书名称，可以存储在 assets 文件夹下，也可以直接编写【证书文本】
     */
    public CertificateWrap(@NonNull Context context, @NonNull String certificateName) {
        this.context = context;
        this.certificateName = certificateName;
    }

    /**
     * Close failures are swallowed so the finally block in loadCertificate cannot replace its
     * result with an exception; null is accepted because opening may have failed before a stream
     * existed.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private InputStream openCertificateStream() throws IOException {
        // For example "server.crt" is opened from assets, while any text without that suffix is
        // parsed from memory.
        return isCertificateAsset(certificateName) ?
                context.getAssets().open(certificateName) :
                new ByteArrayInputStream(certificateName.getBytes());
    }

    public Certificate loadCertificate() {
        Certificate certificate = null;
        InputStream inputStream = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            inputStream = openCertificateStream();
            certificate = certificateFactory.generateCertificate(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }
        return certificate;
    }

    /**
     * 判断 certificateName 是否为证书文件名
     */
    private boolean isCertificateAsset(String certificateName) {
        // A null or empty name is never an asset, so it takes the text path and parsing fails,
        // which makes loadCertificate return null.
        if (TextUtils.isEmpty(certificateName)) {
            return false;
        }
        return certificateName.endsWith(".crt");
    }
}
