/*
 * Contract for passing a newly received intent to a cancel-account fragment.
 */
package com.lanvano.generalloanlib.module.user.cancelaccount;

import android.content.Intent;

public interface ICancelAccountFragment {

    void onNewIntent(Intent intent);
}
