/*
 * Runtime-retained type annotation that gives each style-dependent subclass its style id.
 */
package com.lanvano.generalloanlib.models.jsonadapter.multistyle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <br>
 * 用来注解各依赖样式结构的子类对象的常量
 * <br>
 * 依赖样式结构的子类需在注解中提供样式id
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Style {
    /**
     * Style id that identifies the annotated subclass.
     */
    String value();
}
