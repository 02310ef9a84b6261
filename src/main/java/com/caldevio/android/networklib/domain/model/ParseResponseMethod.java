/*
 * A function type that turns a raw response string into a DomainList; DomainParam carries one for
 * its caller.
 */
package com.caldevio.android.networklib.domain.model;

import kotlin.jvm.functions.Function1;

@FunctionalInterface
public interface ParseResponseMethod extends Function1<String, DomainList> {
}
