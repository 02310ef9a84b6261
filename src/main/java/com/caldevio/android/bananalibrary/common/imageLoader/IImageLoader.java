/*
 * Declares an image-loading contract that puts a drawable resource, a Uri, a URL string or a byte
 * array into an ImageView. Some variants are bound to an Activity, Fragment or FragmentActivity,
 * some take options, and some report status to a listener. The type parameter T is the
 * request-options type an implementation uses: each IImageLoaderOptions<T> receives that object
 * and returns the one to load with. The two loadImage defaults only forward to loadUrl and
 * loadUrlWithOptions, so an implementation supplies the abstract methods and gets both of those
 * with no extra code.
 */
package com.caldevio.android.bananalibrary.common.imageLoader;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public interface IImageLoader<T> {

    /**
     * 加载Resource
     */
    void loadResource(Context context, int resId, @NonNull ImageView imageView);

    /**
     * The Activity, Fragment and FragmentActivity overloads take the host itself instead of a
     * Context, so an implementation can tie the load to that host.
     */
    public void loadResourceForActivity(Activity activity, int resId, @NonNull ImageView imageView);

    public void loadResourceForFragment(Fragment fragment, int resId, @NonNull ImageView imageView);

    public void loadResourceForFragmentActivity(FragmentActivity fragmentActivity, int resId, @NonNull ImageView imageView);

    /**
     * 通过uri 加载图片
     */
    void loadUri(Context context, @NonNull Uri uri, @NonNull ImageView imageView);

    /**
     * 通过url加载图片
     */
    void loadUrl(Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * The name most screens call: same as loadUrl.
     */
    default void loadImage(Context context, @NonNull String url, @NonNull ImageView imageView) {
        loadUrl(context, url, imageView);
    }

    /**
     * The name most screens call with options: same as loadUrlWithOptions.
     */
    default void loadImage(Context context, @NonNull String url, @NonNull ImageView imageView, IImageLoaderOptions<T> options) {
        loadUrlWithOptions(context, url, imageView, options);
    }

    /**
     * 加载缓存在本地的图片
     */
    void loadUrlCached(Context context, @NonNull String url, @NonNull ImageView imageView);

    /**
     * 通过url 加载图片，绑定 Activity
     */
    void loadUrlForActivity(Activity activity, @NonNull String url, @NonNull ImageView imageView);

    public void loadUrlForFragment(Fragment fragment, @NonNull String url, @NonNull ImageView imageView);

    void loadUrlForFragmentActivity(FragmentActivity fragmentActivity, @NonNull String url, @NonNull ImageView imageView);

    /**
     * 加载 byte 数组
     */
    void loadBytes(Context context, @NonNull byte[] data, @NonNull ImageView imageView);

    /****
     * 加一个option 自定义显示效果
     */
    void loadUrlWithOptions(Context context, @NonNull String url, @NonNull ImageView imageView, IImageLoaderOptions<T> options);

    void loadResourceWithOptions(Context context, int resId, @NonNull ImageView imageView, IImageLoaderOptions<T> options);

    void loadBytesWithOptions(Context context, @NonNull byte[] data, @NonNull ImageView imageView, IImageLoaderOptions<T> options);

    /**
     * 带状态回调的加载图片方式
     * @param listener 回调
     */
    void loadUrlWithListener(Context context, @NonNull String imageUrl, @NonNull ImageView imageView, @NonNull IImageLoaderListener<String> listener);

    void loadUrlWithCallback(Context context, @NonNull String imageUrl, @NonNull ImageView imageView, @NonNull IImageLoaderListener<String> listener);


    /**
     * A nested interface is implicitly static, and this T is separate from the outer T; the two
     * listener-taking load methods fix it to String.
     */
    interface IImageLoaderListener<T> {
        boolean onResourceReady(T resource);

        boolean onLoadFailed(Exception e, T model);
    }
}
