// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): an optional collector
// plugin for sensors (none is registered here).
package com.telriren.android.core.plugin;

import android.hardware.SensorManager;
import java.util.List;

public interface SensorPlugin {
    String getSensorType();

    List getSensorList(SensorManager sensorManager);
}
