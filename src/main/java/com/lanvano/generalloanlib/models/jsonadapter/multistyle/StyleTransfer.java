/*
 * Runtime-retained type annotation that maps a data style value to a concrete style constant.
 */
package com.lanvano.generalloanlib.models.jsonadapter.multistyle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <br>
 * 用来注解依赖样式结构的数据 style 到具体样式 style 常量之间的映射关系
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StyleTransfer {
    /**
     * Style value as it appears in the data.
     */
    String source();
    /**
     * Style constant that the source value is mapped to.
     */
    String transferTo();
}
