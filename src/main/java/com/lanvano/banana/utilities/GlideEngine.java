/*
 * Loads images for the picture-selector library's ImageEngine interface using Glide. Each method
 * hands the context, URL and target ImageView to Glide, and the methods differ only in decode size
 * and cropping. pauseRequests and resumeRequests forward to Glide's request manager for that
 * context. One instance is shared through getInstance and is created lazily by a holder class.
 */
package com.lanvano.banana.utilities;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvano.banana.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * Every method returns without loading when ActivityCompatHelper.assertValidRequest rejects the context.
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).pauseRequests();
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Loads as a bitmap, so animated images show a still frame. The 180x180 target is scaled
        // by the 0.5 multiplier, giving about 90x90 pixels, which is enough for a small cover. The
        // placeholder appears until loading finishes.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells get a 200x200 decode that is center-cropped to fill the cell, with the same
        // placeholder.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The caller's maximum width and height become the decode size, with no cropping or
        // placeholder.
        Glide.with(context)
                .load(url)
                .override(maxWidth, maxHeight)
                .into(imageView);
    }

    private GlideEngine() {
    }

    //通过内部类实现单例模式
    public static GlideEngine getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM initializes this holder on its first use, so the single GlideEngine is created on
     * the first getInstance call and only once, even when several threads call at the same time.
     */
    private static final class InstanceHolder {
        static final GlideEngine instance = new GlideEngine();
    }
}
