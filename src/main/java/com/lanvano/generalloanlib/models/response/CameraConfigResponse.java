/*
 * Serializable response with a camera switch and a blacklist of device build and model entries.
 */
package com.lanvano.generalloanlib.models.response;

import java.io.Serializable;
import java.util.List;

public class CameraConfigResponse extends YqdBaseResponse implements Serializable {

    public Body body;

    /* 是否已经排序 */
    public boolean sorted;

    public static class Body {
        /**
         * 是否开启相机模块功能
         */
        public boolean cameraSwitch;

        /**
         * 不支持相机的手机配置黑名单
         */
        public List<CameraBuildConfig> cameraBlackList;
    }

    /**
     * One blacklist entry: an int build value and the list of model names it applies to.
     */
    public static class CameraBuildConfig {
        public int build;
        public List<String> model;
    }
}
