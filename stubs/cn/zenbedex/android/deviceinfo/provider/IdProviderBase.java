// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): the base of an identifier reader.
// The stand-in reads no identifiers: the defaults give null or false.
package cn.zenbedex.android.deviceinfo.provider;

import android.content.Context;

public abstract class IdProviderBase {
    protected final Context context;
    protected final ProviderConfig config;

    public IdProviderBase(Context context, ProviderConfig config) {
        this.context = context;
        this.config = config;
    }

    public String getName() { return null; }
    public String getId() { return null; }
    public boolean isSupported() { return false; }
    public boolean isAvailable() { return false; }
    public void register() { }
    public void prepare() { }
    public String getPrimaryId() { return null; }
    public String getSecondaryId() { return null; }
    public String getTertiaryId() { return null; }
    public String getPrimaryUri() { return null; }
    public String getSecondaryUri() { return null; }
    public String getKeyName() { return null; }
    public String getIdValue() { return null; }
    public String getSourceUri() { return null; }

    protected void log(String message) {
    }
}
