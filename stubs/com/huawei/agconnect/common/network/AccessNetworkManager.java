// Stand-in for Huawei AppGallery Connect (com.huawei.agconnect): the switch that lets AGC use the network.
// Plain stand-in: AGC makes no requests here.
package com.huawei.agconnect.common.network;

public class AccessNetworkManager {
    private static final AccessNetworkManager INSTANCE = new AccessNetworkManager();

    public static AccessNetworkManager getInstance() {
        return INSTANCE;
    }

    public void setAccessNetwork(boolean accessNetwork) {
    }
}
