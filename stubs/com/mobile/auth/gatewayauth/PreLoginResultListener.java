// Stand-in for Aliyun number authentication: result of pre-fetching the number (the second string is TokenRet JSON).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String result);
}
