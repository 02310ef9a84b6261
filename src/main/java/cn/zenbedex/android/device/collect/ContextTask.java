package cn.zenbedex.android.device.collect;

import android.content.Context;

final class ContextTask implements Collector.Task {

	private final Context context;

	private ContextTask(Context context) {
		this.context = context;
	}

	static ContextTask create(Context context) {
		return new ContextTask(context);
	}

	/**
	 * Queries on every call with the context captured at creation.
	 */
	public Long fetch() {
		return DeviceQueries.getContextValue(this.context);
	}

	@Override
	public Object call() throws Throwable {
		return fetch();
	}

}
