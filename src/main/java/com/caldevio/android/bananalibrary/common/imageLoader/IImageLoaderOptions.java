/*
 * Transforms a loader's request-options object of type T and returns the object to load with.
 */
package com.caldevio.android.bananalibrary.common.imageLoader;

public interface IImageLoaderOptions<T> {
    T apply(T requestOptions);
}
