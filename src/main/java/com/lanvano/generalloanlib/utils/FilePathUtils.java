/*
 * Resolves app storage directories, preferring external storage and falling back to internal
 * storage when the external path is null, and clears temporary and capture caches. Clearing runs
 * clearTempFilesAsync, then clearAllTempFiles on a ThreadPool worker, which calls clearTempFiles
 * and then clearCaptureCaches, each deleting through deleteRecursively. Subdirectory getters
 * create their folder on demand and return the parent folder instead when creation fails.
 */
package com.lanvano.generalloanlib.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;

import java.io.File;

public class FilePathUtils {
    private static final String TEMP_FILE_DIR_NAME = "YqdTempFile";

    /**
     * 清理 YqdTempFile 临时文件
     * 清理活体检测图片和录像缓存
     */
    public static void clearTempFilesAsync(final Context context) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                clearAllTempFiles(context);
            }
        });
    }

    /**
     * Both steps share one try, so an exception in clearTempFiles skips clearCaptureCaches; the
     * exception is printed rather than propagated to the worker.
     */
    private static void clearAllTempFiles(final Context context) {
        try {
            clearTempFiles(context);
            clearCaptureCaches(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void clearTempFiles(final Context context) {
        File dir = getTempFileDir(context);
        if (dir.exists()) {
            deleteRecursively(dir);
        }
    }

    private static void clearCaptureCaches(Context context) {
        // The two capture caches live under different roots: images under the external files dir,
        // recordings under the external cache dir.
        File faceCachePath = new File(context.getExternalFilesDir(null), "livenessdetection_image");
        if (faceCachePath.exists()) {
            deleteRecursively(faceCachePath);
        }
        File videoCachePath = new File(context.getExternalCacheDir(), "MediaRecorder");
        if (videoCachePath.exists()) {
            deleteRecursively(videoCachePath);
        }
    }

    /**
     * Depth-first: a non-empty directory's children are deleted first because File.delete()
     * removes a directory only once it is empty; files and empty directories go straight to
     * item.delete().
     */
    private static void deleteRecursively(@NonNull File item) {
        if (!item.isFile() && item.list().length != 0) {
            File[] files = item.listFiles();
            for (File f : files) {
                deleteRecursively(f);
            }
        }

        item.delete();
    }

    /**
     * Returns cacheRoot/YqdTempFile, creating it if needed; if mkdirs fails, the cache root itself
     * is returned, and clearTempFiles then deletes that root recursively.
     */
    public static File getTempFileDir(Context context) {
        File base = getCacheRootDir(context);
        File dir = new File(base, TEMP_FILE_DIR_NAME);
        if (dir.exists()) {
            return dir;
        } else if (dir.mkdirs()) {
            return dir;
        } else {
            return base;
        }
    }

    /**
     * 获取缓存的根路径
     */
    public static File getCacheRootDir(Context context) {
        // getExternalCacheDir returns null when shared storage is unavailable, hence the internal
        // cache fallback.
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }

    public static File getDownloadsDir(Context context) {
        // Downloads, Pictures and Movies use the same pattern: the external typed directory, or
        // else a same-named subfolder of getFilesRootDir, e.g. filesDir/Download without external
        // storage.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesSubDir(context, Environment.DIRECTORY_DOWNLOADS);
        }
        return dir;
    }

    public static File getFilesRootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            return context.getFilesDir();
        } else {
            return dir;
        }
    }

    /**
     * 获取文件根目录的指定子目录
     */
    public static File getFilesSubDir(Context context, String type) {
        File base = getFilesRootDir(context);
        File dir = new File(base, type);
        if (dir.exists()) {
            return dir;
        } else if (dir.mkdirs()) {
            return dir;
        } else {
            return base;
        }
    }

    public static File getPicturesDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesSubDir(context, Environment.DIRECTORY_PICTURES);
        }
        return dir;
    }

    public static File getMoviesDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getFilesSubDir(context, Environment.DIRECTORY_MOVIES);
        }
        return dir;
    }

    public static Uri getShareUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, YqdBuildConfig.buildType + ".fileProvider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static boolean isContentUri(String uriString) {
        if (uriString == null) {
            return false;
        }
        return uriString.startsWith("content://");
    }
}
