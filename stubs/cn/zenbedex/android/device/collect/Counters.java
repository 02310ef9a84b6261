// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): how often each value was seen (none
// here).
package cn.zenbedex.android.device.collect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Counters {
    static final Map<Object, Integer> counts = new ConcurrentHashMap<>();

    private Counters() {
    }
}
