package com.telriren.android.service.binding.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telriren.android.shell.inter.InvokeHandler;

class PackageInfoInvoker implements InvokeHandler {
    final Context context;

    PackageInfoInvoker(Context context) {
        this.context = context;
    }

    @Override
    public Object invoke() {
        return getTargetPackageInfo();
    }

    public PackageInfo getTargetPackageInfo() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager()
                    .getPackageInfo(ClientConstants.TARGET_PACKAGE, PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
        }
        return packageInfo;
    }
}
