/*
 * Broadcasts app-wide Event values through one shared BehaviorProcessor. post pushes an event, and
 * observeEvents returns that processor. Each new subscriber therefore first receives the latest
 * posted event and then every later one.
 */
package com.lanvano.banana.modules.nsr;

import com.lanvano.supertoolkit.customtools.SingletonInstanceHolder;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

public class EventCenter {
    BehaviorProcessor<Event> processor = BehaviorProcessor.create();
    private static SingletonInstanceHolder<EventCenter> holder = new SingletonInstanceHolder<>(() -> new EventCenter());

    private EventCenter() {
    }

    public static EventCenter getInstance() {
        return holder.get();
    }

    public void post(Event event) {
        processor.onNext(event);
    }

    public Flowable<Event> observeEvents() {
        return processor;
    }

    public enum Event {
        APP_CREATED, CONFIG_UPDATE_CACHE, CONFIG_UPDATE_SERVER, LAUNCH_PAGE, LOGIN_PAGE, MAIN_PAGE, NSR_ROUTE, H5_PAGE_READY, NOT_LOW_MEMORY_BY_APP, NOT_LOW_MEMORY_BY_SYS, NSR_AB_CONFIG_UPDATE, FALLBACK_NORMAL_RENDER, NETWORK_AVAILABLE
    }
}
