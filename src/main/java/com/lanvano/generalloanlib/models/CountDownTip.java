/*
 * Carries a countdown message and reports how much of remainTime is left, measured on the
 * elapsed-realtime clock from the moment the object was built.
 */
package com.lanvano.generalloanlib.models;

import android.os.SystemClock;

import java.io.Serializable;
import java.util.List;

public class CountDownTip implements Serializable {

    /**
     * Captured at construction from a clock that wall-clock changes do not affect; both methods
     * measure elapsed time from this value.
     */
    public long createTime = SystemClock.elapsedRealtime();
    public String highlightColor;

    public long remainTime;
    public String textColor;
    public String tips;
    public List<String> tipsHighLights;

    public long currentRemainTime() {
        // Example: remainTime 10000 with 4000 elapsed gives 6000, and 12000 elapsed clamps to 0.
        return Math.max(this.remainTime - (SystemClock.elapsedRealtime() - this.createTime), 0L);
    }

    public boolean hasRemainTime() {
        return this.remainTime - (SystemClock.elapsedRealtime() - this.createTime) > 0;
    }
}
