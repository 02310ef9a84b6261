package cn.zenbedex.android.device.collect;

import android.content.Context;

import cn.zenbedex.android.device.collect.provider.ValueProvider;

final class ContextQuery implements ValueProvider {
    /**
     * Not final, but nothing in this class reassigns it after construction.
     */
    private Context context;

    private ContextQuery(Context context) {
        this.context = context;
    }

    public static ContextQuery create(Context context) {
        return new ContextQuery(context);
    }

    @Override
    public Object get() {
        // Each call queries again using the stored Context.
        return DeviceQueries.queryContext(context);
    }
}
