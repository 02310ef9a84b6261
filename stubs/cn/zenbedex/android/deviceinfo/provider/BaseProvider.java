// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): the base of an advertising-id
// provider bound to a vendor service. The stand-in binds nothing: no ids (null), not supported.
package cn.zenbedex.android.deviceinfo.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseProvider {
    protected final Context context;
    protected final ProviderConfig providerRegistry;

    public BaseProvider(Context context, ProviderConfig config) {
        this.context = context;
        this.providerRegistry = config;
    }

    public String getOaid() { return null; }
    public String getVaid() { return null; }
    public String getAaid() { return null; }
    public String getAppKey() { return null; }
    public String getBrand() { return null; }
    public boolean isSupported() { return false; }

    protected Intent createIntent() {
        return null;
    }

    protected void onServiceConnected(ComponentName name, IBinder service) {
    }
}
