/*
 * Runtime-retained field annotation that gives a route constant a readable page name, which
 * reflection can read.
 */
package com.lanvano.generalloanlib.infrastructure;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface PageName {
    String value();
}
