// Stand-in for the zenbedex device-id SDK (device fingerprinting, not served): the shape of a telephony value
// reader.
package cn.zenbedex.android.readphone;

final class PhoneInfoSource {
    private PhoneInfoSource() {
    }

    interface PhoneInfoValue {
        Object getValue();
    }
}
