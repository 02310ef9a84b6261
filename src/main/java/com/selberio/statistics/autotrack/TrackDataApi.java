package com.selberio.statistics.autotrack;

import android.app.Dialog;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 给弹窗指定埋点 id，点击弹窗按钮时用它作为 elementId
 */
public final class TrackDataApi {
    private static final TrackDataApi INSTANCE = new TrackDataApi();
    private final Map<Object, String> viewIds = new WeakHashMap<>();

    private TrackDataApi() {
    }

    public static TrackDataApi getInstance() {
        return INSTANCE;
    }

    public synchronized void setViewID(Dialog dialog, String viewId) {
        if (dialog != null) {
            viewIds.put(dialog, viewId);
        }
    }

    /**
     * Null when no id was set for this object.
     */
    public synchronized String getViewID(Object target) {
        return target == null ? null : viewIds.get(target);
    }
}
