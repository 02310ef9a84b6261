/*
 * An empty final class with no members, so it holds no state or behavior.
 */
package com.lanvano.generalloanlib.widgets.adapter;

public final class AdapterMarker {
}
