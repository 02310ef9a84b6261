// Stand-in for Megvii's older liveness capture page (com.megvii.livenesslib.LivenessActivity, vendor code not in
// the tree). It runs only with a Megvii liveness licence, which the licence stand-ins never grant; opened anyway,
// it has no licensed detector and closes at once without posting a FaceLivenessData.
package com.megvii.livenesslib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LivenessActivity extends Activity {
    public static void startLivenessActivity(Context context) {
        context.startActivity(new Intent(context, LivenessActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
