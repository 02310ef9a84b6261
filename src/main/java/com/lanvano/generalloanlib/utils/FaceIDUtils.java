/*
 * Pings a fixed host on a ThreadPool worker through runFaceIdNetworkCheck. It then posts the true
 * or false result as an EventFaceIdTest on the default EventBus, so subscribers receive it
 * asynchronously.
 */
package com.lanvano.generalloanlib.utils;

import com.lanvano.generalloanlib.models.EventFaceIdTest;
import com.lanvano.supertoolkit.phonetools.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class FaceIDUtils {

    private static void sendFaceIdNetworkEvent() {
        String urlStr = "api.faceid.com";
        final boolean isPingFaceIdSuccess = NetworkUtils.pingHost(urlStr);
        EventBus.getDefault().post(new EventFaceIdTest(isPingFaceIdSuccess));
    }

    public static void runFaceIdNetworkCheck(){
        ThreadPool.execute(() -> sendFaceIdNetworkEvent());
    }
}
