/*
 * Wraps any Throwable as its cause, so the original stack trace stays reachable.
 */
package com.lanvano.generalloanlib.models

class YqdException(exception: Throwable) : Throwable(exception)
