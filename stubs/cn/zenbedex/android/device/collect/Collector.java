// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): the shape of a collector task.
package cn.zenbedex.android.device.collect;

final class Collector {
    private Collector() {
    }

    interface Task {
        Object call() throws Throwable;
    }
}
