/*
 * Null-tolerant emptiness checks for lists and strings, plus an in-place ascending sort of host
 * entries by their sort value.
 */
package com.caldevio.android.networklib.domain.utils;

import com.caldevio.android.networklib.domain.model.HostData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CollectionsUtil {
    public static <T> boolean isListEmpty(List<T> sourceList) {
        return sourceList == null || sourceList.isEmpty();
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }


    public static void sortHostData(List<HostData> hostList) {
        Collections.sort(hostList, new Comparator<HostData>() {
            @Override
            public int compare(HostData o1, HostData o2) {
                // Integer.compare avoids the overflow that subtracting two sort values could
                // cause. Entries with equal values keep their relative order because
                // Collections.sort is stable.
                return Integer.compare(o1.getSort(), o2.getSort());
            }
        });
    }
}
