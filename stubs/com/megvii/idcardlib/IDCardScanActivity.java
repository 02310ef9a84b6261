// Stand-in for Megvii's older single-shot card scanner (com.megvii.idcardlib.IDCardScanActivity, vendor code not in
// the tree). The scanner runs only with a Megvii card-quality licence, which the licence stand-ins never grant;
// opened anyway, it has no licensed detector and closes at once without a picture.
package com.megvii.idcardlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.megvii.idcardquality.bean.IDCardAttr;

public class IDCardScanActivity extends Activity {
    public static void startMe(Context context, IDCardAttr.IDCardSide side, IDCardQualityConfig config) {
        Intent intent = new Intent(context, IDCardScanActivity.class);
        intent.putExtra("side", side);
        intent.putExtra("config", config);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
