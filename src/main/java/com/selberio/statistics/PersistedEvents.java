/*
 * Serializable holder for a list of AppEvent, written through a proxy. writeReplace substitutes
 * SerializationProxyV1 on write, and the proxy's readResolve rebuilds a PersistedEvents by copying
 * the list, so the stream format depends only on the proxy class.
 */
package com.selberio.statistics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PersistedEvents implements Serializable {
    private static final long serialVersionUID = 20181101001L;
    private List<AppEvent> events = new ArrayList<>();

    public PersistedEvents(List<AppEvent> events) {
        this.events.addAll(events);
    }

    public PersistedEvents() {
    }

    /**
     * 序列化时使用代理对象
     */
    private Object writeReplace() {
        return new SerializationProxyV1(events);
    }

    public void addEvents(List<AppEvent> events){
        this.events.addAll(events);
    }

    public List<AppEvent> getEvents(){
        // Returns the live internal list, so changes made by the caller alter this object.
        return events;
    }

    static class SerializationProxyV1 implements Serializable {
        private static final long serialVersionUID = 20181101001L;
        private final List<AppEvent> proxyEvents;

        private SerializationProxyV1(List<AppEvent> proxyEvents) {
            this.proxyEvents = proxyEvents;
        }

        private Object readResolve() {
            return new PersistedEvents(proxyEvents);
        }
    }
}
