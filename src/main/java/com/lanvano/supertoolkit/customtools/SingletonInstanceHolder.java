package com.lanvano.supertoolkit.customtools;

/**
 * 懒加载单例持有者：第一次 get 时创建，之后始终返回同一个实例（线程安全）
 */
public final class SingletonInstanceHolder<T> {

    public interface Creator<T> {
        T create();
    }

    private final Creator<T> creator;
    private volatile T instance;

    public SingletonInstanceHolder(Creator<T> creator) {
        this.creator = creator;
    }

    public T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = creator.create();
                    instance = result;
                }
            }
        }
        return result;
    }
}
