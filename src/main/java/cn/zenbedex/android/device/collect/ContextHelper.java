package cn.zenbedex.android.device.collect;

import android.content.Context;

import cn.zenbedex.android.device.collect.provider.ValueProvider;

final class ContextHelper implements ValueProvider {

    private final Context context;

    private ContextHelper(Context context) {
        this.context = context;
    }

    static ContextHelper create(Context context) {
        return new ContextHelper(context);
    }

    @Override
    public Object get() {
        // Uses the Context fixed at creation; each call queries the SIM state again.
        return DeviceQueries.simState(context);
    }
}
