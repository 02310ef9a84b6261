// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): a plugin giving a token (process
// name); none is loaded here.
package cn.zenbedex.android.core.provider;

import android.app.ActivityManager;
import android.content.Context;

public interface TokenProvider {
    String getToken(Context context);

    String getToken(Context context, ActivityManager activityManager);
}
