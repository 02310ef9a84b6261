/*
 * Empty final class with no fields or methods; it holds no state or behavior.
 */
package com.lanvano.generalloanlib.module.user;

public final class UserPackageMarker {}
