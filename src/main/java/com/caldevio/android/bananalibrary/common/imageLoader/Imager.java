/*
 * Holds one process-wide IImageLoader in a static field. setLoader must run before any getLoader
 * call, and getLoader throws a RuntimeException while the field is null, including after
 * setLoader(null).
 */
package com.caldevio.android.bananalibrary.common.imageLoader;

/**
 * 此类用于Image加载，通过代理ImageLoader实现.
 */
public class Imager {

    private static IImageLoader loader;

    public Imager() {
    }

    public static IImageLoader getLoader() {
        if (loader == null) {
            throw new RuntimeException("please invoke ImageLoader.set() first");
        }
        return loader;
    }


    public static void setLoader(IImageLoader loader) {
        Imager.loader = loader;
    }
}
