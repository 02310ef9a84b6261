package com.selberio.statistics;

import android.content.Context;

import com.selberio.statistics.net.IUploadAppEventCallback;
import com.selberio.statistics.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 事件队列：攒满 maxCount 条或每 intervalSeconds 秒交给 AlmerixAnalyticsManager 上传一批。
 * 上传失败（暂停、停止时上传也会被拒绝）的批次写入 PersistedEvents 文件，flushPersisted() 时补传。
 * 所有上传和文件读写都在同一个后台线程上依次执行。
 */
final class AppEventQueue {
    private static final String PERSISTED_EVENTS_FILE = "statistics_lib_persisted_events";
    private static final int DEFAULT_INTERVAL_SECONDS = 15;
    private static final int DEFAULT_MAX_COUNT = 50;

    private static final Object lock = new Object();
    private static final List<AppEvent> events = new ArrayList<>();
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "statistics-event-queue");
        thread.setDaemon(true);
        return thread;
    });
    private static ScheduledFuture<?> flushTimer;
    private static int intervalSeconds = DEFAULT_INTERVAL_SECONDS;
    private static int maxCount = DEFAULT_MAX_COUNT;

    private AppEventQueue() {
    }

    /**
     * A non-positive value is ignored. A running timer restarts with the new interval.
     */
    static void setIntervalSeconds(int seconds) {
        synchronized (lock) {
            if (seconds <= 0 || seconds == intervalSeconds) {
                return;
            }
            intervalSeconds = seconds;
            if (flushTimer != null) {
                cancelTimer();
                scheduleTimer();
            }
        }
    }

    static void setMaxCount(int count) {
        synchronized (lock) {
            if (count > 0) {
                maxCount = count;
            }
        }
    }

    static void add(AppEvent event) {
        boolean full;
        synchronized (lock) {
            events.add(event);
            if (flushTimer == null) {
                scheduleTimer();
            }
            full = events.size() >= maxCount;
        }
        if (full) {
            flush();
        }
    }

    static void flush() {
        executor.execute(AppEventQueue::uploadQueued);
    }

    static void flushPersisted() {
        executor.execute(AppEventQueue::uploadPersisted);
    }

    /**
     * Stops the timer only; queued events stay until the next flush. The next add starts it again.
     */
    static void stop() {
        synchronized (lock) {
            cancelTimer();
        }
    }

    private static void scheduleTimer() {
        flushTimer = executor.scheduleAtFixedRate(AppEventQueue::uploadQueued, intervalSeconds, intervalSeconds, TimeUnit.SECONDS);
    }

    private static void cancelTimer() {
        if (flushTimer != null) {
            flushTimer.cancel(false);
            flushTimer = null;
        }
    }

    private static void uploadQueued() {
        List<AppEvent> batch;
        synchronized (lock) {
            if (events.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(events);
            events.clear();
        }
        AlmerixAnalyticsManager.getInstance().saveSequenceNumber();
        upload(batch);
    }

    private static void uploadPersisted() {
        List<AppEvent> batch = readPersisted();
        if (!batch.isEmpty()) {
            upload(batch);
        }
    }

    /**
     * With several network managers the callback fires once per manager; the batch is written at
     * most once.
     */
    private static void upload(List<AppEvent> batch) {
        AtomicBoolean persisted = new AtomicBoolean(false);
        AlmerixAnalyticsManager.getInstance().uploadEvents(batch, new IUploadAppEventCallback() {
            @Override
            public void onSuccess() {
                Logger.getInstance().debug("埋点上传成功：" + batch.size());
            }

            @Override
            public void onFailure() {
                if (persisted.compareAndSet(false, true)) {
                    persist(batch);
                }
            }
        });
    }

    private static File persistedFile() {
        Context context = AlmerixAnalyticsManager.getInstance().getContext();
        return context == null ? null : new File(context.getFilesDir(), PERSISTED_EVENTS_FILE);
    }

    /**
     * Reads and deletes the file, so a batch is never uploaded twice from disk.
     */
    private static synchronized List<AppEvent> readPersisted() {
        List<AppEvent> result = new ArrayList<>();
        File file = persistedFile();
        if (file == null || !file.exists()) {
            return result;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            result.addAll(((PersistedEvents) in.readObject()).getEvents());
        } catch (Exception e) {
            Logger.getInstance().error("读取埋点缓存失败：" + e);
        }
        file.delete();
        return result;
    }

    private static synchronized void persist(List<AppEvent> batch) {
        File file = persistedFile();
        if (file == null) {
            return;
        }
        PersistedEvents persistedEvents = new PersistedEvents(readPersisted());
        persistedEvents.addEvents(batch);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(persistedEvents);
        } catch (Exception e) {
            Logger.getInstance().error("保存埋点缓存失败：" + e);
        }
    }
}
