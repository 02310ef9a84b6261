/*
 * Turns response bodies into objects with the injected Gson. When the JSON cannot be parsed into
 * the expected type, an optional IResponseErrorConverter gets the raw text and an empty instance
 * of that type and may return a substitute result. Request bodies go through a stock
 * GsonConverterFactory with its own default Gson, so they do not use the injected Gson settings.
 * gson must be injected before responseBodyConverter is called.
 */
package com.caldevio.android.bananalibrary.net;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.Nullable;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BananaGsonConvertFactory extends Converter.Factory {
    private final GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create();
    @Inject
    public Gson gson;
    @Inject
    @Nullable
    public IResponseErrorConverter responseErrorConverter;

    @Inject
    public BananaGsonConvertFactory() {
    }

    /**
     * 获取响应实体 body 转换器
     *
     * @param type        type
     * @param annotations 标签
     * @param retrofit    retrofit 转换器
     * @return body 转换器
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeToken token = TypeToken.get(type);
        // The adapter is looked up once, when Retrofit asks for a converter, and is then reused
        // for every response that converter handles.
        final TypeAdapter adapter = gson.getAdapter(token);
        return new BananaResponseBodyConverter<>(token, adapter);
    }

    /**
     * 获取请求 bean 转换器,和默认实现没区别
     *
     * @param type                type
     * @param parameterAnnotations parameterAnnotations
     * @param methodAnnotations    methodAnnotations
     * @param retrofit             retrofit
     * @return bean 转换器
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    /**
     * 获取指定数据类型 String 转换器，例如 FieldMap
     *
     * @param type        type
     * @param annotations annotations
     * @param retrofit    retrofit
     * @return String 转换器
     */
    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The base Converter.Factory returns null here, which leaves Retrofit to fall back to its
        // built-in toString conversion.
        return super.stringConverter(type, annotations, retrofit);
    }

    class BananaResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final TypeToken<T> typeToken;
        private final TypeAdapter<T> typeAdapter;

        BananaResponseBodyConverter(TypeToken<T> typeToken, TypeAdapter<T> typeAdapter) {
            this.typeToken = typeToken;
            this.typeAdapter = typeAdapter;
        }

        /**
         * 根据给定类型创建一个实例，没有无参构造方法时不经构造方法创建
         *
         * @param rawType 当前走返回 body 的类型
         * @return 解析异常的实体 body
         * @throws Exception 可能发生的异常
         */
        @SuppressWarnings("unchecked")
        private T createInstance(Class<?> rawType) throws Exception {
            try {
                // getConstructor finds only a public no-argument constructor. Any other type goes
                // to the Unsafe branch, which builds the object without running a constructor, so
                // its fields keep default values (null, 0, false) instead of their initializers.
                Constructor<?> constructor = rawType.getConstructor();
                return (T) constructor.newInstance();
            } catch (NoSuchMethodException e) {
                return (T) UnsafeAllocator.INSTANCE.newInstance(rawType);
            }
        }

        @Override
        public T convert(@NonNull ResponseBody value) throws IOException {
            try {
                // The body is read fully into a string so that the same text can be handed to the
                // error converter after the first parse fails.
                String json = value.string();
                try {
                    return typeAdapter.fromJson(json);
                } catch (JsonSyntaxException e) {
                    // Only JsonSyntaxException starts this fallback; other IO errors propagate
                    // unchanged.
                    if (responseErrorConverter != null) {
                        try {
                            T result = createInstance(typeToken.getRawType());
                            result = responseErrorConverter.convert(result, json);
                            if (result != null) {
                                return result;
                            }
                        } catch (ApiErrorException ee) {
                            // Rethrown so that it reaches an observer's onError, which takes the
                            // response out of the ApiErrorException.
                            throw ee;
                        } catch (Exception re) {
                            //throw the saved parsing error
                        }
                    }
                    // Reached when no error converter is set, when it returns null, or when
                    // creating or converting the instance throws anything other than
                    // ApiErrorException; the caller then sees the original parse error.
                    throw e;
                }
            } finally {
                // Closes the body even when parsing throws.
                value.close();
            }
        }
    }
}
