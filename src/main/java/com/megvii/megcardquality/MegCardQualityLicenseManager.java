/*
 * Implements ILicenseManager over the LicenseManagerCore singleton, which the constructor
 * initialises with a Context before any other method can reach it. Version and cached-license
 * queries instead read static values from CardQualityLicenseManager.
 */
package com.megvii.megcardquality;

import android.content.Context;

import com.renlarel.finauthcardquality.CardQualityLicenseManager;
import com.megvii.licensemanager.ILicenseManager;
import com.megvii.megcardquality.internal.LicenseManagerCore;

public class MegCardQualityLicenseManager implements ILicenseManager {
    private LicenseManagerCore manager = LicenseManagerCore.getInstance();

    public MegCardQualityLicenseManager(Context context) {
        // A null context is rejected before the shared core is touched.
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        } else {
            this.manager.initialize(context);
        }
    }

    @Override
    public long setLicense(String license) {
        return this.manager.setLicense(license);
    }

    public void authAndConfig(String key, String config) {
        this.manager.authAndConfig(key, config);
    }

    @Override
    public String getContext(String key) {
        // Locks on the class, so getContext calls from all instances run one at a time. setLicense
        // and authAndConfig take no lock.
        synchronized(MegCardQualityLicenseManager.class) {
            return this.manager.getContext(key);
        }
    }

    @Override
    public String getVersion() {
        return CardQualityLicenseManager.sGetSdkName();
    }

    @Override
    public long checkCachedLicense() {
        // The SDK's expire time is returned directly as the check result.
        return CardQualityLicenseManager.sGetExpireTime();
    }
}
