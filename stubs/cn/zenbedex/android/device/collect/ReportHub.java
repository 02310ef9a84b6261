// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): where collected reports go (nowhere
// here).
package cn.zenbedex.android.device.collect;

final class ReportHub {
    private static final ReportHub INSTANCE = new ReportHub();

    static ReportHub getInstance() {
        return INSTANCE;
    }
}
