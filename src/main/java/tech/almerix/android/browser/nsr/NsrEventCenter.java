/*
 * Singleton event bus for NSR lifecycle events built on a BehaviorProcessor, so each new
 * subscriber of observeEvents first receives the latest event. post dispatches at once. postEvent
 * with delayed true schedules one event after the configured number of seconds, and while it is
 * pending, further delayed posts are dropped. An immediate dispatch cancels the pending one.
 */
package tech.almerix.android.browser.nsr;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;

import java.util.concurrent.TimeUnit;

import tech.almerix.android.browser.utils.RxUtil;

public class NsrEventCenter {

    private final BehaviorProcessor<Event> events = BehaviorProcessor.create();

    private Disposable pendingDispatch;

    public void postEvent(Event event, boolean delayed) {
        if (delayed) {
            // Only one delayed event at a time: later ones, even of another type, are dropped
            // until it fires or an immediate post cancels it.
            if (pendingDispatch != null) {
                return;
            }

            // The delay is read at scheduling time, so the default of 30 gives a 30-second wait;
            // RxJava's delay runs on the computation scheduler, so the dispatch happens off the
            // caller's thread.
            pendingDispatch = Flowable.just(event)
                    .delay(NsrConfigCenter.getInstance().getDelayEventInterval(), TimeUnit.SECONDS)
                    .subscribe(this::dispatchEvent);
        } else {
            dispatchEvent(event);
        }
    }

    private void dispatchEvent(Event event) {
        // Clears the pending slot before emitting, so the timed dispatch also resets it and a new
        // delayed post can be scheduled.
        RxUtil.disposeSafely(pendingDispatch);
        pendingDispatch = null;
        events.onNext(event);
    }

    private NsrEventCenter() {
    }

    private static class EventCenterHolder {
        private static final NsrEventCenter INSTANCE = new NsrEventCenter();
    }

    public static NsrEventCenter getInstance() {
        return EventCenterHolder.INSTANCE;
    }

    public void post(Event event) {
        postEvent(event, false);
    }

    public Flowable<Event> observeEvents() {
        return events;
    }

    public enum Event {
        /**
         * 缓存配置更新
         */
        CONFIG_UPDATE_CACHE,
        /**
         * 服务端配置更新
         */
        CONFIG_UPDATE_SERVER,
        /**
         * 启动页面
         */
        LAUNCH_PAGE,
        /**
         * 加载网页
         */
        LOAD_WEB_PAGE,
        /**
         * 事件：静默路由页面加载失败
         */
        NSR_ROUTE_PAGE_LOAD_FAILED,
        /**
         * 事件：App 内存不紧张
         */
        NOT_LOW_MEMORY_BY_APP,
        /**
         * 事件：系统内存不紧张
         */
        NOT_LOW_MEMORY_BY_SYS,
        /**
         * 静默路由实验配置更新
         */
        NSR_AB_CONFIG_UPDATE,
        NETWORK_AVAILABLE
    }
}
