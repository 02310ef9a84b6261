/*
 * Holds app-wide constants and adjustable defaults read elsewhere: identity strings for the app
 * and its channel, inputs for request signing, network retry and timeout values, a page size,
 * password length bounds, and a few fixed values returned by static methods.
 */
package com.lanvano.banana.infrastructure;

public class BananaConfiguration {

    public static final String appCode = "xjjk01";

    public static final String productName = "ZEBRA";

    public static final String signatureAlgorithm = "SHA1";

    public static final String signSalt = "dvI5QJa";

    public static final String signKeyTag = "8dcS0";

    public static final String channelName = "ZEBRA_HUAWEI_DAIKUAN";

    /**
     * Unlike the identity strings, the retry, timeout and page-size fields are not final, so code
     * can reassign them at run time.
     */
    public static int retryCount = 6;

    public static int retryDelayMillis = 300;

    public static int connectTimeoutMillis = 3000;

    public static int readTimeoutMillis = 5000;

    public static int pageSize = 32;

    /** Bounds of a login password, both inclusive (the server asks 6 to 32 as well). */
    public static final int MIN_PASSWORD_LENGTH = 6;

    public static final int MAX_PASSWORD_LENGTH = 32;

    public static final String testHost = "10.0.0.101";

    public static String getWeChatAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    public static final String appTag = "zebra_app";

    /**
     * Returns the same fixed encoded string on every call; nothing in this class decodes it.
     */
    public static String getEncodedConfigBlob() {
        return "aMe43mibo6A9kDIoPlIId1NKj25r/lRFRmmBfZWNg7aPBsR8FD0xiPxkNvGfC60UPc8fhE4/ufj28wccI0PvXBGKkp0h+Img+NEvOhFiJe0traOb7jyyHHtIhGd8NG/7RNbSs1R0ua8z67QlGvPe228mRxITux4FJd4HSU+vC0Di4qyKlgeDo1LCGWPujifwAI72KCiTOW6FjIjSxWJZgypmJ+ib5rLWumuj4/tOgGq2Y7aUv8qvisQ91+JtlMsjJtJtU+ugUvfx8QTQZkEBQi6YRnNZ2VJK98j7Epj479pye6USabFN4g==";
    }

    public static String getDataSinkUrl() {
        return "https://events.example/sa?project=production";
    }
}
