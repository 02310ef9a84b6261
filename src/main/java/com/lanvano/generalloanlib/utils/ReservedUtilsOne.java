/*
 * Final class with no members, so it holds no state or behaviour.
 */
package com.lanvano.generalloanlib.utils;

public final class ReservedUtilsOne {

}
