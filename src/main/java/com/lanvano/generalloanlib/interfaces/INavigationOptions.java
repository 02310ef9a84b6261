package com.lanvano.generalloanlib.interfaces;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * 路由参数的接口
 */
public interface INavigationOptions {
    /**
     * 实现该接口的方法，应用路由的参数
     * @param postcard 路由者本身
     * @return 应用过参数的路由者
     */
    Postcard applyOptions(Postcard postcard);
}
