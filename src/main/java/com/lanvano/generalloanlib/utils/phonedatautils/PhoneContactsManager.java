package com.lanvano.generalloanlib.utils.phonedatautils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import androidx.annotation.IntRange;
import androidx.core.content.ContextCompat;

import com.lanvano.generalloanlib.interfaces.OnGetContactListener;
import com.lanvano.generalloanlib.models.Contact;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.ThreadPool;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;

import io.sentry.ITransaction;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import io.sentry.TracesSamplingDecision;
import io.sentry.TransactionContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 读取手机联系人的管理器
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class PhoneContactsManager {

    public static final int BATCH_SIZE = 2000;

    public static PhoneContactsManager getInstance() {
        return Inner.getInstance();
    }

    private PhoneContactsManager() {}

    // Holder class: INSTANCE is created on the first getInstance call, once per class loader.
    private static class Inner {
        /**
         * Only the application context is stored in the singleton.
         */
        @SuppressLint("StaticFieldLeak")
        private static final PhoneContactsManager INSTANCE = new PhoneContactsManager();

        static PhoneContactsManager getInstance() {
            return INSTANCE;
        }
    }

    // region Async callbacks
    private Context appContext;

    // Detailed contacts cache
    private ArrayList<Contact> detailContacts;
    private volatile boolean detailLoading;

    // Simple contacts cache
    private ArrayList<Contact> simpleContacts;
    private volatile boolean simpleLoading;

    private final Set<OnGetContactListener> detailListeners = new CopyOnWriteArraySet<>();
    private final Set<OnGetContactListener> simpleListeners = new CopyOnWriteArraySet<>();
    private volatile boolean observerRegistered;

    // Runs on the main thread; reloads only the lists that still have listeners, always with
    // BATCH_SIZE.
    private final ContentObserver contactObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (!detailListeners.isEmpty()) {
                ThreadPool.execute(new GetDetailContactsRunnable(BATCH_SIZE));
            }
            if (!simpleListeners.isEmpty()) {
                ThreadPool.execute(new GetSimpleContactsRunnable(BATCH_SIZE));
            }
        }
    };

    // Listeners stay registered after this, so they are called again on every observer-driven
    // reload until removeListener.
    private void notifySuccess(ArrayList<Contact> contacts, Set<OnGetContactListener> listeners) {
        reportNullContacts(contacts);
        for (OnGetContactListener listener : listeners) {
            listener.onContactsLoaded(contacts);
        }
    }

    // Called when loading gave an empty or null list.
    private void notifyFailure(Set<OnGetContactListener> listeners) {
        reportPermissionError();
        for (OnGetContactListener listener : listeners) {
            listener.onContactsFailed();
        }
    }

    private void postToMainThread(Runnable runnable) {
        BaseUtils.getMainHandler().post(runnable);
    }

    private void registerObserver() {
        // Registers once for all listeners; notifyForDescendants is true.
        if (observerRegistered) return;
        observerRegistered = true;
        appContext.getContentResolver().registerContentObserver(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                true,
                contactObserver
        );
    }

    private void reportStatus(SpanStatus status) {
        // Forces sampling so every report is sent regardless of the configured rate.
        TracesSamplingDecision samplingDecision = new TracesSamplingDecision(Boolean.TRUE);
        final ITransaction transaction = Sentry.startTransaction(
                new TransactionContext("zebra_get_contact_null", "monitor", samplingDecision));
        transaction.finish(status);
    }

    private void reportPermissionError() {
        int checkContactPermission = ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_CONTACTS);
        Map<String, String> map = new HashMap<>();
        // With permission granted, a failure means the loader returned nothing.
        if (checkContactPermission == PackageManager.PERMISSION_GRANTED) {
            map.put("IsEmpty", "联系人为空");
            reportStatus(SpanStatus.INTERNAL_ERROR);
        } else {
            map.put("NoPer", "PERMISSION_DENIED");
        }
        ThirdPartEventUtils.trackObjectEvent("zebra_uv_get_contact_error", map);
    }

    // Counts only the leading run of names containing "null", ignoring case. ["Null", "null A",
    // "Bob", "null"] gives 2, and a null name ends the run.
    private void reportNullContacts(ArrayList<Contact> contacts) {
        int nullCount = 0;
        for (Contact contact : contacts) {
            if (contact.name == null || !contact.name.toLowerCase().contains("null")) {
                break;
            }
            nullCount++;
        }
        if (nullCount > 0) {
            Map<String, String> map = new HashMap<>();
            map.put("IsNull", "errSize: " + nullCount + ", size: " + contacts.size());
            ThirdPartEventUtils.trackObjectEvent("zebra_uv_get_contact_error", map);
            reportStatus(SpanStatus.INTERNAL_ERROR);
        } else {
            // An empty list is reported as OK.
            reportStatus(SpanStatus.OK);
        }
    }

    private void unregisterObserver() {
        // Stays registered while either listener set is non-empty.
        if (observerRegistered && simpleListeners.isEmpty() && detailListeners.isEmpty()) {
            appContext.getContentResolver().unregisterContentObserver(contactObserver);
            observerRegistered = false;
        }
    }

    // endregion

    // region Public methods

    /**
     * 手动移除监听
     *
     * @param listener 监听器
     */
    public void removeListener(OnGetContactListener listener) {
        // A null listener removes nothing but still tries to unregister.
        if (listener != null) {
            detailListeners.remove(listener);
            simpleListeners.remove(listener);
        }
        unregisterObserver();
    }

    /**
     * 清除之前拉取的联系人缓存
     */
    public synchronized void clearCache() {
        // Clears in place, which also empties lists already handed to listeners; the next fetch
        // sees an empty cache and reloads.
        if (detailContacts != null) {
            detailContacts.clear();
        }
        if (simpleContacts != null) {
            simpleContacts.clear();
        }
    }

    public void fetchDetailContacts(Context context, OnGetContactListener listener) {
        fetchDetailContacts(context, listener, BATCH_SIZE);
    }

    public synchronized void fetchDetailContacts(
            Context context,
            OnGetContactListener listener,
            @IntRange(from = 1) int batchSize) {
        if (context == null || listener == null) {
            throw new IllegalArgumentException("参数异常");
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // On denied permission the listener is failed directly and never stored.
            listener.onContactsFailed();
            return;
        }
        appContext = context.getApplicationContext();
        // Added before the loading check, so a caller arriving mid-load gets that load's result.
        detailListeners.add(listener);

        if (detailLoading) {
            return;
        }

        if (CollectionUtils.isEmpty(detailContacts)) {
            ThreadPool.execute(new GetDetailContactsRunnable(batchSize));
        } else {
            // Notifies every detail listener, not only the new one, synchronously on the calling
            // thread.
            notifySuccess(detailContacts, detailListeners);
        }

        registerObserver();
    }

    /**
     * 精简版
     */
    public synchronized void fetchSimpleContacts(
            Context context,
            @IntRange(from = 1) int batchSize,
            OnGetContactListener listener) {
        if (context == null || listener == null) {
            throw new IllegalArgumentException("参数异常");
        }

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            listener.onContactsFailed();
            return;
        }
        appContext = context.getApplicationContext();
        simpleListeners.add(listener);

        if (simpleLoading) {
            return;
        }

        if (CollectionUtils.isEmpty(simpleContacts)) {
            ThreadPool.execute(new GetSimpleContactsRunnable(batchSize));
        } else {
            notifySuccess(simpleContacts, simpleListeners);
        }

        registerObserver();
    }
    // endregion

    // region inner runnable

    private class GetDetailContactsRunnable implements Runnable {
        private final int batchSize;

        public GetDetailContactsRunnable(int batchSize) {
            this.batchSize = batchSize;
        }

        @Override
        public void run() {
            detailLoading = true;
            boolean success;
            // Runs on the ThreadPool; appContext must already be set by a fetch call.
            ArrayList<Contact> phoneDetailContacts = PhoneDataUtils.loadContactDetails(null, appContext, batchSize);
            success = !CollectionUtils.isEmpty(phoneDetailContacts);
            // On failure the previous cache is kept unchanged.
            if (success) {
                detailContacts = phoneDetailContacts;
                // 详细信息也 放一份 到存在简单列表那个地方
                if (!simpleLoading) {
                    // A separate copy, so clearing one cache does not empty the other.
                    simpleContacts = new ArrayList<>(phoneDetailContacts);
                }
            }
            detailLoading = false;

            boolean successResult = success;
            // Listeners are always called on the main thread.
            postToMainThread(() -> dispatchResult(successResult));
        }

        private void dispatchResult(boolean success) {
            if (success) {
                // Reads the field at dispatch time, which a later load may already have replaced.
                notifySuccess(detailContacts, detailListeners);
            } else {
                notifyFailure(detailListeners);
            }
        }
    }

    /**
     * 精简联系人信息获取类
     */
    private class GetSimpleContactsRunnable implements Runnable {
        private final int batchSize;

        public GetSimpleContactsRunnable(int batchSize) {
            this.batchSize = batchSize;
        }

        @Override
        public void run() {
            simpleLoading = true;
            boolean success;
            ArrayList<Contact> phoneSimpleContacts = PhoneDataUtils.loadContacts(appContext, batchSize);
            success = !CollectionUtils.isEmpty(phoneSimpleContacts);
            // On failure the previous cache is kept unchanged.
            if (success) {
                simpleContacts = phoneSimpleContacts;
            }
            simpleLoading = false;

            boolean successResult = success;
            postToMainThread(() -> dispatchResult(successResult));
        }

        private void dispatchResult(boolean success) {
            if (success) {
                notifySuccess(simpleContacts, simpleListeners);
            } else {
                notifyFailure(simpleListeners);
            }
        }
    }
    // endregion
}
