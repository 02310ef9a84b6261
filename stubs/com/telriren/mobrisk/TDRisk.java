// Stand-in for the telriren risk SDK (com.telriren.mobrisk: device fingerprinting through a vendor cloud, not
// served): a plain stand-in. No fingerprint is collected or sent, so the black box is empty: getBlackBox() gives ""
// and getBlackBox(callback) answers "" on the main thread.
package com.telriren.mobrisk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TDRisk {
    public static final String COUNTRY_CN = "cn";

    private TDRisk() {
    }

    public static void initWithOptions(Context context, Builder builder) {
    }

    public static String getBlackBox() {
        return "";
    }

    public static void getBlackBox(TDRiskCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onEvent(""));
    }

    /** The SDK's options; taken and dropped. */
    public static class Builder {
        public Builder partner(String partner) {
            return this;
        }

        public Builder appKey(String appKey) {
            return this;
        }

        public Builder country(String country) {
            return this;
        }

        public Builder disableInstallPackageList() {
            return this;
        }

        public Builder disableRunningTasks() {
            return this;
        }

        public Builder disableGPS() {
            return this;
        }
    }
}
