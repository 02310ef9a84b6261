/*
 * Declares a type-level annotation kept at runtime, so reflection can read its two required
 * strings, parentStyle and childStyle.
 */
package com.lanvano.generalloanlib.models.jsonadapter.multistyle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Adapter 使用的父类 JsonModel 需要嵌套时使用该注解
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NestedMultiStyleParent {

    String parentStyle();

    String childStyle();
}
