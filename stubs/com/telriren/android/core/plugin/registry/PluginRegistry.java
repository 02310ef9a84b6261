// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): the registered
// collector plugins; none are registered here (null).
package com.telriren.android.core.plugin.registry;

public final class PluginRegistry {
    private PluginRegistry() {
    }

    public static Object get(String name) {
        return null;
    }
}
