package com.lanvano.generalloanlib.module.arouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注由 URI 查询参数注入、且不是字符串类型的字段；value 为把参数字符串转成字段类型的转换器
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface UriParameter {
    Class<?> value();
}
