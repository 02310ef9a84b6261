// Stand-in for Megvii liveness detection (com.megvii.livenessdetection, not served): the module's licence holder.
// It never holds a licence (see licensemanager.Manager), so checkCachedLicense is 0.
package com.megvii.livenessdetection;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class LivenessLicenseManager implements ILicenseManager {
    public LivenessLicenseManager(Context context) {
    }
}
