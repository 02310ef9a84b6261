package com.lanvano.banana.common.widgets;

import org.jetbrains.annotations.NotNull;

public final class ErrorViewFactoryKt {
    static {
        // Touches the factory companion so it is initialized together with this class.
        YqdErrorView.Factory.Companion companion = YqdErrorView.Factory.Companion;
    }

    /**
     * Returns whatever Factory.Companion.defaultFactory() supplies; this class keeps no state of its
     * own.
     */
    @NotNull
    public static YqdErrorView.Factory errorViewFactory() {
        return YqdErrorView.Factory.Companion.defaultFactory();
    }
}
