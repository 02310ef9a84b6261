/*
 * Keeps the shared SubApplicationComponent in a static field, read by YqdCommonFragment during
 * injection.
 */
package com.lanvano.generalloanlib.infrastructure;

import com.lanvano.generalloanlib.infrastructure.dependency.SubApplicationComponent;

public final class DaggerSubApplicationComponentHolder {

    /**
     * Null until assigned. YqdCommonFragment.onAttach needs it set, or injection throws
     * NullPointerException.
     */
    public static SubApplicationComponent component;
}
