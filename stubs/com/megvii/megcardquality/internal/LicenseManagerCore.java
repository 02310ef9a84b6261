// Stand-in for Megvii card quality's licence core (com.megvii.megcardquality.internal). The licence check stays in
// force: it accepts no licence (setLicense 0) and gives an empty auth context.
package com.megvii.megcardquality.internal;

import android.content.Context;

public final class LicenseManagerCore {
    private static final LicenseManagerCore INSTANCE = new LicenseManagerCore();

    private LicenseManagerCore() {
    }

    public static LicenseManagerCore getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public long setLicense(String license) {
        return 0L;
    }

    public void authAndConfig(String key, String config) {
    }

    public String getContext(String key) {
        return "";
    }
}
