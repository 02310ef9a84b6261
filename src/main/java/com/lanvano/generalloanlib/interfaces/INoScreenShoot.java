package com.lanvano.generalloanlib.interfaces;

/**
 * 标识该页面不需要截屏
 */
public interface INoScreenShoot {
}
