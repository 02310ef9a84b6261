// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): the locally cached
// configuration (ConfigData holds its content).
package com.telriren.android.core.model;

public class LocalConfig {
}
