/*
 * Keeps the latest camera configuration response in a process-wide instance and decides whether a
 * device model and build may use the newer camera path. The response is set from outside.
 * isCameraSupported then reads its switch and its build-keyed blacklist. It sorts the blacklist in
 * place once and records that on the response, so later calls skip the sort.
 */
package com.lanvano.generalloanlib.utils;

import com.lanvano.generalloanlib.models.response.CameraConfigResponse;
import com.lanvano.supertoolkit.customtools.Logger;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraConfigManager {

    public static final String CAMERA_CONFIG_KEY = "cameraConfig";

    private static CameraConfigManager instance;

    private CameraConfigResponse cameraConfigResponse;

    public interface CallBack{
        void next();
    }

    private CameraConfigManager() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static CameraConfigManager getInstance() {
        if (instance == null) {
            instance = new CameraConfigManager();
        }
        return instance;
    }

    public CameraConfigResponse getCameraConfigResponse() {
        return cameraConfigResponse;
    }

    public void setCameraConfigResponse(CameraConfigResponse cameraConfigResponse) {
        this.cameraConfigResponse = cameraConfigResponse;
    }

    public boolean isCameraSupported(String model, int build) {

        // A missing response or body, or a switch turned off, answers false before the blacklist
        // is looked at.
        if (cameraConfigResponse == null || cameraConfigResponse.body == null || !cameraConfigResponse.body.cameraSwitch) {
            Logger.getInstance().log("cameraConfig没拿到数据或开关关了就走老版");
            return false;
        }
        CameraConfigResponse.Body body = cameraConfigResponse.body;
        List<CameraConfigResponse.CameraBuildConfig> cameraBlackList = body.cameraBlackList;
        // A null or empty blacklist allows every model.
        if (cameraBlackList == null || cameraBlackList.isEmpty()) {
            Logger.getInstance().log("cameraConfig没有黑名单就走新");
            return true;
        }
        if (!cameraConfigResponse.sorted) {
            Logger.getInstance().log("cameraConfig排序");
            Collections.sort(body.cameraBlackList, new Comparator<CameraConfigResponse.CameraBuildConfig>() {
                @Override
                public int compare(CameraConfigResponse.CameraBuildConfig o1, CameraConfigResponse.CameraBuildConfig o2) {
                    // Higher builds come first, so the first match in the loop below is the
                    // largest blacklisted build not above the current one.
                    return o2.build - o1.build;
                }
            });
            cameraConfigResponse.sorted = true;
        }

        //找到第一个build小于等于当前版本的配置
        CameraConfigResponse.CameraBuildConfig targetConfig = null;
        // Example: with builds 30, 28 and 26 and a current build of 29, entry 28 is chosen; a
        // current build of 25 matches nothing, and the method returns true.
        for (CameraConfigResponse.CameraBuildConfig config : body.cameraBlackList) {
            if (build >= config.build) {
                targetConfig = config;
                break;
            }
        }

        // The device is blocked only when the chosen entry lists models and that list contains the
        // given model; an entry with a null or empty model list blocks nobody.
        if (targetConfig != null && targetConfig.model != null && !targetConfig.model.isEmpty()) {
            Logger.getInstance().log("cameraConfig有对应版本/"+targetConfig.build);
            if (targetConfig.model.contains(model)) {
                Logger.getInstance().log("cameraConfig有对应版本包含型号/"+model);
                return false;
            } else {
                return true;
            }
        } else {
            Logger.getInstance().log("cameraConfig没有黑名单全部返回true");
            return true;
        }

    }
}
