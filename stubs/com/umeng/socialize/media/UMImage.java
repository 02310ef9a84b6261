// Stand-in for Umeng share: an image to share (from a file, bitmap, resource, URL or bytes).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    private final Object source;
    private String title;
    private String description;
    private UMImage thumb;

    public UMImage(Context context, File file) {
        source = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, byte[] bytes) {
        source = bytes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
