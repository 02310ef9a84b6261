/*
 * Configures Glide through two hooks. registerComponents sends GlideUrl-to-InputStream fetches
 * through the OkHttpClient held by ExternalOkHttpClientFactory, so image downloads use that
 * client's settings, and it logs that it ran.
 */
package com.caldevio.android.bananalibrary.common.imageLoader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.caldevio.android.bananalibrary.infrastructure.Logger;
import com.caldevio.android.bananalibrary.net.ExternalOkHttpClientFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class LocalGlideModule extends OkHttpGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide) {
        OkHttpClient client = ExternalOkHttpClientFactory.getInstance().getClient();
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
        Logger.getInstance().log("OkHttpGlideModule init");
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // PREFER_ARGB_8888 asks for 32-bit bitmaps at four bytes per pixel, so a 1000x1000 image
        // takes about 4 MB of memory.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }
}
