// Stand-in for Aliyun number authentication: results of the environment check and of a login-token request,
// as TokenRet JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
