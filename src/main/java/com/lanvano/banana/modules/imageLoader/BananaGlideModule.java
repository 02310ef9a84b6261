package com.lanvano.banana.modules.imageLoader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.caldevio.android.bananalibrary.net.ExternalOkHttpClientFactory;
import com.lanvano.banana.infrastructure.BananaApplication;

import java.io.InputStream;

import javax.inject.Inject;

import okhttp3.Dns;

/**
 * Glide's set-up for the app (declared in the manifest): images are fetched by OkHttp through the
 * app's DNS, so image hosts resolve the same way as the API hosts.
 */
public class BananaGlideModule implements GlideModule {

    @Inject
    Dns dns;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        BananaApplication.get(context).getApplicationComponent().injectGlideModule(this);
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(
                ExternalOkHttpClientFactory.getInstance().getClient().newBuilder().dns(dns).build()));
    }
}
