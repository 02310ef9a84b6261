// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): receives the end of a
// captcha; the stand-in starts no captcha, so nothing is called on it.
package com.telriren.mobrisk;

public interface TDRiskCaptchaCallback {
}
