/*
 * Gathers CPU, memory and storage figures for the device and reports them together as one
 * tech_device_info event. The process-wide instance reads its enabled flag and sampling ratio from
 * shared preferences when it is built, and setCollectConfig updates and persists both.
 * startCollect runs each collect task on an RxJava IO thread and merges every result into the
 * concurrent infoItems map that the getters copy from. Once all tasks finish, it passes the list
 * of maps to reportItems, which applies sampling. A failing task becomes an empty map, so it does
 * not stop the others.
 */
package com.lanvano.generalloanlib.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;

import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.customtools.SingletonInstanceHolder;
import com.lanvano.supertoolkit.resourcetools.DeviceUtils;
import com.caldevio.android.bananalibrary.common.BananaBaseApplication;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Scope;
import io.sentry.Sentry;
import io.sentry.SentryOptions;
import io.sentry.android.core.DeviceInfoUtil;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.internal.util.CpuInfoUtils;
import io.sentry.protocol.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

/**
 * 设备信息收集器，上报神策事件 tech_device_info
 */
public class DeviceInfoCollect {

    /**
     * Keys shared by the task maps, infoItems and the event JSON; the tasks shown here fill only
     * the CPU, memory and storage keys.
     */
    public interface CollectKeys {
        String ID = "id";
        String MANUFACTURER = "manufacturer";
        String BRAND = "brand";
        String MODEL = "model";
        String FAMILY = "family";
        String MODEL_ID = "modelId";
        String ARCHS = "archs";
        String ORIENTATION = "orientation";
        String BATTERY_LEVEL = "batteryLevel";
        String BATTERY_TEMPERATURE = "batteryTemperature";
        String CHARGING = "charging";
        String ONLINE = "online";
        String SIMULATOR = "simulator";
        String MEMORY_SIZE = "memorySize";
        String FREE_MEMORY = "freeMemory";
        String LOW_MEMORY = "lowMemory";

        String APP_LIMIT_MEMORY = "appLimitMemory";
        String STORAGE_SIZE = "storageSize";
        String FREE_STORAGE = "freeStorage";
        String LANGUAGE = "language";
        String LOCALE = "locale";
        String CONNECTION_TYPE = "connectionType";
        String BOOT_TIME = "bootTime";
        String TIMEZONE = "timezone";
        String NAME = "name";
        String CPU_COUNT = "cpuCount";
        String CPU_FREQUENCY_AVG = "cpuFrequencyAvg";
        String CPU_FREQUENCIES = "cpuFrequencies";
        String SCREEN_RESOLUTION = "screenResolution";
        String SCREEN_DENSITY = "screenDensity";
        String SCREEN_DPI = "screenDPI";
        String SCREEN_HEIGHT_PIXELS = "screenHeightPixels";
        String SCREEN_WIDTH_PIXELS = "screenWidthPixels";
    }

    /**
     * Each task returns its own key-to-value map; runTask absorbs an exception thrown by collect.
     */
    abstract static class CollectTask {

        protected abstract Map<String, InfoItem> collect() throws Exception;
    }

    public static class InfoItem {
        public Object value;

        public InfoItem(Object value) {
            this.value = value;
        }

        /**
         * Floats, such as the GB figures, get two decimals in the default locale, e.g. 7.6543f
         * gives "7.65". Other values use string concatenation, so null becomes "null".
         */
        public String asString() {
            if (value instanceof Float) {
                return String.format("%.2f", ((Float) value));
            }
            return "" + value;
        }

        public static <T> InfoItem of(T i) {
            return new InfoItem(i);
        }
    }


    /**
     * Preference keys under which setCollectConfig persists the flag and ratio that the
     * constructor reads back.
     */
    private final String enableCollectKey = "d_is_enable_collect_data";
    private final String collectRatioKey = "d_collect_data_ratio";
    private boolean enabled;
    private float collectRatio;

    /**
     * Held per instance, so the first report after the instance is created bypasses sampling.
     */
    private boolean firstRun = true;
    private static final float BYTES_PER_MB = 1048576;
    private static final float BYTES_PER_GB = 1073741824;
    /**
     * Concurrent because doOnNext merges results on IO threads; the getters copy it rather than
     * exposing it.
     */
    Map<String, InfoItem> infoItems = new ConcurrentHashMap<>();
    private static final SingletonInstanceHolder<DeviceInfoCollect> INSTANCE_HOLDER = new
            SingletonInstanceHolder<>(DeviceInfoCollect::new);
    private final List<CollectTask> collectTasks = new ArrayList<>();

    // 首次必定上报，之后按比例抽样
    private boolean shouldCollect() {
        // The first call uses up firstRun even when reportItems then finds nothing to send.
        if (firstRun) {
            firstRun = false;
            return true;
        }
        if (collectRatio == 0f) {
            return false;
        }
        if (collectRatio == 1f) {
            return true;
        }

        // Example: with the default 0.05, about one call in twenty reports.
        return Math.random() < collectRatio;
    }

    private static Publisher<Map<String, InfoItem>> runTask(CollectTask task) throws Exception {
        // subscribeOn moves each task's collect onto an IO thread, so under flatMap the three
        // tasks can run in parallel and their maps arrive in any order. onErrorReturnItem turns a
        // failure into an empty map.
        return Flowable.just(task).subscribeOn(Schedulers.io())
            .map(CollectTask::collect)
            .onErrorReturnItem(new HashMap<>());
    }

    private void mergeItems(Map<String, InfoItem> items) throws Exception {
        if (!CollectionUtils.isEmpty(items)) {
            // Keys from later maps overwrite earlier ones; the tasks shown use keys that do not
            // overlap.
            infoItems.putAll(items);
        }
    }

    private static void putItemsToJson(List<Map<String, InfoItem>> itemMaps, JSONObject event) throws Exception {
        for (Map<String, InfoItem> map : itemMaps) {
            if (!CollectionUtils.isEmpty(map)) {
                for (Map.Entry<String, InfoItem> item : map.entrySet()) {
                    // Writes the raw value.toString() rather than asString, so floats keep full
                    // precision in the event.
                    event.put(item.getKey(), item.getValue().value.toString());
                }
            }
        }
    }

    private void reportItems(List<Map<String, InfoItem>> itemMaps) {
        if(!shouldCollect()) {
            return;
        }

        try {
            if (!CollectionUtils.isEmpty(itemMaps)) {
                // putItemsToJson fills the event object handed to the callback; exceptions that
                // reach this try go to DevUtil.report.
                ThirdPartEventUtils.trackSensorsEventDefault("tech_device_info", event -> {
                    putItemsToJson(itemMaps, event);
                });
            }
        } catch (Exception e) {
            DevUtil.report(e);
        }
    }

    @SuppressLint("CheckResult")
    public void startCollect() {
        // When disabled, stale results are cleared so the getters return empty data, and no task
        // runs.
        if (!enabled) {
            infoItems.clear();
            return;
        }

        // toList waits for every task, so reportItems runs once with all the maps; an error in the
        // chain itself goes to DevUtil.report.
        Flowable.fromIterable(collectTasks)
            .flatMap(DeviceInfoCollect::runTask)
            .doOnNext(this::mergeItems)
            .toList()
            .subscribe(this::reportItems, DevUtil::report);
    }

    public Map<String, InfoItem> getInfoItems() {
        // Returns a copy, so callers cannot change infoItems and work on a stable snapshot.
        return new HashMap<>(infoItems);
    }

    public InfoItem getLowMemory() {
        InfoItem lowMemory = infoItems.get(CollectKeys.LOW_MEMORY);
        // Until the memory task has delivered, low memory reads as false.
        return lowMemory == null ? InfoItem.of(false) : lowMemory;
    }

    public Map<String, String> toStringMap() {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, InfoItem> entry : getInfoItems().entrySet()) {
            result.put(entry.getKey(), entry.getValue().asString());
        }
        return result;
    }

    /**
     * Takes effect on the next startCollect. The constructor reads the persisted values back,
     * defaulting to disabled and 0.05.
     */
    public void setCollectConfig(boolean enabled, float collectRatio) {
        this.enabled = enabled;
        this.collectRatio = collectRatio;
        YqdSharedPreferenceCompatUtils.putBooleanValue(BananaBaseApplication.getContext(), enableCollectKey, enabled);
        YqdSharedPreferenceCompatUtils.putFloatValue(BananaBaseApplication.getContext(), collectRatioKey, collectRatio);
    }

    public static DeviceInfoCollect getInstance() {
        return INSTANCE_HOLDER.get();
    }

    private DeviceInfoCollect() {
        enabled = YqdSharedPreferenceCompatUtils.getBooleanValue(BananaBaseApplication.getContext(), enableCollectKey, false);
        collectRatio = YqdSharedPreferenceCompatUtils.getFloatValue(BananaBaseApplication.getContext(), collectRatioKey, 0.05f);
        // The task fields are initialized before this constructor body runs, so the list receives
        // non-null tasks.
        collectTasks.add(cpuTask);
        collectTasks.add(memoryTask);
        collectTasks.add(storageTask);
    }


    private HashMap<String, InfoItem> cpuItems;
    CollectTask cpuTask = new CollectTask() {

        @Override
        protected Map<String, InfoItem> collect() {
            // A fresh map on each call, so CPU results never carry over between runs.
            cpuItems = new HashMap<>();
            if (!CollectionUtils.isEmpty(cpuItems)) {
                return cpuItems;
            }
            List<Integer> frequencies = CpuInfoUtils.getInstance().readMaxFrequencies();
            // An empty frequency list returns an empty map, which also keeps the division below
            // from using a zero count.
            if (CollectionUtils.isEmpty(frequencies)) {
                return cpuItems;
            }
            int count = frequencies.size();

            int total = 0;
            for (Integer frequency : frequencies) {
                total += frequency;
            }

            cpuItems.put(CollectKeys.CPU_COUNT, InfoItem.of(count));
            // Integer average, e.g. 1800000 and 2400000 give 4200000 / 2 = 2100000; the full list
            // is also stored as JSON.
            cpuItems.put(CollectKeys.CPU_FREQUENCY_AVG, InfoItem.of(total / count));
            cpuItems.put(CollectKeys.CPU_FREQUENCIES, InfoItem.of(GsonUtil.toJson(frequencies)));
            return cpuItems;
        }
    };

    CollectTask memoryTask = new CollectTask() {
        // Created once with the task and reused, so each run overwrites the same keys, and a null
        // MemoryInfo returns the previous run's values.
        Map<String, InfoItem> items = new HashMap<>();

        @Override
        protected Map<String, InfoItem> collect() throws Exception {
            ActivityManager.MemoryInfo memoryInfo = DeviceUtils.getMemoryInfo(BananaBaseApplication.getContext());
            if (memoryInfo == null) {
                return items;
            }
            // Dividing the long by a float gives gigabytes as a float, e.g. 8589934592 bytes gives
            // 8.0.
            items.put(CollectKeys.MEMORY_SIZE, InfoItem.of(memoryInfo.totalMem / BYTES_PER_GB));
            items.put(CollectKeys.FREE_MEMORY, InfoItem.of(memoryInfo.availMem / BYTES_PER_GB));
            items.put(CollectKeys.LOW_MEMORY, InfoItem.of(memoryInfo.lowMemory));
            items.put(CollectKeys.APP_LIMIT_MEMORY, InfoItem.of(DeviceUtils.getMemoryClass(BananaBaseApplication.getContext())));
            return items;
        }
    };

    CollectTask storageTask = new CollectTask() {
        Map<String, InfoItem> items = new HashMap<>();

        private void addStorageItems(Scope scope) {
            // Prefers the device context already on the Sentry scope. If it is absent, Sentry's
            // DeviceInfoUtil gathers one, which needs the options to be Android options.
            Device device = scope.getContexts().getDevice();
            if (device == null) {
                SentryOptions sentryOptions = Sentry.getCurrentHub().getOptions();
                if (sentryOptions instanceof SentryAndroidOptions) {
                    device = DeviceInfoUtil.getInstance(BananaBaseApplication.getContext(), (SentryAndroidOptions) sentryOptions)
                        .collectDeviceInformation(true, false);
                }
            }

            // With no device, or with a null size field, the matching keys are skipped, and values
            // from an earlier run stay in items.
            if (device == null ) {
                return;
            }
            if (device.getStorageSize() != null) {
                items.put(CollectKeys.STORAGE_SIZE, InfoItem.of(device.getStorageSize() / BYTES_PER_GB));
            }
            if (device.getFreeStorage() != null) {
                items.put(CollectKeys.FREE_STORAGE, InfoItem.of(device.getFreeStorage() / BYTES_PER_GB));
            }
        }

        @Override
        protected Map<String, InfoItem> collect() throws Exception {
            // withScope runs addStorageItems before returning, so items is filled by the time it
            // is returned.
            Sentry.withScope(this::addStorageItems);
            return items;
        }
    };
}
