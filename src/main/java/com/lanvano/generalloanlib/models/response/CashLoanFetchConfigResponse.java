/*
 * Serializable launch-config response carrying the launch illustration, version info, an auto-jump
 * flag and host addresses.
 */
package com.lanvano.generalloanlib.models.response;

import com.lanvano.generalloanlib.models.CashLoanVersionInfo;
import com.lanvano.generalloanlib.models.LaunchIllustration;

import java.io.Serializable;

public class CashLoanFetchConfigResponse extends YqdBaseResponse implements Serializable {

    public class Body implements Serializable {
        public LaunchIllustration launchIllustration;
        // 版本信息
        public CashLoanVersionInfo versionInfo;

        /**
         * Boxed Boolean, so it can be null when the value is absent, separate from false.
         */
        public Boolean needAutoJumpToAuth;

        // web 服务器
        public String webHost;
        /**
         * API host address next to webHost.
         */
        public String apiHost;
    }

    public Body body;
}
