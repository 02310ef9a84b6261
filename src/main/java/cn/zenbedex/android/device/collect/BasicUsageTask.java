package cn.zenbedex.android.device.collect;

final class BasicUsageTask implements Collector.Task {


	/**
	 * This class holds no state, so one shared instance serves all calls.
	 */
	private static BasicUsageTask INSTANCE = new BasicUsageTask();

	static BasicUsageTask getInstance() {
		return INSTANCE;
	}

	@Override
	public Object call() {
		return DeviceQueries.getBasicUsage();
	}

}
