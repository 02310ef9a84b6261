// Stand-in for Megvii MegLive's colour-flash liveness page (com.megvii.meglive_sdk.detect.color, not served): only
// the members its listener classes call (aT counts finished animations; the access$ hooks do nothing here).
package com.megvii.meglive_sdk.detect.color;

import android.app.Activity;

public class FmpColorfulActivity extends Activity {
    int aT;

    static void access$10200(FmpColorfulActivity activity) {
    }

    static void access$10300(FmpColorfulActivity activity) {
    }

    static void access$6600(FmpColorfulActivity activity, String prompt) {
    }

    static void access$3400(FmpColorfulActivity activity) {
    }
}
