// Stand-in backend for the app: start-up and configuration (app config, version policy, domain
// list, general config keys, experiments, compliance scope, web-resource switch, open-app log).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static standin.backend.Router.Access.LOGIN;
import static standin.backend.Router.Access.PUBLIC;

public final class ConfigEndpoints implements Area {

    /** Version policy of the Android app. */
    static final String LATEST_VERSION_NAME = "4.46.0";
    static final int LATEST_VERSION_BUILD = 44600;
    static final int MIN_SUPPORTED_BUILD = 44000;

    /** The oldest build the server still serves; older builds must update (the policy above by default). */
    public static final class VersionPolicy {
        public volatile int minSupportedBuild = MIN_SUPPORTED_BUILD;
    }

    /**
     * The API/web host list the app fails over across (fetchDomains): only EXPERIMENT_GROUP turns on
     * the app's host rewriting, and no backup hosts are served until some are set.
     */
    public static final class DomainPolicy {
        public volatile String experimentResult = "CONTROL_GROUP";
        public final List<JsonObject> backupHosts = new CopyOnWriteArrayList<>();
        public final AtomicInteger fetches = new AtomicInteger();
    }

    /** Permissions each page must not ask for (compliance), internal permission names. */
    public static final class Compliance {
        public final Map<String, Set<String>> forbiddenPermissions = new ConcurrentHashMap<>();
    }

    @Override
    public void register(Router router, State state) {
        state.config.put("isHomeSetAsh", "false");
        state.config.put("loginProtocolPopGuide", "false");
        state.config.put("disablePermissionNoticePageNames", "[]");
        state.experiments.put("technology-home-internal-user_flow-app_forbid_screen_record", "CONTROL_GROUP");
        state.experiments.put("nfc_popup_exp", "CONTROL_GROUP");

        router.route("api/cashloan/fetchConfig", PUBLIC, call -> fetchConfig(call));
        router.route("api/cashloan/fetchDomains", PUBLIC, call -> fetchDomains(call));
        router.route("api/loan/getAppConfigInfo", PUBLIC, call -> Reply.ok(Json.obj(
                // ID-card photo quality thresholds.
                "ignoreHighlight", false, "ignoreShadow", false, "clear", 0.6)));
        router.route("api/cashloan/getSelectConfigInfo", PUBLIC, call -> selectConfig(call));
        router.route("api/braavos/config/getByKeys", LOGIN, call -> braavosConfig(call));
        router.route("api/loan/abTest", PUBLIC, call -> abTest(call));
        router.route("api/zebra/getPermissionConfigByScene", PUBLIC, call -> permissionConfig(call));
        // The offline web packages are the web area's (WebEndpoints).
        router.route("api/experiment/getWebResourceVersion", PUBLIC, call -> WebEndpoints.webResourceVersion(call));
        router.route("api/loan/openApp", PUBLIC, call -> openApp(call));
    }

    private static Reply fetchConfig(Call call) {
        if (!"ANDROID".equals(call.param("platform"))) {
            return Reply.fail(Codes.INVALID_PARAMETER, "不支持的平台");
        }
        int currentBuild;
        try {
            currentBuild = Integer.parseInt(call.param("currentBuild"));
        } catch (NumberFormatException e) {
            return Reply.fail(Codes.INVALID_PARAMETER, "版本号错误");
        }
        int minSupportedBuild = call.state.area(VersionPolicy.class, VersionPolicy::new).minSupportedBuild;
        boolean forceUpdate = currentBuild < minSupportedBuild;
        JsonObject versionInfo = Json.obj(
                "minSupportedBuild", minSupportedBuild,
                "latestVersionName", LATEST_VERSION_NAME,
                "latestVersionBuild", LATEST_VERSION_BUILD,
                "downloadUrl", call.state.baseUrl + "download/zebraloan-" + LATEST_VERSION_NAME + ".apk",
                "useHttps", false,
                "isForceUpdateRequired", forceUpdate,
                "forceUpdateDesc", forceUpdate ? "当前版本过低，请更新到 " + LATEST_VERSION_NAME + " 后继续使用" : null);
        return Reply.ok(Json.obj(
                "versionInfo", versionInfo,
                "needAutoJumpToAuth", true,
                "apiHost", call.state.baseUrl,
                "webHost", call.state.baseUrl));
    }

    private static Reply fetchDomains(Call call) {
        DomainPolicy policy = call.state.area(DomainPolicy.class, DomainPolicy::new);
        policy.fetches.incrementAndGet();
        return Reply.ok(Json.obj("backupHost", Json.obj(
                "experimentResult", policy.experimentResult, "backupHostList", Json.arr(policy.backupHosts))));
    }

    /**
     * configMap holds every requested key: its value, or "" for a key the server does not set; a
     * value naming a page of this server says {{baseUrl}} for where it answers.
     */
    private static Reply selectConfig(Call call) {
        Map<String, String> configMap = new LinkedHashMap<>();
        for (String keyList : call.params("keyList")) {
            for (String key : keyList.split(",")) {
                if (!key.trim().isEmpty()) {
                    configMap.put(key.trim(), call.state.config.getOrDefault(key.trim(), "").replace("{{baseUrl}}", call.state.baseUrl));
                }
            }
        }
        if (configMap.isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "缺少配置项 keyList");
        }
        return Reply.ok(Json.obj("configMap", configMap));
    }

    /** Only the requested keys the server holds. */
    private static Reply braavosConfig(Call call) {
        JsonElement keys = call.jsonParam("keys");
        if (keys == null || !keys.isJsonArray()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "缺少配置项 keys");
        }
        JsonObject body = new JsonObject();
        for (JsonElement key : keys.getAsJsonArray()) {
            JsonElement value = call.state.braavosConfig.get(key.getAsString());
            if (value != null) {
                body.add(key.getAsString(), value);
            }
        }
        return Reply.ok(body);
    }

    /** The group of the experiment; a device outside every experiment is in BLANK_GROUP. */
    private static Reply abTest(Call call) {
        String name = call.param("experimentName");
        if (name == null || name.isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "缺少实验名称");
        }
        return Reply.ok(call.state.experiments.getOrDefault(name, "BLANK_GROUP"));
    }

    private static Reply permissionConfig(Call call) {
        Compliance compliance = call.state.area(Compliance.class, Compliance::new);
        return Reply.ok(Json.obj(
                "scope", Json.obj("envV1Scope", "NECESSARY", "envV2Scope", "NECESSARY", "uaScope", "NECESSARY"),
                "forbiddenPermissions", compliance.forbiddenPermissions));
    }

    /** Logs the app start of a device. */
    private static Reply openApp(Call call) {
        String deviceToken = call.param("deviceToken");
        if (deviceToken == null || deviceToken.isEmpty()) {
            return Reply.fail(Codes.INVALID_PARAMETER, "缺少设备标识");
        }
        State.Device device = call.state.device(deviceToken);
        synchronized (device) {
            device.lastSeen = System.currentTimeMillis();
            device.opens++;
            device.phoneMarker = call.param("phoneMarker");
            device.phoneModel = call.param("phoneModel");
            device.operationSys = call.param("operationSys");
            device.operationSysVersion = call.param("operationSysVersion");
            device.build = call.param("build");
            device.networkType = call.param("networkType");
        }
        return Reply.ok();
    }
}
