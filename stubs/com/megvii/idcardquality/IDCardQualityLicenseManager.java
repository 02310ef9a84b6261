// Stand-in for Megvii ID-card quality (com.megvii.idcardquality, not served): the module's licence holder. It never
// holds a licence (see licensemanager.Manager), so checkCachedLicense is 0.
package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class IDCardQualityLicenseManager implements ILicenseManager {
    public IDCardQualityLicenseManager(Context context) {
    }
}
