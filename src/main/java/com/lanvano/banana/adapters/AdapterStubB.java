/*
 * An empty final class with no members, so nothing can subclass it.
 */
package com.lanvano.banana.adapters;

public final class AdapterStubB {
}
