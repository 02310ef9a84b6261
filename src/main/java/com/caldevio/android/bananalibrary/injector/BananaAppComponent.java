package com.caldevio.android.bananalibrary.injector;

import com.caldevio.android.bananalibrary.infrastructure.BaseActivity;

/**
 * 依赖注入的根组件
 */

public interface BananaAppComponent {
    /**
     * 向 BaseActivity 注入依赖
     */
    void inject(BaseActivity baseActivity);
}
