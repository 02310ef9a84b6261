// Stand-in for the Megvii licence manager (com.megvii.licensemanager): fetches licences for the registered
// modules from Megvii's licence server. Licence checks stay in force: this stand-in's server always refuses, so
// no module ever gets a licence and checkCachedLicense stays 0.
package com.megvii.licensemanager;

import android.content.Context;

public class Manager {
    public Manager(Context context, boolean debug) {
    }

    public void registerLicenseManager(ILicenseManager licenseManager) {
    }

    /** Asks for licences for the registered modules; refused, nothing is set. */
    public void takeLicenseFromNetwork(String uuid) {
    }
}
