// Stand-in for Baidu Location: request options. Plain stand-in: taken and dropped.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGnss(boolean open) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setOpenAutoNotifyMode(int minTimeInterval, int minDistance, int trigger) {
    }
}
