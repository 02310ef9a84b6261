/*
 * Helpers for captured media. createMediaFile makes timestamped jpg or mp4 paths in the cache
 * directory and records the last one. loadVideoImage runs an AsyncTask that grabs a video frame,
 * scales it to 480 × 480 and writes a quality-60 JPEG to a new image file. It then hands that
 * File, or null on failure, to a listener on the main thread. sortSizesByRatio orders camera
 * preview sizes around a target aspect ratio.
 */
package com.lanvano.generalloanlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaUtils {
    public static final int IMAGE_TYPE = 1;
    public static final int VIDEO_TYPE = 2;

    /**
     * Static and shared: holds the last file made by createMediaFile, including files made for
     * video thumbnails.
     */
    public static File lastCapturedFile;

    public static void loadVideoImage(Context context, String videoPath, OnLoadVideoImageListener listener) {
        // The listener is called on the main thread when the work ends, with null if anything
        // failed.
        new LoadVideoImageTask(context, listener).execute(videoPath);
    }

    public static File createMediaFile(Context context, int mediaType) {
        // Falls back to the internal cache when the external one is unavailable, which is when the
        // call returns null.
        File pictureDirectory = context.getExternalCacheDir();
        if (pictureDirectory == null) {
            pictureDirectory = context.getCacheDir();
        }
        // The name has one-second resolution, so two calls in the same second return the same
        // path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        String imageFile;
        if (mediaType == IMAGE_TYPE) {
            imageFile = pictureDirectory.getPath() + File.separator + "IMG_" + timeStamp + ".jpg";
            mediaFile = new File(imageFile);
        } else if (mediaType == VIDEO_TYPE) {
            String videoFile = pictureDirectory.getPath() + File.separator + "VID_" + timeStamp + ".mp4";
            mediaFile = new File(videoFile);
        } else {
            // An unknown type returns null and leaves lastCapturedFile unchanged.
            return null;
        }
        lastCapturedFile = mediaFile;
        return mediaFile;
    }

    /**
     * The arguments are target pixel sizes, turned into scale factors. For example, 1920 × 1080 to
     * 480 × 480 gives 0.25 and about 0.444, so the aspect ratio is not kept.
     */
    public static Bitmap scaleBitmap(float scaleWidth, float scaleHeight, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        scaleWidth = scaleWidth / bitmap.getWidth();
        scaleHeight = scaleHeight / bitmap.getHeight();
        matrix.postScale(scaleWidth, scaleHeight); //长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // 按与目标宽高比的接近程度排序，比例相同时宽度大的在前
    public static void sortSizesByRatio(List<Camera.Size> supportedPreviewSizes, final int width, final int height) {
        Collections.sort(supportedPreviewSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size size1, Camera.Size size2) {
                // Sort key: the ratio difference times 1000, truncated, shifted left 16 bits,
                // minus the width. For a 1920 × 1080 target, 1280 × 720 gives 0 − 1280 = −1280.
                // 640 × 480 gives 444 << 16 − 640 = 29 097 344, so 1280 × 720 sorts first.
                // Differences under 0.001 count as equal.
                float ratio = (float) width / height;
                int precise1 = (int) (Math.abs(((float) size1.width / size1.height) - ratio) * 1000);
                precise1 = (precise1 << 16) - size1.width;
                int precise2 = (int) (Math.abs(((float) size2.width / size2.height) - ratio) * 1000);
                precise2 = (precise2 << 16) - size2.width;
                return precise1 - precise2;
            }
        });
    }

    /**
     * Takes one path or URL and returns the written thumbnail, or null.
     */
    public static class LoadVideoImageTask extends AsyncTask<String, Integer, File> {

        private Context context;
        private OnLoadVideoImageListener listener;

        public LoadVideoImageTask(Context context, OnLoadVideoImageListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        protected File doInBackground(String... param) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            File targeFile = null;
            try {
                // Paths starting with "http" use the overload that takes headers, here an empty
                // map. Other paths are treated as local.
                if (param[0].startsWith("http")) {
                    Map<String, String> headers = new HashMap<>();
                    media.setDataSource(param[0], headers);
                } else {
                    media.setDataSource(param[0]);
                }
                // If no frame is returned, the null bitmap makes scaleBitmap throw and the catch
                // returns null.
                Bitmap bitmap = media.getFrameAtTime();
                // This also replaces lastCapturedFile with the thumbnail path. A file already at
                // that path is deleted first.
                targeFile = createMediaFile(context, IMAGE_TYPE);
                if (targeFile.exists()) {
                    targeFile.delete();
                }
                bitmap = scaleBitmap(480f, 480f, bitmap);
                FileOutputStream fo = new FileOutputStream(targeFile);
                // The stream is closed before the result is checked. A failed compress becomes an
                // exception so the catch removes the file.
                boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fo);
                fo.flush();
                fo.close();
                if (!compressed) {
                    throw new java.io.IOException("JPEG compression failed");
                }
            } catch (Exception ex) {
                // Any failure deletes the partial file and returns null.
                ex.printStackTrace();
                if (targeFile != null) {
                    targeFile.delete();
                }
                targeFile = null;
            } finally {
                try {
                    // The retriever is released on both the success path and the failure path.
                    media.release();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
            return targeFile;
        }

        @Override
        protected void onPostExecute(File targeFile) {
            super.onPostExecute(targeFile);
            if (listener != null) {
                listener.onVideoImageLoaded(targeFile);
            }
        }
    }

    public interface OnLoadVideoImageListener {
        void onVideoImageLoaded(File image);
    }

}
