// Stand-in for the renlarel SDK's token holder (com.renlarel.sdk.bo): the business token of the current check;
// none is set here ("").
package com.renlarel.sdk.bo;

public final class TokenParam {
    private TokenParam() {
    }

    public static String getBizToken() {
        return "";
    }
}
