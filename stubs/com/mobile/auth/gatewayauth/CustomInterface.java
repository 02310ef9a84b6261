// Stand-in for Aliyun number authentication: the click callback of a view added to the authorization page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
