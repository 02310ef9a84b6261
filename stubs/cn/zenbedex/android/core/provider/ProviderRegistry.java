// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): loads a plugin by class name; there
// are no plugins here (null).
package cn.zenbedex.android.core.provider;

public final class ProviderRegistry {
    private ProviderRegistry() {
    }

    public static final class Loader {
        private Loader() {
        }

        public static Object load(String name) {
            return null;
        }
    }
}
