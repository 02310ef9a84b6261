package com.selberio.statistics.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记已手动埋点的点击方法，自动埋点不再重复采集
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface NonDataTrack {
}
