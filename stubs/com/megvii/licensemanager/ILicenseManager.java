// Stand-in for the Megvii licence manager (com.megvii.licensemanager, a vendor licence service, not served): what a
// licensed Megvii module offers the Manager. The defaults hold no licence: setLicense takes none (0),
// checkCachedLicense reports none (0), the auth context and version are empty.
package com.megvii.licensemanager;

public interface ILicenseManager {
    default long setLicense(String license) {
        return 0L;
    }

    default String getContext(String key) {
        return "";
    }

    default String getVersion() {
        return "";
    }

    default long checkCachedLicense() {
        return 0L;
    }
}
