package com.lanvano.supertoolkit.resourcetools;

import android.os.StatFs;

/**
 * 存储空间
 */
public final class Storage {

    private Storage() {
    }

    /**
     * 路径所在分区的 {可用字节数, 总字节数}；路径不可读时都为 0
     */
    public static Long[] getStorageInfo(String path) {
        try {
            StatFs statFs = new StatFs(path);
            return new Long[]{statFs.getAvailableBytes(), statFs.getTotalBytes()};
        } catch (IllegalArgumentException e) {
            return new Long[]{0L, 0L};
        }
    }
}
