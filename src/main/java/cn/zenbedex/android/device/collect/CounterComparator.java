package cn.zenbedex.android.device.collect;

import java.util.Comparator;

// Orders keys by their stored count, highest first.
final class CounterComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // A key missing from counts makes intValue() throw NullPointerException. Counts 5 and 3
        // return -1, so 5 sorts first.
        if (((Integer) Counters.counts.get(o1)).intValue() < ((Integer) Counters.counts.get(o2)).intValue()) {
            return 1;
        }
        return ((((Integer) Counters.counts.get(o1)).intValue() != ((Integer) Counters.counts.get(o2)).intValue()) ? -1 : 0);
    }
}
