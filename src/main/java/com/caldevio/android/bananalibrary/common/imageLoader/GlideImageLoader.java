/*
 * Loads images into ImageViews with Glide, one request per call, from a URL or path string, a
 * resource id, a byte array or a Uri. Each method builds a request from Glide.with, sets the model
 * and usually the cache strategy, then calls into on the view. The WithOptions methods pass the
 * half-built request through IImageLoaderOptions.apply before loading, and the listener methods
 * turn Glide's callbacks into IImageLoaderListener calls. loadUrlWithCallback first tries a GIF
 * decode and can fall back to loadUrlWithListener, so those two methods work as a pair. The class
 * keeps no fields, so calls share no state.
 */
package com.caldevio.android.bananalibrary.common.imageLoader;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Most methods use DiskCacheStrategy.SOURCE, which keeps the original download on disk rather than
 * each resized result, so one fetch can serve several target sizes.
 */
public class GlideImageLoader implements IImageLoader<DrawableRequestBuilder> {
    @Override
    public void loadUrl(Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Glide.with binds the request to the lifecycle of what it is given; the Activity,
        // FragmentActivity and Fragment variants below tie loads to that component so they stop
        // when it is destroyed.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * Same request as loadUrl, but bound to the given Activity rather than a plain Context.
     */
    @Override
    public void loadUrlForActivity(Activity activity, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * Same request again, bound to a FragmentActivity.
     */
    @Override
    public void loadUrlForFragmentActivity(FragmentActivity fragmentActivity, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(fragmentActivity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * The builder reaches options.apply with the path and the SOURCE strategy already set, so
     * options only add to that request.
     */
    @Override
    public void loadUrlWithOptions(Context context, @NonNull String path, @NonNull ImageView imageView, IImageLoaderOptions<DrawableRequestBuilder> options) {
        DrawableRequestBuilder requestBuilder = Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE);
        // Whatever options.apply returns is the builder that loads into the view, so it must hand
        // back a builder.
        options.apply(requestBuilder).into(imageView);
    }

    /**
     * Forces a GIF decode and reports through listener; on some failures it retries once as a
     * static image through loadUrlWithListener.
     */
    @Override
    public void loadUrlWithCallback(final Context context, @NonNull final String url, @NonNull final ImageView imageView, @NonNull final IImageLoaderListener<String> listener) {
        Glide.with(context)
                .load(url)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The caller gets the model, which is the URL string, not the decoded GIF;
                        // its boolean goes back to Glide, where true means the caller has dealt
                        // with the resource and Glide won't put it on the target itself.
                        return listener.onResourceReady(model);
                    }

                    @Override
                    public boolean onException(Exception e, final String model, Target<GifDrawable> target, boolean isFirstResource) {
                        //gif解码失败，尝试静态图方式加载图片
                        if (e == null && !TextUtils.isEmpty(model)) {
                            // The retry uses the outer url, not the model, and it isn't forced to
                            // GIF. Its result goes to the same listener, so after a retry the
                            // caller hears only the retry's outcome.
                            loadUrlWithListener(context, url, imageView, new IImageLoaderListener<String>() {
                                @Override
                                public boolean onLoadFailed(Exception e, String model) {
                                    return listener.onLoadFailed(e, model);
                                }

                                @Override
                                public boolean onResourceReady(String resource) {
                                    return listener.onResourceReady(resource);
                                }
                            });
                            // Returning true marks this failure as handled, so Glide skips the
                            // target's failure handling while the static retry runs.
                            return true;
                        } else {
                            // Reached for a non-null exception or an empty model; the caller's
                            // boolean decides whether Glide runs the target's failure handling.
                            return listener.onLoadFailed(e, model);
                        }
                    }
                })
                .into(imageView);
    }

    /**
     * Works like loadUrlWithOptions but with an int resource id as the model.
     */
    @Override
    public void loadResourceWithOptions(Context context, int resourceId, @NonNull ImageView imageView, IImageLoaderOptions<DrawableRequestBuilder> options) {
        DrawableRequestBuilder requestBuilder = Glide.with(context)
                .load(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE);
        options.apply(requestBuilder).into(imageView);
    }

    /**
     * Only asks for a GIF decode; unlike loadUrlWithCallback, it has no listener, so a failed
     * decode gets no static retry.
     */
    @Override
    public void loadUrlCached(Context context, @NonNull String gif, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(gif)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * Loads a resource id with the lifecycle that Glide.with derives from the context.
     */
    @Override
    public void loadResource(Context context, int resourceId, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    @Override
    public void loadResourceForActivity(Activity activity, int resourceId, @NonNull ImageView imageView) {
        Glide.with(activity)
                .load(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * A byte array is the model here; options.apply still has to return the builder that loads
     * into the view.
     */
    @Override
    public void loadBytesWithOptions(Context context, @NonNull byte[] bytes, @NonNull ImageView imageView, IImageLoaderOptions<DrawableRequestBuilder> options) {
        DrawableRequestBuilder requestBuilder = Glide.with(context)
                .load(bytes)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE);
        options.apply(requestBuilder).into(imageView);
    }

    /**
     * The request is bound to fragment.getActivity(), so it follows the host activity's lifecycle,
     * not the fragment's own.
     */
    @Override
    public void loadResourceForFragment(Fragment fragment, int resourceId, @NonNull ImageView imageView) {
        Glide.with(fragment.getActivity())
                .load(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * Like loadResourceForFragment, but for a path string, again bound to the host activity.
     */
    @Override
    public void loadUrlForFragment(Fragment fragment, @NonNull String path, @NonNull ImageView imageView) {
        Glide.with(fragment.getActivity())
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    @Override
    public void loadUrlWithListener(Context context, @NonNull String url, @NonNull ImageView imageView, @NonNull final IImageLoaderListener<String> listener) {
        // Sets no disk cache strategy, so Glide's default applies here, unlike most other methods
        // in this class.
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    // Passes the caller's boolean straight back to Glide.
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return listener.onLoadFailed(e, model);
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // As in loadUrlWithCallback, only the model string reaches the caller,
                        // never the drawable.
                        return listener.onResourceReady(model);
                    }
                })
                .into(imageView);
    }

    @Override
    public void loadUri(Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        // Also sets no disk cache strategy, so Glide's default applies.
        Glide.with(context)
                .load(uri)
                .into(imageView);
    }

    /**
     * Resource-id load bound to a FragmentActivity.
     */
    @Override
    public void loadResourceForFragmentActivity(FragmentActivity activity, int resourceId, @NonNull ImageView imageView) {
        Glide.with(activity)
                .load(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * Byte-array load with no options step, using the SOURCE strategy.
     */
    @Override
    public void loadBytes(Context context, @NonNull byte[] bytes, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(bytes)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }
}
