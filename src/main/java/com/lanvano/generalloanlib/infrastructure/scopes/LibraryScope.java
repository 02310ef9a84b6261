package com.lanvano.generalloanlib.infrastructure.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 用于子工程依赖注入的Scope
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface LibraryScope {
}
