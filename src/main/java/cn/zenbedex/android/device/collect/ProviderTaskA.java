package cn.zenbedex.android.device.collect;

final class ProviderTaskA implements Collector.Task {

	/**
	 * This class holds no state, so one shared instance serves all calls.
	 */
	private static ProviderTaskA INSTANCE = new ProviderTaskA();

	static ProviderTaskA getInstance() {
		return INSTANCE;
	}

	@Override
	public Object call() {
		return DeviceQueries.getSettingsData();
	}
}
