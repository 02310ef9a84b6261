// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): a deferred call.
package cn.zenbedex.android.shell.inter;

public interface InvokeHandler {
    Object invoke();
}
